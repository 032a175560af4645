package com.teldalio.framework.web.service.admin;

import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.service.jpa.IBaseService;
import com.teldalio.framework.web.entity.admin.FwOrg;
import com.teldalio.framework.web.entity.admin.FwUser;

import java.util.List;

/**
 * findSameOrgCode checks codes among top-level departments only, while findSameOrgCodeExceptI
 * checks within one parent. findFwOrgs returns a single FwOrg. findListByOrgName takes Integer
 * page arguments, so null can reach it.
 */
public interface IFwOrgService extends IBaseService<FwOrg, Long> {

	/**
	 * 若父部门ID为空的情况下，则通过部门ID获取所有的子部门
	 * @param deptId
	 * @param parentLevelCode
	 * @return
	 */
	public List<FwOrg> findChildOrgs(Long deptId, String parentLevelCode);

	/**
	 * 可以查看部门列表
	 * @param fwUser
	 * @return
	 */
	public List<FwOrg> findChargeOrgs(FwUser fwUser);

	/**
	 * 根据部门ID获取当前的部门信息
	 * @param deptId
	 * @return
	 */
	public FwOrg findFwOrgs(Long deptId);

	/**
	 * 根据部门名称查询部门列表信息
	 * @param orgName
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public Pagination<FwOrg> findListByOrgName(String orgName, Integer pageNo, Integer pageSize);

	/**
	 * 判断顶级部门是否有部门编码重复情况
	 * @param code
	 * @return
	 */
	public boolean findSameOrgCode(String code);

	/**
	 * 判断同级部门编码是否有重复
	 * @param code
	 * @param parentId
	 * @return
	 */

	public boolean findSameOrgCodeExceptI(String code,Long parentId);

}
