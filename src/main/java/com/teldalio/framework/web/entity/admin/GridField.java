/*
 * Extends the shared column description with two string input types, one for queries and one for
 * editing.
 */
package com.teldalio.framework.web.entity.admin;

public class GridField extends OriginalColumns {

	private static final long serialVersionUID = 1L;
	
	private String inputTypeQuery;
	
	private String inputTypeEditor;

	public String getInputTypeQuery() {
		return inputTypeQuery;
	}

	public void setInputTypeQuery(String inputTypeQuery) {
		this.inputTypeQuery = inputTypeQuery;
	}

	public String getInputTypeEditor() {
		// Returns "" when unset, so callers can concatenate or compare the editor type without a
		// null check; the query type has no such default.
		return inputTypeEditor==null?"":inputTypeEditor;
	}

	public void setInputTypeEditor(String inputTypeEditor) {
		this.inputTypeEditor = inputTypeEditor;
	}
	
}
