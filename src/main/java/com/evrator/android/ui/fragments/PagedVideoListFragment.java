/*
 * Paged list of VrInfo items for one category, fetched ten per request into a
 * MaterialRefreshLayout with load-more. initViews reads the category, list type, tag, display type
 * and source from the arguments, picks game or video mode, builds the adapter and requests the
 * first page. pageIndex is shared state: PagedRequestCallback advances it after each usable
 * response, and PagedLoadMoreListener resets it to 1. Install and download event handlers post
 * runnables to the UI thread to redraw rows.
 */
package com.evrator.android.ui.fragments;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.cjj.MaterialRefreshLayout;
import com.evrator.android.EventBus.InstallEvent;
import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemEvent;
import com.evrator.android.download.DownloadRefreshEvent;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.logic.ServiceLocator;
import com.evrator.android.ui.adapter.VrInfoAdapter;
import com.evrator.android.ui.base.BaseCompatActivity;
import com.evrator.android.ui.base.BaseFragment;
import com.evrator.android.ui.widget.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PagedVideoListFragment extends BaseFragment {

    VrInfoAdapter adapter;
    /**
     * 1-based page number. When it is 1 the next response replaces the list; higher values append.
     */
    int pageIndex = 1;

    private String classId;
    private String listType;
    private int listTag;
    private String disType;
    /**
     * True only when the key_dis_type argument is "game". It decides list versus grid and which
     * detail screen a click opens.
     */
    boolean gameMode = false;
    MaterialRefreshLayout refreshLayout;
    private int originalNo;
    String tabTypeFrom;
    private RecyclerView recyclerView;


    private void refreshData() {
        // Shows the empty view while the request is in flight; the callback hides it on either
        // outcome.
        showEmpty();
        requestPage();

    }

    private void notifyItemOnUi(int position, Object payload) {
        if (getActivity() == null || position < 0)
            return;
        getActivity().runOnUiThread(new ItemPayloadChangedRunnable(this, position, payload));
    }

    final void requestPage() {
        // Always asks for ten items of page pageIndex. PagedRequestCallback uses the same ten when
        // deciding whether more pages exist.
        ServiceLocator.getRecommendService().loadVrPage(classId, listType, listTag, pageIndex, 10, new PagedRequestCallback(this));
    }


    private void initAdapter() {
        adapter = new VrInfoAdapter();
        adapter.setSource(originalNo, tabTypeFrom);
        recyclerView.setAdapter(adapter);
        if (gameMode) {
            adapter.setCompact(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            // Grid mode pads both sides by gap_medium and separates cells with gray dividers.
            int gap = (int) getResources().getDimension(R.dimen.gap_medium);
            recyclerView.setPadding(gap, 0, gap, 0);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext());
            itemDecoration.setDivider(getResources().getDrawable(R.drawable.drawable_divider_gray));
            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter.setOnItemClickListener(new PagedItemClickListener(this));
        recyclerView.setItemAnimator(null);
        // Load-more starts enabled; the callback disables it once the final page comes back empty.
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new PagedLoadMoreListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vr_info_paged_list;
    }

    @Override
    protected void initViews() {
        // getArguments must be non-null. Missing string keys yield null and missing int keys yield
        // 0.
        classId = getArguments().getString("key_class_id");
        tabTypeFrom = getArguments().getString("KEY_TAB_TYPE_FROM");
        listType = getArguments().getString("key_list_type");
        listTag = getArguments().getInt("key_list_tag");
        disType = getArguments().getString("key_dis_type");
        originalNo = getArguments().getInt("KEY_LIST_ORIGINAL_NO");
        setTitleText(getArguments().getString("key_list_title"));
        StatisticsUtils.getInstance().reportSubcolumnListShow(originalNo, tabTypeFrom);
        Log.e(tag, "initData: " + listType);
        // Calling equals on the literal keeps a null disType from throwing and leaves gameMode
        // false.
        if ("game".equals(disType)) {
            Log.e(tag, "initData:  isgame");
            gameMode = true;
        }
        // initAdapter must run before refreshData, because the request callback writes into the
        // adapter and the refresh layout it sets up.
        initAdapter();
        refreshData();
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView) findView(R.id.list_recycler_view);
        refreshLayout = (MaterialRefreshLayout) findView(R.id.refresh_layout);
        EventBus.getDefault().register(this);
        // The host activity must be a BaseCompatActivity, or this cast throws.
        BaseCompatActivity activity = (BaseCompatActivity) getActivity();
        activity.inflateExtraViews();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry requests the current pageIndex again rather than resetting it to 1.
        refreshData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventBackGroundThread(InstallEvent event) {
        if (event.getEventId() == InstallEvent.EventId.Installed || event.getEventId() == InstallEvent.EventId.Removed) {
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new PagedInstallNotifyRunnable(this));
        }
    }

    @Subscribe
    public void onEventBackGroundThread(final DownloadItemEvent event) {
        VrContent content = ContentDbManager.getInstance().getContentByDownloadId(event.item.id);
        if (content == null)
            return;
        // Finds the row by content id and passes the event's item as payload, so only that row is
        // rebound with it.
        int position = adapter.indexOfContentId(content.getContentId());
        Logger.getInstance().warnArgs("myth DownloadProgressEvent", content.getTitle(), position);
        notifyItemOnUi(position, event.item);
    }

    @Subscribe
    public void onEventBackGroundThread(DownloadRefreshEvent event) {
        Logger.getInstance().d("DownloadStartEvent");
        getActivity().runOnUiThread(new PagedDownloadStartRunnable(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
