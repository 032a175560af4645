/*
 * Serves dictionary entries grouped by type. findDictionarys returns the entries of one type, and
 * three helpers reshape that set into combo items or lookup maps. Paging queries go straight to
 * the dictionary DAO, while single-entry reads and updates use the inherited find.
 */
package com.teldalio.framework.web.service.admin.impl;

import com.teldalio.framework.core.cache.CacheNames;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.service.jpa.impl.BaseServiceImpl;
import com.teldalio.framework.web.common.CombVO;
import com.teldalio.framework.web.dao.admin.IFwDictionaryDao;
import com.teldalio.framework.web.dao.admin.IFwDictionaryTypeDao;
import com.teldalio.framework.web.entity.admin.FwDictionary;
import com.teldalio.framework.web.entity.admin.FwDictionaryType;
import com.teldalio.framework.web.service.admin.IFwDictionaryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能：字典管理 Service实现类<br>
 * <b>说明：按字典类型编号查询的字典缓存在CacheNames.DICT_CACHE_NAME中，修改或删除字典时清空<br>
 **/
@Transactional
@Service("FwDictionaryServiceImpl")
public class FwDictionaryServiceImpl extends BaseServiceImpl<FwDictionary, Long> implements IFwDictionaryService {

	@Resource(name = "FwDictionaryDaoImpl")
	private IFwDictionaryDao fwDictionaryDao;

	@Resource(name = "FwDictionaryTypeDaoImpl")
	private IFwDictionaryTypeDao fwDictionaryTypeDao;

	/**
	 * Hands the dictionary DAO to BaseServiceImpl, so the inherited find(id) used below reads
	 * dictionary entries.
	 */
	@Resource(name = "FwDictionaryDaoImpl")
	public void setBaseDao(IFwDictionaryDao fwDictionaryDao) {
		super.setBaseDao(fwDictionaryDao);
	}

	/**
	 * Copies the type's entries into a plain set inside the transaction, so the cached value is
	 * loaded and serializable.
	 */
	@Override
	@Cacheable(CacheNames.DICT_CACHE_NAME)
	public Set<FwDictionary> findDictionarys(String typeNumber) {
		FwDictionaryType type = fwDictionaryTypeDao.findDictionarys(typeNumber);
		// An unknown type number yields an empty set, and that empty set is cached like any other
		// result until an eviction.
		return type == null ? new HashSet<FwDictionary>() : new HashSet<FwDictionary>(type.getDictionaries());
	}

	// The three methods below call findDictionarys on this object, not through the proxy, so they
	// read the database rather than the cache.
	@Override
	public List<CombVO> findDictCombs(String typeNumber) {
		List<CombVO> combs = new ArrayList<CombVO>();
		// Items follow HashSet iteration order, which is unspecified, so callers that need a fixed
		// order must sort them.
		for (FwDictionary dictionary : findDictionarys(typeNumber)) {
			combs.add(new CombVO(dictionary.getCode(), dictionary.getName()));
		}
		return combs;
	}

	@Override
	public Map<String, String> findDictMaps(String typeNumber) {
		Map<String, String> map = new HashMap<String, String>();
		for (FwDictionary dictionary : findDictionarys(typeNumber)) {
			// Keyed by name: when two entries share a name, the one iterated last wins, and
			// HashSet order makes that choice arbitrary.
			map.put(dictionary.getName(), dictionary.getCode());
		}
		return map;
	}

	@Override
	public Map<String, String> findDictCodeMaps(String typeNumber) {
		Map<String, String> map = new HashMap<String, String>();
		for (FwDictionary dictionary : findDictionarys(typeNumber)) {
			map.put(dictionary.getCode(), dictionary.getName());
		}
		return map;
	}

	@Override
	public Pagination<FwDictionary> findDictionaryList(Long dicTypeId, int pageNo, int pageSize) {
		return fwDictionaryDao.findDicList(dicTypeId, new Pageable(pageNo, pageSize));
	}

	@Override
	public Pagination<FwDictionary> findDictionaryById(Long id) {
		// Wraps the entity in a one-row page with total 1; if find returns null, the list holds
		// one null element.
		return new Pagination<FwDictionary>(Collections.singletonList(find(id)), 1, new Pageable());
	}

	/**
	 * The stored entry takes the given code and name; its type stays.
	 */
	@Override
	@CacheEvict(value = CacheNames.DICT_CACHE_NAME, allEntries = true)
	public void updateDictionary(Long id, FwDictionary dictionary) {
		// No save call follows: the new code and name reach the database only if find returns an
		// entity managed by the transaction, which is flushed at commit.
		FwDictionary stored = find(id);
		stored.setCode(dictionary.getCode());
		stored.setName(dictionary.getName());
	}

	@Override
	@CacheEvict(value = CacheNames.DICT_CACHE_NAME, allEntries = true)
	public void removeDictionary(Long[] dictionarysId) {
		// allEntries clears every type's cached set, because the cache is keyed by type number and
		// these ids do not say which types change. Eviction runs after a normal return, so a
		// failing removal leaves the cache as it was.
		fwDictionaryDao.removeDictionary(dictionarysId);
	}

	@Override
	public Pagination<FwDictionary> findDicList(Long typeId, Pageable pageable) {
		return fwDictionaryDao.findDicList(typeId, pageable);
	}

}
