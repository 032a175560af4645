/*
 * Repository for pending-message entities that adds two JPQL lookups to the inherited base DAO:
 * every message for one user id, and every message tied to one business id.
 */
package com.teldalio.framework.web.dao.admin.impl;

import com.teldalio.framework.dao.jpa.impl.BaseDaoImpl;
import com.teldalio.framework.web.dao.admin.IFwPendingMessageDao;
import com.teldalio.framework.web.entity.admin.FwPendingMessage;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 待办信息Dao
 */
@Repository("FwPendingMessageDaoImpl")
public class FwPendingMessageDaoImpl extends BaseDaoImpl<FwPendingMessage, Long> implements IFwPendingMessageDao {

	@Override
	public List<FwPendingMessage> queryUserPendingMsg(Long userId) {
		// Compares the plain userId column with the single argument bound to ?0, so no join to a
		// user entity takes place.
		return findByJPQL("select fwPendingMessage from FwPendingMessage fwPendingMessage where fwPendingMessage.userId = ?0", userId);
	}

	@Override
	public List<FwPendingMessage> findFwMessageByBusiness(Long businessId) {
		return findByJPQL("select fwPendingMessage from FwPendingMessage fwPendingMessage where fwPendingMessage.businessId = ?0", businessId);
	}
}
