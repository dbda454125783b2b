/*
 * Lists the device's videos either as one flat list or grouped into cover folders, and rebuilds
 * that list on every resume and media change. reloadMedia clears localList and replaces it from a
 * new thread through MediaLoadRunnable; an optional external card scan fills extSdList through
 * MediaScanCallback. Both paths end in refreshList, which posts ListLoadRunnable to merge the two
 * lists into coverList and call refreshAdapter, and coverMode picks which adapter is attached.
 */
package com.evrator.android.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrator.android.EventBus.MediaChangedEvent;
import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.mediastore.ContentsData;
import com.evrator.android.scan.ScanManager;
import com.evrator.android.ui.activitys.MainTabActivity;
import com.evrator.android.ui.adapter.CoverAdapter;
import com.evrator.android.ui.adapter.MediaAdapter;
import com.evrator.android.ui.base.LazyLoadFragment;
import com.evrator.android.ui.widget.LinearDividerDecoration;
import com.evrator.android.utils.LockedMainHandler;
import com.evrator.android.utils.LogTagUtils;
import com.evrator.android.utils.RecyclerUtils;
import com.evrator.android.utils.StorageVolumeManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VideoListFragment extends LazyLoadFragment {

    static final String TAG = LogTagUtils.getTagForClass(VideoListFragment.class);

    /**
     * localList holds covers found by the media-store query and extSdList holds covers from the
     * external card scan; coverList is rebuilt from both.
     */
    public volatile ArrayList<ContentsCoverData> localList = new ArrayList<>();
    public ArrayList<ContentsCoverData> cameraList = new ArrayList<>();
    public ArrayList<ContentsCoverData> extSdList = new ArrayList<>();

    private RecyclerView recyclerView;
    MediaAdapter folderAdapter;
    CoverAdapter coverAdapter;

    ArrayList<ContentsCoverData> coverList;

    private LockedMainHandler scanHelper;
    /**
     * Added to the host activity when the views are set up, and removed when this is destroyed.
     */
    private ViewModeChangeListener selectionListener;

    /**
     * False shows the flat folderAdapter and true the grouped coverAdapter; it starts false to
     * match the adapter attached in setupRecycler.
     */
    private boolean coverMode = false;


    /**
     * localList is cleared here on the calling thread and replaced by the worker thread's own
     * list, so coverList only picks up new data once MediaLoadRunnable calls refreshList.
     */
    final void reloadMedia(boolean showEmpty) {
        if(showEmpty) {
            showEmpty();
        }
        localList.clear();

        new Thread(new MediaLoadRunnable(this)).start();
    }

    private void scanExtSdCard() {
        StorageVolumeManager storageManager = StorageVolumeManager.getInstance();
        storageManager.init(getContext());
        storageManager.updateSelectedDir();
        // Only scans while extSdList is still empty, so once the card has given results, later
        // resumes do not scan it again.
        if (storageManager.isAvailable() && extSdList.size() == 0) {
            Logger.getInstance().d("myth extSDCard:" + storageManager.getDir().getAbsolutePath());
            ScanManager scanManager = new ScanManager(getActivity(), storageManager.getDir().getAbsolutePath());
            scanManager.setListener(new MediaScanCallback(this));
            scanManager.load();
        }
    }

    final void refreshList() {
        // Every load path funnels through here, so the merge into coverList and the adapter update
        // always run through scanHelper.
        scanHelper.post(new ListLoadRunnable(this));
    }

    private List<ContentsCoverData> buildCoverList() {
        // Copies coverList so the header insert never shifts coverList itself; e.g. 3 covers give
        // 4 items, with coverList[0] at position 1.
        List<ContentsCoverData> list = new ArrayList<>(coverList);
        // index 0 holds the header item
        list.add(0, new ContentsCoverData());
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.recyclerViw);
        scanHelper = new LockedMainHandler();
        setupRecycler();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        ((MainTabActivity) getActivity()).removeSelectionListener(selectionListener);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MediaChangedEvent event) {
        // Reloads without showing the empty view, so the current adapter contents stay visible
        // while new data loads.
        reloadMedia(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadMedia(true);
        scanExtSdCard();
    }

    public void toggleViewMode() {
        coverMode = !coverMode;
        refreshAdapter();
        if(coverMode) {
            StatisticsUtils.getInstance().reportListIconClick();
        }else {
            StatisticsUtils.getInstance().reportFileIconClick();
        }
    }

    void refreshAdapter() {
        // An empty merged list shows the loading view and leaves the attached adapter as it is;
        // coverList must have been set by ListLoadRunnable before this runs.
        if (coverList.isEmpty()) {
            showLoading();
        } else if (coverMode) {
            coverAdapter.setItems(buildCoverList());
            recyclerView.setAdapter(coverAdapter);
        } else {
            folderAdapter.setItems(buildContentList());
            recyclerView.setAdapter(folderAdapter);
        }
    }

    /**
     * Flattens every cover's children after one header item; e.g. covers with 2 and 3 videos give
     * 6 items, with the first video at position 1.
     */
    List<ContentsData> buildContentList() {
        List<ContentsData> folderList = new ArrayList<>();
        // index 0 holds the header item
        folderList.add(new ContentsData());

        for (ContentsCoverData coverData : coverList) {
            folderList.addAll(coverData.childContentsData);
        }

        return folderList;
    }

    void setupRecycler() {

        RecyclerUtils.disableChangeAnimations(recyclerView);
        this.folderAdapter = new MediaAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearDividerDecoration decoration2 = new LinearDividerDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration2.setDivider(getResources().getDrawable(R.drawable.media_divider));
        recyclerView.addItemDecoration(decoration2);

        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(folderAdapter);

        coverAdapter = new CoverAdapter(getContext());

        folderAdapter.setListener(new ContentDeleteListener(this));

        coverAdapter.setListener(new CoverDeleteListener(this));

        // The host activity must be a MainTabActivity; its selection callback sets edit mode on
        // both adapters together.
        MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
        selectionListener = new ViewModeChangeListener(this);
        mainTabActivity.addSelectionListener(selectionListener);

        folderAdapter.setOnItemClickListener(new ContentItemClickListener(this));

        coverAdapter.setOnItemClickListener(new CoverOpenClickListener(this));

        // Both adapters' mode toggles call toggleViewMode, so the switch works from whichever list
        // is showing.
        folderAdapter.setModeToggleListener(new ViewModeToggleClickListener(this));

        coverAdapter.setModeToggleListener(new CoverModeToggleClickListener(this));
    }
}
