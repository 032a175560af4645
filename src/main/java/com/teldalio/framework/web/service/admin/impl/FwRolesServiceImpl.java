/*
 * Lists a station's active roles and deletes roles after detaching them from every station that
 * holds them. The stations Dao is used only for that detach step.
 */
package com.teldalio.framework.web.service.admin.impl;

import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.service.jpa.impl.BaseServiceImpl;
import com.teldalio.framework.web.dao.admin.IFwRolesDao;
import com.teldalio.framework.web.dao.admin.IFwStationDao;
import com.teldalio.framework.web.entity.admin.FwRoles;
import com.teldalio.framework.web.entity.admin.FwStation;
import com.teldalio.framework.web.service.admin.IFwRolesService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能：角色管理 Service实现类<br>
 * <b>说明：岗位角色查询与角色删除<br>
 **/
@Transactional
@Service("FwRolesServiceImpl")
public class FwRolesServiceImpl extends BaseServiceImpl<FwRoles, Long> implements IFwRolesService {

	@Resource(name = "FwRolesDaoImpl")
	private IFwRolesDao fwRolesDao;

	@Resource(name = "FwStationDaoImpl")
	private IFwStationDao fwStationDao;

	@Resource(name = "FwRolesDaoImpl")
	public void setBaseDao(IFwRolesDao fwRolesDao) {
		super.setBaseDao(fwRolesDao);
	}

	@Override
	public List<FwRoles> findRolesList(Long stationId) {
		// Roles are reached through the station's role collection, so an unknown station or one
		// with no active roles gives an empty list.
		return fwRolesDao.findByJPQL("select fwRoles from FwStation fwStation join fwStation.fwRoles fwRoles where fwStation.id = ?0 and fwRoles.status = ?1",
				new Object[] { stationId, StatusEnum.Y });
	}

	/**
	 * 先从持有这些角色的岗位中剔除，再软删除角色
	 */
	@Override
	public void deleteRoles(List<Long> roleIds) {
		// distinct keeps a station from being visited once per matching role. removeIf then drops
		// only the listed ids and keeps the station's other roles.
		for (FwStation fwStation : fwStationDao.findByJPQL("select distinct fwStation from FwStation fwStation join fwStation.fwRoles fwRoles where fwRoles.id in ?0", roleIds)) {
			fwStation.getFwRoles().removeIf(fwRoles -> roleIds.contains(fwRoles.getId()));
		}
		fwRolesDao.deleteRoles(roleIds);
	}
}
