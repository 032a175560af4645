/*
 * Draws 1000 ids and requires each one to parse as a version 1, time-based UUID; the set size then
 * catches any repeat.
 */
package com.teldalio.framework.dao.utils;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;

public class StrongUuidGeneratorTest {
	@Test
	public void givesDistinctTimeBasedIds() {
		IdGenerator generator = new StrongUuidGenerator();
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < 1000; i++) {
			String id = generator.getNextId();
			assertEquals(1, UUID.fromString(id).version());
			ids.add(id);
		}
		assertEquals(1000, ids.size());
	}
}
