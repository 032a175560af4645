/*
 * Extends Shiro's username-and-password token with a company id that can be read back through
 * getCompanyId; SecurityExample passes 1.
 */
package com.teldalio.framework.modules.security.shiro;

import org.apache.shiro.authc.UsernamePasswordToken;

/**
 * 登录令牌：用户名、密码及所属公司ID
 */
public class FwAuthenticationToken extends UsernamePasswordToken {
	private static final long serialVersionUID = 1L;

	private final Long companyId;

	public FwAuthenticationToken(String username, String password, Long companyId) {
		super(username, password);
		this.companyId = companyId;
	}

	public Long getCompanyId() {
		return companyId;
	}
}
