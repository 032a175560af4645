/*
 * Immutable sort key made of a property name and a direction; BaseDaoImpl.findList turns it into a
 * criteria order on the query root.
 */
package com.teldalio.framework.dao.support;

import java.io.Serializable;

/**
 * 排序
 */
public class Order implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 方向
	 */
	public enum Direction {
		asc, desc
	}

	private final String property;

	private final Direction direction;

	public Order(String property, Direction direction) {
		this.property = property;
		this.direction = direction;
	}

	/**
	 * 递增排序
	 */
	public static Order asc(String property) {
		return new Order(property, Direction.asc);
	}

	public String getProperty() {
		return property;
	}

	public Direction getDirection() {
		return direction;
	}
}
