/*
 * Works on OnlineUserManager's static registry, which lasts for the JVM. A second update for the
 * same id keeps the first principal, and users are grouped by the fourth constructor argument.
 * Deleting a principal removes both its id entry and its group member.
 */
package com.teldalio.framework.web.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.teldalio.framework.modules.security.shiro.Principal;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class OnlineUserManagerTest {
	@Test
	public void keepsFirstPrincipalRemovesAndGroupsByDepartment() {
		Principal first = new Principal(901L, "a", "A", 71L, null);
		OnlineUserManager.updateOnlineUser(first);
		OnlineUserManager.updateOnlineUser(new Principal(901L, "a2", "A2", 72L, null));
		OnlineUserManager.updateOnlineUser(new Principal(902L, "b", "B", 71L, null));
		OnlineUserManager.updateOnlineUser(new Principal(903L, "c", "C", 73L, null));
		assertSame(first, OnlineUserManager.getLoginUserById(901L));

		Map<Long, List<Principal>> byDept = OnlineUserManager.getonlineOrgUser();
		// 901 and 902 share group 71; 901's later principal with 72 was not kept, so group 71
		// holds two.
		assertEquals(2, byDept.get(71L).size());
		assertEquals(1, byDept.get(73L).size());

		OnlineUserManager.delOnlineUser(first);
		assertFalse(OnlineUserManager.containsKey(901L));
		assertEquals(1, OnlineUserManager.getonlineOrgUser().get(71L).size());
	}
}
