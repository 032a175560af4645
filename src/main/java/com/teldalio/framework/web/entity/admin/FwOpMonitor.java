/*
 * JPA entity mapped to FW_OP_MONITOR, one row per recorded operation, made of three plain string
 * columns and no associations to other entities.
 */
package com.teldalio.framework.web.entity.admin;

import com.teldalio.framework.dao.model.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 操作监控记录
 */
@Entity
@Table(name = "FW_OP_MONITOR")
public class FwOpMonitor extends IdEntity {
	private static final long serialVersionUID = 1L;

	/** 模块名称 */
	private String actionName;

	/** 方法描述 */
	private String methodDescr;

	/** 操作人登录名 */
	private String loginCode;

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getMethodDescr() {
		return methodDescr;
	}

	public void setMethodDescr(String methodDescr) {
		this.methodDescr = methodDescr;
	}

	public String getLoginCode() {
		return loginCode;
	}

	public void setLoginCode(String loginCode) {
		this.loginCode = loginCode;
	}
}
