/*
 * JPA lifecycle callbacks that stamp an IdEntity: the create and modify dates on first save, and
 * only the modify date on each update.
 */
package com.teldalio.framework.dao.support;

import com.teldalio.framework.dao.model.IdEntity;

import java.util.Date;

import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

/**
 * 实体监听器，保存时自动设置创建日期与修改日期，更新时自动设置修改日期
 */
public class EntityListener {
	@PrePersist
	public void prePersist(IdEntity object) {
		// Each call builds its own Date, so the two stamps can differ by a millisecond.
		object.setCreateDate(new Date());
		object.setModifyDate(new Date());
	}

	@PreUpdate
	public void preUpdate(IdEntity object) {
		object.setModifyDate(new Date());
	}

}
