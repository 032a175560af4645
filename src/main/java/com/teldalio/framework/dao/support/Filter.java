/*
 * Immutable single condition read by BaseDaoImpl.toPredicate, which skips the filter when its
 * property or operator is missing.
 */
package com.teldalio.framework.dao.support;

import java.io.Serializable;

/**
 * 筛选条件：属性、运算符与值
 */
public class Filter implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 运算符：like的值按原样作为匹配模式，in的值为集合
	 */
	public enum Operator {
		/**
		 * isNull and isNotNull ignore the value. The comparison operators need a Comparable value,
		 * and eq or ne with a null value become IS NULL or IS NOT NULL.
		 */
		eq, ne, gt, lt, ge, le, like, in, isNull, isNotNull
	}

	private final String property;

	private final Operator operator;

	private final Object value;

	public Filter(String property, Operator operator, Object value) {
		this.property = property;
		this.operator = operator;
		this.value = value;
	}

	public String getProperty() {
		return property;
	}

	public Operator getOperator() {
		return operator;
	}

	public Object getValue() {
		return value;
	}
}
