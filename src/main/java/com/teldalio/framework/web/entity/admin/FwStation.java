/*
 * JPA entity for a post in FW_STATION. It sits in one organisation, has a level code and status,
 * and grants permissions both directly and through roles.
 */
package com.teldalio.framework.web.entity.admin;

import com.teldalio.framework.dao.model.IdEntity;
import com.teldalio.framework.dao.support.StatusEnum;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 岗位
 */
@Entity
@Table(name = "FW_STATION")
public class FwStation extends IdEntity {
	private static final long serialVersionUID = 1L;

	private String stCode;

	/** 层级码，下级岗位以上级的层级码开头 */
	private String levelCode;

	@Enumerated(EnumType.STRING)
	private StatusEnum status;

	/**
	 * Holds the FwOrg entity itself, joined on ORG_ID; JPA fetches a many-to-one eagerly by
	 * default.
	 */
	@ManyToOne
	@JoinColumn(name = "ORG_ID")
	private FwOrg orgId;

	/**
	 * These two many-to-many sets use the JPA default lazy fetch, unlike the user and role
	 * collections, so reading them needs an open persistence context.
	 */
	@ManyToMany
	@JoinTable(name = "FW_STATION_PERMISSIONS", joinColumns = @JoinColumn(name = "ST_ID"), inverseJoinColumns = @JoinColumn(name = "PERMISSION_ID"))
	private Set<FwPermissions> fwPermissions = new HashSet<FwPermissions>();

	/**
	 * Station-to-role links live in FW_STATION_ROLES, and this side owns them, so changing the set
	 * changes the stored links on flush.
	 */
	@ManyToMany
	@JoinTable(name = "FW_STATION_ROLES", joinColumns = @JoinColumn(name = "ST_ID"), inverseJoinColumns = @JoinColumn(name = "ROLE_ID"))
	private Set<FwRoles> fwRoles = new HashSet<FwRoles>();

	public String getStCode() {
		return stCode;
	}

	public void setStCode(String stCode) {
		this.stCode = stCode;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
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

	public Set<FwPermissions> getFwPermissions() {
		return fwPermissions;
	}

	public void setFwPermissions(Set<FwPermissions> fwPermissions) {
		this.fwPermissions = fwPermissions;
	}

	public Set<FwRoles> getFwRoles() {
		return fwRoles;
	}

	public void setFwRoles(Set<FwRoles> fwRoles) {
		this.fwRoles = fwRoles;
	}
}
