/*
 * Saves one operation-monitor record after a handler method marked with MonitorAnnotation
 * finishes. The record gets the annotation's action name and method description, plus the login
 * code of the Shiro principal when one is signed in. It is then handed to the injected monitor
 * service.
 */
package com.teldalio.framework.core.support;

import com.teldalio.framework.modules.security.shiro.Principal;
import com.teldalio.framework.web.entity.admin.FwOpMonitor;
import com.teldalio.framework.web.service.admin.IFwOpMonitorService;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 系统监控拦截器：带MonitorAnnotation的Action方法完成后，保存一条操作监控记录
 */
public class MonitorInterceptor extends HandlerInterceptorAdapter {

	@Resource(name = "FwOpMonitorServiceImpl")
	private IFwOpMonitorService fwOpMonitorService;

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
		// Handlers that are not controller methods carry no method annotations to read, so they
		// produce no record.
		if (!(handler instanceof HandlerMethod)) {
			return;
		}
		MonitorAnnotation monitor = ((HandlerMethod) handler).getMethodAnnotation(MonitorAnnotation.class);
		if (monitor == null) {
			return;
		}
		FwOpMonitor fwOpMonitor = new FwOpMonitor();
		fwOpMonitor.setActionName(monitor.actionName());
		fwOpMonitor.setMethodDescr(monitor.methodDescr());
		// 未登录时操作人为空
		Principal principal = (Principal) SecurityUtils.getSubject().getPrincipal();
		if (principal != null) {
			fwOpMonitor.setLoginCode(principal.getLoginCode());
		}
		// Runs in afterCompletion and never looks at ex, so a record is saved whether or not the
		// handler threw.
		fwOpMonitorService.saveMonitor(fwOpMonitor);
	}
}
