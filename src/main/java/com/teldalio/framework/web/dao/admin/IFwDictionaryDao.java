/*
 * Dictionary data access on top of the base DAO: bulk removal by an id array and paged lookup by
 * type id.
 */
package com.teldalio.framework.web.dao.admin;

import com.teldalio.framework.dao.jpa.IBaseDao;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.web.entity.admin.FwDictionary;

/**
 * 
 *         <pre>
 * 功能说明：字典管理Dao
 *         </pre>
 *
 */
public interface IFwDictionaryDao extends IBaseDao<FwDictionary, Long> {
	void removeDictionary(Long[] ids);
	
	/**
	 * Returns one page of the dictionaries of a type.
	 */
	public Pagination<FwDictionary> findDicList(Long typeId, Pageable pageable);
}
