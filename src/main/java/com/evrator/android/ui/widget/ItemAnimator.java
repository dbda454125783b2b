/*
 * Default item animator of the content lists: removed rows fade out, added rows fade in, moved
 * rows slide from their old place and changed rows cross-fade. animate* calls only queue the work
 * (with the view set to its start state); runPendingAnimations starts it, removals as one batch on
 * the next frame. The per-holder listeners take each finished holder out of its pending list and
 * call dispatchFinishedWhenDone, which reports the end once nothing is left.
 */
package com.evrator.android.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;

/**
 * Each holder moves from a queued list into a pending list when its animation starts, and leaves
 * that list when its listener finishes it; isRunning is true while any list still holds something.
 */
public class ItemAnimator extends SimpleItemAnimator {
    /**
     * Work queued by the animate* calls; runPendingAnimations empties these lists.
     */
    private ArrayList<RecyclerView.ViewHolder> queuedRemoves = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> queuedAdds = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> queuedMoves = new ArrayList<>();
    private ArrayList<ChangeInfo> queuedChanges = new ArrayList<>();
    /**
     * Removal batches posted by runPendingAnimations and not yet started.
     */
    ArrayList<ArrayList<RecyclerView.ViewHolder>> batches = new ArrayList<>();
    /**
     * Holders whose animation is running.
     */
    ArrayList<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    /**
     * Same as pendingAdds for moves, removals and changes; a change adds its old and new holders
     * separately.
     */
    ArrayList<RecyclerView.ViewHolder> pendingMoves = new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> pendingChanges = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Finishes and reports any earlier animation on this holder before the new one is queued.
        endAnimation(holder);
        queuedRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // Hidden now so the row does not flash in before runPendingAnimations fades it in.
        ViewCompat.setAlpha(holder.itemView, 0f);
        queuedAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // A view still mid-slide is counted from where it is drawn, e.g. layout x 0 with
        // translation 20 starts the move at 20.
        fromX += (int) ViewCompat.getTranslationX(view);
        fromY += (int) ViewCompat.getTranslationY(view);
        endAnimation(holder);
        // With no distance there is nothing to run, so the move is reported finished at once and
        // false is returned.
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is drawn at its old place until the move slides the translation back to 0.
        ViewCompat.setTranslationX(view, fromX - toX);
        ViewCompat.setTranslationY(view, fromY - toY);
        queuedMoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        // The same holder on both sides means only its position changed, so it is handled as a
        // plain move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        endAnimation(oldHolder);
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new view starts at the old place, offset by from minus to, and invisible;
            // animateChangeImpl slides it back to 0 while fading it in.
            ViewCompat.setTranslationX(newHolder.itemView, fromX - toX);
            ViewCompat.setTranslationY(newHolder.itemView, fromY - toY);
            ViewCompat.setAlpha(newHolder.itemView, 0f);
        }
        // Either holder may be null; animateChangeImpl and endAnimation skip a null side.
        queuedChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        if (!queuedRemoves.isEmpty()) {
            // The list is copied because queuedRemoves is cleared right after, while the batch
            // still needs its holders.
            ArrayList<RecyclerView.ViewHolder> removals = new ArrayList<>(queuedRemoves);
            queuedRemoves.clear();
            batches.add(removals);
            // Posted to the first removed view's next animation frame; until then the batch is
            // listed in batches so endAnimation can still pull holders out of it.
            ViewCompat.postOnAnimation(removals.get(0).itemView, new ViewHolderBatchRunnable(this, removals));
        }
        for (RecyclerView.ViewHolder holder : queuedMoves) {
            View view = holder.itemView;
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
            // Listed as pending before start so isRunning stays true until the listener takes it
            // out. The listener gets the distance left, e.g. translation -80 gives 80.
            pendingMoves.add(holder);
            animation.translationX(0f).translationY(0f).setDuration(getMoveDuration())
                    .setListener(new MoveAnimatorListener(this, holder, (int) -ViewCompat.getTranslationX(view),
                            (int) -ViewCompat.getTranslationY(view), animation)).start();
        }
        queuedMoves.clear();
        for (ChangeInfo info : queuedChanges) {
            animateChangeImpl(info);
        }
        queuedChanges.clear();
        // Moves, changes and adds all start in this same pass, with no delay between them.
        for (RecyclerView.ViewHolder holder : queuedAdds) {
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
            pendingAdds.add(holder);
            animation.alpha(1f).setDuration(getAddDuration())
                    .setListener(new AddAnimatorListener(this, holder, animation)).start();
        }
        queuedAdds.clear();
    }

    /**
     * Static with the animator passed in; the holder is listed in pendingRemoves before the fade
     * starts.
     */
    static void animateRemoveImpl(ItemAnimator owner, RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        owner.pendingRemoves.add(holder);
        animation.alpha(0f).setDuration(owner.getRemoveDuration())
                .setListener(new RemoveAnimatorListener(owner, holder, animation)).start();
    }

    private void animateChangeImpl(ChangeInfo info) {
        if (info.oldHolder != null) {
            View view = info.oldHolder.itemView;
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
            pendingChanges.add(info.oldHolder);
            // The old view slides by the move distance while fading out, e.g. from y 0 to y 50 it
            // ends translated 50 down at alpha 0.
            animation.translationX(info.toX - info.fromX).translationY(info.toY - info.fromY).alpha(0f)
                    .setDuration(getChangeDuration())
                    .setListener(new ChangeOldHolderListener(this, info, animation, view)).start();
        }
        if (info.newHolder != null) {
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(info.newHolder.itemView);
            pendingChanges.add(info.newHolder);
            animation.translationX(0f).translationY(0f).alpha(1f).setDuration(getChangeDuration())
                    .setListener(new ChangeNewHolderListener(this, info, animation)).start();
        }
    }

    /**
     * A running animation is cancelled (its listener then reports the end); queued work is
     * dropped, the view put back at rest and the end reported here.
     */
    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        View view = item.itemView;
        // Cancelling a running animation triggers its listener, which takes the holder out of its
        // pending list and reports the end.
        ViewCompat.animate(view).cancel();
        // The non-short-circuit | makes all three removals run even when an earlier list already
        // held the holder.
        boolean queued = queuedMoves.remove(item) | queuedAdds.remove(item) | queuedRemoves.remove(item);
        for (ArrayList<RecyclerView.ViewHolder> batch : batches) {
            queued |= batch.remove(item);
        }
        // Walks backward so remove(i) does not skip the entry after it.
        for (int i = queuedChanges.size() - 1; i >= 0; i--) {
            ChangeInfo info = queuedChanges.get(i);
            if (info.oldHolder == item || info.newHolder == item) {
                resetView(view);
                // The flag is true when the holder is the old side of the change.
                dispatchChangeFinished(item, info.oldHolder == item);
                if (info.oldHolder == item) {
                    info.oldHolder = null;
                } else {
                    info.newHolder = null;
                }
                // The entry is dropped only when both sides are gone; a change with one side left
                // still animates that side.
                if (info.oldHolder == null && info.newHolder == null) {
                    queuedChanges.remove(i);
                }
            }
        }
        // True when the holder was found in a queued list or a not-yet-started batch, whose work
        // is simply dropped.
        if (queued) {
            resetView(view);
            dispatchAnimationFinished(item);
        }
        // Reports the end of all animations if this holder was the last one.
        dispatchFinishedWhenDone();
    }

    private static void resetView(View view) {
        ViewCompat.setAlpha(view, 1f);
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setTranslationY(view, 0f);
    }

    @Override
    public void endAnimations() {
        // Gathers every holder first because endAnimation changes these lists while it runs.
        ArrayList<RecyclerView.ViewHolder> all = new ArrayList<>(queuedRemoves);
        all.addAll(queuedAdds);
        all.addAll(queuedMoves);
        for (ChangeInfo info : queuedChanges) {
            if (info.oldHolder != null) all.add(info.oldHolder);
            if (info.newHolder != null) all.add(info.newHolder);
        }
        for (ArrayList<RecyclerView.ViewHolder> batch : batches) {
            all.addAll(batch);
        }
        all.addAll(pendingAdds);
        all.addAll(pendingMoves);
        all.addAll(pendingRemoves);
        all.addAll(pendingChanges);
        for (RecyclerView.ViewHolder holder : all) {
            endAnimation(holder);
        }
        // Reported whether or not the endAnimation calls above already reported it.
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        // A batch that endAnimation has emptied can stay in batches, so only non-empty batches
        // count as work left.
        boolean batchesLeft = false;
        for (ArrayList<RecyclerView.ViewHolder> batch : batches) {
            batchesLeft |= !batch.isEmpty();
        }
        return batchesLeft || !queuedRemoves.isEmpty() || !queuedAdds.isEmpty() || !queuedMoves.isEmpty()
                || !queuedChanges.isEmpty() || !pendingAdds.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemoves.isEmpty() || !pendingChanges.isEmpty();
    }

    /**
     * Called by endAnimation and the per-holder listeners after each holder is done; it reports
     * once nothing is queued or running.
     */
    void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
