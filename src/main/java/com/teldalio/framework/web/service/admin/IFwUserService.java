package com.teldalio.framework.web.service.admin;

import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.modules.security.shiro.Principal;
import com.teldalio.framework.service.jpa.IBaseService;
import com.teldalio.framework.web.entity.admin.FwOrg;
import com.teldalio.framework.web.entity.admin.FwRoles;
import com.teldalio.framework.web.entity.admin.FwUser;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * isAuthenticated, isSuperAdmin, getCurrent and getCurrentPrincipal act on the current login
 * rather than on an id argument. findAllUser returns users keyed by id. findUserAndOrg returns one
 * page as a plain list and takes orgId as a String; getCount gives the total for the same filters,
 * so both need the same fullname and orgId to page consistently. An empty fullname returns all
 * users of the department. findWaitMember and findUserAndOrg take separate page arguments, while
 * findLikeUserName and findUserList take a Pageable. deleteFwUser takes an entity, deleteUser a
 * list of ids.
 */
public interface IFwUserService extends IBaseService<FwUser, Long> {

	/**
	 * 检查登录名是否已经存在
	 * @param loginCode
	 * @return
	 */
	public boolean loginNameExists(String loginCode);

	/**
	 * 根据登录名获取用户的相关信息
	 * @param loginCode
	 * @return
	 */
	public FwUser findByLoginName(String loginCode);

	/**
	 * 根据用户ID来查询出其角色信息
	 * @param id
	 * @return
	 */
	public Set<FwRoles> findRoles(Long id);

   /**
    * 查询所有的用户信息，同时封装为map信息返回
    * @return
    */
	public Map<Long, FwUser> findAllUser();

	/**
	 * 当前用户是否已经验证身份
	 * @return
	 */
	public boolean isAuthenticated();
	
	/**
	 * 判断当前用户是否是超级管理员
	 * @return
	 */
	boolean isSuperAdmin();

	

	/**
	 * 获取当前登录用户
	 * @return
	 */
	public FwUser getCurrent();


	/**
	 * 获取当前登录用户的身份信息
	 * @return
	 */
	public Principal getCurrentPrincipal();

	/**
	 * 根据部门ID集合和岗位编码查询相应的用户列表信息
	 * @param depList
	 * @param stationCode
	 * @return
	 */
	public List<FwUser> findUsersByDeptAndStCode(List<FwOrg> depList,
			String stationCode);

	/**
	 * 根据部门主管部门来查询返回对应的用户列表信息
	 * @param org
	 * @return
	 */
	public List<FwUser> findOrgUsers(FwOrg org);

	/**
	 * 更新用户信息
	 * @param fwUser
	 * @return
	 */
	public FwUser updateFwUser(FwUser fwUser);

	/**
	 * 删除用户信息
	 * @param fwUser
	 */
	public void deleteFwUser(FwUser fwUser);

	/**
	 * 查询待审批成员信息
	 * @param orgIds
	 * @param userCheckStatus
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public Pagination<FwUser> findWaitMember(List<Long> orgIds,String userCheckStatus, Integer pageNo,Integer pageSize);

	/**
	 * 根据用户ID删除用户相应的记录信息
	 * @param userIds
	 */
	public void deleteUser(List<Long> userIds);

	/**
	 * 可根据用户名模糊查询和根据部门ID查询，若用户名为空字符串，则返回当前部门下的用户信息
	 * @param fullname
	 * @param orgId
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<FwUser> findUserAndOrg(String fullname, String orgId, int pageNo, int pageSize);

	/**
	 * 根据部门ID和用户名模糊查询返回总的用户数量
	 * @param fullname
	 * @param orgId
	 * @return
	 */
	public Long getCount(String fullname, String orgId);

	/**
	 * 根据用户名模糊查询用户信息
	 * @param fullName
	 * @param pageable
	 * @return
	 */
	public Pagination<FwUser> findLikeUserName(String fullName, Pageable pageable);

	/**
	 * 根据角色类型查询人员信息
	 * @param roleType
	 * @return
	 */
	public List<FwUser> findUserByRoleType(FwRoles.RoleEnum roleType);

	/**
	 * 根据权限标志查询出用户信息
	 * @param permissionCode
	 * @return
	 */
	public List<FwUser> findUserByPermisson(String permissionCode);

	/**
	 * 分页查询用户列表
	 * @param orgId
	 * @param fullname
	 * @param pageable
	 * @return
	 */
	public Pagination<FwUser> findUserList(Long orgId, String fullname, Pageable pageable);

}
