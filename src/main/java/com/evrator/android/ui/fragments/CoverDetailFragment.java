/*
 * Shows the videos inside one cover folder as a list, lets the user play or delete them, and
 * toggles an edit mode from the options menu. initData builds the RecyclerView and adapter;
 * initViews then reads the cover from the activity's intent and fills the adapter through
 * refreshContent. DeleteDialogClickListener removes deleted items from childList and calls
 * refreshContent again, so the list and the title count stay in step.
 */
package com.evrator.android.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evrator.android.R;
import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.mediastore.ContentsData;
import com.evrator.android.ui.adapter.MediaAdapter;
import com.evrator.android.ui.base.BaseFragment;
import com.evrator.android.ui.widget.LinearDividerDecoration;
import com.evrator.android.utils.RecyclerUtils;

import java.util.List;

public class CoverDetailFragment extends BaseFragment {

    private ContentsCoverData coverData;
    /**
     * Package-visible so the delete listener can remove entries; it is the same list object held
     * by coverData.childContentsData.
     */
    List<ContentsData> childList;

    private RecyclerView recyclerView;
    MediaAdapter adapter;
    MenuItem menuSelect;
    MenuItem menuCancel;

    /**
     * The adapter's header is turned off, so adapter positions map straight onto childList
     * indexes; VideoItemClickListener relies on this and has no position-0 check.
     */
    void setupList() {
        RecyclerUtils.disableChangeAnimations(recyclerView);
        adapter = new MediaAdapter(getContext());
        adapter.setShowHeader(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearDividerDecoration decoration2 = new LinearDividerDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration2.setDivider(getResources().getDrawable(R.drawable.media_divider));
        recyclerView.addItemDecoration(decoration2);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new DeleteConfirmListener(this));

        adapter.setOnItemClickListener(new VideoItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initViews() {
        // "data" is the key CoverOpenClickListener uses for the parcelable cover; a missing cover
        // or child list leaves the adapter empty and the title unset.
        coverData = getActivity().getIntent().getExtras().getParcelable("data");

        if (coverData != null && coverData.childContentsData != null) {
            childList = coverData.childContentsData;
            refreshContent();
        }

    }

    void refreshContent() {
        adapter.setItems(childList);
        // The title is the folder name followed by cover_detail formatted with the item count;
        // e.g. folder "Trips" with 5 videos gives "Trips" plus that string formatted with 5.
        setTitleText(coverData.coverFolderName + String.format(context.getResources().getString(R.string.cover_detail), childList.size()));
    }

    @Override
    protected void initData() {
        setHasOptionsMenu(true);
        recyclerView = (RecyclerView) findView(R.id.recyclerViw);
        setupList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_video_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so onOptionsItemSelected can swap which of the two items is visible.
        menuSelect = menu.findItem(R.id.menu_select);
        menuCancel = menu.findItem(R.id.menu_cancel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_select) {
            adapter.setEditMode(true);
            menuSelect.setVisible(false);
            menuCancel.setVisible(true);
        } else if (item.getItemId() == R.id.menu_cancel) {
            adapter.setEditMode(false);
            menuSelect.setVisible(true);
            menuCancel.setVisible(false);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
