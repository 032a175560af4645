package com.teldalio.framework.web.dao.admin;

import com.teldalio.framework.dao.jpa.IBaseDao;
import com.teldalio.framework.web.entity.admin.FwStation;

import java.util.List;

/**
 * 岗位管理Dao
 *
 */
public interface IFwStationDao extends IBaseDao<FwStation, Long> {

	/**
	 * 删除岗位信息
	 * 
	 * @param ids
	 *            需要删除的岗位信息id
	 */
	void deleteStation(List<Long> ids);
}
