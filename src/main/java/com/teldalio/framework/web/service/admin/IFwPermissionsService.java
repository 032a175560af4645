package com.teldalio.framework.web.service.admin;

import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.service.jpa.IBaseService;
import com.teldalio.framework.web.entity.admin.FwPermissions;

import java.util.List;

/**
 * findPermissionsList takes its ids as Strings, unlike the Long ids used elsewhere.
 * deletePermissions also removes the role links, so callers need not clear them first.
 */
public interface IFwPermissionsService extends IBaseService<FwPermissions, Long> {

	/**
	 * 根据角色的ID查询对应的权限列表信息
	 * @param menuId
	 * @param permissionsId
	 * @return
	 */
	public List<FwPermissions> findPermissionsList(String menuId, String permissionsId);

	/**
	 * 根据权限ID的数组删除相应的记录信息，同时要剔除掉对应的角色和对应权限的记录
	 * @param permId
	 */
	public void deletePermissions(List<Long> permId);

	/**
	 * 根据权限标识修改权限信息
	 * @param oldCode 老权限码
	 * @param newCode 新权限码
	 */
	public void updateByPermissionCode(String oldCode, String newCode);

	/**
	 * 根据权限标识修改权限状态
	 * @param status
	 * @param permissionCode
	 */
	void updateStatusByPermissionCode(StatusEnum status, String permissionCode);


}
