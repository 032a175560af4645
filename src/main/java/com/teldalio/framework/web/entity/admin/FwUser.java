/*
 * JPA entity for a user account in FW_USER: login data, contact email, an ordering number, status,
 * one organisation, one post, roles and direct permissions. Loading a user eagerly pulls in its
 * roles, its direct permissions and, through FwRoles, each role's permissions, so the full set of
 * grants is available once the user is loaded.
 */
package com.teldalio.framework.web.entity.admin;

import com.teldalio.framework.dao.model.IdEntity;
import com.teldalio.framework.dao.support.StatusEnum;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 用户
 */
@Entity
@Table(name = "FW_USER")
public class FwUser extends IdEntity {
	private static final long serialVersionUID = 1L;

	private String logincode;

	private String username;

	private String password;

	private String email;

	/**
	 * Integer rather than int, so an order number that was never set stays null.
	 */
	private Integer orderNo;

	@Enumerated(EnumType.STRING)
	private StatusEnum status;

	/**
	 * FwOrgServiceImpl.findChargeOrgs reads this organisation and its level code to list the
	 * departments in the user's charge; it must not be null there.
	 */
	@ManyToOne
	@JoinColumn(name = "ORG_ID")
	private FwOrg orgId;

	/**
	 * The post is joined by ST_ID independently of orgId, so nothing here forces the post's
	 * organisation to match the user's.
	 */
	@ManyToOne
	@JoinColumn(name = "ST_ID")
	private FwStation stId;

	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "FW_USER_ROLES", joinColumns = @JoinColumn(name = "USER_ID"), inverseJoinColumns = @JoinColumn(name = "ROLE_ID"))
	private Set<FwRoles> fwRoles = new HashSet<FwRoles>();

	/**
	 * Permissions granted to the user directly, kept in FW_USER_PERMISSIONS alongside those that
	 * come through roles.
	 */
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "FW_USER_PERMISSIONS", joinColumns = @JoinColumn(name = "USER_ID"), inverseJoinColumns = @JoinColumn(name = "PERMISSION_ID"))
	private Set<FwPermissions> fwPermissions = new HashSet<FwPermissions>();

	public String getLogincode() {
		return logincode;
	}

	public void setLogincode(String logincode) {
		this.logincode = logincode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	public StatusEnum getStatus() {
		return status;
	}

	public void setStatus(StatusEnum status) {
		this.status = status;
	}

	public FwOrg getOrgId() {
		return orgId;
	}

	public void setOrgId(FwOrg orgId) {
		this.orgId = orgId;
	}

	public FwStation getStId() {
		return stId;
	}

	public void setStId(FwStation stId) {
		this.stId = stId;
	}

	public Set<FwRoles> getFwRoles() {
		return fwRoles;
	}

	public void setFwRoles(Set<FwRoles> fwRoles) {
		this.fwRoles = fwRoles;
	}

	public Set<FwPermissions> getFwPermissions() {
		return fwPermissions;
	}

	public void setFwPermissions(Set<FwPermissions> fwPermissions) {
		this.fwPermissions = fwPermissions;
	}
}
