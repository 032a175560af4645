/*
 * Manages dictionary types. Listing and paging go to the type DAO, while lookups, saves and
 * updates use the inherited BaseServiceImpl methods bound to that same DAO. A new entry is linked
 * to its type and then stored through the separate dictionary DAO.
 */
package com.teldalio.framework.web.service.admin.impl;

import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.service.jpa.impl.BaseServiceImpl;
import com.teldalio.framework.web.dao.admin.IFwDictionaryDao;
import com.teldalio.framework.web.dao.admin.IFwDictionaryTypeDao;
import com.teldalio.framework.web.entity.admin.FwDictionary;
import com.teldalio.framework.web.entity.admin.FwDictionaryType;
import com.teldalio.framework.web.service.admin.IFwDictionaryTypeService;

import java.util.Collections;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能：字典类型管理 Service实现类<br>
 * <b>说明：字典类型的查询、保存与修改，以及类型下字典的保存<br>
 **/
@Transactional
@Service("FwDictionaryTypeServiceImpl")
public class FwDictionaryTypeServiceImpl extends BaseServiceImpl<FwDictionaryType, Long> implements IFwDictionaryTypeService {

	@Resource(name = "FwDictionaryTypeDaoImpl")
	private IFwDictionaryTypeDao fwDictionaryTypeDao;

	@Resource(name = "FwDictionaryDaoImpl")
	private IFwDictionaryDao fwDictionaryDao;

	@Resource(name = "FwDictionaryTypeDaoImpl")
	public void setBaseDao(IFwDictionaryTypeDao fwDictionaryTypeDao) {
		// Makes the type DAO the one behind the inherited find, save and update.
		super.setBaseDao(fwDictionaryTypeDao);
	}

	@Override
	public Pagination<FwDictionaryType> findDictionaryTypeList(String typeName, int pageNo, int pageSize) {
		return fwDictionaryTypeDao.findDicTypeList(typeName, new Pageable(pageNo, pageSize));
	}

	@Override
	public Pagination<FwDictionaryType> findDictionaryTypeById(Long id) {
		// One-row page with total 1 around find(id), the same shape FwDictionaryServiceImpl uses
		// for a single entry.
		return new Pagination<FwDictionaryType>(Collections.singletonList(find(id)), 1, new Pageable());
	}

	@Override
	public void addDictionaryType(FwDictionaryType dictionaryType) {
		super.save(dictionaryType);
	}

	/**
	 * Copies the given values onto the stored type, keeping its creation date and entries.
	 */
	@Override
	public void modifyDictionaryType(FwDictionaryType dictionaryType) {
		super.update(dictionaryType, "dictionaries");
	}

	@Override
	public void addDictionary(FwDictionary dictionary, Long type) {
		// The type must be set before persist because FwDictionary owns the TYPE_ID link; the
		// inverse set on FwDictionaryType is not updated here.
		dictionary.setType(find(type));
		fwDictionaryDao.persist(dictionary);
	}

	@Override
	public Pagination<FwDictionaryType> findDicTypeList(String typeName, Pageable pageable) {
		return fwDictionaryTypeDao.findDicTypeList(typeName, pageable);
	}

}
