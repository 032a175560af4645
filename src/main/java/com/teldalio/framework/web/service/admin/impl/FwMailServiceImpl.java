/*
 * Sends plain-text mail through Spring's JavaMailSender, either to one address or to every user
 * the user DAO returns for a null organisation filter. Each recipient gets a separate message with
 * the same sender, subject and text.
 */
package com.teldalio.framework.web.service.admin.impl;

import com.teldalio.framework.web.dao.admin.IFwUserDao;
import com.teldalio.framework.web.entity.admin.FwUser;
import com.teldalio.framework.web.service.admin.IFwMailService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;

/**
 * <b>功能：</b>邮件发送 Service实现类<br>
 * <b>说明：发件人、主题与SMTP服务器取自application.properties<br>
 **/
@Service("FwMailServiceImpl")
public class FwMailServiceImpl implements IFwMailService {

	@Resource(name = "mailSender")
	private JavaMailSender mailSender;

	@Resource(name = "FwUserDaoImpl")
	private IFwUserDao fwUserDao;

	@Value("${mail.from}")
	private String from; // 发件人

	@Value("${mail.subject}")
	private String subject; // 邮件主题

	@Override
	public void send(String content, String email, boolean closeThread) {
		send(closeThread, message(content, email));
	}

	@Override
	public void sendAll(String content, boolean closeThread) {
		// 不限机构：所有有邮箱的有效用户
		List<FwUser> users = fwUserDao.findUsersNotInOrgs(null);
		SimpleMailMessage[] messages = new SimpleMailMessage[users.size()];
		// One message per user, in the order the DAO returned them; an empty user list gives an
		// empty array.
		for (int i = 0; i < messages.length; i++) {
			messages[i] = message(content, users.get(i).getEmail());
		}
		send(closeThread, messages);
	}

	private SimpleMailMessage message(String content, String email) {
		SimpleMailMessage message = new SimpleMailMessage();
		message.setFrom(from);
		message.setSubject(subject);
		message.setTo(email);
		message.setText(content);
		return message;
	}

	/**
	 * 阻塞时在当前线程发送，否则交给新线程发送后立即返回
	 */
	private void send(boolean closeThread, SimpleMailMessage... messages) {
		if (closeThread) {
			// Sends in the caller's thread, so a MailException reaches the caller.
			mailSender.send(messages);
		} else {
			// The new thread is started and not joined, so any failure stays in that thread and
			// the caller cannot tell whether delivery succeeded.
			new Thread(() -> mailSender.send(messages)).start();
		}
	}
}
