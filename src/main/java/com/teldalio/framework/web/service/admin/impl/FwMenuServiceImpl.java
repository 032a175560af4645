/*
 * Reads menus through the menu DAO. Lookups by id, permission code and URL pass straight through.
 * Child menus are filtered by the current Shiro subject's permissions, and the full menu list is
 * cached under the resource cache name.
 */
package com.teldalio.framework.web.service.admin.impl;

import com.teldalio.framework.core.cache.CacheNames;
import com.teldalio.framework.service.jpa.impl.BaseServiceImpl;
import com.teldalio.framework.web.dao.admin.IFwMenuDao;
import com.teldalio.framework.web.entity.admin.FwMenu;
import com.teldalio.framework.web.service.admin.IFwMenuService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能：菜单管理 Service实现类<br>
 * <b>说明：菜单查询，全部菜单放入资源缓存<br>
 **/
@Transactional
@Service("FwMenuServiceImpl")
public class FwMenuServiceImpl extends BaseServiceImpl<FwMenu, Long> implements IFwMenuService {

	@Resource(name = "FwMenuDaoImpl")
	private IFwMenuDao fwMenuDao;

	@Resource(name = "FwMenuDaoImpl")
	public void setBaseDao(IFwMenuDao fwMenuDao) {
		super.setBaseDao(fwMenuDao);
	}

	@Override
	public FwMenu findMenu(Long menuId) {
		return fwMenuDao.findMenu(menuId);
	}

	@Override
	public List<FwMenu> findMenuByPermissons(String permission) {
		return fwMenuDao.findByPermissons(permission);
	}

	@Override
	public List<FwMenu> findMenuByUrl(String url) {
		return fwMenuDao.findByUrl(url);
	}

	/**
	 * 当前用户有权访问（按菜单的权限码）的子菜单
	 */
	@Override
	public List<FwMenu> findChildMenus(Long menuId) {
		// SecurityUtils needs a Shiro SecurityManager to be set up for the current thread, or this
		// call throws.
		Subject subject = SecurityUtils.getSubject();
		List<FwMenu> fwMenus = new ArrayList<FwMenu>();
		// Returns only direct children, matched on parent.id; grandchildren need another call with
		// a child's id.
		for (FwMenu fwMenu : fwMenuDao.findByJPQL("select fwMenu from FwMenu fwMenu where fwMenu.parent.id = ?0", menuId)) {
			if (subject.isPermitted(fwMenu.getPermissons())) {
				fwMenus.add(fwMenu);
			}
		}
		return fwMenus;
	}

	/**
	 * 全部菜单，缓存于资源缓存（JCS，值须可序列化）
	 */
	@Override
	@Cacheable(CacheNames.RESOURCE_CACHE_NAME)
	public List<FwMenu> findCacheAllMenus() {
		// The method takes no arguments, so Spring keeps a single cache entry that every caller
		// shares.
		return new ArrayList<FwMenu>(findAll());
	}
}
