package com.teldalio.framework.web.service.admin;

import com.teldalio.framework.service.jpa.IBaseService;
import com.teldalio.framework.web.entity.admin.FwStation;

import java.util.List;

/**
 * findChildStations pairs an id with a parentLevelCode, like IFwOrgService.findChildOrgs.
 * deleteStation also removes station-role links.
 */
public interface IFwStationService extends IBaseService<FwStation, Long> {

	/**
	 * 根据部门ID查询相应的岗位信息
	 * @param deptId
	 * @return
	 */
	public List<FwStation> findStationList(Long deptId);

	/**
	 * 根据传入的岗位ID进行删除相应的岗位记录，同时要剔除掉岗位和角色之间的对应记录
	 * @param stationIds
	 */
	public void deleteStation(List<Long> stationIds);

	/**
	 *获取岗位下的所有子岗位
	 * @param stationId
	 * @param parentLevelCode
	 * @return
	 */
	public List<FwStation> findChildStations(Long stationId, String parentLevelCode);

}
