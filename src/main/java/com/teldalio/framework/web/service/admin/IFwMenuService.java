package com.teldalio.framework.web.service.admin;

import com.teldalio.framework.service.jpa.IBaseService;
import com.teldalio.framework.web.entity.admin.FwMenu;

import java.util.List;

/**
 * findMenuByUrl returns a list, so one URL may match several menus. findCacheAllMenus is cached,
 * so menu edits may not show until that cache is cleared.
 */
public interface IFwMenuService extends IBaseService<FwMenu, Long> {

	/**
	 * 根据菜单ID获取父菜单
	 * @param menuId
	 * @return
	 */
	public FwMenu findMenu(Long menuId);

	/**
	 * 根据菜单权限标识来查找可以访问的子菜单的信息
	 * @param permission
	 * @return
	 */
	public List<FwMenu> findMenuByPermissons(String permission);

	/**
	 * 根据访问菜单的URL地址来获取对应的菜单信息
	 * @param url
	 * @return
	 */
	public List<FwMenu> findMenuByUrl(String url);

	/**
	 * 根据父菜单ID查找出可以访问的子菜单
	 * @param menuId
	 * @return
	 */
	public List<FwMenu> findChildMenus(Long menuId);

	/**
	 * 查询所有菜单，该方法带有缓存
	 * @return
	 */
	public List<FwMenu> findCacheAllMenus();

}
