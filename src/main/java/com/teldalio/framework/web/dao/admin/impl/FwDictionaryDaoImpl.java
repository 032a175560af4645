/*
 * DAO for dictionary entries on the generic JPA base. It adds a bulk delete by an array of ids and
 * a page of entries belonging to one dictionary type.
 */
package com.teldalio.framework.web.dao.admin.impl;

import com.teldalio.framework.dao.jpa.impl.BaseDaoImpl;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.web.dao.admin.IFwDictionaryDao;
import com.teldalio.framework.web.entity.admin.FwDictionary;

import java.util.Arrays;

import javax.persistence.Query;

import org.springframework.stereotype.Repository;

/**
 * 字典管理Dao
 */
@Repository("FwDictionaryDaoImpl")
public class FwDictionaryDaoImpl extends BaseDaoImpl<FwDictionary, Long> implements IFwDictionaryDao {

	@Override
	public void removeDictionary(Long[] ids) {
		// Hard delete as a bulk statement, so loaded FwDictionary entities are not touched.
		Query query = entityManager.createQuery("DELETE FROM FwDictionary fwDictionary WHERE fwDictionary.id IN :ids");
		// The array is bound as a list for the IN clause, and the deleted row count is not
		// returned to the caller.
		query.setParameter("ids", Arrays.asList(ids));
		query.executeUpdate();
	}

	@Override
	public Pagination<FwDictionary> findDicList(Long typeId, Pageable pageable) {
		// ?0 is bound from position 0 by the base bind method. The derived total runs "select
		// count(fwDictionary) from FwDictionary fwDictionary where fwDictionary.type.id = ?0".
		return pagerJPQLList("select fwDictionary from FwDictionary fwDictionary where fwDictionary.type.id = ?0", new Object[] { typeId }, pageable);
	}
}
