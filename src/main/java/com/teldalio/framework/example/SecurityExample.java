/*
 * Runs a demonstration from start to finish. It starts the Spring context and saves an
 * organisation, a permission, a role granting it and a user in that organisation holding the role,
 * all in one transaction. It then signs the user in through Shiro and prints the principal, the
 * role and permission checks and the online users. Finally it shows two refused sign-ins. The
 * context is closed in finally even when a step fails.
 */
package com.teldalio.framework.example;

import com.teldalio.framework.dao.support.StatusEnum;
import com.teldalio.framework.modules.security.shiro.FwAuthenticationToken;
import com.teldalio.framework.modules.security.shiro.Principal;
import com.teldalio.framework.web.common.OnlineUserManager;
import com.teldalio.framework.web.dao.admin.IFwOrgDao;
import com.teldalio.framework.web.dao.admin.IFwPermissionsDao;
import com.teldalio.framework.web.dao.admin.IFwRolesDao;
import com.teldalio.framework.web.dao.admin.IFwUserDao;
import com.teldalio.framework.web.entity.admin.FwOrg;
import com.teldalio.framework.web.entity.admin.FwPermissions;
import com.teldalio.framework.web.entity.admin.FwRoles;
import com.teldalio.framework.web.entity.admin.FwUser;

import java.util.List;
import java.util.Map;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.crypto.hash.Md5Hash;
import org.apache.shiro.subject.Subject;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 示例：启动模块的Spring配置，建立机构、角色、权限与用户，登录并检查授权
 */
public class SecurityExample {

	public static void main(String[] args) {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		try {
			final IFwOrgDao orgDao = context.getBean("FwOrgDaoImpl", IFwOrgDao.class);
			final IFwPermissionsDao permissionsDao = context.getBean("FwPermissionsDaoImpl", IFwPermissionsDao.class);
			final IFwRolesDao rolesDao = context.getBean("FwRolesDaoImpl", IFwRolesDao.class);
			final IFwUserDao userDao = context.getBean("FwUserDaoImpl", IFwUserDao.class);
			final FwOrg org = new FwOrg();
			final FwPermissions permission = new FwPermissions();
			final FwRoles role = new FwRoles();
			// Saving everything in one transaction commits the rows before the login reads them.
			// The final locals keep their generated ids after the callback for the checks below.
			new TransactionTemplate(context.getBean(PlatformTransactionManager.class)).execute(status -> {
				org.setOrgCode("HQ");
				org.setOrgName("Head office");
				org.setStatus(StatusEnum.Y);
				orgDao.persist(org);
				permission.setPermissionCode("user:view");
				permission.setStatus(StatusEnum.Y);
				permissionsDao.persist(permission);
				role.setRoleType(FwRoles.RoleEnum.CUSTOM);
				role.setStatus(StatusEnum.Y);
				role.getFwPermissions().add(permission);
				rolesDao.persist(role);
				FwUser user = new FwUser();
				user.setLogincode("demo");
				user.setUsername("Demo user");
				// Stores the hex of an MD5 hash of "secret" with salt "cpi" and 2 iterations. The
				// later sign-in with "secret" depends on the submitted password being hashed the
				// same way.
				user.setPassword(new Md5Hash("secret", "cpi", 2).toHex());
				user.setStatus(StatusEnum.Y);
				user.setOrgId(org);
				user.getFwRoles().add(role);
				userDao.persist(user);
				return user;
			});

			Subject subject = SecurityUtils.getSubject();
			// The token also carries company id 1.
			subject.login(new FwAuthenticationToken("demo", "secret", 1L));
			Principal principal = (Principal) subject.getPrincipal();
			System.out.println("Signed in: id=" + principal.getId() + ", loginCode=" + principal.getLoginCode() + ", username="
					+ principal.getUsername() + ", departmentId=" + principal.getDepartmentId() + ", companyId=" + principal.getCompanyId());
			// The role is checked by its generated id turned into a string.
			System.out.println("hasRole(" + role.getId() + "): " + subject.hasRole(String.valueOf(role.getId())));
			System.out.println("isPermitted(" + permission.getPermissionCode() + "): " + subject.isPermitted(permission.getPermissionCode()));

			// Registers the signed-in principal so that the loop below can list the online users
			// grouped under each map key.
			OnlineUserManager.updateOnlineUser(principal);
			for (Map.Entry<Long, List<Principal>> entry : OnlineUserManager.getonlineOrgUser().entrySet()) {
				for (Principal online : entry.getValue()) {
					System.out.println("Online in department " + entry.getKey() + ": " + online.getLoginCode());
				}
			}
			// Signs out before the failed attempts, so each attempt starts without a signed-in
			// subject.
			subject.logout();

			// One wrong password for an existing user and one unknown login code. A refusal prints
			// the simple name of the AuthenticationException subclass raised.
			String[][] attempts = { { "demo", "wrong" }, { "nobody", "secret" } };
			for (String[] attempt : attempts) {
				try {
					SecurityUtils.getSubject().login(new FwAuthenticationToken(attempt[0], attempt[1], 1L));
					System.out.println("Signed in as " + attempt[0]);
				} catch (AuthenticationException e) {
					System.out.println("Sign-in of " + attempt[0] + " refused: " + e.getClass().getSimpleName());
				}
			}
		} finally {
			context.close();
		}
	}
}
