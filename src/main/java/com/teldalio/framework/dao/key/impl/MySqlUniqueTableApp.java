/*
 * Sets the MySQL forms of the select, update and insert statements used by the parent key
 * generator; unlike the Oracle and SQL Server variants, its select takes no row lock.
 */
package com.teldalio.framework.dao.key.impl;

import org.springframework.jdbc.core.JdbcTemplate;

public class MySqlUniqueTableApp extends DefaultUniqueTableApp {
    public MySqlUniqueTableApp(JdbcTemplate jdbcTemplate) {
        super(jdbcTemplate);
        selectSQL = "SELECT code FROM FW_PRIMARYKEY WHERE name = ? ";
        updateSQL = "UPDATE FW_PRIMARYKEY SET code = code + ? WHERE name = ? ";
        insertSQL = "INSERT INTO FW_PRIMARYKEY (code, name) VALUES (?, ?)";
    }
}
