/*
 * Static-only collection helper; the private constructor prevents instances.
 */
package com.teldalio.framework.modules.utils;

import java.util.Collection;

/**
 * 集合工具类
 */
public final class Collections3 {

	private Collections3() {
	}

	/**
	 * 集合不为null且有元素
	 */
	public static boolean isNotEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}
}
