/*
 * Repository for menu entities built on the generic base DAO. It looks menus up by id, by exact
 * permission string, or by URL suffix, and hands the last two to the inherited map-based finder as
 * JPQL with named parameters.
 */
package com.teldalio.framework.web.dao.admin.impl;

import com.teldalio.framework.dao.jpa.impl.BaseDaoImpl;
import com.teldalio.framework.web.dao.admin.IFwMenuDao;
import com.teldalio.framework.web.entity.admin.FwMenu;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 菜单dao
 */
@SuppressWarnings({"unchecked", "rawtypes"})
@Repository("FwMenuDaoImpl")
public class FwMenuDaoImpl extends BaseDaoImpl<FwMenu, Long> implements IFwMenuDao{

    @Override
    public FwMenu findMenu(Long menuId) {
        return super.find(menuId);
    }

    /**
     * 根据菜单权限查菜单
     */
	@Override
	public List<FwMenu> findByPermissons(String permissons) {
		//JPA方式：动态参数按名称
        HashMap<String,Object> params = new HashMap<String, Object>();
        // Plain equality, so a null permissons argument matches no rows, because comparing with
        // null in SQL is never true.
        String jpql = "select t from FwMenu t where t.permissons = :permissons";
        params.put("permissons", permissons);
        return this.findByJPQLMap(jpql, params);
	}

    @Override
    public List<FwMenu> findByUrl(String url) {
        //JPA方式：动态参数按名称
        HashMap<String,Object> params = new HashMap<String, Object>();
        // Only a leading % is added, so this matches URLs that end with the given text: "/list"
        // matches "/admin/user/list" but not "/list/edit". Any % or _ inside url still acts as a
        // wildcard.
        String jpql = "select t from FwMenu t where t.menuUrl like :url";
        //参数条件
        params.put("url", "%" + url);
        return this.findByJPQLMap(jpql, params);
    }

}
