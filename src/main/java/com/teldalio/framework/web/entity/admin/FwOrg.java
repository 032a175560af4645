/*
 * JPA entity for an organisation in FW_ORG, arranged as a tree in two ways: through the parent and
 * children links, and through the level code that FwOrgServiceImpl matches by prefix to find
 * descendants.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * 机构
 */
@Entity
@Table(name = "FW_ORG")
public class FwOrg extends IdEntity {
	private static final long serialVersionUID = 1L;

	private String orgCode;

	private String orgName;

	/** 层级码，下级机构以上级的层级码开头 */
	private String levelCode;

	/**
	 * Stored as the constant's name, so renaming a StatusEnum constant leaves older rows
	 * unreadable; FwOrgServiceImpl returns only children whose status is Y.
	 */
	@Enumerated(EnumType.STRING)
	private StatusEnum status;

	@ManyToOne
	@JoinColumn(name = "PARENT_ID")
	private FwOrg parent;

	/**
	 * Inverse side of parent: membership changes by setting each child's parent, not by editing
	 * this set.
	 */
	@OneToMany(mappedBy = "parent")
	private Set<FwOrg> children = new HashSet<FwOrg>();

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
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

	public FwOrg getParent() {
		return parent;
	}

	public void setParent(FwOrg parent) {
		this.parent = parent;
	}

	public Set<FwOrg> getChildren() {
		return children;
	}

	public void setChildren(Set<FwOrg> children) {
		this.children = children;
	}
}
