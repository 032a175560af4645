package com.teldalio.framework.web.dao.admin;

import com.teldalio.framework.dao.jpa.IBaseDao;
import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.web.entity.admin.FwPermissions;

import java.util.List;

/**
 * 操作权限管理Dao
 *
 */
public interface IFwPermissionsDao extends IBaseDao<FwPermissions, Long> {
	/**
	 * 删除操作权限
	 * @param ids
	 */
	void deletePermissions(List<Long> ids);
	
	/**
	 * 根据权限代码查询对应权限资源信息
	 * 
	 * @param permissionCode 权限代码
	 * @return 相对应的功能权限信息
	 */
	FwPermissions findRsrcFromPermissions(String permissionCode);
	
	/**
	 * 根据功能权限编码修改当前对象status状态
	 * @param status 
	 * @param permissionCode 权限代码
	 */
	void updateStatusByPermissionCode(StatusEnum status,String permissionCode);
	
	/**
	 * 更新菜单权限信息根据permissionCode权限码
	 * @access public 
	 * @param oldCode 老权限码
	 * @param newCode 新权限码
	 * @return void
	 */
	void updateByPermissionCode(String oldCode,String newCode);
}
