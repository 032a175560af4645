/*
 * Checks EnumUtil lookups on an enum with key and value fields, and that bad input is rejected
 * with IllegalArgumentException.
 */
package com.teldalio.framework.modules.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EnumUtilTest {
	enum Sex {
		MALE("1", "Male"), FEMALE("2", "Female"), NONE("", "None");
		private final String key;
		private final String value;

		Sex(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	enum Plain {
		A
	}

	@Test
	public void looksUpByKey() {
		assertEquals(Sex.FEMALE, EnumUtil.valueOfEnum(Sex.class, "2"));
		assertEquals("Male", EnumUtil.valueOfString(Sex.class, "1"));
		assertNull(EnumUtil.valueOfEnum(Sex.class, "9"));
		assertNull(EnumUtil.valueOfString(Sex.class, "9"));
		// The map string follows declaration order, and NONE's empty key prints as "=None".
		assertEquals("{1=Male, 2=Female, =None}", EnumUtil.getEnumMap(Sex.class).toString());
		// The leading 1 equals FEMALE's ordinal; "2" and "Female" are its key and value.
		assertEquals("1,FEMALE,2,Female", EnumUtil.toString(Sex.FEMALE));
	}

	@Test
	public void rejectsMissingClassKeyOrFields() {
		// An empty key is rejected even though NONE's key is empty, and Plain, lacking key and
		// value fields, is rejected too.
		Runnable[] calls = { () -> EnumUtil.valueOfEnum(null, "1"), () -> EnumUtil.valueOfEnum(Sex.class, ""),
				() -> EnumUtil.valueOfString(Sex.class, null), () -> EnumUtil.valueOfEnum(Plain.class, "A"),
				() -> EnumUtil.valueOfString(Plain.class, "A"), () -> EnumUtil.getEnumMap(Plain.class) };
		for (Runnable call : calls) {
			try {
				call.run();
				// fail throws AssertionError, which the catch does not take, so any call that
				// returns normally fails the test.
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
