/*
 * Reads and soft-deletes user records through JPA, using JPQL strings and Criteria queries on the
 * inherited entityManager. Every lookup except findWaitMember keeps only users with status Y, so
 * users that deleteUser has set to 'N' drop out of them. Many queries run with flush mode COMMIT,
 * so changes still pending in the persistence context are not flushed before the query and may not
 * be seen. Paged results come either from the inherited pagerJPQLList or from a count query
 * followed by a fetch query; findUserAndOrg and getCount build the same filters so that a page and
 * its total agree.
 */
package com.teldalio.framework.web.dao.admin.impl;

import com.teldalio.framework.dao.jpa.impl.BaseDaoImpl;
import com.teldalio.framework.dao.support.Order;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.modules.utils.StringUtils;
import com.teldalio.framework.web.dao.admin.IFwUserDao;
import com.teldalio.framework.web.entity.admin.FwOrg;
import com.teldalio.framework.web.entity.admin.FwPermissions;
import com.teldalio.framework.web.entity.admin.FwRoles;
import com.teldalio.framework.web.entity.admin.FwStation;
import com.teldalio.framework.web.entity.admin.FwUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.persistence.FlushModeType;
import javax.persistence.NoResultException;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "FwUserDaoImpl" and built on BaseDaoImpl with FwUser entities
 * keyed by Long ids.
 */
@Repository("FwUserDaoImpl")
public class FwUserDaoImpl extends BaseDaoImpl<FwUser, Long> implements IFwUserDao {

    @Override
    public boolean loginNameExists(String loginName) {
        // A null login name returns false without running a query.
        if (loginName == null) {
            return false;
        }
        // lower() on both sides makes the match case-insensitive, so "Admin" finds a stored
        // "admin"; only active users are counted.
        String jpql = "select count(*) from FwUser fwUser where lower(fwUser.logincode) = lower(:loginName) and fwUser.status=:status ";
        Long count = entityManager.createQuery(jpql, Long.class).setFlushMode(FlushModeType.COMMIT).setParameter("loginName", loginName).setParameter("status", StatusEnum.Y).getSingleResult();

        return count > 0;
    }

