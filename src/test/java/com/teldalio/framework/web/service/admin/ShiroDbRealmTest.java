/*
 * Logs in through Shiro's SecurityUtils subject against users persisted and flushed in @Before. It
 * checks the Principal the realm builds, the roles and permissions it grants, and the exception
 * type for each refused login. Passwords are stored as the hex of an MD5 hash of "pw" with salt
 * "cpi" and 2 iterations, and logins with "pw" are expected to succeed, so the realm's matcher
 * must hash the same way. The @After logout clears the subject that SecurityUtils keeps for the
 * thread, so one test's login does not carry into the next.
 */
package com.teldalio.framework.web.service.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teldalio.framework.ContextTest;
import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.modules.security.shiro.FwAuthenticationToken;
import com.teldalio.framework.modules.security.shiro.Principal;
import com.teldalio.framework.web.entity.admin.FwOrg;
import com.teldalio.framework.web.entity.admin.FwPermissions;
import com.teldalio.framework.web.entity.admin.FwRoles;
import com.teldalio.framework.web.entity.admin.FwUser;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.crypto.hash.Md5Hash;
import org.apache.shiro.subject.Subject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class ShiroDbRealmTest extends ContextTest {
	@PersistenceContext
	private EntityManager em;
	private FwUser user;
	private FwRoles role;

	private FwPermissions permission(String code) {
		FwPermissions p = new FwPermissions();
		p.setPermissionCode(code);
		em.persist(p);
		return p;
	}

	private FwUser user(String login, StatusEnum status, FwOrg org) {
		FwUser u = new FwUser();
		u.setLogincode(login);
		// The same hash parameters the realm is expected to use when it checks "pw".
		u.setPassword(new Md5Hash("pw", "cpi", 2).toHex());
		u.setStatus(status);
		u.setOrgId(org);
		em.persist(u);
		return u;
	}

	@Before
	public void data() {
		FwOrg org = new FwOrg();
		em.persist(org);
		role = new FwRoles();
		role.getFwPermissions().add(permission("sh:role"));
		em.persist(role);
		user = user("shUser", StatusEnum.Y, org);
		user.getFwRoles().add(role);
		user.getFwPermissions().add(permission("sh:own"));
		// An inactive user, used to check that login is refused.
		user("shOff", StatusEnum.N, org);
		// Flushes so the realm's user lookup sees the new rows.
		em.flush();
	}

	@After
	public void logout() {
		SecurityUtils.getSubject().logout();
	}

	@Test
	public void signsInAndAuthorizesOwnAndRolePermissions() {
		Subject subject = SecurityUtils.getSubject();
		// "SHUSER" still finds shUser, so the login lookup ignores case, and the third argument,
		// 7, becomes the principal's company id.
		subject.login(new FwAuthenticationToken("SHUSER", "pw", 7L));
		Principal principal = (Principal) subject.getPrincipal();
		assertEquals(user.getId(), principal.getId());
		assertEquals("shUser", principal.getLoginCode());
		// The department id in the principal is the id of the user's org.
		assertEquals(user.getOrgId().getId(), principal.getDepartmentId());
		assertEquals(Long.valueOf(7), principal.getCompanyId());
		// Roles are named by the role id as a string.
		assertTrue(subject.hasRole(String.valueOf(role.getId())));
		// The user gets permissions held directly and those held through a role.
		assertTrue(subject.isPermitted("sh:own") && subject.isPermitted("sh:role"));
		assertFalse(subject.isPermitted("sh:other"));
	}

	/**
	 * Returns the class of the AuthenticationException thrown; if login succeeds, fail() throws an
	 * AssertionError, which this catch does not take, so the test fails.
	 */
	private Class<?> refusal(String login, String password) {
		try {
			SecurityUtils.getSubject().login(new FwAuthenticationToken(login, password, null));
			fail();
			return null;
		} catch (AuthenticationException e) {
			return e.getClass();
		}
	}

	@Test
	public void refusesWrongPasswordUnknownAndInactiveUsers() {
		assertEquals(IncorrectCredentialsException.class, refusal("shUser", "bad"));
		assertEquals(UnknownAccountException.class, refusal("nobody", "pw"));
		// An inactive user is refused with the same exception as a missing one.
		assertEquals(UnknownAccountException.class, refusal("shOff", "pw"));
	}
}
