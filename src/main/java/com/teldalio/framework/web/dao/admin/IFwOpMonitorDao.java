package com.teldalio.framework.web.dao.admin;

import com.teldalio.framework.dao.jpa.IBaseDao;
import com.teldalio.framework.web.entity.admin.FwOpMonitor;

/**
 * 系统访问量
 *
 */
public interface IFwOpMonitorDao extends IBaseDao<FwOpMonitor, Long> {

	
}
