/*
 * JPA entity in FW_PENDING_MESSAGE for one pending item. It refers to its user, business record
 * and organisation by raw Long ids rather than by entity associations.
 */
package com.teldalio.framework.web.entity.admin;

import com.teldalio.framework.dao.model.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 待办信息
 */
@Entity
@Table(name = "FW_PENDING_MESSAGE")
public class FwPendingMessage extends IdEntity {
	private static final long serialVersionUID = 1L;

	/**
	 * userId and businessId are the two columns FwPendingMessageDaoImpl filters on.
	 */
	private Long userId;

	private Long businessId;

	private Long orgId;

	/** 是否已打开 */
	private boolean opened;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}
}
