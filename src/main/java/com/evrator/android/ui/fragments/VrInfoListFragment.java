/*
 * Shows a list of VrInfo items supplied from outside through setVrInfos. In game mode it is a
 * compact single column, otherwise a padded two-column grid, and a click opens a detail screen.
 * gameMode is set through setGameMode and must be set before initViews runs, because the layout
 * is chosen only there. The @Subscribe handlers never touch the adapter directly; each posts a
 * runnable to the UI thread through the activity.
 */
package com.evrator.android.ui.fragments;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrator.android.EventBus.InstallEvent;
import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemEvent;
import com.evrator.android.download.DownloadRefreshEvent;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.adapter.VrInfoAdapter;
import com.evrator.android.ui.base.BaseFragment;
import com.evrator.android.ui.widget.DividerItemDecoration;
import com.evrator.android.ui.widget.ItemAnimator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VrInfoListFragment extends BaseFragment {
    /**
     * Replaced wholesale by setVrInfos, and the adapter is handed this same reference.
     */
    public List<VrInfo> vrInfos;
    VrInfoAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Picks compact list versus grid, and game versus video detail on click; written by
     * setGameMode.
     */
    boolean gameMode = false;

    public VrInfoListFragment() {
    }

    private void notifyItemChangedOnUi(int position) {
        // Negative positions and a detached fragment, where getActivity is null, are ignored.
        if (getActivity() == null || position < 0)
            return;
        getActivity().runOnUiThread(new VrInfoItemChangedRunnable(this, position));
    }

    public void setVrInfos(List<VrInfo> infos) {
        vrInfos = infos;
        // The adapter is created in initViews, so calling this before then throws a
        // NullPointerException.
        adapter.setItems(vrInfos);
    }

    public void setGameMode(boolean gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vr_info_list;
    }

    @Override
    protected void initViews() {
        adapter = new VrInfoAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new ItemAnimator());
        if (gameMode) {
            adapter.setCompact(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            // Horizontal padding of gap_medium on both sides frames the two-column grid.
            int gap = (int) getResources().getDimension(R.dimen.gap_medium);
            recyclerView.setPadding(gap, 0, gap, 0);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext());
            itemDecoration.setDivider(getResources().getDrawable(R.drawable.drawable_divider_white));
            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter.setOnItemClickListener(new VrInfoItemClickListener(this));
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView) findView(R.id.list_recycler_view);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe
    public void onEventBackGroundThread(InstallEvent event) {
        // Only Installed and Removed events redraw the whole list; other install event kinds do
        // nothing.
        if (event.getEventId() == InstallEvent.EventId.Installed || event.getEventId() == InstallEvent.EventId.Removed) {
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new InstallNotifyRunnable(this));
        }
    }

    @Subscribe
    public void onEventBackGroundThread(final DownloadItemEvent event) {
        // Resolves the event's download id through the content database and stops if it is unknown.
        // Otherwise it redraws just the row holding that content.
        VrContent content = ContentDbManager.getInstance().getContentByDownloadId(event.item.id);
        if (content == null)
            return;
        int position = adapter.indexOfContentId(content.getContentId());
        Logger.getInstance().warnArgs("myth DownloadProgressEvent", content.getTitle(), position);
        notifyItemChangedOnUi(position);
    }

    @Subscribe
    public void onEventBackGroundThread(DownloadRefreshEvent event) {
        // Any download refresh event redraws the entire list.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new ListDataChangedRunnable(this));
    }

}
