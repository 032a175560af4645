/*
 * DAO for dictionary types on the generic JPA base. It looks up one type by its code and pages the
 * types whose name contains a given text.
 */
package com.teldalio.framework.web.dao.admin.impl;

import com.teldalio.framework.dao.jpa.impl.BaseDaoImpl;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.modules.utils.StringUtils;
import com.teldalio.framework.web.dao.admin.IFwDictionaryTypeDao;
import com.teldalio.framework.web.entity.admin.FwDictionaryType;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.NoResultException;

import org.springframework.stereotype.Repository;

/**
 * 字典类型管理Dao
 */
@Repository("FwDictionaryTypeDaoImpl")
public class FwDictionaryTypeDaoImpl extends BaseDaoImpl<FwDictionaryType, Long> implements IFwDictionaryTypeDao {

	@Override
	public FwDictionaryType findDictionarys(String code) {
		try {
			String jpql = "select fwDictionaryType from FwDictionaryType fwDictionaryType where fwDictionaryType.code = :code";
			// Only NoResultException is caught, so a code shared by two types still throws
			// NonUniqueResultException.
			return entityManager.createQuery(jpql, FwDictionaryType.class).setParameter("code", code).getSingleResult();
		} catch (NoResultException e) {
			// An unknown code gives null rather than an exception.
			return null;
		}
	}

	@Override
	public Pagination<FwDictionaryType> findDicTypeList(String name, Pageable pageable) {
		StringBuilder jpql = new StringBuilder("select fwDictionaryType from FwDictionaryType fwDictionaryType");
		Map<String, Object> params = new HashMap<String, Object>();
		// An empty name leaves the filter out, so every type is paged.
		if (StringUtils.isNotEmpty(name)) {
			// The name is wrapped for a substring match, so "ab" becomes "%ab%". A name of only
			// spaces still counts as not empty and filters.
			jpql.append(" where fwDictionaryType.name like :name");
			params.put("name", "%" + name + "%");
		}
		// The Map overload binds by name. The derived total runs "select count(fwDictionaryType)
		// from FwDictionaryType fwDictionaryType" with the same where clause.
		return pagerJPQLList(jpql.toString(), params, pageable);
	}
}
