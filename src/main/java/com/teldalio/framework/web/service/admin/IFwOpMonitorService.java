/*
 * Adds a save method for operation-monitor records to the generic base service keyed by Long.
 */
package com.teldalio.framework.web.service.admin;

import com.teldalio.framework.service.jpa.IBaseService;
import com.teldalio.framework.web.entity.admin.FwOpMonitor;

public interface IFwOpMonitorService extends IBaseService<FwOpMonitor, Long> {

	/**
     * 保存操作监控信息
     * @param opMonitor
     */
	public void saveMonitor(FwOpMonitor opMonitor);

}
