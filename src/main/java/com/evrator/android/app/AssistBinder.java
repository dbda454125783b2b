/*
 * Binder holding the AssistService so a same-process client, such as ForegroundServiceConnection,
 * can cast it and reach the service.
 */
package com.evrator.android.app;

import android.os.Binder;

public class AssistBinder extends Binder {

    final AssistService service;

    public AssistBinder(AssistService service) {
        this.service = service;
    }

    public AssistService getService() {
        return service;
    }

}
