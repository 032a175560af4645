/*
 * JPA entity for a role in FW_ROLES, carrying its kind, its status and the set of permissions it
 * grants.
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
import javax.persistence.Table;

/**
 * 角色
 */
@Entity
@Table(name = "FW_ROLES")
public class FwRoles extends IdEntity {
	private static final long serialVersionUID = 1L;

	/**
	 * 角色类型：系统角色、自定义角色
	 */
	public enum RoleEnum {
		SYSTEM, CUSTOM
	}

	/**
	 * Stored as the text SYSTEM or CUSTOM.
	 */
	@Enumerated(EnumType.STRING)
	private RoleEnum roleType;

	@Enumerated(EnumType.STRING)
	private StatusEnum status;

	/**
	 * Loaded eagerly through FW_ROLES_PERMISSIONS. Because FwUser also fetches its roles eagerly,
	 * loading a user brings in every permission of every role it holds. This side owns the join
	 * table, so editing the set changes the stored links.
	 */
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "FW_ROLES_PERMISSIONS", joinColumns = @JoinColumn(name = "ROLE_ID"), inverseJoinColumns = @JoinColumn(name = "PERMISSION_ID"))
	private Set<FwPermissions> fwPermissions = new HashSet<FwPermissions>();

	public RoleEnum getRoleType() {
		return roleType;
	}

	public void setRoleType(RoleEnum roleType) {
		this.roleType = roleType;
	}

	public StatusEnum getStatus() {
		return status;
	}

	public void setStatus(StatusEnum status) {
		this.status = status;
	}

	public Set<FwPermissions> getFwPermissions() {
		return fwPermissions;
	}

	public void setFwPermissions(Set<FwPermissions> fwPermissions) {
		this.fwPermissions = fwPermissions;
	}
}
