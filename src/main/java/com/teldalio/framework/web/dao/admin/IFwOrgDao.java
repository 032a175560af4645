package com.teldalio.framework.web.dao.admin;

import com.teldalio.framework.dao.jpa.IBaseDao;
import com.teldalio.framework.web.entity.admin.FwOrg;

/**
 * 机构管理Dao
 *
 */
public interface IFwOrgDao extends IBaseDao<FwOrg, Long> {

	/**
	 * 查询机构资料
	 * 
	 * @param id
	 * @return
	 */
	FwOrg findFwOrgs(Long id);
	
	/** 
	 * @Description 检查机构代码唯一性（新建）
	 * @access public 
	 * @param orgCode
	 * @return Integer
	 */
	Integer countSameOrgCode(String orgCode);
	
	/** 
	 * @Description 检查机构代码唯一性（编辑）
	 * @access public 
	 * @param orgCode 机构代码
	 * @param id 当前机构id
	 * @return Integer
	 */
	Integer countSameOrgCode(String orgCode,Long id);
 }
