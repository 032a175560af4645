package com.teldalio.framework.web.service.admin;

/**
 * sendAll takes no recipient; the set of addresses is chosen by the implementation.
 */
public interface IFwMailService {
	
	/**
	 * 发送邮件，可阻塞线程
	 * @param content : 邮件内容
	 * @param email : 收件人邮箱
	 * @param closeThread : 是否阻塞线程
	 */
	public void send(String content, String email, boolean closeThread);
	
	/**
	 * 发送所有邮件，可阻塞线程
	 * @param content : 邮件内容
	 * @param closeThread : 是否阻塞线程
	 */
	public void sendAll(String content, boolean closeThread);
	
}
