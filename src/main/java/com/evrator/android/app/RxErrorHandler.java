/*
 * Receives throwables through handleError, prints their stack trace and logs a message at error level via
 * Logger.infoArgs; null throwables are ignored.
 */
package com.evrator.android.app;

import rx.plugins.RxJavaErrorHandler;

class RxErrorHandler extends RxJavaErrorHandler {
    final App app;

    RxErrorHandler(App app) {
        super();
        this.app = app;
    }

    @Override
    public void handleError(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            String message = throwable.getMessage();
            // A null message becomes e.g. "getMessage is null:java.io.IOException", so the logged
            // text is not blank.
            if (message == null) {
                message = "getMessage is null:" + throwable.toString();
            } else if (message.isEmpty()) {
                message = "getMessage is empty:" + throwable.toString();
            }
            Logger.getInstance().infoArgs("Error", message);
        }
    }
}
