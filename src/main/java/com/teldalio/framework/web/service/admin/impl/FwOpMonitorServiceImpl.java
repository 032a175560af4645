/*
 * Saves operation-monitoring records through the generic base service inside a transaction. The
 * same named DAO is injected into a field and, through the setter, into the base class, which then
 * performs the save.
 */
package com.teldalio.framework.web.service.admin.impl;

import com.teldalio.framework.service.jpa.impl.BaseServiceImpl;
import com.teldalio.framework.web.dao.admin.IFwOpMonitorDao;
import com.teldalio.framework.web.entity.admin.FwOpMonitor;
import com.teldalio.framework.web.service.admin.IFwOpMonitorService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能：操作监控 Service实现类<br>
 * <b>说明：用来保存操作监控记录<br>
 **/
@Transactional
@Service("FwOpMonitorServiceImpl")
public class FwOpMonitorServiceImpl extends BaseServiceImpl<FwOpMonitor,Long> implements IFwOpMonitorService {

	@Resource(name = "FwOpMonitorDaoImpl")
	private IFwOpMonitorDao fwOpMonitorDao;
	
	/**
	 * Hands the DAO to the base class so that inherited operations such as save act on monitor
	 * records.
	 */
	@Resource(name = "FwOpMonitorDaoImpl")
	public void setBaseDao(IFwOpMonitorDao fwOpMonitorDao) {
		super.setBaseDao(fwOpMonitorDao);
	}

	@Override
	public void saveMonitor(FwOpMonitor fwOpMonitor) {
		super.save(fwOpMonitor);
	}

}
