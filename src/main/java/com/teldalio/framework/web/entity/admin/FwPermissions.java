/*
 * JPA entity for one operation permission in FW_PERMISSIONS, tied to a menu. Roles, stations and
 * users reach permissions through their own join tables.
 */
package com.teldalio.framework.web.entity.admin;

import com.teldalio.framework.dao.model.IdEntity;
import com.teldalio.framework.dao.support.StatusEnum;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 操作权限
 */
@Entity
@Table(name = "FW_PERMISSIONS")
public class FwPermissions extends IdEntity {
	private static final long serialVersionUID = 1L;

	private String permissionCode;

	private String permissionName;

	/**
	 * Stored as the enum name text, so the column holds values such as Y rather than an ordinal.
	 */
	@Enumerated(EnumType.STRING)
	private StatusEnum status;

	/**
	 * MENU_ID links the permission to one menu, and many permissions may share that menu.
	 */
	@ManyToOne
	@JoinColumn(name = "MENU_ID")
	private FwMenu menu;

	public String getPermissionCode() {
		return permissionCode;
	}

	public void setPermissionCode(String permissionCode) {
		this.permissionCode = permissionCode;
	}

	public String getPermissionName() {
		return permissionName;
	}

	public void setPermissionName(String permissionName) {
		this.permissionName = permissionName;
	}

	public StatusEnum getStatus() {
		return status;
	}

	public void setStatus(StatusEnum status) {
		this.status = status;
	}

	public FwMenu getMenu() {
		return menu;
	}

	public void setMenu(FwMenu menu) {
		this.menu = menu;
	}
}
