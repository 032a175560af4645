/*
 * Checks that total pages round up: 21 rows at 10 per page give 3, 20 rows give 2, and an empty
 * Pagination gives 0.
 */
package com.teldalio.framework.dao.support;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class PaginationTest {
	@Test
	public void totalPagesRoundUp() {
		assertEquals(3, new Pagination<Object>(Collections.emptyList(), 21, new Pageable(1, 10)).getTotalPages());
		assertEquals(2, new Pagination<Object>(Collections.emptyList(), 20, new Pageable(1, 10)).getTotalPages());
		assertEquals(0, new Pagination<Object>().getTotalPages());
	}
}
