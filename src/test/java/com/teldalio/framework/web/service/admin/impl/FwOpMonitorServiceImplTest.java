/*
 * Saves an operation-monitor record through the service and reads it back by id, checking that
 * methodDescr was stored.
 */
package com.teldalio.framework.web.service.admin.impl;

import static org.junit.Assert.assertEquals;

import com.teldalio.framework.ContextTest;
import com.teldalio.framework.web.entity.admin.FwOpMonitor;
import com.teldalio.framework.web.service.admin.IFwOpMonitorService;

import javax.annotation.Resource;

import org.junit.Test;

public class FwOpMonitorServiceImplTest extends ContextTest {
	@Resource(name = "FwOpMonitorServiceImpl")
	private IFwOpMonitorService service;

	@Test
	public void savesMonitorRecord() {
		FwOpMonitor monitor = new FwOpMonitor();
		monitor.setActionName("opUser");
		monitor.setMethodDescr("list");
		service.saveMonitor(monitor);
		// The id is read from the same instance that was passed to saveMonitor.
		assertEquals("list", service.find(monitor.getId()).getMethodDescr());
	}
}
