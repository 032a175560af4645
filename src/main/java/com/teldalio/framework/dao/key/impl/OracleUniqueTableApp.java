/*
 * Sets the Oracle forms of the select, update and insert statements used by the parent key
 * generator; FOR UPDATE locks the named row until the transaction ends.
 */
package com.teldalio.framework.dao.key.impl;

import org.springframework.jdbc.core.JdbcTemplate;

public class OracleUniqueTableApp extends DefaultUniqueTableApp {
    public OracleUniqueTableApp(JdbcTemplate jdbcTemplate) {
        super(jdbcTemplate);
        selectSQL = "SELECT code FROM FW_PRIMARYKEY WHERE name = ? FOR UPDATE";
        updateSQL = "UPDATE FW_PRIMARYKEY SET code = code + ? WHERE name = ? ";
        insertSQL = "INSERT INTO FW_PRIMARYKEY (code, name) VALUES (?, ?)";
    }
}
