package com.teldalio.framework.web.dao.admin;

import com.teldalio.framework.dao.jpa.IBaseDao;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.web.entity.admin.FwOrg;
import com.teldalio.framework.web.entity.admin.FwRoles;
import com.teldalio.framework.web.entity.admin.FwUser;

import java.util.List;

/**
 * 用户管理Dao
 *
 */
public interface IFwUserDao extends IBaseDao<FwUser, Long> {

	/**
	 * @Description 判断用户名是否已经存在
	 * @access public
	 * @param loginName
	 * @return boolean
	 */
	boolean loginNameExists(String loginName);

	/**
	 * @Description 根据用户帐号查询用户
	 * @access public
	 * @param loginName
	 * @return
	 */
	FwUser findByLoginName(String loginName);

	/**
	 * @Description 模糊查询用户名
	 * @access public
	 * @param userName
	 * @return List<FwUser>
	 */
	List<FwUser> findLikeUserName(String userName);

	/**
	 * 分页模糊查询用户名
	 * 
	 * @param userName
	 *            用户名
	 * @param pageable
	 *            分页信息
	 * @return 分页信息
	 */
	Pagination<FwUser> findLikeUserName(String userName, Pageable pageable);

	/**
	 * @Description 根据机构查询用户资料
	 * @param org
	 * @return
	 */
	List<FwUser> findOrgUsers(FwOrg org);

	/**
	 * 根据机构及岗位查询用户信息
	 * 
	 * @param orgs
	 *            机构集合
	 * @param stCode
	 *            岗位编码
	 * @return
	 */
	List<FwUser> findUsersByDeptAndStCode(List<FwOrg> orgs, String stCode);

	/**
	 * @Description 根据机构集合反选用户
	 * @access public
	 * @param orgs
	 * @return List<FwUser>
	 */
	List<FwUser> findUsersNotInOrgs(List<FwOrg> orgs);

	/**
	 * 查找小组等待加入者
	 * 
	 * @param ids
	 *            userID
	 * @param keyword
	 *            关键字
	 * @param offset
	 *            起始位置
	 * @param size
	 *            数量
	 * @return 等待加入者
	 */
	Pagination<FwUser> findWaitMember(List<Long> ids, String keyword, Integer offset, Integer size);

	/**
	 * 批量删除用户
	 * 
	 * @param ids
	 *            要删除的用户id集合
	 */
	void deleteUser(List<Long> ids);

	/**
	 * 查找用户
	 * 
	 * @param deptId
	 * @param userName
	 * @param page 页码，从1开始
	 * @param rows 分页查询数量
	 * @return
	 */
	List<FwUser> findUserAndOrg(String deptId, String userName, int page, int rows);

	/**
	 * 查找user的总记录数目
	 * 
	 * @param deptId
	 * @param userName
	 * @return 总记录数
	 */
	Long getCount(String deptId, String userName);

	/**
	 * 根据角色类型（系统角色或者自定义角色）分别查询用户集合
	 * 
	 * @param roleType
	 *            角色类型
	 * @return 用户集合
	 * 
	 */
	List<FwUser> findUserByRoleType(FwRoles.RoleEnum roleType);

	/**
	 * 根据安全组中的操作权限查询安全组对应的用户信息
	 * 
	 * @param permissionCode
	 *            权限码 case1: 根据操作权限查询授权给 给安全组 and 给角色  的所有用户集合
	 * 
	 * @return 用户集合
	 * 
	 */
	List<FwUser> findUserByPermisson(String permissionCode);

	/**
	 * 根据安全组中的操作权限查询角色信息
	 * 
	 * @param permissionCode
	 *            权限码 case2：  根据操作权限查询授权给安全组的角色对应的所有用户 集合
	 * @return 用户集合
	 * 
	 */

	public List<FwUser> findUserByRolePermisson(String permissionCode);

	/**
	 * 根据安全组中的操作权限查询岗位信息
	 * @param permissionCode 权限码
	 *      case3: 根据操作权限查询授权给安全组的自定义角色对应的所有用户  集合
	 * @return 用户集合
	 */
	public List<FwUser> findUserByStationPermisson(String permissionCode);
	

	/**
	 * 用户管理界面分页查询用户列表
	 * @access public 
	 * @param orgId 机构Id
	 * @param userName 用户名称
	 * @param pageable 分页
	 * @return Pagination<FwUser>
	 */ 
	Pagination<FwUser> findUserList(Long orgId,String userName,Pageable pageable);
}
