/*
 * Describes one table column: its type, database name, field name, comment, nullability, maximum
 * character length and the owning table's comment. Every value is a String, including nullability
 * and length, so any numeric or boolean meaning is left to callers. FormField, GridField and
 * QueryField extend it with their own input-type fields.
 */
package com.teldalio.framework.web.entity.admin;

import java.io.Serializable;

public class OriginalColumns implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fieldType;

	private String fieldDbName;
	
	private String fieldName;

	private String fieldComment;

	private String nullable;// not-null

	/**
	 * Kept as text and never parsed here, so a null or non-numeric length passes through
	 * unchanged.
	 */
	private String charmaxLength;

	private String tableComment;

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getFieldDbName() {
		return fieldDbName;
	}

	public void setFieldDbName(String fieldDbName) {
		this.fieldDbName = fieldDbName;
	}


	public String getFieldComment() {
		return fieldComment;
	}

	public void setFieldComment(String fieldComment) {
		this.fieldComment = fieldComment;
	}

	public String getNullable() {
		return nullable;
	}

	public void setNullable(String nullable) {
		this.nullable = nullable;
	}

	public String getCharmaxLength() {
		return charmaxLength;
	}

	public void setCharmaxLength(String charmaxLength) {
		this.charmaxLength = charmaxLength;
	}

	public String getTableComment() {
		return tableComment;
	}

	public void setTableComment(String tableComment) {
		this.tableComment = tableComment;
	}

}
