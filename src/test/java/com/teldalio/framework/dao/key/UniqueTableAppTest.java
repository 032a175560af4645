/*
 * Checks block reservation from a key table. Each request for a name reserves the run of values
 * following the previous one, and different names count separately. It runs against the configured
 * bean and against two other app types on in-memory H2 databases.
 */
package com.teldalio.framework.dao.key;

import static org.junit.Assert.assertEquals;

import com.teldalio.framework.ContextTest;
import com.teldalio.framework.dao.key.impl.MSSQLServerUniqueTableApp;
import com.teldalio.framework.dao.key.impl.OracleUniqueTableApp;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class UniqueTableAppTest extends ContextTest {
	@Resource
	private UniqueTableApp uniqueTableApp;

	private static void assertBlocks(UniqueTableApp app) {
		// 10 "order" values give 1 to 10, the next 5 give 11 to 15, and "invoice" starts again at
		// 1.
		CacheValue first = app.getCacheValue(10, "order");
		assertEquals(1, first.getBeginValue());
		assertEquals(10, first.getEndValue());
		CacheValue second = app.getCacheValue(5, "order");
		assertEquals(11, second.getBeginValue());
		assertEquals(15, second.getEndValue());
		assertEquals(1, app.getCacheValue(3, "invoice").getBeginValue());
	}

	private static JdbcTemplate h2(String mode) {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between the separate connections
		// DriverManagerDataSource opens. Each mode uses its own database name, so the table
		// creation does not collide.
		JdbcTemplate jdbcTemplate = new JdbcTemplate(new DriverManagerDataSource("jdbc:h2:mem:" + mode + ";MODE=" + mode + ";DB_CLOSE_DELAY=-1", "sa", ""));
		jdbcTemplate.execute("CREATE TABLE FW_PRIMARYKEY (name VARCHAR(100) NOT NULL PRIMARY KEY, code BIGINT NOT NULL)");
		return jdbcTemplate;
	}

	@Test
	public void shippedMySqlAppReservesConsecutiveBlocks() {
		assertBlocks(uniqueTableApp);
	}

	@Test
	public void oracleAndSqlServerAppsReserveBlocks() {
		assertBlocks(new OracleUniqueTableApp(h2("Oracle")));
		assertBlocks(new MSSQLServerUniqueTableApp(h2("MSSQLServer")));
	}
}
