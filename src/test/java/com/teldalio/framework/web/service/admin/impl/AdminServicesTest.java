/*
 * Exercises the user, org, station, role, permission and menu services, along with the cache
 * service, against entities this class persists itself. Every code and name is prefixed with the
 * field u, so each query matches only this test's rows. reload flushes and clears the persistence
 * context so later finds read the database, not the managed instances. login flushes first so the
 * realm can find the user. The @After method logs out and clears the resource cache so neither the
 * subject nor cached menus carry into the next test.
 */
package com.teldalio.framework.web.service.admin.impl;

import static com.teldalio.framework.dao.support.StatusEnum.*;
import static com.teldalio.framework.web.entity.admin.FwRoles.RoleEnum.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.teldalio.framework.ContextTest;
import com.teldalio.framework.core.cache.CacheNames;
import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.modules.security.shiro.FwAuthenticationToken;
import com.teldalio.framework.web.entity.admin.*;
import com.teldalio.framework.web.service.admin.*;

import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.crypto.hash.Md5Hash;
import org.junit.After;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/** The six admin services through the shipped settings. */
@Transactional
public class AdminServicesTest extends ContextTest {
	@PersistenceContext
	private EntityManager em;
	@Resource
	private IFwUserService users;
	@Resource
	private IFwOrgService orgs;
	@Resource
	private IFwStationService stations;
	@Resource
	private IFwRolesService roles;
	@Resource
	private IFwPermissionsService perms;
	@Resource
	private IFwMenuService menus;
	@Resource
	private IFwCacheService cache;
	/**
	 * JUnit 4 creates a new instance for each test, so each test gets its own prefix.
	 */
	private final String u = "t" + System.nanoTime();

	private <T> T save(T e) { em.persist(e); return e; }
	private void reload() { em.flush(); em.clear(); }
	/**
	 * Level codes form a hierarchy by prefix: "1" has the child "101", whose child is "10101".
	 */
	private FwOrg org(String level, StatusEnum s) { FwOrg o = new FwOrg(); o.setLevelCode(u + level); o.setStatus(s); return save(o); }
	private FwStation st(String level, StatusEnum s) { FwStation o = new FwStation(); o.setLevelCode(u + level); o.setStatus(s); return save(o); }
	private FwPermissions perm(String code) { FwPermissions p = new FwPermissions(); p.setPermissionCode(u + code); p.setStatus(Y); return save(p); }
	private FwMenu menu(FwMenu parent, String code) { FwMenu m = new FwMenu(); m.setParent(parent); m.setPermissons(u + code); return save(m); }

	private FwRoles role(FwRoles.RoleEnum t, FwPermissions... p) {
		FwRoles r = new FwRoles(); r.setRoleType(t); r.setStatus(Y); r.getFwPermissions().addAll(asList(p)); return save(r);
	}

	private FwUser user(String name, FwOrg o, FwStation s) {
		FwUser x = new FwUser(); x.setLogincode(u + name); x.setUsername(u + name); x.setStatus(Y); x.setOrgId(o); x.setStId(s);
		x.setPassword(new Md5Hash("pw", "cpi", 2).toHex()); return save(x);
	}

	/**
	 * Logs in with company id 1 after flushing, so the realm's query finds the user.
	 */
	private void login(FwUser x) { em.flush(); SecurityUtils.getSubject().login(new FwAuthenticationToken(x.getLogincode(), "pw", 1L)); }

	@After
	public void after() { SecurityUtils.getSubject().logout(); cache.clearCache(CacheNames.RESOURCE_CACHE_NAME); }

	@Test
	public void currentUserAndSwappedDaoArguments() {
		// With nobody logged in there is no current user and no super admin.
		assertNull(users.getCurrent());
		assertFalse(users.isSuperAdmin());
		FwOrg o = org("o", Y);
		FwUser a = user("a", o, null), b = user("b", o, null);
		a.getFwRoles().add(role(SYSTEM));
		login(a);
		// The same managed instance comes back, as it is loaded in this test's persistence
		// context.
		assertSame(a, users.getCurrent());
		// The SYSTEM role makes a a super admin.
		assertTrue(users.isSuperAdmin());
		// a name in the DAO's dept id slot would throw
		assertEquals(asList(a), users.findUserAndOrg(u + "a", null, 1, 5));
		// The name prefix u matches both a and b.
		assertEquals(2L, (long) users.getCount(u, null));
		// Excluding id 0 excludes nobody, and the arguments 2, 1 return b, the second of the two
		// users.
		assertEquals(asList(b), users.findWaitMember(asList(0L), u, 2, 1).getResult());
	}

