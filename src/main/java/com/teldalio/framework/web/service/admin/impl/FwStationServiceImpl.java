/*
 * Lists a department's active stations, finds active descendant stations by level-code prefix, and
 * deletes stations after clearing their role links, all in the class-level transaction.
 */
package com.teldalio.framework.web.service.admin.impl;

import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.service.jpa.impl.BaseServiceImpl;
import com.teldalio.framework.web.dao.admin.IFwStationDao;
import com.teldalio.framework.web.entity.admin.FwStation;
import com.teldalio.framework.web.service.admin.IFwStationService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能：岗位管理 Service实现类<br>
 * <b>说明：岗位查询与删除，下级岗位按层级码查找<br>
 **/
@Transactional
@Service("FwStationServiceImpl")
public class FwStationServiceImpl extends BaseServiceImpl<FwStation, Long> implements IFwStationService {

	@Resource(name = "FwStationDaoImpl")
	private IFwStationDao fwStationDao;

	@Resource(name = "FwStationDaoImpl")
	public void setBaseDao(IFwStationDao fwStationDao) {
		super.setBaseDao(fwStationDao);
	}

	@Override
	public List<FwStation> findStationList(Long deptId) {
		// The department id is compared with the id of the station's orgId association.
		return fwStationDao.findByJPQL("select fwStation from FwStation fwStation where fwStation.orgId.id = ?0 and fwStation.status = ?1",
				new Object[] { deptId, StatusEnum.Y });
	}

	/**
	 * 先剔除岗位与角色的对应记录，再软删除岗位
	 */
	@Override
	public void deleteStation(List<Long> stationIds) {
		for (Long id : stationIds) {
			// Each station is loaded and its role set emptied before the Dao deletes it, so
			// station-role links do not outlive the station.
			find(id).getFwRoles().clear();
		}
		fwStationDao.deleteStation(stationIds);
	}

	/**
	 * 下级有效岗位：层级码以上级层级码开头（不含上级自身）；parentLevelCode为空时取该岗位自己的层级码
	 */
	@Override
	public List<FwStation> findChildStations(Long stationId, String parentLevelCode) {
		String levelCode = StringUtils.isEmpty(parentLevelCode) ? find(stationId).getLevelCode() : parentLevelCode;
		// The "_%" suffix requires at least one character after the prefix. levelCode "001"
		// matches "0011" and "001002" but not "001" itself, and results are sorted by level code.
		return fwStationDao.findByJPQL("select fwStation from FwStation fwStation where fwStation.levelCode like ?0 and fwStation.status = ?1 order by fwStation.levelCode",
				new Object[] { levelCode + "_%", StatusEnum.Y });
	}
}
