/*
 * Empties the MemoryCache map under its write lock. MemoryCache posts it 8 seconds after each put,
 * cancelling any earlier post.
 */
package com.evrator.homegeneral;

class CacheClearTask implements Runnable {
    final MemoryCache cache;

    CacheClearTask(MemoryCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        this.cache.lock.writeLock().lock();
        try {
            this.cache.cache.clear();
        } finally {
            this.cache.lock.writeLock().unlock();
        }

    }
}
