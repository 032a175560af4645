/*
 * Serves pending-message queries and two bulk JPQL updates. Reads go to the message Dao, and
 * generic CRUD is inherited from BaseServiceImpl through the Dao handed over in setBaseDao. Every
 * public method runs in the class-level transaction.
 */
package com.teldalio.framework.web.service.admin.impl;

import com.teldalio.framework.service.jpa.impl.BaseServiceImpl;
import com.teldalio.framework.web.dao.admin.IFwPendingMessageDao;
import com.teldalio.framework.web.entity.admin.FwPendingMessage;
import com.teldalio.framework.web.service.admin.IFwPendingMessageService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能：待办信息 Service实现类<br>
 * <b>说明：待办信息的查询与状态、组织的更新<br>
 **/
@Transactional
@Service("FwPendingMessageServiceImpl")
public class FwPendingMessageServiceImpl extends BaseServiceImpl<FwPendingMessage, Long> implements IFwPendingMessageService {

	@Resource(name = "FwPendingMessageDaoImpl")
	private IFwPendingMessageDao fwPendingMessageDao;

	/**
	 * The same Dao bean is also injected into the field; passing it here lets the inherited base
	 * methods work on FwPendingMessage.
	 */
	@Resource(name = "FwPendingMessageDaoImpl")
	public void setBaseDao(IFwPendingMessageDao fwPendingMessageDao) {
		super.setBaseDao(fwPendingMessageDao);
	}

	@Override
	public List<FwPendingMessage> queryUserPendingMsg(Long id) {
		return fwPendingMessageDao.queryUserPendingMsg(id);
	}

	/**
	 * Only a message of that user changes; bulk updates skip loaded entities and modifyDate.
	 */
	@Override
	public void updateMsgStatus(Long id, Long userId, boolean isOpen) {
		// The array order must match the placeholders: isOpen binds ?0, id binds ?1 and userId
		// binds ?2.
		fwPendingMessageDao.bulkUpdate("UPDATE FwPendingMessage fwPendingMessage SET fwPendingMessage.opened = ?0 WHERE fwPendingMessage.id = ?1 AND fwPendingMessage.userId = ?2",
				new Object[] { isOpen, id, userId });
	}

	@Override
	public List<FwPendingMessage> findFwMessageByBusiness(Long id) {
		return fwPendingMessageDao.findFwMessageByBusiness(id);
	}

	@Override
	public void updateQueryFwMessageByBusiness(Long deptId, Long orgId) {
		// deptId is matched against businessId, and only rows whose orgId is still null receive
		// orgId. For example, businessId 7 with one row at orgId null and one at orgId 3 leaves
		// the second row at 3.
		fwPendingMessageDao.bulkUpdate("UPDATE FwPendingMessage fwPendingMessage SET fwPendingMessage.orgId = ?0 WHERE fwPendingMessage.businessId = ?1 AND fwPendingMessage.orgId IS NULL",
				new Object[] { orgId, deptId });
	}

}
