/*
 * JPA entity for a dictionary type in FW_DICTIONARY_TYPE, grouping the entries that point back to
 * it.
 */
package com.teldalio.framework.web.entity.admin;

import com.teldalio.framework.dao.model.IdEntity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * 字典类型
 */
@Entity
@Table(name = "FW_DICTIONARY_TYPE")
public class FwDictionaryType extends IdEntity {
	private static final long serialVersionUID = 1L;

	private String code;

	private String name;

	/**
	 * mappedBy makes this the inverse side: adding to the set alone writes nothing, and each
	 * entry's own type must be set instead. JPA loads a one-to-many lazily by default.
	 */
	@OneToMany(mappedBy = "type")
	private Set<FwDictionary> dictionaries = new HashSet<FwDictionary>();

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

	public Set<FwDictionary> getDictionaries() {
		return dictionaries;
	}

	public void setDictionaries(Set<FwDictionary> dictionaries) {
		this.dictionaries = dictionaries;
	}
}
