/*
 * Role data access that adds a soft delete to the base DAO. The given role ids are marked with
 * status 'N' in one bulk JPQL update rather than removed.
 */
package com.teldalio.framework.web.dao.admin.impl;

import com.teldalio.framework.dao.jpa.impl.BaseDaoImpl;
import com.teldalio.framework.web.dao.admin.IFwRolesDao;
import com.teldalio.framework.web.entity.admin.FwRoles;

import java.util.List;

import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@SuppressWarnings({"unchecked", "rawtypes"})
@Repository("FwRolesDaoImpl")
public class FwRolesDaoImpl extends BaseDaoImpl<FwRoles, Long> implements IFwRolesDao {

	@Override
	public void deleteRoles(List<Long> roleIds) {
		// The rows stay in the table. The update bypasses the persistence context, so FwRoles
		// instances already loaded keep their old status until refreshed.
		String jpql = "UPDATE FwRoles fwRoles SET fwRoles.status = 'N' WHERE fwRoles.id IN :ids";
		Query query = entityManager.createQuery(jpql);
		query.setParameter("ids", roleIds);
		query.executeUpdate();
	}
}
