/*
 * Wraps the user Dao for lookups, paging and deletes, and bridges Shiro's current subject to
 * stored users. getCurrentPrincipal reads the Shiro principal, getCurrent reloads that user by id,
 * and isSuperAdmin checks the reloaded user's roles, so all three depend on the subject bound to
 * the calling thread. findUserByPermisson merges three Dao queries into one list.
 */
package com.teldalio.framework.web.service.admin.impl;

import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.modules.security.shiro.Principal;
import com.teldalio.framework.service.jpa.impl.BaseServiceImpl;
import com.teldalio.framework.web.dao.admin.IFwUserDao;
import com.teldalio.framework.web.entity.admin.FwOrg;
import com.teldalio.framework.web.entity.admin.FwRoles;
import com.teldalio.framework.web.entity.admin.FwUser;
import com.teldalio.framework.web.service.admin.IFwUserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.shiro.SecurityUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能：用户管理 Service实现类<br>
 * <b>说明：用户查询、维护，以及Shiro当前登录用户信息<br>
 **/
@Transactional
@Service("FwUserServiceImpl")
public class FwUserServiceImpl extends BaseServiceImpl<FwUser, Long> implements IFwUserService {

	@Resource(name = "FwUserDaoImpl")
	private IFwUserDao fwUserDao;

	/**
	 * Hands the user Dao to the base class so the inherited find, findAll and update act on
	 * FwUser.
	 */
	@Resource(name = "FwUserDaoImpl")
	public void setBaseDao(IFwUserDao fwUserDao) {
		super.setBaseDao(fwUserDao);
	}

	@Override
	public boolean loginNameExists(String loginCode) {
		return fwUserDao.loginNameExists(loginCode);
	}

	@Override
	public FwUser findByLoginName(String loginCode) {
		return fwUserDao.findByLoginName(loginCode);
	}

	@Override
	public Set<FwRoles> findRoles(Long id) {
		return find(id).getFwRoles();
	}

	@Override
	public Map<Long, FwUser> findAllUser() {
		// Users are keyed by id for lookup; a HashMap keeps no particular order.
		Map<Long, FwUser> users = new HashMap<Long, FwUser>();
		for (FwUser fwUser : findAll()) {
			users.put(fwUser.getId(), fwUser);
		}
		return users;
	}

	@Override
	public boolean isAuthenticated() {
		// Reports Shiro's own authentication flag for the subject bound to the current thread.
		return SecurityUtils.getSubject().isAuthenticated();
	}

	/**
	 * 当前登录用户持有系统角色即为超级管理员
	 */
	@Override
	public boolean isSuperAdmin() {
		// With no logged-in subject, getCurrent gives null and the method returns false.
		FwUser fwUser = getCurrent();
		if (fwUser != null) {
			for (FwRoles fwRoles : fwUser.getFwRoles()) {
				if (fwRoles.getRoleType() == FwRoles.RoleEnum.SYSTEM) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public FwUser getCurrent() {
		Principal principal = getCurrentPrincipal();
		// The user is read again by id rather than taken from the principal, so the roles checked
		// come from the stored user.
		return principal != null ? find(principal.getId()) : null;
	}

	@Override
	public Principal getCurrentPrincipal() {
		return (Principal) SecurityUtils.getSubject().getPrincipal();
	}

	@Override
	public List<FwUser> findUsersByDeptAndStCode(List<FwOrg> depList, String stationCode) {
		return fwUserDao.findUsersByDeptAndStCode(depList, stationCode);
	}

	@Override
	public List<FwUser> findOrgUsers(FwOrg org) {
		return fwUserDao.findOrgUsers(org);
	}

	@Override
	public FwUser updateFwUser(FwUser fwUser) {
		return update(fwUser);
	}

	@Override
	public void deleteFwUser(FwUser fwUser) {
		// A single user goes through the same Dao delete as a batch, wrapped in a one-element
		// list.
		fwUserDao.deleteUser(Arrays.asList(fwUser.getId()));
	}

	/**
	 * 页码与每页条数换算为Dao的起始行与条数
	 */
	@Override
	public Pagination<FwUser> findWaitMember(List<Long> orgIds, String userCheckStatus, Integer pageNo, Integer pageSize) {
		// For example, pageNo 3 with pageSize 20 gives start row 40, and pageNo 1 gives 0.
		return fwUserDao.findWaitMember(orgIds, userCheckStatus, (pageNo - 1) * pageSize, pageSize);
	}

	@Override
	public void deleteUser(List<Long> userIds) {
		fwUserDao.deleteUser(userIds);
	}

	/**
	 * Dao先取部门ID，后取用户名
	 */
	@Override
	public List<FwUser> findUserAndOrg(String fullname, String orgId, int pageNo, int pageSize) {
		return fwUserDao.findUserAndOrg(orgId, fullname, pageNo, pageSize);
	}

	/**
	 * Dao先取部门ID，后取用户名
	 */
	@Override
	public Long getCount(String fullname, String orgId) {
		return fwUserDao.getCount(orgId, fullname);
	}

	@Override
	public Pagination<FwUser> findLikeUserName(String fullName, Pageable pageable) {
		return fwUserDao.findLikeUserName(fullName, pageable);
	}

	@Override
	public List<FwUser> findUserByRoleType(FwRoles.RoleEnum roleType) {
		return fwUserDao.findUserByRoleType(roleType);
	}

	/**
	 * 直接授权、经角色及经岗位持有该权限的用户，每人一次
	 */
	@Override
	public List<FwUser> findUserByPermisson(String permissionCode) {
		// The LinkedHashSet keeps first-seen order (direct grants, then role grants, then station
		// grants) and drops repeats according to FwUser's equals and hashCode.
		Set<FwUser> users = new LinkedHashSet<FwUser>(fwUserDao.findUserByPermisson(permissionCode));
		users.addAll(fwUserDao.findUserByRolePermisson(permissionCode));
		users.addAll(fwUserDao.findUserByStationPermisson(permissionCode));
		return new ArrayList<FwUser>(users);
	}

	@Override
	public Pagination<FwUser> findUserList(Long orgId, String fullname, Pageable pageable) {
		return fwUserDao.findUserList(orgId, fullname, pageable);
	}
}
