/*
 * Keeps one process-wide registry of signed-in principals, keyed by principal id, in a static
 * concurrent map that every method here shares. Principals are added with updateOnlineUser,
 * removed with delOnlineUser, looked up by id, and grouped into a new map by department id.
 */
package com.teldalio.framework.web.common;

import com.teldalio.framework.modules.security.shiro.Principal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 系统联机用户管理
 */
public class OnlineUserManager {

	/**
	 * getOnlineUsers returns this map directly, so callers can change it.
	 */
	private static ConcurrentHashMap<Long, Principal> onlineMaps = new ConcurrentHashMap<Long, Principal>();

	/**
	 * 判断在线用户是否为空
	 * 
	 * @return
	 */
	public static boolean isEmpty() {
		return onlineMaps.isEmpty();
	}

	/**
	 * 获取联机用户
	 * 
	 * @return
	 */
	public static ConcurrentHashMap<Long, Principal> getOnlineUsers() {
		return onlineMaps;
	}

	/**
	 * 更新用户（已存在时不覆盖）
	 * 
	 * @param principal
	 *            登录用户
	 */
	public static void updateOnlineUser(Principal principal) {
		// putIfAbsent keeps the first principal stored for an id, so a later call with the same id
		// leaves the entry as it is.
		onlineMaps.putIfAbsent(principal.getId(), principal);
	}

	/**
	 * 删除联机用户
	 * 
	 * @param principal
	 *            登录用户
	 */
	public static void delOnlineUser(Principal principal) {
		// Removes by id alone, so whatever principal is stored under that id is dropped.
		onlineMaps.remove(principal.getId());
	}

	/**
	 * 根据id查找登录用户
	 * 
	 * @param id
	 */
	public static Principal getLoginUserById(Long id) {
		return onlineMaps.get(id);
	}

	/**
	 * 判断该用户是否在线
	 * 
	 * @param id
	 * @return
	 */
	public static boolean containsKey(Long id) {
		return onlineMaps.containsKey(id);
	}

	/**
	 * 获取联机用户，按部门分组
	 * 
	 * @return
	 */
	public static Map<Long, List<Principal>> getonlineOrgUser() {
		// Builds a new HashMap on each call. For example, principals in departments 5, 5 and 7
		// give {5:[a,b], 7:[c]}, and a null department id becomes its own key.
		Map<Long, List<Principal>> map = new HashMap<Long, List<Principal>>();

		for (Map.Entry<Long, Principal> entry : getOnlineUsers().entrySet()) {
			Long deptId = entry.getValue().getDepartmentId();
			if (map.containsKey(deptId)) {
				map.get(deptId).add(entry.getValue());
			} else {
				List<Principal> list = new ArrayList<Principal>();
				list.add(entry.getValue());
				map.put(deptId, list);
			}
		}
		return map;
	}
}
