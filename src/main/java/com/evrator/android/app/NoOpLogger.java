/*
 * Logger whose four level methods do nothing; getInstance hands it out while logging is disabled.
 */
package com.evrator.android.app;

class NoOpLogger extends Logger {

    NoOpLogger(String name) {
        super(name);
    }

    @Override
    public void i(Object obj) {
    }

    @Override
    public void d(Object obj) {
    }

    @Override
    public void w(Object obj) {
    }

    @Override
    public void e(Object obj) {
    }

}
