/*
 * Tests the native SQL helper's single-value, list, paging, update and batch methods against rows
 * that the @Before method inserts through exeBatchSQL. Most queries share ROWS, whose ordering
 * makes the position of each row predictable.
 */
package com.teldalio.framework.web.dao.admin.nativehelper;

import static org.junit.Assert.*;

import com.teldalio.framework.ContextTest;
import com.teldalio.framework.web.entity.admin.FwOpMonitor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import javax.annotation.Resource;
import org.junit.Before;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

/** Three FW_OP_MONITOR rows (ids -1..-3, login code nsh) put in by a batch. */
@Transactional
public class NativeSqlHelperTest extends ContextTest {
	/**
	 * Ordering by actionName fixes the order as a1, a2, a3, which the paging asserts rely on.
	 */
	private static final String ROWS = "select actionName from FW_OP_MONITOR where loginCode = ? order by actionName";
	private static final Object[] NSH = { "nsh" };
	@Resource(name = "NativeSqlHelper")
	private INativeSqlHelper helper;

	@Before
	public void rows() {
		helper.exeBatchSQL(Arrays.asList("insert into FW_OP_MONITOR (id, actionName, loginCode) values (-1, 'a1', 'nsh')",
				"insert into FW_OP_MONITOR (id, actionName, loginCode) values (-2, 'a2', 'nsh')",
				"insert into FW_OP_MONITOR (id, actionName, loginCode) values (-3, 'a3', 'nsh')"));
	}

	@Test
	public void singleValue() {
		// count(*) is cast to Number because its concrete type depends on the JDBC driver.
		assertEquals(3, ((Number) helper.getSingal("select count(*) from FW_OP_MONITOR where loginCode = ?", NSH)).intValue());
		// An id with no row gives null, not an exception.
		assertNull(helper.getSingal("select actionName from FW_OP_MONITOR where id = ?", new Object[] { -9 }));
	}

	@Test
	public void listPagedByVarargs() {
		// The arguments 1, 1 select only the second row of a1, a2, a3.
		assertEquals(Arrays.asList("a2"), helper.queryByNativeSQL(ROWS, NSH, 1, 1));
		assertEquals(Arrays.asList("a1", "a2", "a3"), helper.querySQL(ROWS, Arrays.asList(NSH)));
	}

	@Test
	public void rowsMappedToEntity() {
		List<?> rows = helper.queryByNativeSQL("select * from FW_OP_MONITOR where id = ?", new Object[] { -2 }, FwOpMonitor.class);
		assertEquals("a2", ((FwOpMonitor) rows.get(0)).getActionName());
	}

	@Test
	public void updateCount() {
		// Only ids -2 and -3 are below -1, so 2 rows are updated.
		assertEquals(2, helper.exeNativeSQL("update FW_OP_MONITOR set methodDescr = ? where loginCode = ? and id < ?", new Object[] { "x", "nsh", -1 }));
		assertTrue(helper.exeNativeSQL(Arrays.asList("delete from FW_OP_MONITOR where id = -1")));
		// A failing statement makes the list form return false instead of throwing.
		assertFalse(helper.exeNativeSQL(Arrays.asList("delete from NO_SUCH_TABLE")));
	}

	@Test
	public void pageWithTotal() {
		// The total still counts all three rows, while the page holds only a3, the third.
		PageObject page = helper.pagerNativeSQL(ROWS, NSH, 2, 2);
		assertEquals(3, page.getTotal());
		assertEquals(Arrays.asList("a3"), page.getResult());
	}

	@Test
	public void namedParams() {
		// The same count, with a named parameter bound from the map.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("code", "nsh");
		assertEquals(3, ((Number) helper.getSingal("select count(*) from FW_OP_MONITOR where loginCode = :code", params)).intValue());
	}
}
