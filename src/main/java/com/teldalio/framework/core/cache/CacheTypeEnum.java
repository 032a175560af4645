/*
 * Enumerates the four cache backends: simple, Redis, Ehcache and JCS.
 */
package com.teldalio.framework.core.cache;

public enum CacheTypeEnum {
    SIMPLE, REDIS, EHCACHE,JCS;
}
