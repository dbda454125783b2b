/*
 * Lists stored game content with its download and install state, in two sticky-header groups.
 * loadData reads the games from the database on every resume and after a local removal. It moves
 * items whose package is not installed to the front and passes that front count to the adapter as
 * its split index. EventBus events move to the UI thread through small runnables, and listeners
 * for taps, uninstall and edit mode reach back into adapter and loadData.
 */
package com.evrator.android.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrator.android.EventBus.InstallEvent;
import com.evrator.android.EventBus.LocalContentEvent;
import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.contentcache.VrContentManager;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.api.DBUtil;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemEvent;
import com.evrator.android.download.DownloadRefreshEvent;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.ui.activitys.MainTabActivity;
import com.evrator.android.ui.adapter.StickyContentAdapter;
import com.evrator.android.ui.base.LazyLoadFragment;
import com.evrator.android.ui.widget.ItemAnimator;
import com.evrator.android.utils.AppLauncher;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InstalledAppsFragment extends LazyLoadFragment {
    /**
     * 表示哪些item应该显示在已安装应该类别
     */
    private int installedCount;
    private RecyclerView recyclerView;
    /**
     * Replaced and reordered on each loadData; null until the first load.
     */
    private List<VrContent> contents;
    StickyContentAdapter adapter;
    /**
     * Added to the host activity when the views are set up, and removed when this is destroyed.
     */
    private EditModeListener selectionListener;

    /**
     * Skipped when the fragment is detached or the position is negative; otherwise the row update
     * is posted to the UI thread.
     */
    private void updateProgress(final int position, final Object item) {
        if(getActivity() != null && position >= 0) {
            getActivity().runOnUiThread(new ItemChangedRunnable(this, position, item));
        }
    }

    /**
     * Moves the items whose package is not installed to the front and returns their count.
     */
    private int reorderInstalledFirst() {
        // Walks contents and moves each uninstalled package from index i of result to slot index.
        // Removing at i and inserting at or before i leaves later slots unchanged, so result[i]
        // still equals contents[i]. Example: A installed with B and C not installed gives [B, C,
        // A] and returns 2, and each group keeps its original order.
        List<VrContent> result = new ArrayList<>(contents);
        int index = 0;
        for(int i = 0; i < contents.size(); i ++) {
            if(!AppLauncher.isPackageInstalled(getContext(), contents.get(i).realmGet$packageName())) {
                result.remove(i);
                result.add(index++, contents.get(i));
            }
        }
        contents = result;
        return index;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.installed_apps_fragment;
    }

    @Override
    protected void initViews() {
        // initViews uses recyclerView, so initData must have run first.
        adapter = new StickyContentAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new ItemAnimator());
        final StickyRecyclerHeadersDecoration decor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(decor);
        // Invalidates the sticky headers on every full data change, so the headers follow a new
        // split index.
        adapter.registerAdapterDataObserver(new InstalledAppsObserver(this,decor));
        adapter.setListener(new UninstallConfirmListener(this));
        adapter.setOnItemClickListener(new AppItemClickListener(this));

        selectionListener = new EditModeListener(this);
        ((MainTabActivity)getActivity()).addSelectionListener(selectionListener);
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView) findView(R.id.mine_menu);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ((MainTabActivity)getActivity()).removeSelectionListener(selectionListener);
        super.onDestroy();
    }

    /**
     * These handlers have no thread mode, so EventBus calls them on the posting thread; UI work is
     * posted through runOnUiThread.
     */
    @Subscribe
    public void onEventBackGroundThread(InstallEvent event){
        if(getActivity() == null) return;
        VrContent content =
                ContentDbManager.getInstance().getContentByPackage(event.getMessage());
        // Packages unknown to the database are ignored.
        if(content == null) return;

        if(event.getEventId() == InstallEvent.EventId.Installed) {
            getActivity().runOnUiThread(new AppInstalledReloadRunnable(this));
        } else if(event.getEventId() == InstallEvent.EventId.Removed) {
            // A removed package also loses its stored content before the view refreshes.
            VrContentManager.removeContent(getContext(), content);
            getActivity().runOnUiThread(new AppRemovedReloadRunnable(this));
        }
    }

    @Subscribe
    public void onEventBackGroundThread(LocalContentEvent event){
        getActivity().runOnUiThread(new LocalContentReloadRunnable(this));
    }

    @Subscribe
    public void onEventBackGroundThread(DownloadItemEvent event){
        VrContent content = ContentDbManager.getInstance().getContentByDownloadId(event.item.id);
        // A download with no stored content is ignored.
        if(content != null) {
            int position = adapter.indexOfContentId(content.getContentId());
            Logger.getInstance().warnArgs("kite DownloadProgressEvent", content.getTitle(), position);
            updateProgress(position, event.item);
        }
    }

    @Subscribe
    public void onEventBackGroundThread(DownloadRefreshEvent event){
        getActivity().runOnUiThread(new AdapterRefreshRunnable(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        if(contents != null) {
            // Stats use installedCount from the previous load, since loadData runs after this.
            // Example: 5 contents, a front group of 3 and 1 download in progress report 1, 2 and
            // 2; before any load, all three are 0.
            int downloading = DownloadTaskManager.getInstance(getContext()).getDownloadingNum();
            int installed = installedCount - downloading;
            int notInstalled = contents.size() - installedCount;
            StatisticsUtils.getInstance().reportDownloadInstallLaunchNum(
                    downloading, installed, notInstalled);
        } else {
            StatisticsUtils.getInstance().reportDownloadInstallLaunchNum(0,0,0);
        }

        loadData();
    }

    void loadData() {

        contents = ContentDbManager.getInstance().getContentsByType(DBUtil.ContentType.game);
        // Empty or null data shows the loading view and passes the list as is; installedCount and
        // the split index keep their old values.
        if(contents == null || contents.isEmpty()) {
            showLoading();
            adapter.setItems(contents);
        } else {
            hideLoading();
            // Reordering must come before setItems so the split index matches the order the
            // adapter holds.
            installedCount = reorderInstalledFirst();
            adapter.setItems(contents);
            adapter.setSplitIndex(installedCount);
        }
    }
}
