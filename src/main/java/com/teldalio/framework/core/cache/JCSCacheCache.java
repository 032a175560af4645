/*
 * Adapts a JCS CompositeCache region to Spring's Cache interface, so Spring caching can read,
 * write, evict and clear entries held in that region. Every key, and each value on put, is cast to
 * Serializable before it reaches JCS. IO failures from put and clear are logged rather than
 * thrown.
 */
package com.teldalio.framework.core.cache;

import java.io.IOException;
import java.io.Serializable;

import org.apache.jcs.engine.CacheElement;
import org.apache.jcs.engine.behavior.ICacheElement;
import org.apache.jcs.engine.control.CompositeCache;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.Cache;
import org.springframework.cache.support.SimpleValueWrapper;

public class JCSCacheCache implements Cache {
    private static final Logger logger = LoggerFactory.getLogger(JCSCacheCache.class);

    /**
     * The wrapped JCS region; getName and getNativeCache expose it, and every operation delegates
     * to it.
     */
    private final CompositeCache cache;

    public JCSCacheCache(final CompositeCache cache) {
        this.cache = cache;
    }

    @Override
    public final String getName() {
        return cache.getCacheName();
    }

    @Override
    public final CompositeCache getNativeCache() {
        return cache;
    }

    @Override
    public ValueWrapper get(final Object key) {
        // A miss returns null so Spring treats the key as uncached; a key that is not Serializable
        // fails here with ClassCastException.
        final ICacheElement element = cache.get((Serializable) key);
        return (element != null ? new SimpleValueWrapper(element.getVal()) : null);
    }

    /**
     * @see org.springframework.cache.Cache#get(java.lang.Object, java.lang.Class)
     */
    @Override
    public <T> T get(Object key, Class<T> type) {
        final ICacheElement element = cache.get((Serializable) key);
        Object value = (element != null ? element.getVal() : null);
        // A null value or a null type skips the check; otherwise a value of another class raises
        // IllegalStateException here instead of a ClassCastException at the caller.
        if (value != null && type != null && (!type.isInstance(value))) {
            throw new IllegalStateException("Cached value is not of required type [" + type.getName() + "]: " + value);
        }
        return (T) value;
    }

    @Override
    public void put(final Object key, final Object value) {
        try {
            final CacheElement ce = new CacheElement(cache.getCacheName(), (Serializable) key, (Serializable) value);
            // Copies the region's element attributes onto the new element so the entry carries the
            // region's configured settings.
            ce.setElementAttributes(cache.getElementAttributes());
            cache.update(ce);
        } catch (IOException e) {
            // The exception is only logged, so the caller never learns that the put failed.
            logger.error(e.getMessage(), e);
        }

    }

    @Override
    public void evict(final Object key) {
        cache.remove((Serializable) key);
    }

    @Override
    public void clear() {
        try {
            cache.removeAll();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }

    }


}
