/*
 * Compact, selectable list of VR games fetched with loadBuyDetail for the current user id.
 * loadData shows the empty view and GameListCallback fills the adapter, while GameClickListener
 * opens GameDetailActivity on a click. The @Subscribe handlers react to install, download-item and
 * download-refresh events by posting adapter notifications through runOnUiThread. The register call
 * in initData is paired with EventBus.getDefault().unregister(this) in onDestroy.
 */
package com.evrator.android.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrator.android.EventBus.InstallEvent;
import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemEvent;
import com.evrator.android.download.DownloadRefreshEvent;
import com.evrator.android.logic.ServiceLocator;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.ui.adapter.VrInfoAdapter;
import com.evrator.android.ui.base.BaseFragment;
import com.evrator.android.ui.widget.ItemAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class GameListFragment extends BaseFragment {
    VrInfoAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Called from initViews and onRetry. The empty view stays up until GameListCallback hides it.
     */
    private void loadData() {
        showEmpty();
        ServiceLocator.getBuyDetailApi().loadBuyDetail(LoginHelper.getUserId(), new GameListCallback(this));
    }

    /**
     * Skips the update when the fragment has no activity or when the position is negative.
     */
    private void updateItem(final int position, final Object payload) {
        if (getActivity() != null && position >= 0) {
            getActivity().runOnUiThread(new NotifyItemChangedRunnable(this, position, payload));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    protected void initViews() {
        this.adapter = new VrInfoAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setCompact(true);
        this.adapter.setSelectable(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setItemAnimator(new ItemAnimator());
        this.adapter.setOnItemClickListener(new GameClickListener(this));
        // Needs recyclerView from initData. The adapter is created above before loadData, so
        // GameListCallback always has an adapter to fill.
        loadData();
    }

    @Override
    protected void initData() {
        this.recyclerView = (RecyclerView) findView(R.id.game_recycle_view);
        EventBus.getDefault().register(this);
        setTitleRes(R.string.oculus_oversea_official);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventBackGroundThread(InstallEvent event) {
        // Only Installed and Removed events redraw the whole list. Other install events are
        // ignored, as are events that arrive after the fragment has lost its activity.
        if ((event.getEventId() == InstallEvent.EventId.Installed || event.getEventId() == InstallEvent.EventId.Removed) && getActivity() != null) {
            getActivity().runOnUiThread(new NotifyDataSetChangedTask(this));
        }
    }

    @Subscribe
    public void onEventBackGroundThread(DownloadItemEvent event) {
        // The download item's id is looked up in ContentDbManager, and content that is not
        // in the database is ignored. The item itself becomes the change payload for its row.
        VrContent content = ContentDbManager.getInstance().getContentByDownloadId(event.item.id);
        if (content != null) {
            int idx = this.adapter.indexOfContentId(content.getContentId());
            Logger.getInstance().warnArgs("myth DownloadProgressEvent", content.getTitle(), idx);
            updateItem(idx, event.item);
        }
    }

    @Subscribe
    public void onEventBackGroundThread(DownloadRefreshEvent event) {
        // Any DownloadRefreshEvent redraws the whole list.
        getActivity().runOnUiThread(new NotifyDataSetChangedRunnable(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
