package com.teldalio.framework.web.service.admin;

import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.service.jpa.IBaseService;
import com.teldalio.framework.web.entity.admin.FwDictionary;
import com.teldalio.framework.web.entity.admin.FwDictionaryType;

/**
 * findDictionaryTypeById returns a Pagination, not a single object. addDictionary attaches a
 * dictionary entry to the type whose id is given.
 */
public interface IFwDictionaryTypeService extends IBaseService<FwDictionaryType, Long> {
	
	/**
	 * 查询相关的字典类别
	 * @param typeName
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public Pagination<FwDictionaryType> findDictionaryTypeList(String typeName,int pageNo, int pageSize);

	/**
	 * 根据ID获取字典类别对象
	 * @param id
	 * @return
	 */
	public Pagination<FwDictionaryType> findDictionaryTypeById(Long id);

	/**
	 * 保存字典类别对象
	 * @param dictionaryType
	 */
	public void addDictionaryType(FwDictionaryType dictionaryType);

	/**
	 * 修改字典类别对象
	 * @param dictionaryType
	 */
	public void modifyDictionaryType(FwDictionaryType dictionaryType);

	/**
	 * 保存字典类别对应的某一个字典内容对象
	 * @param dictionary
	 * @param type
	 */
	public void addDictionary(FwDictionary dictionary, Long type);

	/**
	 * Pageable form of findDictionaryTypeList, filtering by typeName.
	 */
	public Pagination<FwDictionaryType> findDicTypeList(String typeName, Pageable pageable);

}
