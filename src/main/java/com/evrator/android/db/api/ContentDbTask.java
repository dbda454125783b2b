/*
 * Runs one DbCallback against the shared manager with the realm open. Unless useTransaction is
 * false, the callback runs inside one transaction that commits on return and cancels if the
 * callback throws.
 */
package com.evrator.android.db.api;

import android.util.Log;

public class ContentDbTask {
    private static final String TAG = ContentDbTask.class.getSimpleName();
    DbCallback callback;
    boolean useTransaction = true;

    public ContentDbTask(DbCallback callback) {
        this.callback = callback;
    }

    public void execute(){
        ContentDbManager dbManager = ContentDbManager.getInstance();
        dbManager.openRealm();
        try {
            if (useTransaction) {
                dbManager.beginTransaction();
            }
            this.callback.onRealmAvailable(dbManager);
            if (useTransaction) {
                dbManager.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, String.valueOf(e.getMessage()));
            if (useTransaction) {
                dbManager.cancelTransaction();
            }
        }
        dbManager.closeRealm();
    }
}
