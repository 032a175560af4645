/*
 * Looks up, renames, re-statuses and deletes operation permissions. The list query is built from
 * optional filters, and deletion first unlinks permissions from the roles holding them before the
 * Dao deletes them. The roles Dao is used only in that deletion step, and everything runs inside
 * the class-level transaction.
 */
package com.teldalio.framework.web.service.admin.impl;

import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.service.jpa.impl.BaseServiceImpl;
import com.teldalio.framework.web.dao.admin.IFwPermissionsDao;
import com.teldalio.framework.web.dao.admin.IFwRolesDao;
import com.teldalio.framework.web.entity.admin.FwPermissions;
import com.teldalio.framework.web.entity.admin.FwRoles;
import com.teldalio.framework.web.service.admin.IFwPermissionsService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能：操作权限管理 Service实现类<br>
 * <b>说明：权限查询、修改与删除<br>
 **/
@Transactional
@Service("FwPermissionsServiceImpl")
public class FwPermissionsServiceImpl extends BaseServiceImpl<FwPermissions, Long> implements IFwPermissionsService {

	@Resource(name = "FwPermissionsDaoImpl")
	private IFwPermissionsDao fwPermissionsDao;

	@Resource(name = "FwRolesDaoImpl")
	private IFwRolesDao fwRolesDao;

	/**
	 * Hands the permissions Dao to the base class so the inherited CRUD methods act on
	 * FwPermissions.
	 */
	@Resource(name = "FwPermissionsDaoImpl")
	public void setBaseDao(IFwPermissionsDao fwPermissionsDao) {
		super.setBaseDao(fwPermissionsDao);
	}

	/**
	 * 有效权限，按给定的菜单ID和/或权限ID筛选
	 */
	@Override
	public List<FwPermissions> findPermissionsList(String menuId, String permissionsId) {
		// The status condition is always present, so each optional condition can simply append "
		// and ...".
		StringBuilder jpql = new StringBuilder("select fwPermissions from FwPermissions fwPermissions where fwPermissions.status = :status");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("status", StatusEnum.Y);
		// An empty or null id adds no condition, and a non-numeric id makes Long.valueOf throw
		// NumberFormatException. For example, menuId "12" with an empty permissionsId filters on
		// status plus menu 12.
		if (StringUtils.isNotEmpty(menuId)) {
			jpql.append(" and fwPermissions.menu.id = :menuId");
			params.put("menuId", Long.valueOf(menuId));
		}
		if (StringUtils.isNotEmpty(permissionsId)) {
			jpql.append(" and fwPermissions.id = :id");
			params.put("id", Long.valueOf(permissionsId));
		}
		return fwPermissionsDao.findByJPQLMap(jpql.toString(), params);
	}

	/**
	 * 先从持有这些权限的角色中剔除，再软删除权限
	 */
	@Override
	public void deletePermissions(List<Long> permId) {
		// distinct returns a role once even when it holds several of the ids, e.g. a role holding
		// permissions 4 and 5 when deleting [4, 5].
		for (FwRoles fwRoles : fwRolesDao.findByJPQL("select distinct fwRoles from FwRoles fwRoles join fwRoles.fwPermissions fwPermissions where fwPermissions.id in ?0", permId)) {
			// The loaded roles' collections are edited without an explicit save. Doing this before
			// the delete keeps roles from still linking to removed permissions.
			fwRoles.getFwPermissions().removeIf(fwPermissions -> permId.contains(fwPermissions.getId()));
		}
		fwPermissionsDao.deletePermissions(permId);
	}

	@Override
	public void updateByPermissionCode(String oldCode, String newCode) {
		fwPermissionsDao.updateByPermissionCode(oldCode, newCode);
	}

	@Override
	public void updateStatusByPermissionCode(StatusEnum status, String permissionCode) {
		fwPermissionsDao.updateStatusByPermissionCode(status, permissionCode);
	}
}
