/*
 * Shiro realm that checks logins against the user table and builds each subject's roles and
 * permission strings. At login it selects a fixed data source, loads the user by login name, and
 * returns the stored password hash with a fixed salt. The matcher installed after construction
 * hashes the submitted password with MD5 twice and compares the result to that hash. Authorization
 * reloads the user by the principal's id and turns role ids and permission codes into strings.
 */
package com.teldalio.framework.web.service.admin;

import com.teldalio.framework.core.support.DynamicDataSource;
import com.teldalio.framework.modules.security.shiro.FwAuthenticationToken;
import com.teldalio.framework.modules.security.shiro.Principal;
import com.teldalio.framework.web.dao.admin.IFwUserDao;
import com.teldalio.framework.web.entity.admin.FwPermissions;
import com.teldalio.framework.web.entity.admin.FwRoles;
import com.teldalio.framework.web.entity.admin.FwUser;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.credential.HashedCredentialsMatcher;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.crypto.hash.Md5Hash;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.util.ByteSource;

public class ShiroDbRealm extends AuthorizingRealm {

	@Resource(name = "FwUserDaoImpl")
	private IFwUserDao fwUserDao;

	/**
	 * Key passed to DynamicDataSource before each login lookup.
	 */
	public static final String DATA_SOURCE_A = "dataSourceA";

	/**
	 * 登录认证
	 */
	@Override
	protected AuthenticationInfo doGetAuthenticationInfo(
			AuthenticationToken authcToken) throws AuthenticationException {
		DynamicDataSource.setCustomerType(DATA_SOURCE_A);
		// The cast requires a FwAuthenticationToken, and any other token type throws
		// ClassCastException; the company id comes from the token, not from the user record.
		FwAuthenticationToken token = (FwAuthenticationToken) authcToken;
		String username = token.getUsername();
		Long companyId = token.getCompanyId();
		FwUser user = fwUserDao.findByLoginName(username);
		if (user != null) {
			// user.getOrgId() must be non-null or this throws. The salt bytes must match the ones
			// used when the stored password was hashed.
			return new SimpleAuthenticationInfo(new Principal(user.getId(),
					user.getLogincode(), user.getUsername(), user.getOrgId().getId(), companyId),
					user.getPassword(), ByteSource.Util.bytes("cpi".getBytes()), getName());  
		} else {
			throw new UnknownAccountException();
		}
	}

	/**
	 * 权限认证
	 */
	@Override
	protected AuthorizationInfo doGetAuthorizationInfo(
			PrincipalCollection principals) {
		Principal principal = (Principal) principals.getPrimaryPrincipal();
		if (null != principal) {
			SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
			// If no user has this id, an empty info is returned, so the subject holds no roles or
			// permissions; a null principal yields null.
			FwUser fwUser = fwUserDao.find(principal.getId());
			if (null != fwUser) {
				// 添加角色
				for (FwRoles fwRole : fwUser.getFwRoles()) {
					// Roles are named by their numeric id, so role checks must use strings such as
					// "5", not role names.
					info.addRole(String.valueOf(fwRole.getId()));
				}
				// 添加权限
				info.addStringPermissions(getPermissonCode(fwUser));
				return info;
			} else {
				return info;
			}
		}
		return null;
	}

	/*
	 * 初始化授权信息 加密算法MD5<需要对应注册时使用的算法>，加密次数2<需要对应注册时加密的次数>
	 */
	@PostConstruct
	public void initCredentialsMatcher() {
		HashedCredentialsMatcher matcher = new HashedCredentialsMatcher(
				Md5Hash.ALGORITHM_NAME);
		// MD5 and two iterations must match how stored passwords were hashed; changing either one
		// stops existing passwords from matching.
		matcher.setHashIterations(2);
		setCredentialsMatcher(matcher);

	}

	/**
	 * 从当前用户对象中获取权限码
	 * 
	 * @param fwUser
	 * @return
	 */
	private Set<String> getPermissonCode(FwUser fwUser) {
		Set<String> fwPermissonCode = new HashSet<String>();
		if (fwUser != null) {
			// 维护用于保存权限的集合
			Set<FwPermissions> fwPermissons = new HashSet<>();
			// 添加个人扩展权限
			fwPermissons.addAll(fwUser.getFwPermissions());
			// 添加角色权限
			for (FwRoles role : fwUser.getFwRoles()) {
				// Personal and role permissions are merged into one set, and codes are then
				// collected into a second set. Example: personal code a plus role codes a and b
				// gives {a, b}.
				fwPermissons.addAll(role.getFwPermissions());
			}
			// 获取所有权限，并通过权限码的获取封装
			for (FwPermissions fwPermisson : fwPermissons) {
				fwPermissonCode.add(fwPermisson.getPermissionCode());
			}
			return fwPermissonCode;
		} else {
			return fwPermissonCode;
		}

	}

	/**
	 * 设置Session
	 * @param key
	 * @param value
	 */
	private void setSession(Object key, Object value){
		Subject currentUser = SecurityUtils.getSubject();
		if (null != currentUser){
			Session session = currentUser.getSession();
			if (null != session){
				session.setAttribute(key, value);
			}
		}
	}
}
