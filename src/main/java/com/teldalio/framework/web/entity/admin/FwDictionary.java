/*
 * JPA entity for one dictionary entry in FW_DICTIONARY, a code and name pair attached to a
 * dictionary type.
 */
package com.teldalio.framework.web.entity.admin;

import com.teldalio.framework.dao.model.IdEntity;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 字典
 */
@Entity
@Table(name = "FW_DICTIONARY")
public class FwDictionary extends IdEntity {
	private static final long serialVersionUID = 1L;

	private String code;

	private String name;

	/**
	 * This side owns the TYPE_ID column, so setType is what stores an entry's link to its type.
	 */
	@ManyToOne
	@JoinColumn(name = "TYPE_ID")
	private FwDictionaryType type;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public FwDictionaryType getType() {
		return type;
	}

	public void setType(FwDictionaryType type) {
		this.type = type;
	}
}
