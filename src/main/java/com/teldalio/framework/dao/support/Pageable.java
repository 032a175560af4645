/*
 * Mutable paging request read by BaseDaoImpl.findPage and pager. The page number and size give the
 * row offset. The search pair, the single order pair, the orders list and the filters list are all
 * folded into the criteria query. The defaults are page 1 with 20 rows.
 */
package com.teldalio.framework.dao.support;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页信息：页码从1开始，含搜索、排序与筛选条件
 */
public class Pageable implements Serializable {
	private static final long serialVersionUID = 1L;

	private int pageNumber = 1;

	private int pageSize = 20;

	private String searchProperty;

	private String searchValue;

	private String orderProperty;

	private Order.Direction orderDirection;

	private List<Order> orders = new ArrayList<Order>();

	private List<Filter> filters = new ArrayList<Filter>();

	public Pageable() {
	}

	public Pageable(Integer pageNumber, Integer pageSize) {
		// Null or values below 1 keep the defaults, so new Pageable(0, null) means page 1 with 20
		// rows.
		if (pageNumber != null && pageNumber >= 1) {
			this.pageNumber = pageNumber;
		}
		if (pageSize != null && pageSize >= 1) {
			this.pageSize = pageSize;
		}
	}

	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * The setters do not check their input, so unlike the constructor they can set a page below 1.
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getSearchProperty() {
		return searchProperty;
	}

	public void setSearchProperty(String searchProperty) {
		this.searchProperty = searchProperty;
	}

	public String getSearchValue() {
		return searchValue;
	}

	public void setSearchValue(String searchValue) {
		this.searchValue = searchValue;
	}

	public String getOrderProperty() {
		return orderProperty;
	}

	public void setOrderProperty(String orderProperty) {
		this.orderProperty = orderProperty;
	}

	public Order.Direction getOrderDirection() {
		return orderDirection;
	}

	public void setOrderDirection(Order.Direction orderDirection) {
		this.orderDirection = orderDirection;
	}

	/**
	 * Returns the live list, so callers add orders or filters to it directly; findPage copies the
	 * filters before adding its search filter.
	 */
	public List<Order> getOrders() {
		return orders;
	}

	public List<Filter> getFilters() {
		return filters;
	}
}
