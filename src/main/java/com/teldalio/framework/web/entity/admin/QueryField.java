/*
 * Extends the shared column description with one string input type used for queries.
 */
package com.teldalio.framework.web.entity.admin;

public class QueryField extends OriginalColumns {

	private static final long serialVersionUID = 1L;
	
	private String inputTypeQuery;

	public String getInputTypeQuery() {
		return inputTypeQuery;
	}

	public void setInputTypeQuery(String inputTypeQuery) {
		this.inputTypeQuery = inputTypeQuery;
	}
	
}
