/*
 * Sends mail through a local GreenMail SMTP server and reads what it received. It checks that send
 * delivers one message with non-ASCII text intact, and that sendAll reaches active users who have
 * an email but not inactive ones.
 */
package com.teldalio.framework.web.service.admin.impl;

import static org.junit.Assert.*;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;
import com.teldalio.framework.ContextTest;
import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.web.dao.admin.IFwUserDao;
import com.teldalio.framework.web.entity.admin.FwUser;
import com.teldalio.framework.web.service.admin.IFwMailService;
import java.util.HashSet;
import java.util.Set;
import javax.annotation.Resource;
import javax.mail.internet.MimeMessage;
import org.junit.Rule;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/** Sends through GreenMail on 127.0.0.1:3025 (mail.port set by Surefire). */
@Transactional
public class FwMailServiceImplTest extends ContextTest {
	@Rule
	public final GreenMailRule smtp = new GreenMailRule(new ServerSetup(3025, "127.0.0.1", "smtp"));
	@Resource(name = "FwMailServiceImpl")
	private IFwMailService mailService;
	@Resource(name = "FwUserDaoImpl")
	private IFwUserDao userDao;

	@Test
	public void sendBlocks() throws Exception {
		// The messages are read right after this call, so with true the send is expected to have
		// finished when it returns.
		mailService.send("你好 mail", "to@localhost", true);
		MimeMessage[] got = smtp.getReceivedMessages();
		assertEquals(1, got.length);
		assertEquals("to@localhost", got[0].getAllRecipients()[0].toString());
		// The body is trimmed because the received text may end with a line break.
		assertEquals("你好 mail", ((String) got[0].getContent()).trim());
	}

	@Test
	public void sendAllReachesActiveUsersWithEmail() throws Exception {
		// Other users in the database may also be mailed, so the asserts check for these tagged
		// addresses rather than a count.
		String tag = "m" + System.nanoTime();
		user(tag + "a@localhost", StatusEnum.Y);
		user(tag + "b@localhost", StatusEnum.Y);
		user(tag + "c@localhost", StatusEnum.N);
		user(null, StatusEnum.Y);
		// Flushes so the user query behind sendAll sees the new rows.
		userDao.flush();
		mailService.sendAll("all", true);
		Set<String> to = new HashSet<String>();
		for (MimeMessage m : smtp.getReceivedMessages()) {
			to.add(m.getAllRecipients()[0].toString());
		}
		assertTrue(to.contains(tag + "a@localhost") && to.contains(tag + "b@localhost"));
		assertFalse(to.contains(tag + "c@localhost"));
	}

	private void user(String email, StatusEnum status) {
		FwUser user = new FwUser();
		// The time-based login code keeps each created user distinct.
		user.setLogincode("u" + System.nanoTime());
		user.setEmail(email);
		user.setStatus(status);
		userDao.persist(user);
	}
}
