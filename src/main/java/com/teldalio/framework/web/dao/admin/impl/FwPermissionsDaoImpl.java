/*
 * Permission data access on top of the generic base DAO. It soft-deletes permissions by id, finds
 * the active permission for a code, and rewrites codes or statuses in bulk. All three writes are
 * bulk JPQL updates that run straight against the database. JPA's executeUpdate needs an active
 * transaction, so callers must supply one.
 */
package com.teldalio.framework.web.dao.admin.impl;

import com.teldalio.framework.dao.jpa.impl.BaseDaoImpl;
import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.web.dao.admin.IFwPermissionsDao;
import com.teldalio.framework.web.entity.admin.FwPermissions;

import java.util.List;

import javax.persistence.FlushModeType;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@SuppressWarnings({"unchecked", "rawtypes"})
@Repository("FwPermissionsDaoImpl")
public class FwPermissionsDaoImpl extends BaseDaoImpl<FwPermissions, Long> implements IFwPermissionsDao {

	@Override
	public void deletePermissions(List<Long> ids) {
		// Deletion is logical: the rows stay in the table with status 'N'. Lookups that filter on
		// StatusEnum.Y, such as findRsrcFromPermissions, then no longer see them.
		String jpql = "UPDATE FwPermissions fwPermissions SET fwPermissions.status = 'N' WHERE fwPermissions.id IN :ids";
		Query query = entityManager.createQuery(jpql);
		query.setParameter("ids", ids);
		query.executeUpdate();
	}

	@Override
	public FwPermissions findRsrcFromPermissions(String permissionCode) {
		try {
			// Only permissions with status Y match. If two active rows share the code,
			// getSingleResult throws NonUniqueResultException.
			String jpql = "select distinct fwPermissions from FwPermissions fwPermissions  where fwPermissions.status =:status  and fwPermissions.permissionCode=:permissionCode";
			return entityManager.createQuery(jpql, FwPermissions.class).setFlushMode(FlushModeType.COMMIT)
					.setParameter("status", StatusEnum.Y)
					.setParameter("permissionCode", permissionCode)
					.getSingleResult();
		} catch (NoResultException e) {
			// Returns null when no active permission has this code.
			return null;
		}
	}
	/**
	 * 根据老权限code 修改为新权限code
	 */
	@Override
	public void updateByPermissionCode(String oldCode, String newCode) {
		// Bulk update goes straight to the database and skips the persistence context, so loaded
		// FwPermissions keep the old code until refreshed.
		String jpql = "UPDATE FwPermissions fwPermissions SET fwPermissions.permissionCode = :newCode WHERE fwPermissions.permissionCode = :oldCode";
		Query query = entityManager.createQuery(jpql);
		query.setParameter("newCode", newCode);
		query.setParameter("oldCode", oldCode);
		query.executeUpdate();
	}

	@Override
	public void updateStatusByPermissionCode(StatusEnum status, String code) {
		// Every row with this code is changed, whatever its id. Setting status N, for example,
		// hides all of them from findRsrcFromPermissions.
		String jpql = "UPDATE FwPermissions fwPermissions SET fwPermissions.status = :status WHERE fwPermissions.permissionCode = :code";
		Query query = entityManager.createQuery(jpql);
		query.setParameter("status", status);
		query.setParameter("code", code);
		query.executeUpdate();
	}
}
