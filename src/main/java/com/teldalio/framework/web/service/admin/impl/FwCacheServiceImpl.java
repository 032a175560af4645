/*
 * Clears cached data held by the message source, the Shiro EhCache manager and the application
 * cache manager. The no-argument method empties every cache, while the named variant empties only
 * the cache with that name in each manager that has it. A null manager is skipped, so the other
 * managers are still cleared.
 */
package com.teldalio.framework.web.service.admin.impl;

import com.teldalio.framework.web.service.admin.IFwCacheService;

import java.io.IOException;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.jcs.engine.control.CompositeCacheManager;
import org.springframework.cache.CacheManager;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.stereotype.Service;

/**
 * <b>功能：</b>缓存清理 Service实现类<br>
 * <b>说明：用来清除资源文件、Shiro及应用缓存<br>
 **/
@Service("FwCacheServiceImpl")
public class FwCacheServiceImpl implements IFwCacheService {
	@Resource(name = "cacheManager")
	private CacheManager cacheManager; // 应用缓存管理器

	@Resource(name = "ehCacheManager")
	private net.sf.ehcache.CacheManager shiroEhcacheManager;// Shiro EhCache缓存管理器

	@Resource(name = "messageSource")
	private ReloadableResourceBundleMessageSource reloadableResourceBundleMessageSource; // 资源文件缓存管理器

	@Override
	public void clearCache() {
		// Called without a null check, unlike the two managers below.
		reloadableResourceBundleMessageSource.clearCache(); // 清除资源文件缓存
		if (shiroEhcacheManager != null)
			shiroEhcacheManager.clearAll();// 清除Shiro EhCache缓存管理器所有缓存
		if (cacheManager != null) {
			if (cacheManager instanceof net.sf.ehcache.CacheManager)
				((net.sf.ehcache.CacheManager) cacheManager).clearAll(); // 清除EhCache缓存管理器所有缓存
			// Each name the Spring manager reports is looked up and emptied in turn, so caches of
			// any backing type are covered as well.
			for (String name : cacheManager.getCacheNames())
				cacheManager.getCache(name).clear(); // 清除Spring缓存管理器所有缓存
		}
	}

	@Override
	public void clearCache(String cacheName) {
		// A null, empty or whitespace-only name does nothing; for example, "  " skips every
		// manager.
		if (StringUtils.isNotBlank(cacheName)) {
			// The lookup comes first so that removeAll is only called on a cache this manager
			// actually holds.
			if (shiroEhcacheManager != null && shiroEhcacheManager.getCache(cacheName) != null)
				shiroEhcacheManager.getCache(cacheName).removeAll();// 清除Shiro EhCache缓存管理器指定名称缓存
			if (cacheManager != null) {
				if (cacheManager.getCache(cacheName) != null)
					cacheManager.getCache(cacheName).clear(); // 清除Spring缓存管理器指定名称缓存
				if (cacheManager instanceof net.sf.ehcache.CacheManager
						&& ((net.sf.ehcache.CacheManager) cacheManager).getCache(cacheName) != null)
					((net.sf.ehcache.CacheManager) cacheManager).getCache(cacheName).removeAll(); // 清除EhCache缓存管理器指定名称缓存
				// An IOException from the JCS clear is printed and swallowed, so the caller sees
				// no failure.
				if (cacheManager instanceof CompositeCacheManager) {
					try {
						((CompositeCacheManager) cacheManager).getCache(cacheName).removeAll(); // 清除JCS缓存管理器指定名称缓存
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