    @Override
    public FwUser findByLoginName(String loginName) {
        // A null login name gives null instead of running a query.
        if (loginName == null) {
            return null;
        }
        try {
            String jpql = "select fwUser from FwUser fwUser where lower(fwUser.logincode) = lower(:loginName) and fwUser.status=:status";
            // getSingleResult throws NonUniqueResultException if more than one active user has the
            // same login when case is ignored; only NoResultException is turned into null.
            return entityManager.createQuery(jpql, FwUser.class).setFlushMode(FlushModeType.COMMIT).setParameter("loginName", loginName).setParameter("status", StatusEnum.Y).getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }

    @Override
    public List<FwUser> findLikeUserName(String userName) {
        try {
            // JOIN FETCH is an inner join, so users without an org are left out, and each returned
            // user already has its org loaded.
            String jpql = "select fwUser from FwUser fwUser JOIN FETCH fwUser.orgId where fwUser.username like :userName and fwUser.status=:status";
            // The name is wrapped in % on both sides, so "li" matches any username containing
            // "li"; a null name becomes the pattern "%null%".
            return entityManager.createQuery(jpql, FwUser.class).setFlushMode(FlushModeType.COMMIT).setParameter("userName", "%" + userName + "%").setParameter("status", StatusEnum.Y).getResultList();
        } catch (NoResultException e) {
            return null;
        }
    }

    @Override
    public Pagination<FwUser> findLikeUserName(String userName,Pageable pageable) {
        try {
            // The org join is inner but the station join is LEFT, so users with no station are
            // still returned. ?0 and ?1 are filled in order from the array passed on the next
            // line.
            String jpql = "select fwUser from FwUser fwUser JOIN FETCH fwUser.orgId LEFT JOIN FETCH fwUser.stId where fwUser.username like ?0 and fwUser.status=?1";
            return pagerJPQLList(jpql,new Object[]{"%" + userName + "%",StatusEnum.Y}, pageable);
        } catch (NoResultException e) {
            return null;
        }
    }

    @Override
    public List<FwUser> findUsersByDeptAndStCode(
            List<FwOrg> fwOrgs, String stCode) {
        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        CriteriaQuery<FwUser> criteriaQuery = criteriaBuilder
                .createQuery(FwUser.class);
        Root<FwUser> root = criteriaQuery.from(FwUser.class);
        criteriaQuery.select(root);
        Predicate restrictions = criteriaBuilder.conjunction();
        // A null or empty org list adds no org filter, so all active users with the given station
        // code match.
        if (fwOrgs != null && fwOrgs.size() > 0) {
            Iterator<FwOrg> iterator = fwOrgs.iterator();
            // Each org entity becomes one value of the IN list on the orgId association.
            CriteriaBuilder.In<FwOrg> in = criteriaBuilder.in(root.get("orgId"));
            while (iterator.hasNext()) {
                FwOrg fwOrg = iterator.next();
                in.value(fwOrg);
            }
            restrictions = criteriaBuilder.and(restrictions, in);
        }
        restrictions = criteriaBuilder.and(restrictions,
                criteriaBuilder.equal(root.get("status"), StatusEnum.Y));
        // The path stId.stCode makes an inner join to the station, so users without a station
        // never match.
        restrictions = criteriaBuilder.and(restrictions,
                criteriaBuilder.equal(root.get("stId").get("stCode"), stCode));
        criteriaQuery.where(restrictions);
        // Results are sorted by org, then by orderNo within the org, and are passed to the
        // inherited findList with no further limits.
        List<Order> orders = new ArrayList<Order>();
        orders.add(Order.asc("orgId"));
        orders.add(Order.asc("orderNo"));
        return super.findList(criteriaQuery, null, null, null, orders);
    }

    @Override
    public List<FwUser> findOrgUsers(FwOrg fwOrg) {
        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        CriteriaQuery<FwUser> criteriaQuery = criteriaBuilder
                .createQuery(FwUser.class);
        Root<FwUser> root = criteriaQuery.from(FwUser.class);
        criteriaQuery.select(root);

        Predicate restrictions = criteriaBuilder.conjunction();
        // A null org leaves out the org filter and returns every active user.
        if (fwOrg != null) {
            restrictions = criteriaBuilder.and(restrictions, criteriaBuilder
                    .equal(root.get("orgId"), fwOrg));
        }

        restrictions = criteriaBuilder.and(restrictions,
                criteriaBuilder.equal(root.get("status"), StatusEnum.Y));
        criteriaQuery.where(restrictions);

        List<Order> orders = new ArrayList<Order>();
        orders.add(Order.asc("orgId"));
        orders.add(Order.asc("orderNo"));
        return super.findList(criteriaQuery, null, null, null, orders);

    }

    @Override
    public List<FwUser> findUsersNotInOrgs(List<FwOrg> fwOrgs) {
        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        CriteriaQuery<FwUser> criteriaQuery = criteriaBuilder
                .createQuery(FwUser.class);
        Root<FwUser> root = criteriaQuery.from(FwUser.class);
        criteriaQuery.select(root);

        Predicate restrictions = criteriaBuilder.conjunction();
        // A null or empty list excludes no orgs.
        if (fwOrgs != null && fwOrgs.size() > 0) {
            Iterator<FwOrg> iterator = fwOrgs.iterator();
            CriteriaBuilder.In<FwOrg> in = criteriaBuilder.in(root.get("orgId"));
            while (iterator.hasNext()) {
                FwOrg fwOrg = iterator.next();
                in.value(fwOrg);
            }
            // not(in) turns the list into an exclusion: users whose org is in the list are left
            // out.
            restrictions = criteriaBuilder.and(restrictions, criteriaBuilder
                    .not(in));
        }

        restrictions = criteriaBuilder.and(restrictions,
                criteriaBuilder.equal(root.get("status"), StatusEnum.Y));
        // Users without an email are also left out.
        restrictions = criteriaBuilder.and(restrictions, criteriaBuilder
                .isNotNull(root.get("email")));
        criteriaQuery.where(restrictions);

        List<Order> orders = new ArrayList<Order>();
        orders.add(Order.asc("orgId"));
        orders.add(Order.asc("orderNo"));
        return super.findList(criteriaQuery, null, null, null, orders);

    }

    @Override
    public Pagination<FwUser> findWaitMember(List<Long> memberIds,
                                            String queryName, Integer start, Integer limit) {
        StringBuffer resultCount = new StringBuffer(
                "SELECT COUNT(*) FROM FwUser fwUser WHERE 1 = 1 ");
        // memberIds must not be null, because isEmpty is called on it; an empty list means no user
        // is excluded.
        if (!memberIds.isEmpty()) {
            resultCount.append("AND fwUser.id NOT IN :memberIds ");
        }
        if (!StringUtils.isEmpty(queryName)) {
            resultCount.append("AND fwUser.username LIKE :userName ");
        }
        // The count query runs first, and the page query runs only when it finds rows. Neither
        // query filters on status.
        Query countQuery = entityManager.createQuery(resultCount.toString());
        if (!memberIds.isEmpty()) {
            countQuery.setParameter("memberIds", memberIds);
        }
        if (!StringUtils.isEmpty(queryName)) {
            countQuery.setParameter("userName", "%" + queryName + "%");
        }
        // The count is read through toString and parseLong, so it does not depend on which numeric
        // type the provider returns for COUNT.
        Long count = Long.parseLong(countQuery.getSingleResult().toString());

        List<FwUser> list = new ArrayList<FwUser>();
        if (count > 0) {
            StringBuffer jpql = new StringBuffer(
                    "SELECT fwUser FROM FwUser fwUser WHERE 1 = 1 ");
            // These conditions and parameters must match the count query exactly, so that the
            // total matches the rows that can be paged.
            if (!memberIds.isEmpty()) {
                jpql.append("AND fwUser.id NOT IN :memberIds ");
            }
            if (!StringUtils.isEmpty(queryName)) {
                jpql.append("AND fwUser.username LIKE :userName ");
            }
            jpql.append("ORDER BY fwUser.orgId, fwUser.id");
            TypedQuery<FwUser> query = entityManager.createQuery(jpql
                    .toString(), FwUser.class);
            if (!memberIds.isEmpty()) {
                query.setParameter("memberIds", memberIds);
            }
            if (!StringUtils.isEmpty(queryName)) {
                query.setParameter("userName", "%" + queryName + "%");
            }

            // start is a zero-based row offset, not a page number: start 20 with limit 10 returns
            // rows 21 to 30 of the org and id ordering.
            query.setFirstResult(start);
            query.setMaxResults(limit);
            list = query.getResultList();
        }

        // When the count is zero the list stays empty. No pageable is attached to the result.
        return new Pagination<FwUser>(list, count, null);
    }

    @Override
    public void deleteUser(List<Long> userIds) {
        // Sets status to 'N' instead of removing rows. This bulk update goes straight to the
        // database, so FwUser instances already loaded in the persistence context keep their old
        // status.
        String jpql = "UPDATE FwUser fwUser SET fwUser.status = 'N' WHERE fwUser.id IN :ids";
        Query query = entityManager.createQuery(jpql);
        query.setParameter("ids", userIds);
        query.executeUpdate();

    }

    @Override
    public List<FwUser> findUserAndOrg(String deptId, String userName,
                                         int page, int rows) {
        // The filters are built as JPQL text, and the matching parameters are bound below under
        // the same conditions; a parameter bound without its clause, or a clause without its
        // parameter, makes the query fail.
        String conditions = "";
        if (!StringUtils.isEmpty(userName)) {
            conditions += " and fwUser.username like :userName ";
        }
        if (!StringUtils.isEmpty(deptId)) {
            // orgId here is the alias of the fetched org join declared in the query below, not the
            // foreign key column.
            conditions += " and orgId.id = :deptId ";
        }
        try {
            String jpql = "select fwUser from FwUser fwUser JOIN FETCH fwUser.orgId orgId where fwUser.status=:status" + conditions + " order by orgId.orgCode";
            TypedQuery<FwUser> query = entityManager.createQuery(jpql, FwUser.class).setFlushMode(FlushModeType.COMMIT).setParameter("status", StatusEnum.Y);
            if (!StringUtils.isEmpty(userName)) {
                query.setParameter("userName", "%" + userName + "%");
            }
            if (!StringUtils.isEmpty(deptId)) {
                // deptId is bound as the Long id of the org.
                query.setParameter("deptId", Long.valueOf(deptId));
            }
            // page is one-based: page 3 with 10 rows gives offset (3 - 1) * 10 = 20. Page 0 gives
            // a negative offset, which JPA rejects with IllegalArgumentException.
            return query.setFirstResult((page - 1) * rows).setMaxResults(rows).getResultList();
        } catch (NoResultException e) {
            return null;
        }
    }

    @Override
    public Long getCount(String deptId, String userName) {
        // The filters repeat those of findUserAndOrg without the ordering, so the total fits the
        // pages it returns; a filter changed in one method must also be changed in the other.
        String conditions = "";
        if (!StringUtils.isEmpty(userName)) {
            conditions += " and fwUser.username like :userName ";
        }
        if (!StringUtils.isEmpty(deptId)) {
            conditions += " and orgId.id = :deptId ";
        }
        try {
            String jpql = "select fwUser from FwUser fwUser JOIN FETCH fwUser.orgId orgId where fwUser.status=:status" + conditions;
            TypedQuery<FwUser> query = entityManager.createQuery(jpql, FwUser.class).setFlushMode(FlushModeType.COMMIT).setParameter("status", StatusEnum.Y);
            if (!StringUtils.isEmpty(userName)) {
                query.setParameter("userName", "%" + userName + "%");
            }
            if (!StringUtils.isEmpty(deptId)) {
                query.setParameter("deptId", Long.valueOf(deptId));
            }
            // The total comes from loading every matching user and taking the size of the list,
            // not from a COUNT query.
            List<FwUser> list = query.getResultList();
            return (long) list.size();
        } catch (NoResultException e) {
            return null;
        }
    }

    @Override
    public List<FwUser> findUserByRoleType(FwRoles.RoleEnum roleEnum) {
        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        CriteriaQuery<FwUser> criteriaQuery = criteriaBuilder.createQuery(FwUser.class);
        Root<FwUser> root = criteriaQuery.from(FwUser.class);
        // root.join is an inner join, so only users with at least one role are returned. Without
        // distinct, a user with several matching roles can appear once per role.
        Join<FwUser, FwRoles> fwRolesJoin = root.join("fwRoles");
        criteriaQuery.select(root);

        Predicate restrictions = criteriaBuilder.conjunction();
        // A null role type leaves out the role filter, so every active user who has any role is
        // returned.
        if (roleEnum != null) {
            restrictions = criteriaBuilder.and(restrictions, criteriaBuilder.equal(fwRolesJoin.get("roleType"), roleEnum));
        }
        restrictions = criteriaBuilder.and(restrictions, criteriaBuilder.equal(root.get("status"), StatusEnum.Y));
        criteriaQuery.where(restrictions);

        return entityManager.createQuery(criteriaQuery).setFlushMode(FlushModeType.COMMIT).getResultList();
    }

    @Override
    public List<FwUser> findUserByPermisson(String permissionCode) {

        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        CriteriaQuery<FwUser> criteriaQuery = criteriaBuilder.createQuery(FwUser.class);
        Root<FwUser> root = criteriaQuery.from(FwUser.class);
        Join<FwUser, FwPermissions> fwPermissionsJoin = root.join("fwPermissions");
        criteriaQuery.select(root);

        Predicate restrictions = criteriaBuilder.conjunction();
        // The filter is skipped for a blank code as well as null, unlike the role and station
        // variants, which skip it only for null.
        if (StringUtils.isNotBlank(permissionCode)) {
            restrictions = criteriaBuilder.and(restrictions, criteriaBuilder.equal(fwPermissionsJoin.get("permissionCode"), permissionCode));
        }

        restrictions = criteriaBuilder.and(restrictions, criteriaBuilder.equal(root.get("status"), StatusEnum.Y));
        criteriaQuery.where(restrictions);

        return entityManager.createQuery(criteriaQuery).setFlushMode(FlushModeType.COMMIT).getResultList();
    }

    @Override
    public List<FwUser> findUserByRolePermisson(String permissionCode) {
        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        CriteriaQuery<FwUser> criteriaQuery = criteriaBuilder.createQuery(FwUser.class);
        Root<FwUser> root = criteriaQuery.from(FwUser.class);
        // The search goes from user to role to permission. Both joins are inner, so a user is
        // returned once for each role that grants the code.
        Join<FwUser, FwRoles> fwRolesJoin = root.join("fwRoles");
        Join<FwRoles, FwPermissions> fwPermissionsJoin = fwRolesJoin.join("fwPermissions");
        criteriaQuery.select(root);

        Predicate restrictions = criteriaBuilder.conjunction();
        if (permissionCode != null) {
            restrictions = criteriaBuilder.and(restrictions, criteriaBuilder.equal(fwPermissionsJoin.get("permissionCode"), permissionCode));
        }
        restrictions = criteriaBuilder.and(restrictions, criteriaBuilder.equal(root.get("status"), StatusEnum.Y));
        criteriaQuery.where(restrictions);

        return entityManager.createQuery(criteriaQuery).setFlushMode(FlushModeType.COMMIT).getResultList();
    }

    @Override
    public List<FwUser> findUserByStationPermisson(String permissionCode) {
        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        CriteriaQuery<FwUser> criteriaQuery = criteriaBuilder.createQuery(FwUser.class);
        Root<FwUser> root = criteriaQuery.from(FwUser.class);
        // The station join is inner, so users without a station are never returned, whatever the
        // permission code.
        Join<FwUser, FwStation> fwStationJoin = root.join("stId");
        Join<FwStation, FwPermissions> fwPermissionsJoin = fwStationJoin.join("fwPermissions");
        criteriaQuery.select(root);

        Predicate restrictions = criteriaBuilder.conjunction();
        if (permissionCode != null) {
            restrictions = criteriaBuilder.and(restrictions, criteriaBuilder.equal(fwPermissionsJoin.get("permissionCode"), permissionCode));
        }
        restrictions = criteriaBuilder.and(restrictions, criteriaBuilder.equal(root.get("status"), StatusEnum.Y));
        criteriaQuery.where(restrictions);
        return entityManager.createQuery(criteriaQuery).setFlushMode(FlushModeType.COMMIT).getResultList();
    }

    @Override
    public Pagination<FwUser> findUserList(Long orgId, String userNameOrCode, Pageable pageable) {
        String conditions = "";
        Map<String, Object> params = new HashMap<String, Object>();

        // The org filter is added only when StringUtils.isEmpty reports the id as not empty, and
        // the id is bound as the Long it was passed as.
        if (!StringUtils.isEmpty(orgId)) {
            conditions += " and fwUser.orgId.id = :orgId ";
            params.put("orgId", orgId);
        }

        if (!StringUtils.isEmpty(userNameOrCode)) {
            // One parameter is used twice, so a single text matches either the user name or the
            // login code, as a substring.
            conditions += " and (fwUser.username like :userNameOrCode or fwUser.logincode like :userNameOrCode)";
            params.put("userNameOrCode", "%" + userNameOrCode + "%");
        }

        try {
            // distinct keeps each user only once in the result. The fetched org alias fwOrg is not
            // used in the filters, which go through fwUser.orgId.id.
            String jpql = "select distinct fwUser from FwUser fwUser JOIN FETCH fwUser.orgId  fwOrg where fwUser.status =:dataStat " + conditions + "order by fwUser.orderNo";

            // The status is added to the map after the optional filters because the base text
            // always uses :dataStat; every name in the map must appear in the query text.
            params.put("dataStat", StatusEnum.Y);
            return pagerJPQLList(jpql, params, pageable);
        } catch (NoResultException e) {
            return null;
        }
    }
}
