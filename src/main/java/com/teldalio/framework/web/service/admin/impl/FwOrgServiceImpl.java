/*
 * Looks up organisations: descendants by level-code prefix, the departments in a user's charge,
 * name searches with paging, and org-code existence checks through the DAO's counts.
 */
package com.teldalio.framework.web.service.admin.impl;

import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.service.jpa.impl.BaseServiceImpl;
import com.teldalio.framework.web.dao.admin.IFwOrgDao;
import com.teldalio.framework.web.entity.admin.FwOrg;
import com.teldalio.framework.web.entity.admin.FwUser;
import com.teldalio.framework.web.service.admin.IFwOrgService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能：部门管理 Service实现类<br>
 * <b>说明：部门查询，下级部门按层级码查找<br>
 **/
@Transactional
@Service("FwOrgServiceImpl")
public class FwOrgServiceImpl extends BaseServiceImpl<FwOrg, Long> implements IFwOrgService {

	@Resource(name = "FwOrgDaoImpl")
	private IFwOrgDao fwOrgDao;

	@Resource(name = "FwOrgDaoImpl")
	public void setBaseDao(IFwOrgDao fwOrgDao) {
		super.setBaseDao(fwOrgDao);
	}

	/**
	 * 下级有效部门：层级码以上级层级码开头（不含上级自身）；parentLevelCode为空时取该部门自己的层级码
	 */
	@Override
	public List<FwOrg> findChildOrgs(Long deptId, String parentLevelCode) {
		String levelCode = StringUtils.isEmpty(parentLevelCode) ? find(deptId).getLevelCode() : parentLevelCode;
		// "_" matches exactly one character and "%" any run, so for level code 001 the pattern
		// 001_% matches 0011 and 001002 but not 001 itself. Ordering by level code puts each
		// organisation before its descendants. Any _ or % inside the level code also acts as a
		// wildcard.
		return fwOrgDao.findByJPQL("select fwOrg from FwOrg fwOrg where fwOrg.levelCode like ?0 and fwOrg.status = ?1 order by fwOrg.levelCode",
				new Object[] { levelCode + "_%", StatusEnum.Y });
	}

	/**
	 * 用户所在部门及其下级部门
	 */
	@Override
	public List<FwOrg> findChargeOrgs(FwUser fwUser) {
		FwOrg fwOrg = fwUser.getOrgId();
		List<FwOrg> fwOrgs = findChildOrgs(fwOrg.getId(), fwOrg.getLevelCode());
		// The user's own organisation goes first and, unlike the rest, is not filtered by status;
		// a user without an organisation makes getId throw NullPointerException.
		fwOrgs.add(0, fwOrg);
		return fwOrgs;
	}

	@Override
	public FwOrg findFwOrgs(Long deptId) {
		return fwOrgDao.findFwOrgs(deptId);
	}

	@Override
	public Pagination<FwOrg> findListByOrgName(String orgName, Integer pageNo, Integer pageSize) {
		// Substring search: "ab" becomes %ab%, and a null name becomes the text null inside the
		// pattern.
		return fwOrgDao.pagerJPQLList("select fwOrg from FwOrg fwOrg where fwOrg.orgName like ?0",
				new Object[] { "%" + orgName + "%" }, new Pageable(pageNo, pageSize));
	}

	@Override
	public boolean findSameOrgCode(String code) {
		// true when the DAO counts at least one organisation with this code.
		return fwOrgDao.countSameOrgCode(code) > 0;
	}

	@Override
	public boolean findSameOrgCodeExceptI(String code, Long parentId) {
		return fwOrgDao.countSameOrgCode(code, parentId) > 0;
	}
}
