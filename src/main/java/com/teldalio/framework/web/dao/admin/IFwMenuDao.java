package com.teldalio.framework.web.dao.admin;

import com.teldalio.framework.dao.jpa.IBaseDao;
import com.teldalio.framework.web.entity.admin.FwMenu;

import java.util.List;

/**
 * 资源管理Dao
 *
 */
public interface IFwMenuDao extends IBaseDao<FwMenu,Long>{
	/**
	 * Looks up a single menu by its id.
	 */
	public FwMenu findMenu(Long id);
	
	/** 
	 * @Description 根据菜单权限码查询对应的菜单
	 * @access public 
	 * @param code
	 * @return List<FwMenu>
	 */ 
	public List<FwMenu> findByPermissons(String code);

	/** 
	 * @Description 根据url查询菜单
	 * @access public 
	 * @param url
	 * @return List<FwMenu>
	 */ 
	List<FwMenu> findByUrl(String url);
}
