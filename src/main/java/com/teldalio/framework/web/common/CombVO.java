/*
 * Immutable pair of option value and display text; both strings are fixed at construction and
 * exposed only through getters.
 */
package com.teldalio.framework.web.common;

import java.io.Serializable;

/**
 * 下拉框选项：值与显示文本
 */
public class CombVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String value;

	private final String text;

	public CombVO(String value, String text) {
		this.value = value;
		this.text = text;
	}

	public String getValue() {
		return value;
	}

	public String getText() {
		return text;
	}
}
