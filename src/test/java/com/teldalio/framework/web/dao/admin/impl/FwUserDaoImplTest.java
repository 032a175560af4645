/*
 * Tests the user DAO's queries against a small set of orgs, roles, a station, permissions and
 * three users that the @Before method builds through the EntityManager in the test's transaction.
 * Alice is active in org1, has the udST station, a SYSTEM role and a direct permission. Bob is
 * active in org2, has a CUSTOM role and no email. Carol is inactive in org1. Every user name
 * carries the marker "udZq", so the like-queries can be narrowed to these three rows. That makes
 * the exact totals below depend on no other row containing that marker.
 */
package com.teldalio.framework.web.dao.admin.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teldalio.framework.ContextTest;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.web.dao.admin.IFwUserDao;
import com.teldalio.framework.web.entity.admin.FwOrg;
import com.teldalio.framework.web.entity.admin.FwPermissions;
import com.teldalio.framework.web.entity.admin.FwRoles;
import com.teldalio.framework.web.entity.admin.FwStation;
import com.teldalio.framework.web.entity.admin.FwUser;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.Before;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class FwUserDaoImplTest extends ContextTest {
	/**
	 * The DAO under test, looked up by bean name.
	 */
	@Resource(name = "FwUserDaoImpl")
	private IFwUserDao dao;
	@PersistenceContext
	private EntityManager em;
	private FwOrg org1, org2;
	private FwUser alice, bob, carol;

	/**
	 * Persists the entity and returns the same instance, so the helpers can build and save in one
	 * expression.
	 */
	private <T> T save(T entity) {
		em.persist(entity);
		return entity;
	}

	private FwPermissions permission(String code) {
		FwPermissions p = new FwPermissions();
		p.setPermissionCode(code);
		p.setStatus(StatusEnum.Y);
		return save(p);
	}

	private FwUser user(String name, String login, FwOrg org, StatusEnum status, String email) {
		FwUser u = new FwUser();
		u.setUsername(name);
		u.setLogincode(login);
		u.setOrgId(org);
		u.setStatus(status);
		u.setEmail(email);
		return save(u);
	}

	/**
	 * Each station, role and permission is persisted before or after being added to a collection,
	 * and the flush at the end writes all pending rows.
	 */
	@Before
	public void data() {
		org1 = save(new FwOrg());
		org2 = save(new FwOrg());
		FwStation station = new FwStation();
		station.setStCode("udST");
		station.getFwPermissions().add(permission("ud:station"));
		FwRoles admin = new FwRoles();
		admin.setRoleType(FwRoles.RoleEnum.SYSTEM);
		admin.getFwPermissions().add(permission("ud:role"));
		FwRoles custom = new FwRoles();
		custom.setRoleType(FwRoles.RoleEnum.CUSTOM);
		alice = user("Alice udZq", "alice", org1, StatusEnum.Y, "a@x");
		alice.setStId(save(station));
		alice.getFwRoles().add(save(admin));
		alice.getFwPermissions().add(permission("ud:user"));
		bob = user("Bob udZq", "bob", org2, StatusEnum.Y, null);
		bob.getFwRoles().add(save(custom));
		carol = user("Carol udZq", "carol", org1, StatusEnum.N, "c@x");
		// Flushes the pending inserts and the collection links added after persist, so the DAO's
		// queries read the whole fixture from the database.
		em.flush();
	}

	@Test
	public void findsActiveUsersByLoginNameIgnoringCase() {
		// The lookup ignores case and matches only active users, so "carol" (status N) is not
		// found, and a null login gives false instead of an error.
		assertTrue(dao.loginNameExists("ALICE"));
		assertEquals(alice, dao.findByLoginName("Alice"));
		assertFalse(dao.loginNameExists("carol"));
		assertNull(dao.findByLoginName("carol"));
		assertFalse(dao.loginNameExists(null));
	}

	@Test
	public void listsAndPagesByName() {
		// A fragment from the middle of the name still finds alice, so the match is on any
		// substring.
		assertEquals(asList(alice), dao.findLikeUserName("lice udZq"));
		// The expected total is 2, not the 3 users named "udZq", so carol is left out of the paged
		// variant, and bob is the single row on the page asked for.
		Pagination<FwUser> page = dao.findLikeUserName("udZq", new Pageable(2, 1));
		assertEquals(2, page.getTotal());
		assertEquals(asList(bob), page.getResult());
	}

	@Test
	public void findsByOrgsAndStation() {
		// Both orgs are searched, but only alice holds station udST.
		assertEquals(asList(alice), dao.findUsersByDeptAndStCode(asList(org1, org2), "udST"));
		// Carol is also in org1 but is inactive, so only alice comes back.
		assertEquals(asList(alice), dao.findOrgUsers(org1));
		List<FwUser> notInOrg2 = dao.findUsersNotInOrgs(asList(org2));
		assertTrue(notInOrg2.contains(alice));
		assertFalse(dao.findUsersNotInOrgs(asList(org1)).contains(alice));
		// With null, the list holds alice but neither bob (no email) nor carol (inactive).
		List<FwUser> withEmail = dao.findUsersNotInOrgs(null);
		assertTrue(withEmail.contains(alice));
		assertFalse(withEmail.contains(bob) || withEmail.contains(carol));
	}

	@Test
	public void findsWaitMembersExceptExcludedIds() {
		// With no excluded ids all three users count, including the inactive carol, unlike the
		// other queries here.
		assertEquals(3, dao.findWaitMember(Collections.<Long> emptyList(), "udZq", 0, 10).getTotal());
		// Excluding alice leaves a total of 2, and only one row comes back for the arguments 1,
		// 10, which fits the third argument skipping one row.
		Pagination<FwUser> page = dao.findWaitMember(asList(alice.getId()), "udZq", 1, 10);
		assertEquals(2, page.getTotal());
		assertEquals(1, page.getResult().size());
	}

	@Test
	public void softDeletesUsers() {
		// Once deleteUser has run, bob no longer counts as an existing login.
		dao.deleteUser(asList(bob.getId()));
		assertFalse(dao.loginNameExists("bob"));
	}

	@Test
	public void pagesAndCountsUsersOfDept() {
		// This query takes the department id as a string.
		String dept = String.valueOf(org1.getId());
		assertEquals(asList(alice), dao.findUserAndOrg(dept, "udZq", 1, 10));
		assertEquals(Long.valueOf(1), dao.getCount(dept, "udZq"));
		// With a null department, two of the three users count, because inactive carol is not
		// counted.
		assertEquals(Long.valueOf(2), dao.getCount(null, "udZq"));
	}

	@Test
	public void findsByRoleTypeAndPermission() {
		List<FwUser> system = dao.findUserByRoleType(FwRoles.RoleEnum.SYSTEM);
		assertTrue(system.contains(alice) && !system.contains(bob));
		// Each permission reaches alice by a different path: directly, through her role and
		// through her station.
		assertEquals(asList(alice), dao.findUserByPermisson("ud:user"));
		assertEquals(asList(alice), dao.findUserByRolePermisson("ud:role"));
		assertEquals(asList(alice), dao.findUserByStationPermisson("ud:station"));
	}

	@Test
	public void pagesUserListByOrgAndByNameOrLoginCode() {
		assertEquals(asList(alice), dao.findUserList(org1.getId(), null, new Pageable()).getResult());
		// Here "bob" is matched against the name or login code, with no org filter.
		Pagination<FwUser> page = dao.findUserList(null, "bob", new Pageable());
		assertEquals(1, page.getTotal());
		assertEquals(asList(bob), page.getResult());
	}
}
