/*
 * Mapped superclass that gives each entity a Long id generated with the AUTO strategy and two
 * timestamp columns stored with date and time. The entity listener registered here sets the
 * timestamps, and BaseServiceImpl.update never copies them.
 */
package com.teldalio.framework.dao.model;

import com.teldalio.framework.dao.support.EntityListener;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 实体基类：自增主键、创建日期与修改日期（由EntityListener维护）
 */
@MappedSuperclass
@EntityListeners(EntityListener.class)
public abstract class IdEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;

	@Temporal(TemporalType.TIMESTAMP)
	private Date createDate;

	@Temporal(TemporalType.TIMESTAMP)
	private Date modifyDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}
}
