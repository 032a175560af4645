/*
 * Department data access on top of the generic base DAO. One read-only query loads an active
 * department together with its children. Two count queries report how many departments use an org
 * code, either across all rows or excluding one id. Both counts load the matching entities and
 * return the size of the list.
 */
package com.teldalio.framework.web.dao.admin.impl;

import com.teldalio.framework.dao.jpa.impl.BaseDaoImpl;
import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.web.dao.admin.IFwOrgDao;
import com.teldalio.framework.web.entity.admin.FwOrg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.FlushModeType;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * @类说明:部门信息操作Dao
 */
@SuppressWarnings({"unchecked", "rawtypes"})
@Repository("FwOrgDaoImpl")
public class FwOrgDaoImpl extends BaseDaoImpl<FwOrg, Long> implements IFwOrgDao{

	@Override
    @Transactional(readOnly=true)
	public FwOrg findFwOrgs(Long deptId) {
		try {
			// The fetch join yields one row per child, so distinct is needed to collapse them to
			// one FwOrg. Without it, getSingleResult would fail as soon as a department had two or
			// more children.
			String jpql = "select distinct fwOrg from FwOrg fwOrg LEFT JOIN FETCH fwOrg.children where fwOrg.status =:status and fwOrg.id=:deptId";
			// COMMIT flush mode keeps pending changes in the persistence context from being
			// flushed to the database before this read runs.
			return entityManager.createQuery(jpql, FwOrg.class).setFlushMode(FlushModeType.COMMIT)
					.setParameter("status", StatusEnum.Y)
					.setParameter("deptId", deptId)
					.getSingleResult();
		} catch (NoResultException e) {
			// An unknown deptId, or one whose status is not Y, returns null instead of throwing.
			return null;
		}
	}

	@Override
	public Integer countSameOrgCode(String orgCode) {
	    //JPA方式：动态参数按名称
        String jpql = "select f from FwOrg f where f.orgCode = :orgC";
        Map<String,String> params = new HashMap<String,String>();
        params.put("orgC", orgCode);
        List<FwOrg> list = this.findByJPQLMap(jpql, params);
		// A result of 0 means no department uses this code yet.
		return list.size();
	}
	
	@Override
    public Integer countSameOrgCode(String orgCode,Long id){
        // Leaving out the row with this id lets an existing department keep its own code when it
        // is edited. If id is null, != is never true, so the count is 0.
        String jpql = "select f from FwOrg f where f.orgCode = ?1 and f.id != ?2";
        Query query = entityManager.createQuery(jpql);
        query.setParameter(1, orgCode);
        query.setParameter(2, id);
        List<FwOrg> fwOrgs = query.getResultList();
        return fwOrgs.size();
    }

}
