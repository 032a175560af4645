package com.teldalio.framework.web.common;

/**
 * Common系列：公用属性定义类
 *
 */
public final class CommonAttributes {

	/**
	 * 当前登录用户的会话属性名
	 */
	public static final String SESSION_CURRENT_USER = "currentUser";
	
	/** 菜单管理权限实例化字符串常量*/
	public static final String MENU_PERMISSON_INSTANCEID = "menu:view:{0}";
	


	/**
	 * 工具类不允许实例化
	 */
	private CommonAttributes() {

	}

}
