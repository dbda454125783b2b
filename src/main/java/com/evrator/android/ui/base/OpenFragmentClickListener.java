/*
 * Search button handler set in inflateExtraViews. It opens CommonActivity hosting SearchFragment
 * and passes the activity as context, so no NEW_TASK flag is added.
 */
package com.evrator.android.ui.base;

import android.view.View;

import com.evrator.android.ui.fragments.SearchFragment;

class OpenFragmentClickListener implements View.OnClickListener {
    final BaseCompatActivity activity;

    OpenFragmentClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonActivity.start(activity.activity, SearchFragment.class.getName());
    }
}
