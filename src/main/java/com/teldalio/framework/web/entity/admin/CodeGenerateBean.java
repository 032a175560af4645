/*
 * Holds the settings for one code-generation request: the source table, an output path and
 * package, an entity name, four flags choosing which layers to produce, and grid and layout type
 * strings. It only stores values through plain accessors and checks none of them.
 */
package com.teldalio.framework.web.entity.admin;

import java.io.Serializable;

public class CodeGenerateBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String tableName;
	
	private String path;
	
	private String packgeName;
	
	private String entityName;
	
	/**
	 * The four has* flags are Boolean objects, not primitives, so an unset flag reads as null
	 * rather than false, and unboxing it into a boolean throws NullPointerException.
	 */
	private Boolean hasEntity;
	
	private Boolean hasController;
	
	private Boolean hasDao;
	
	private Boolean hasService;
	
	private String gridType;
	
	private String layoutType;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPackgeName() {
		return packgeName;
	}

	public void setPackgeName(String packgeName) {
		this.packgeName = packgeName;
	}

	public Boolean getHasEntity() {
		return hasEntity;
	}

	public void setHasEntity(Boolean hasEntity) {
		this.hasEntity = hasEntity;
	}

	public Boolean getHasController() {
		return hasController;
	}

	public void setHasController(Boolean hasController) {
		this.hasController = hasController;
	}

	public Boolean getHasDao() {
		return hasDao;
	}

	public void setHasDao(Boolean hasDao) {
		this.hasDao = hasDao;
	}

	public Boolean getHasService() {
		return hasService;
	}

	public void setHasService(Boolean hasService) {
		this.hasService = hasService;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getGridType() {
		return gridType;
	}

	public void setGridType(String gridType) {
		this.gridType = gridType;
	}

	public String getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(String layoutType) {
		this.layoutType = layoutType;
	}
	
}