	@Test
	public void usersHoldingPermissionDirectlyByRoleOrStationOnce() {
		FwPermissions p = perm("p");
		FwRoles r = role(CUSTOM, p);
		FwStation s = st("s", Y);
		s.getFwPermissions().add(p);
		// Four users hold p four ways: directly, through a role, through a station, and both
		// directly and through the role.
		FwUser d = user("d", null, null), byRole = user("r", null, null), byStation = user("s", null, s), both = user("b", null, null);
		d.getFwPermissions().add(p); byRole.getFwRoles().add(r); both.getFwPermissions().add(p); both.getFwRoles().add(r);
		em.flush();
		List<FwUser> found = users.findUserByPermisson(p.getPermissionCode());
		// A size of four means both appears only once, although two paths lead to it.
		assertEquals(4, found.size());
		assertTrue(found.containsAll(asList(d, byRole, byStation, both)));
	}

	@Test
	public void activeChildOrgsByLevelCode() {
		FwOrg root = org("1", Y), child = org("101", Y), grand = org("10101", Y);
		org("102", N); org("2", Y);
		// From root, the active descendants u+"101" and u+"10101" come back; u+"102" is inactive
		// and u+"2" is not under u+"1".
		assertEquals(asList(child, grand), orgs.findChildOrgs(root.getId(), ""));
		// With a null id, the level code alone picks the subtree below child.
		assertEquals(asList(grand), orgs.findChildOrgs(null, child.getLevelCode()));
		// The orgs in charge of a user in root are root itself plus its active descendants.
		assertEquals(asList(root, child, grand), orgs.findChargeOrgs(user("c", root, null)));
	}

	@Test
	public void stationChildrenAndDeleteDropsRoleLinks() {
		FwOrg o = org("o", Y);
		FwStation s = st("1", Y), child = st("101", Y);
		st("102", N);
		s.setOrgId(o);
		s.getFwRoles().add(role(CUSTOM));
		// The inactive station "102" is left out of the children.
		assertEquals(asList(child), stations.findChildStations(s.getId(), null));
		assertEquals(asList(s), stations.findStationList(o.getId()));
		stations.deleteStation(asList(s.getId()));
		// Reloads so the status and role links are read back from the database.
		reload();
		assertEquals(N, stations.find(s.getId()).getStatus());
		assertTrue(stations.find(s.getId()).getFwRoles().isEmpty());
	}

	@Test
	public void deleteRolesDropsStationLinks() {
		FwRoles r = role(CUSTOM), k = role(CUSTOM), off = role(CUSTOM);
		off.setStatus(N);
		FwStation s = st("s", Y);
		s.getFwRoles().addAll(asList(r, k, off));
		// Only the two active roles are listed, so off (status N) is left out.
		assertEquals(2, roles.findRolesList(s.getId()).size());
		roles.deleteRoles(asList(r.getId()));
		reload();
		assertEquals(N, roles.find(r.getId()).getStatus());
		// After r is deleted, the station keeps k and off.
		assertEquals(2, stations.find(s.getId()).getFwRoles().size());
	}

	@Test
	public void permissionsRenameListAndDeleteDropsRoleLinks() {
		FwMenu m = menu(null, "m");
		FwPermissions p = perm("p"), q = perm("q");
		p.setMenu(m);
		FwRoles r = role(CUSTOM, p, q);
		// The first argument filters by menu id and the second by permission id, both passed as
		// strings.
		assertEquals(asList(p), perms.findPermissionsList("" + m.getId(), null));
		assertEquals(asList(q), perms.findPermissionsList(null, "" + q.getId()));
		perms.updateByPermissionCode(p.getPermissionCode(), "renamed");
		perms.deletePermissions(asList(p.getId()));
		reload();
		assertEquals("renamed", perms.find(p.getId()).getPermissionCode());
		assertEquals(N, perms.find(p.getId()).getStatus());
		// Deleting p removes its link from r, leaving only q.
		assertEquals(1, roles.find(r.getId()).getFwPermissions().size());
	}

	@Test
	public void cachedMenusClearedAndPermittedChildMenus() {
		// Clears first so the cached list is built from this test's menus.
		cache.clearCache(CacheNames.RESOURCE_CACHE_NAME);
		FwMenu parent = menu(null, "m"), a = menu(parent, "a");
		menu(parent, "b");
		List<FwMenu> all = menus.findCacheAllMenus();
		assertTrue(all.contains(a));
		// A second call returns the same list instance, so it is served from the cache; after
		// clearCache a new instance is built.
		assertSame(all, menus.findCacheAllMenus());
		cache.clearCache(CacheNames.RESOURCE_CACHE_NAME);
		assertNotSame(all, menus.findCacheAllMenus());
		FwUser x = user("x", org("o", Y), null);
		// The role's permission code u+"a" equals menu a's permission string, while menu b's u+"b"
		// is not granted.
		x.getFwRoles().add(role(CUSTOM, perm("a")));
		login(x);
		// x has only a CUSTOM role and is not a super admin, so its child menus are limited to a.
		assertFalse(users.isSuperAdmin());
		assertEquals(asList(a), menus.findChildMenus(parent.getId()));
	}
}
