package com.teldalio.framework.web.dao.admin;

import com.teldalio.framework.dao.jpa.IBaseDao;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.web.entity.admin.FwDictionaryType;

/**
 * 
 *         <pre>
 * 功能说明：字典类型管理Dao
 *         </pre>
 *
 */
public interface IFwDictionaryTypeDao extends IBaseDao<FwDictionaryType,Long>{

	/**
	 * 根据编码查询字典类型
	 * @param code 字典类型编码
	 * @return 字典类型
	 */
	FwDictionaryType findDictionarys(String code);
	
	
	/**
	 * 
	 * @Description 分页查询字典类型
	 * @param name 字典类型名称
	 * @param pageable
	 * @return
	 */
	Pagination<FwDictionaryType> findDicTypeList(String name,Pageable pageable);
}
