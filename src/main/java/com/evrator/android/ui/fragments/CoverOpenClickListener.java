/*
 * Cover click handler that opens CoverDetailFragment in a CommonActivity, passing the tapped cover
 * as a parcelable under "data", the key CoverDetailFragment.initViews reads.
 */
package com.evrator.android.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.evrator.android.ui.adapter.base.OnItemClickListener;
import com.evrator.android.ui.base.CommonActivity;

class CoverOpenClickListener implements OnItemClickListener{

        @Override
        public void onItemClick(int pos, View v) {

            // Position 0 is the empty header cover inserted by buildCoverList.
            if (pos == 0) return;

            Bundle bundle = new Bundle();
            bundle.putParcelable("data", (Parcelable) fragment.coverAdapter.getItem(pos));
            CommonActivity.start(fragment.getContext(), CoverDetailFragment.class.getName(), bundle);
        }

    final VideoListFragment fragment;

    CoverOpenClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
