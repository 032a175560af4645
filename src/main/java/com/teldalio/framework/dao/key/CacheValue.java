/*
 * Holds an immutable range of reserved codes. DefaultUniqueTableApp.getCacheValue builds it as
 * code+1 to code+step, so a step of 10 after code 30 gives 31 through 40.
 */
package com.teldalio.framework.dao.key;

import java.io.Serializable;

/**
 * 一次向系统申请到的唯一码区间：beginValue至endValue（含两端）
 */
public class CacheValue implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long beginValue;

	private final long endValue;

	public CacheValue(long beginValue, long endValue) {
		this.beginValue = beginValue;
		this.endValue = endValue;
	}

	public long getBeginValue() {
		return beginValue;
	}

	public long getEndValue() {
		return endValue;
	}
}
