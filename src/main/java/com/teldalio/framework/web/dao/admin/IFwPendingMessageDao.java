/*
 * Pending-message data access on top of the base DAO, adding lookups by user id and by business
 * id.
 */
package com.teldalio.framework.web.dao.admin;

import com.teldalio.framework.dao.jpa.IBaseDao;
import com.teldalio.framework.web.entity.admin.FwPendingMessage;

import java.util.List;

public interface IFwPendingMessageDao extends IBaseDao<FwPendingMessage,Long> {

	/**
	 * Finds the pending messages of one user.
	 */
	List<FwPendingMessage> queryUserPendingMsg(Long userId);
	
	/**
	 * 根据业务ID查询待办信息
	 * @param businessId 业务ID
	 * @return
	 */
	List<FwPendingMessage> findFwMessageByBusiness(Long businessId);
	
}
