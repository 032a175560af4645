package com.teldalio.framework.web.dao.admin.impl;

import com.teldalio.framework.dao.jpa.impl.BaseDaoImpl;
import com.teldalio.framework.web.dao.admin.IFwOpMonitorDao;
import com.teldalio.framework.web.entity.admin.FwOpMonitor;

import org.springframework.stereotype.Repository;

/**
 * 监控信息
 */
@SuppressWarnings("rawtypes")
@Repository("FwOpMonitorDaoImpl")
public class FwOpMonitorDaoImpl extends BaseDaoImpl<FwOpMonitor, Long> implements IFwOpMonitorDao {

}
