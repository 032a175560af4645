/*
 * Mutable query condition with public fields. Unlike Filter, it offers only equality, like and
 * four comparisons, with no null or collection operators.
 */
package com.teldalio.framework.modules.persistence;

/**
 * 查询条件：属性名（可为user.name形式的嵌套路径）、运算符与值
 */
public class SearchFilter {

	/**
	 * 运算符
	 */
	public enum Operator {
		EQ, LIKE, GT, LT, GTE, LTE
	}

	public String fieldName;
	public Object value;
	public Operator operator;

	public SearchFilter(String fieldName, Operator operator, Object value) {
		this.fieldName = fieldName;
		this.value = value;
		this.operator = operator;
	}
}
