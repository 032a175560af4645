/*
 * Reflection helpers for enums that declare String fields literally named "key" and "value". The
 * helpers look up a constant or its value by key, list every key/value pair, or format a constant
 * as text. Each method first checks that both fields exist, then reads them from each constant in
 * declaration order. A read failure is rethrown as a RuntimeException.
 */
package com.teldalio.framework.modules.utils;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * 枚举操作工具类
 */
public final class EnumUtil {

	/**
	 * 根据key获取枚举值
	 * @param enumClass
	 * @param key
	 * @return
	 */
	public static <E extends Enum<E>> E valueOfEnum(Class<E> enumClass, String key) {
		if (enumClass == null) {
			throw new IllegalArgumentException("enumClass不能为空！");
		}
		if (key == null || "".equals(key)) {
			throw new IllegalArgumentException("key不能为空！");
		}
		// Passing true forces access, so private fields can be found, including fields inherited
		// from superclasses.
		Field keyField = FieldUtils.getField(enumClass, "key", true);
		Field valueField = FieldUtils.getField(enumClass, "value", true);
		if (keyField == null || valueField == null) {
			throw new IllegalArgumentException("enumClass中没有key或者没有value字段!");
		}
		for (E e : enumClass.getEnumConstants()) {
			String enumKey = null;
			try {
				// The key field must hold a String, or this cast throws ClassCastException.
				enumKey = (String) FieldUtils.readField(e, "key", true);
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
				throw new RuntimeException(e1);
			}
			// Constants with a null or empty key are skipped, so they can never match.
			if (enumKey != null && !"".equals(enumKey)) {
				if (enumKey.equals(key)) {
					return e;
				}
			}
		}
		// Returns null rather than throwing when no constant has the given key. If keys repeat,
		// the first constant wins.
		return null;
	}

	/**
	 * 根据key获取枚举的value值
	 * @param enumClass
	 * @param key
	 * @return
	 */
	public static <E extends Enum<E>> String valueOfString(Class<E> enumClass, String key) {
		if (enumClass == null) {
			throw new IllegalArgumentException("enumClass不能为空！");
		}
		if (key == null || "".equals(key)) {
			throw new IllegalArgumentException("key不能为空！");
		}
		Field keyField = FieldUtils.getField(enumClass, "key", true);
		Field valueField = FieldUtils.getField(enumClass, "value", true);
		if (keyField == null || valueField == null) {
			throw new IllegalArgumentException("enumClass中没有key或者没有value字段!");
		}
		for (E e : enumClass.getEnumConstants()) {
			String enumKey = null;
			try {
				enumKey = (String) FieldUtils.readField(e, "key", true);
				if(enumKey != null && !"".equals(enumKey)){
					if (enumKey.equals(key)) {
						// Only the value field of the first constant whose key matches is read.
						return (String) FieldUtils.readField(e, "value", true);
					}
				}
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
				throw new RuntimeException(e1);
			}

		}
		return null;
	}

	/**
	 * 枚举类中的所有key-value放到Map中
	 * @param enumClass
	 * @return
	 */
	public static <E extends Enum<E>> Map<String,String> getEnumMap(Class<E> enumClass) {
		if (enumClass == null) {
			throw new IllegalArgumentException("enumClass不能为空！");
		}
		Field keyField = FieldUtils.getField(enumClass, "key", true);
		Field valueField = FieldUtils.getField(enumClass, "value", true);
		if (keyField == null || valueField == null) {
			throw new IllegalArgumentException("enumClass中没有key或者没有value字段!");
		}
		// A LinkedHashMap keeps the enum declaration order. If two constants share a key, the
		// later value replaces the earlier one but keeps the earlier position. Null keys are
		// stored as they are.
		Map<String,String> map = new LinkedHashMap<String, String>();
		String key = null;
		String value = null;
		for (E e : enumClass.getEnumConstants()) {
			try {
				key = (String) FieldUtils.readField(e, "key", true);
				value = (String) FieldUtils.readField(e, "value", true);
				map.put(key, value);
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
				throw new RuntimeException(e1);
			}
		}
		return map;
	}
	
	/**
	 * 输出枚举的序号、名称、key和value，以逗号分隔
	 * @param enumObj
	 * @return
	 */
	public static String toString(Enum<?> enumObj){
		try {
			// For a first constant RED with key "r" and value "Red", this gives "0,RED,r,Red". A
			// null enumObj throws NullPointerException.
			return enumObj.ordinal() + "," + enumObj.name() + "," + FieldUtils.readField(enumObj, "key", true) + "," + FieldUtils.readField(enumObj, "value", true);
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
			throw new RuntimeException(e1);
		}
	}
	
	/**
	 * @param args
	 */
	public static void main(String[] args) {
	}

}
