/*
 * Station data access that adds a soft delete to the base DAO. The given ids are marked with
 * status 'N' in a single bulk JPQL update instead of being removed.
 */
package com.teldalio.framework.web.dao.admin.impl;

import com.teldalio.framework.dao.jpa.impl.BaseDaoImpl;
import com.teldalio.framework.web.dao.admin.IFwStationDao;
import com.teldalio.framework.web.entity.admin.FwStation;

import java.util.List;

import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@SuppressWarnings({"unchecked", "rawtypes"})
@Repository("FwStationDaoImpl")
public class FwStationDaoImpl extends BaseDaoImpl<FwStation, Long> implements IFwStationDao {

	@Override
	public void deleteStation(List<Long> ids) {
		// The rows remain in the table. Stations already loaded in the persistence context keep
		// their old status until they are refreshed.
		String jpql = "UPDATE FwStation fwStation SET fwStation.status = 'N' WHERE fwStation.id IN :ids";
		Query query = entityManager.createQuery(jpql);
		query.setParameter("ids", ids);
		query.executeUpdate();
	}
}
