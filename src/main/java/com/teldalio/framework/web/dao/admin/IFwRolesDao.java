/*
 * Role data access on top of the base DAO, plus bulk delete by a list of ids.
 */
package com.teldalio.framework.web.dao.admin;

import com.teldalio.framework.dao.jpa.IBaseDao;
import com.teldalio.framework.web.entity.admin.FwRoles;

import java.util.List;

/**
 * 角色管理Dao
 *
 */
public interface IFwRolesDao extends IBaseDao<FwRoles, Long> {
	
	void deleteRoles(List<Long> ids);
}
