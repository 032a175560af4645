package com.teldalio.framework.web.service.admin;

import com.teldalio.framework.service.jpa.IBaseService;
import com.teldalio.framework.web.entity.admin.FwPendingMessage;

import java.util.List;

/**
 * queryUserPendingMsg takes a user id, and findFwMessageByBusiness a business id, though both are
 * plain Long values.
 */
public interface IFwPendingMessageService extends IBaseService<FwPendingMessage, Long> {

	/**
	 * 查询用户待办事宜信息列表
	 * @param id
	 * @return
	 */
	public List<FwPendingMessage> queryUserPendingMsg(Long id);

	/**
	 * 更新消息状态
	 * @param id
	 * @param userId
	 * @param isOpen
	 */
	public void updateMsgStatus(Long id, Long userId,boolean isOpen);

	/**
	 * 根据业务ID 查询相关待办
	 * @param id
	 * @return
	 */
	public List<FwPendingMessage> findFwMessageByBusiness(Long id);

	/**
	 * 根据指定组织的业务id集合，查询所有操作完档案资料且组织为空的待办相关信息
	 * @param deptId
	 * @param orgId
	 */
	public void updateQueryFwMessageByBusiness(Long deptId, Long orgId);

}
