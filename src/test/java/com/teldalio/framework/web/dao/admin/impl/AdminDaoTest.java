/*
 * Checks admin Dao queries against rows persisted in each test: active org lookup with children,
 * same-code counting, permission rename and status changes, role and station soft deletes, and
 * menu lookup by id, permission and URL ending. Changes are rolled back after each test.
 */
package com.teldalio.framework.web.dao.admin.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.teldalio.framework.ContextTest;
import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.web.dao.admin.IFwMenuDao;
import com.teldalio.framework.web.dao.admin.IFwOrgDao;
import com.teldalio.framework.web.dao.admin.IFwPermissionsDao;
import com.teldalio.framework.web.dao.admin.IFwRolesDao;
import com.teldalio.framework.web.dao.admin.IFwStationDao;
import com.teldalio.framework.web.entity.admin.FwMenu;
import com.teldalio.framework.web.entity.admin.FwOrg;
import com.teldalio.framework.web.entity.admin.FwPermissions;
import com.teldalio.framework.web.entity.admin.FwRoles;
import com.teldalio.framework.web.entity.admin.FwStation;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class AdminDaoTest extends ContextTest {
	@Resource(name = "FwOrgDaoImpl")
	private IFwOrgDao orgDao;
	@Resource(name = "FwPermissionsDaoImpl")
	private IFwPermissionsDao permissionsDao;
	@Resource(name = "FwRolesDaoImpl")
	private IFwRolesDao rolesDao;
	@Resource(name = "FwStationDaoImpl")
	private IFwStationDao stationDao;
	@Resource(name = "FwMenuDaoImpl")
	private IFwMenuDao menuDao;
	@PersistenceContext
	private EntityManager em;

	private FwOrg org(String code, StatusEnum status, FwOrg parent) {
		FwOrg org = new FwOrg();
		org.setOrgCode(code);
		org.setStatus(status);
		org.setParent(parent);
		em.persist(org);
		return org;
	}

	private FwMenu menu(String permissons, String url) {
		FwMenu menu = new FwMenu();
		menu.setPermissons(permissons);
		menu.setMenuUrl(url);
		em.persist(menu);
		return menu;
	}

	@Test
	public void findsActiveOrgWithChildrenAndCountsSameCode() {
		FwOrg parent = org("adP", StatusEnum.Y, null);
		FwOrg child = org("adC", StatusEnum.Y, parent);
		FwOrg closed = org("adN", StatusEnum.N, null);
		em.flush();
		// Clearing makes findFwOrgs load the parent from the database, so its children come from
		// the stored parent links; the in-memory parent never had the child added.
		em.clear();
		assertEquals(child.getId(), orgDao.findFwOrgs(parent.getId()).getChildren().iterator().next().getId());
		// An inactive org and an unknown id both give null.
		assertNull(orgDao.findFwOrgs(closed.getId()));
		assertNull(orgDao.findFwOrgs(-1L));
		assertEquals(Integer.valueOf(1), orgDao.countSameOrgCode("adP"));
		// The second argument excludes the org with that id. Excluding adP itself gives 0, while
		// excluding the child still counts adP as 1.
		assertEquals(Integer.valueOf(0), orgDao.countSameOrgCode("adP", parent.getId()));
		assertEquals(Integer.valueOf(1), orgDao.countSameOrgCode("adP", child.getId()));
	}

	@Test
	public void updatesAndSoftDeletesPermissionsByCode() {
		FwPermissions p = new FwPermissions();
		p.setPermissionCode("ad:p");
		p.setStatus(StatusEnum.Y);
		em.persist(p);
		em.flush();
		assertEquals(p, permissionsDao.findRsrcFromPermissions("ad:p"));
		permissionsDao.updateByPermissionCode("ad:p", "ad:q");
		// p is refreshed because the rename is written by the Dao rather than through p.
		permissionsDao.refresh(p);
		assertEquals("ad:q", p.getPermissionCode());
		permissionsDao.updateStatusByPermissionCode(StatusEnum.N, "ad:q");
		assertNull(permissionsDao.findRsrcFromPermissions("ad:q"));
		// Reactivating first means the final null comes from deletePermissions, not from the
		// earlier N status.
		permissionsDao.updateStatusByPermissionCode(StatusEnum.Y, "ad:q");
		permissionsDao.deletePermissions(asList(p.getId()));
		assertNull(permissionsDao.findRsrcFromPermissions("ad:q"));
	}

	@Test
	public void softDeletesRolesAndStations() {
		FwRoles role = new FwRoles();
		role.setStatus(StatusEnum.Y);
		FwStation station = new FwStation();
		station.setStatus(StatusEnum.Y);
		em.persist(role);
		em.persist(station);
		em.flush();
		rolesDao.deleteRoles(asList(role.getId()));
		stationDao.deleteStation(asList(station.getId()));
		// Refreshing reads the status written by the Dao calls, which both tests expect to be N.
		rolesDao.refresh(role);
		stationDao.refresh(station);
		assertEquals(StatusEnum.N, role.getStatus());
		assertEquals(StatusEnum.N, station.getStatus());
	}

	@Test
	public void findsMenusByIdPermissionAndUrlEnding() {
		FwMenu list = menu("ad:menu", "/admin/ad/list");
		menu(null, "/ad/list/edit");
		em.flush();
		assertEquals(list, menuDao.findMenu(list.getId()));
		assertEquals(asList(list), menuDao.findByPermissons("ad:menu"));
		// "/admin/ad/list" ends with "/ad/list" and is returned; "/ad/list/edit" only starts with
		// it and is not returned.
		assertEquals(asList(list), menuDao.findByUrl("/ad/list"));
	}
}
