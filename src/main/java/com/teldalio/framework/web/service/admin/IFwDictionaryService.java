package com.teldalio.framework.web.service.admin;

import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.service.jpa.IBaseService;
import com.teldalio.framework.web.common.CombVO;
import com.teldalio.framework.web.entity.admin.FwDictionary;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lookups by type number return the same entries in several shapes. The Set form promises no
 * order. In the Map forms a repeated key keeps only one entry, so duplicate names drop entries in
 * findDictMaps and duplicate codes do so in findDictCodeMaps.
 */
public interface IFwDictionaryService extends IBaseService<FwDictionary, Long> {

	/**
	 * 根据字典类型编号查询字典
	 * @param typeNumber
	 * @return
	 */
	public Set<FwDictionary> findDictionarys(String typeNumber);
	
	/**
	 * 根据字典类型编号查询字典，返回结果Comb格式
	 * @param typeNumber
	 * @return
	 */
	public List<CombVO> findDictCombs(String typeNumber);
	
	/**
	 * 根据字典类型编号查询字典，返回结果Map格式，Key为字典名称，Value为字典代码
	 * @param typeNumber
	 * @return
	 */
	public Map<String, String> findDictMaps(String typeNumber);
	
	/**
	 * 根据字典类型编号查询字典，返回结果Map格式，Key为字典代码，Value为字典名称
	 * @param typeNumber
	 * @return
	 */
	public Map<String, String> findDictCodeMaps(String typeNumber);
	

	/**
	 * 获取所有的字典信息
	 * @param dicTypeId
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public Pagination<FwDictionary> findDictionaryList(Long dicTypeId, int pageNo, int pageSize);

	/**
	 * 根据ID获取字典对象
	 * @param id
	 * @return
	 */
	public Pagination<FwDictionary> findDictionaryById(Long id);

	/**
	 * 修改字典数据
	 * @param id
	 * @param dictionary
	 */
	public void updateDictionary(Long id, FwDictionary dictionary);

	/**
	 * 删除字典数据
	 * @param dictionarysId
	 */
	public void removeDictionary(Long[] dictionarysId);

	/**
	 * Same filter by type as findDictionaryList, but paged through a Pageable instead of separate
	 * page number and size.
	 */
	public Pagination<FwDictionary> findDicList(Long typeId, Pageable pageable);
	
	
}
