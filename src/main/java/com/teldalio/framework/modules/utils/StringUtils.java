/*
 * Adds an isEmpty(Long) overload beside the inherited CharSequence version; the argument's static
 * type picks which one runs.
 */
package com.teldalio.framework.modules.utils;

/**
 * 字符串工具类，在commons-lang3的基础上增加Long的判空
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

	/**
	 * Long为null时视为空
	 */
	public static boolean isEmpty(Long value) {
		return value == null;
	}
}
