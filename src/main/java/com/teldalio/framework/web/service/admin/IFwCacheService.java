/*
 * Clears caches: one method empties every cache, the other only the named cache.
 */
package com.teldalio.framework.web.service.admin;

public interface IFwCacheService {

	/**
	 * 清空所有缓存
	 */
	public void clearCache();

	/**
	 * 清空指定名称缓存
	 * @param cacheName
	 */
	public void clearCache(String cacheName);

}
