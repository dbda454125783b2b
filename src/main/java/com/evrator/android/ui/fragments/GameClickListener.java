/*
 * Item click handler for GameListFragment's adapter: it casts the item at the clicked position to
 * VrInfo and opens GameDetailActivity for it with the fragment's context.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.activitys.GameDetailActivity;
import com.evrator.android.ui.adapter.base.OnItemClickListener;

class GameClickListener implements OnItemClickListener {

    final GameListFragment owner;

    GameClickListener(GameListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, View view) {
        GameDetailActivity.start(owner.getContext(), (VrInfo) this.owner.adapter.getItem(position));
    }
}
