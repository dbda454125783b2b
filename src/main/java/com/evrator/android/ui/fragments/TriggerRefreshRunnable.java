/*
 * Turns on the OcGameFragment's spinner, then calls its refresh listener directly, so a load
 * started from code looks like a user pull.
 */
package com.evrator.android.ui.fragments;

class TriggerRefreshRunnable implements Runnable {

    final OcGameFragment owner;

    TriggerRefreshRunnable(OcGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.refreshListener.onRefresh();
    }
}
