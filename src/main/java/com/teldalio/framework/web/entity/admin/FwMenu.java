/*
 * JPA entity for a menu node in FW_MENU. Nodes form a tree through the parent link, and
 * FwMenuServiceImpl checks the permission code to decide whether the current user sees a node.
 */
package com.teldalio.framework.web.entity.admin;

import com.teldalio.framework.dao.model.IdEntity;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 菜单
 */
@Entity
@Table(name = "FW_MENU")
public class FwMenu extends IdEntity {
	private static final long serialVersionUID = 1L;

	/** 访问该菜单所需的权限码 */
	private String permissons;

	private String menuUrl;

	/**
	 * Self-reference through PARENT_ID. JPA fetches a many-to-one eagerly by default, so loading a
	 * menu also loads its ancestors.
	 */
	@ManyToOne
	@JoinColumn(name = "PARENT_ID")
	private FwMenu parent;

	public String getPermissons() {
		return permissons;
	}

	public void setPermissons(String permissons) {
		this.permissons = permissons;
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}

	public FwMenu getParent() {
		return parent;
	}

	public void setParent(FwMenu parent) {
		this.parent = parent;
	}
}
