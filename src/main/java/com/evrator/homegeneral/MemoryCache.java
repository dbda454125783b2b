/*
 * Process-wide map for handing values between calls. put stores a value and restarts a timer, get
 * returns a value once and removes it, and CacheClearTask empties the whole map 8 seconds after
 * the latest put. A read-write lock guards the HashMap, so the timed clear and callers on other
 * threads never touch it at the same time.
 */
package com.evrator.homegeneral;

import android.os.Handler;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class MemoryCache {
    private static MemoryCache instance;
    HashMap<Object, Object> cache;
    ReentrantReadWriteLock lock;
    private Handler handler;
    private CacheClearTask clearTask;

    private MemoryCache() {
        this.cache = new HashMap<Object, Object>(16);
        this.lock = new ReentrantReadWriteLock();
        // new Handler() binds to the Looper of the thread that first calls getInstance, so that
        // thread needs a Looper, and the clear runs on it.
        this.handler = new Handler();
        this.clearTask = new CacheClearTask(this);
    }

    public static synchronized MemoryCache getInstance() {
        if(instance == null) {
            instance = new MemoryCache();
        }

        return instance;
    }

    // Clears the whole cache 8 seconds after the last put
    private void scheduleClear() {
        this.handler.removeCallbacks(this.clearTask);
        this.handler.postDelayed(this.clearTask, 8000L);
    }

    // Returns the value once; a found entry is removed
    public Object get(Object key) {
        Object value;
        this.lock.writeLock().lock();
        try {
            value = this.cache.remove(key);
        } finally {
            this.lock.writeLock().unlock();
        }

        return value;
    }

    public void put(Object key, Object value) {
        // Null values are dropped without touching the timer or the map.
        if(value != null) {
            this.scheduleClear();

            this.lock.writeLock().lock();
            try {
                this.cache.put(key, value);
            } finally {
                this.lock.writeLock().unlock();
            }

        }
    }

    public void remove(Object key) {
        this.lock.writeLock().lock();
        try {
            this.cache.remove(key);
        } finally {
            this.lock.writeLock().unlock();
        }

    }
}
