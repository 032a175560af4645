/*
 * Exercises the generic Dao layer through the org Dao, covering: paged search with filters and
 * ordering, filtered counts, JPQL paging with positional and named parameters, the create and
 * modify date listener, and Criteria predicates from SearchFilter. Before each test, data stores
 * three orgs whose names equal their codes, with bdB the only inactive one. Every test's changes
 * are rolled back.
 */
package com.teldalio.framework.dao.jpa.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.teldalio.framework.ContextTest;
import com.teldalio.framework.dao.support.Filter;
import com.teldalio.framework.dao.support.Order;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.modules.persistence.DynamicSpecifications;
import com.teldalio.framework.modules.persistence.SearchFilter;
import com.teldalio.framework.modules.persistence.SearchFilter.Operator;
import com.teldalio.framework.web.dao.admin.IFwOrgDao;
import com.teldalio.framework.web.entity.admin.FwOrg;
import com.teldalio.framework.web.entity.admin.FwUser;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.junit.Before;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class BaseDaoImplTest extends ContextTest {
	@Resource(name = "FwOrgDaoImpl")
	private IFwOrgDao dao;
	@PersistenceContext
	private EntityManager em;
	private FwOrg a, b, c;

	private FwOrg org(String name, StatusEnum status) {
		FwOrg org = new FwOrg();
		org.setOrgName(name);
		org.setOrgCode(name);
		org.setStatus(status);
		dao.persist(org);
		return org;
	}

	@Before
	public void data() {
		a = org("bdA", StatusEnum.Y);
		b = org("bdB", StatusEnum.N);
		c = org("bdC", StatusEnum.Y);
		// Flushing sends the inserts so the queries in each test count them.
		dao.flush();
	}

	@Test
	public void findsPageWithSearchFiltersAndOrders() {
		Pageable pageable = new Pageable(1, 1);
		pageable.setSearchProperty("orgName");
		pageable.setSearchValue("bd");
		pageable.setOrderProperty("orgName");
		pageable.setOrderDirection(Order.Direction.desc);
		pageable.getFilters().add(new Filter("status", Filter.Operator.eq, StatusEnum.Y));
		// The status filter keeps bdA and bdC, so the total is 2. Descending name order puts bdC
		// first, and page 1 of size 1 holds only it.
		Pagination<FwOrg> page = dao.findPage(pageable);
		assertEquals(2, page.getTotal());
		assertEquals(asList(c), page.getResult());
		assertEquals(3, dao.count(new Filter("orgName", Filter.Operator.like, "bd%")));
		// Adding status not equal to Y leaves only bdB.
		assertEquals(1, dao.count(new Filter("orgName", Filter.Operator.like, "bd%"), new Filter("status", Filter.Operator.ne, StatusEnum.Y)));
	}

	@Test
	public void pagesJPQLByArrayAndByMap() {
		Pagination<FwOrg> byArray = dao.pagerJPQLList("select o from FwOrg o left join fetch o.children where o.orgName like ?0 order by o.orgName", new Object[] { "bd%" }, new Pageable(2, 2));
		assertEquals(3, byArray.getTotal());
		// Ordered by name, the rows are bdA, bdB, bdC. Page 2 of size 2 starts at the third row,
		// so it holds bdC alone while the total stays 3.
		assertEquals(asList(c), byArray.getResult());
		Pagination<FwOrg> byMap = dao.pagerJPQLList("select o from FwOrg o where o.orgName like :n order by o.orgName", Collections.singletonMap("n", "bd%"), new Pageable());
		assertEquals(3, byMap.getTotal());
		assertEquals(asList(a, b, c), byMap.getResult());
	}

	@Test
	public void listenerSetsCreateAndModifyDates() throws InterruptedException {
		assertNotNull(a.getCreateDate());
		Date created = a.getModifyDate();
		// The short sleep lets the modify date stamped at the next flush be strictly later than
		// the one set at persist.
		Thread.sleep(5);
		a.setOrgName("bdA2");
		dao.flush();
		assertTrue(a.getModifyDate().after(created));
		// Reading the org back shows the update kept its create date.
		assertEquals(a.getCreateDate(), dao.find(a.getId()).getCreateDate());
	}

	private List<FwUser> users(SearchFilter filter) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<FwUser> query = cb.createQuery(FwUser.class);
		Root<FwUser> root = query.from(FwUser.class);
		// Turns the single filter into a predicate on the FwUser root, so each assertion tests one
		// operator.
		query.where(DynamicSpecifications.bySearchFilter(asList(filter), FwUser.class).toPredicate(root, query, cb));
		return em.createQuery(query).getResultList();
	}

	@Test
	public void specificationsFollowNestedPathsAndEachOperator() {
		FwUser user = new FwUser();
		user.setOrgId(a);
		user.setUsername("bdUser");
		user.setOrderNo(5);
		em.persist(user);
		List<FwUser> one = asList(user);
		assertEquals(one, users(new SearchFilter("orgId.orgCode", Operator.EQ, "bdA")));
		// "dUse" sits inside "bdUser", so LIKE matches a fragment anywhere in the value.
		assertEquals(one, users(new SearchFilter("username", Operator.LIKE, "dUse")));
		// With orderNo 5, both GT 4 and GTE 5 match, so GTE includes the boundary.
		assertEquals(one, users(new SearchFilter("orderNo", Operator.GT, 4)));
		assertEquals(one, users(new SearchFilter("orderNo", Operator.GTE, 5)));
		// The org code equals "bdA", so LT excludes the user while LTE includes it.
		assertTrue(users(new SearchFilter("orgId.orgCode", Operator.LT, "bdA")).isEmpty());
		assertTrue(users(new SearchFilter("orgId.orgCode", Operator.LTE, "bdA")).contains(user));
	}
}
