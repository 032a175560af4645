/*
 * Finds the roles linked to a station id and deletes roles by id along with their station links;
 * other operations come from the base service.
 */
package com.teldalio.framework.web.service.admin;

import com.teldalio.framework.service.jpa.IBaseService;
import com.teldalio.framework.web.entity.admin.FwRoles;

import java.util.List;

public interface IFwRolesService extends IBaseService<FwRoles, Long> {

	/**
	 * 根据岗位ID查询对应的角色列表信息
	 * @param stationId
	 * @return
	 */
	public List<FwRoles> findRolesList(Long stationId);

	/**
	 * 根据传入的角色ID集合来删除相应的记录信息，同时要剔除对应的岗位中间的对应记录
	 * @param roleIds
	 */
	public void deleteRoles(List<Long> roleIds);

}
