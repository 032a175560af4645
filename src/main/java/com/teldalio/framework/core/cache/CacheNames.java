package com.teldalio.framework.core.cache;

/**
 * 缓存名称
 */
public final class CacheNames {

    /**
     * 框架模块资源缓存名
     */
    public static final String RESOURCE_CACHE_NAME = "resouces";

    /**
     * 数据字典缓存名
     */
    public static final String DICT_CACHE_NAME = "dicts";
}
