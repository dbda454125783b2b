/*
 * Runs with the manager's realm open, called by ContentDbTask.execute.
 */
package com.evrator.android.db.api;

public interface DbCallback {
    void onRealmAvailable(ContentDbManager contentDbManager);
}
