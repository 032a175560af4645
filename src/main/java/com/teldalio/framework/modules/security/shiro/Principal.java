/*
 * Immutable, serializable identity of a signed-in user, kept as the Shiro subject's principal.
 * MonitorInterceptor reads its login code, and SecurityExample prints all five fields and
 * registers it with OnlineUserManager.
 */
package com.teldalio.framework.modules.security.shiro;

import java.io.Serializable;

/**
 * 登录用户身份信息
 */
public class Principal implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Long id;

	private final String loginCode;

	private final String username;

	private final Long departmentId;

	private final Long companyId;

	public Principal(Long id, String loginCode, String username, Long departmentId, Long companyId) {
		this.id = id;
		this.loginCode = loginCode;
		this.username = username;
		this.departmentId = departmentId;
		this.companyId = companyId;
	}

	public Long getId() {
		return id;
	}

	public String getLoginCode() {
		return loginCode;
	}

	public String getUsername() {
		return username;
	}

	public Long getDepartmentId() {
		return departmentId;
	}

	public Long getCompanyId() {
		return companyId;
	}
}
