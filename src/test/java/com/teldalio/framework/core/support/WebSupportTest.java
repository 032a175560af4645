/*
 * Checks three web helpers inside the Spring context: the negated permission tag against a
 * logged-in user, radio-button rendering of a bound value, and the monitor interceptor recording
 * only annotated actions. login stores an org, a permission and a user, then signs in through
 * Shiro, and end logs out. Being @Transactional, each test's rows are rolled back by Spring test
 * support.
 */
package com.teldalio.framework.core.support;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.teldalio.framework.ContextTest;
import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.modules.security.shiro.*;
import com.teldalio.framework.modules.web.taglib.BSRadioButtonsTag;
import com.teldalio.framework.web.entity.admin.*;
import java.util.*;
import javax.annotation.Resource;
import javax.persistence.*;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.crypto.hash.Md5Hash;
import org.junit.*;
import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.*;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

@Transactional
public class WebSupportTest extends ContextTest {
	@PersistenceContext
	private EntityManager em;
	@Resource
	private ApplicationContext ctx;

	/** Stands for an application's action. */
	static class Action {
		@MonitorAnnotation(actionName = "用户管理", methodDescr = "保存用户")
		@RequestMapping("/save") void save(HttpServletResponse r) {}

		@RequestMapping("/list") void list(HttpServletResponse r) {}
	}

	@After
	public void end() {
		// Logging out leaves the next test with an anonymous subject.
		SecurityUtils.getSubject().logout();
	}

	/** Signs in a new user who holds one permission. */
	private void login(String code, String permission) {
		FwOrg org = new FwOrg();
		FwPermissions p = new FwPermissions();
		p.setPermissionCode(permission);
		FwUser u = new FwUser();
		u.setLogincode(code);
		// The stored password is the MD5 hash of "pw" with salt "cpi" over 2 iterations; the login
		// below sends the plain "pw".
		u.setPassword(new Md5Hash("pw", "cpi", 2).toHex());
		u.setStatus(StatusEnum.Y);
		u.setOrgId(org);
		u.getFwPermissions().add(p);
		em.persist(org);
		em.persist(p);
		em.persist(u);
		// Flushing writes the rows before login so the authentication lookup can find the user.
		em.flush();
		SecurityUtils.getSubject().login(new FwAuthenticationToken(code, "pw", 1L));
	}

	private static int permissionTag(String name) throws Exception {
		HasNotPermissionsTag tag = new HasNotPermissionsTag();
		tag.setName(name);
		return tag.doStartTag();
	}

	@Test
	public void notPermissionTagShowsBodyIfNotHeld() throws Exception {
		login("wsTagUser", "doc:edit");
		// With doc:edit held, "not doc:edit" and "doc:edit" both skip the body, while "not
		// doc:drop" includes it.
		assertEquals(Tag.SKIP_BODY, permissionTag("not doc:edit"));
		assertEquals(Tag.EVAL_BODY_INCLUDE, permissionTag("not doc:drop"));
		assertEquals(Tag.SKIP_BODY, permissionTag("doc:edit"));
	}

	@Test
	public void radioButtonsCheckBoundValue() throws Exception {
		MockServletContext sc = new MockServletContext();
		// Setting the root web context lets the form tag find a Spring web context through the
		// servlet context.
		sc.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, new StaticWebApplicationContext());
		MockPageContext pc = new MockPageContext(sc);
		FwOpMonitor cmd = new FwOpMonitor();
		cmd.setActionName("b");
		pc.getRequest().setAttribute("cmd", cmd);
		BSRadioButtonsTag tag = new BSRadioButtonsTag();
		tag.setPageContext(pc);
		tag.setPath("cmd.actionName");
		tag.setItems(Arrays.asList("a", "b", "c"));
		tag.doStartTag();
		String html = ((MockHttpServletResponse) pc.getResponse()).getContentAsString();
		// split yields one more piece than there are matches when text follows the last match. So
		// 4 pieces mean three radio inputs, and 2 pieces mean a single checked attribute.
		assertEquals(4, html.split("type=\"radio\"").length);
		assertEquals(2, html.split("checked=").length);
		assertTrue(html.contains("value=\"b\" checked=\"checked\""));
	}

	@Test
	public void onlyAnnotatedActionIsRecorded() throws Exception {
		login("wsMonitorUser", "doc:view");
		MockMvc mvc = MockMvcBuilders.standaloneSetup(new Action())
				.addInterceptors(ctx.getAutowireCapableBeanFactory().createBean(MonitorInterceptor.class)).build();
		mvc.perform(get("/list"));
		mvc.perform(get("/save"));
		// Filtering by this test's login code ignores other users' records; only the /save call
		// should appear.
		List<FwOpMonitor> saved = em.createQuery("from FwOpMonitor m where m.loginCode = :code", FwOpMonitor.class)
				.setParameter("code", "wsMonitorUser").getResultList();
		assertEquals(1, saved.size());
		assertEquals("用户管理", saved.get(0).getActionName());
		assertEquals("保存用户", saved.get(0).getMethodDescr());
	}
}
