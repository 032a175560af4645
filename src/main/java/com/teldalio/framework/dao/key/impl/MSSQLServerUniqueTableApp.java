/*
 * Sets the SQL Server forms of the select, update and insert statements used by the parent key
 * generator; ROWLOCK with HOLDLOCK keeps the named row locked until the transaction ends.
 */
package com.teldalio.framework.dao.key.impl;

import org.springframework.jdbc.core.JdbcTemplate;

public class MSSQLServerUniqueTableApp extends DefaultUniqueTableApp {
    public MSSQLServerUniqueTableApp(JdbcTemplate jdbcTemplate) {
        super(jdbcTemplate);
        selectSQL = "SELECT code FROM FW_PRIMARYKEY WITH(ROWLOCK, HOLDLOCK) WHERE name = ? ";
        updateSQL = "UPDATE FW_PRIMARYKEY SET code = code + ? WHERE name = ? ";
        insertSQL = "INSERT INTO FW_PRIMARYKEY (code, name) VALUES (?, ?)";
    }
}
