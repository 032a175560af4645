/*
 * Extends the shared column description with two string fields, an input type and a column index,
 * both kept through plain accessors without checks.
 */
package com.teldalio.framework.web.entity.admin;

public class FormField extends OriginalColumns {

	private static final long serialVersionUID = 1L;
	
	private String inputType;

	private String colIndex;

	public String getInputType() {
		return inputType;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public String getColIndex() {
		return colIndex;
	}

	public void setColIndex(String colIndex) {
		this.colIndex = colIndex;
	}
	
}
