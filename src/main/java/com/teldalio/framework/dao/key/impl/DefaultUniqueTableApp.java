/*
 * Reserves a block of consecutive codes for one name inside one transaction. It reads the name's
 * current code and inserts a row holding 0 when the name is new. It then adds step to the code
 * with the update statement and returns the block just above the old value. Subclasses must set
 * the three SQL strings before use.
 */
package com.teldalio.framework.dao.key.impl;

import com.teldalio.framework.dao.key.CacheValue;
import com.teldalio.framework.dao.key.UniqueTableApp;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
 * 基于FW_PRIMARYKEY表的唯一码实现，子类给出各数据库的SQL；
 * 表中code为该名称已分配出的最后一个码
 */
public class DefaultUniqueTableApp implements UniqueTableApp {

	protected final JdbcTemplate jdbcTemplate;

	/** 读取名称当前码，参数：name */
	protected String selectSQL;

	/** 码值增加步长，参数：step, name */
	protected String updateSQL;

	/** 新增名称，参数：code, name */
	protected String insertSQL;

	public DefaultUniqueTableApp(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	@Override
	@Transactional
	public CacheValue getCacheValue(int step, String name) {
		// Only the first returned row is used; an empty result means the name has no row yet.
		List<Long> codes = jdbcTemplate.queryForList(selectSQL, Long.class, name);
		long code = 0;
		if (codes.isEmpty()) {
			jdbcTemplate.update(insertSQL, code, name);
		} else {
			code = codes.get(0);
		}
		jdbcTemplate.update(updateSQL, step, name);
		// For example, a stored code of 30 and a step of 10 give 31 to 40, and the row now holds
		// 40. A new name with step 10 gives 1 to 10.
		return new CacheValue(code + 1, code + step);
	}
}
