/*
 * Download list screen that shows records from DownloadTaskManager with unfinished ones first, and
 * keeps them current from EventBus events. initData wires the RecyclerView, adapter, sticky
 * headers and an adapter observer before loadDownloads fills the list. Events either replace one
 * record in place and post a row change, or post a refresh task to the UI thread.
 */
package com.evrator.android.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrator.android.EventBus.InstallEvent;
import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.download.DownloadItemEvent;
import com.evrator.android.download.DownloadItemInfo;
import com.evrator.android.download.DownloadRefreshEvent;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.ui.adapter.DownloadListAdapter;
import com.evrator.android.ui.base.BaseCompatActivity;
import com.evrator.android.ui.widget.ItemAnimator;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DownloadActivity extends BaseCompatActivity {

    DownloadListAdapter adapter;
    private RecyclerView recyclerView;
    private List<DownloadItemInfo> downloads;

    private void refreshItem(int pos) {
        if (pos >= 0) {
            runOnUiThread(new DownloadItemChangeTask(this, pos));
        }
    }

    // Moves downloads whose status is not 200 to the front and returns how many were moved.
    private int moveUnfinishedFirst() {
        List<DownloadItemInfo> infos = new ArrayList<>(downloads);
        int finished_pos = 0;
        // Removal and insertion both use indexes no greater than i, so infos still holds
        // downloads.get(i) at index i, and each group keeps its order.
        for (int i = 0; i < downloads.size(); i++) {
            if (downloads.get(i).status != 200) {
                infos.remove(i);
                // For example, statuses [1, 200, 2] become [1, 2, 200] and the method returns 2.
                infos.add(finished_pos, downloads.get(i));
                finished_pos++;
            }
        }
        downloads = infos;
        return finished_pos;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    void updateDownload(DownloadItemInfo item) {
        for (int i = 0; i < downloads.size(); i++) {
            // Every entry with a matching id is replaced and its row refreshed, while an unknown
            // id changes nothing.
            if (item.id == downloads.get(i).id) {
                downloads.set(i, item);
                refreshItem(i);
            }
        }
    }

    @Override
    public void initViews() {
        setTitle(R.string.download_title);
    }

    @Override
    public void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new DownloadListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new ItemAnimator());
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(decoration);
        adapter.registerAdapterDataObserver(new DownloadAdapterObserver(this, decoration));
        loadDownloads();
    }

    public void loadDownloads() {
        downloads = DownloadTaskManager.getInstance(this).getDownloadItemInfoList();
        // An empty result shows the loading state and leaves the adapter's items as they were.
        if (downloads.isEmpty()) {
            showLoading();
        } else {
            // Sorting runs first because it replaces downloads with the reordered list that
            // setItems then receives.
            adapter.setBoundary(moveUnfinishedFirst());
            adapter.setItems(downloads);
        }
    }

    @Subscribe
    public void onEventBackGroundThread(InstallEvent event) {
        if ((event.getEventId() == InstallEvent.EventId.Installed
                || event.getEventId() == InstallEvent.EventId.Removed)
                && this != null) {
            runOnUiThread(new InstallRefreshTask(this));
        }
    }

    @Subscribe
    public void onEventBackGroundThread(DownloadItemEvent event) {
        // Status 200 changes which group the record sorts into, which an in-place update would not
        // reflect, so a refresh task is posted instead.
        if (event.item.status == 200) {
            runOnUiThread(new DownloadFinishedRefreshTask(this));
        } else {
            updateDownload(event.item);
        }
    }

    @Subscribe
    public void onEventBackGroundThread(DownloadRefreshEvent event) {
        Logger.getInstance().log("DownloadStartEvent");
        runOnUiThread(new DownloadRefreshTask(this));
    }
}
