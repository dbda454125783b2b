/*
 * Logger whose four level methods do nothing; getInstance hands it out while logging is disabled.
 */
package com.evrator.android.app;

class NoOpLogger extends Logger {

    NoOpLogger(String name) {
        super(name);
    }

    @Override
    public void i(Object i) {
    }

    @Override
    public void d(Object d) {
    }

    @Override
    public void w(Object w) {
    }

    @Override
    public void e(Object e) {
    }

}
