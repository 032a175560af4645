/*
 * Routes each connection request to a target data source chosen by a name held per thread.
 * setCustomerType stores the name, and Spring's routing base class calls determineCurrentLookupKey
 * to read it back for the calling thread.
 */
package com.teldalio.framework.core.support;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * 动态数据源：按当前线程设置的数据源名称选择目标数据源，未设置时使用默认数据源
 */
public class DynamicDataSource extends AbstractRoutingDataSource {

	private static final ThreadLocal<String> CUSTOMER_TYPE = new ThreadLocal<String>();

	public static void setCustomerType(String customerType) {
		CUSTOMER_TYPE.set(customerType);
	}

	@Override
	protected Object determineCurrentLookupKey() {
		return CUSTOMER_TYPE.get();
	}
}
