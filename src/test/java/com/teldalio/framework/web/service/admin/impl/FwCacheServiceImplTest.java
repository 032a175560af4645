/*
 * Checks that the cache service clears either one named Spring cache or every cache held by the
 * CacheManager, using the resource and dictionary caches. The resource cache is a JCSCacheCache.
 */
package com.teldalio.framework.web.service.admin.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teldalio.framework.ContextTest;
import com.teldalio.framework.core.cache.CacheNames;
import com.teldalio.framework.core.cache.JCSCacheCache;
import com.teldalio.framework.web.service.admin.IFwCacheService;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;

public class FwCacheServiceImplTest extends ContextTest {
	@Resource
	private CacheManager cacheManager;
	@Resource(name = "FwCacheServiceImpl")
	private IFwCacheService cacheService;

	@Test
	public void clearsNamedAndAllSpringCaches() {
		Cache resources = cacheManager.getCache(CacheNames.RESOURCE_CACHE_NAME);
		Cache dicts = cacheManager.getCache(CacheNames.DICT_CACHE_NAME);
		assertTrue(resources instanceof JCSCacheCache);
		resources.put("k", "v");
		dicts.put("k", "d");
		// Spring's Cache.get returns a ValueWrapper, so .get() unwraps the stored value.
		assertEquals("v", resources.get("k").get());
		cacheService.clearCache(CacheNames.RESOURCE_CACHE_NAME);
		assertNull(resources.get("k"));
		// Clearing the resource cache by name leaves the dictionary cache's entry in place.
		assertEquals("d", dicts.get("k", String.class));
		resources.put("k", "v");
		cacheService.clearCache();
		assertNull(resources.get("k"));
		assertNull(dicts.get("k"));
		// After a full clear, both the wrapper form and the typed form of get return null.
		assertNull(dicts.get("k", String.class));
	}
}
