/*
 * Holds one page of query results, along with the total count across all pages and the Pageable
 * that produced it. The paging and search getters all read from that Pageable. For JSON, only the
 * rows, the total and the custom attMap are exposed. The paging details are hidden with
 * JsonIgnore.
 */
package com.teldalio.framework.dao.support;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 用于保存分页结果集
 * 本类内部修改为保存List<T>的结果集，跟存页码等分页信息与查询条件 </p>
 * 
 * @param <T>
 *            the type of which this {@link Pagination} contains.
 */
public class Pagination<T> implements Serializable{
    private static final long serialVersionUID = 1L;
    
    //内部保存list的分页结果集
    private final List<T> result = new ArrayList<T>();
    //Map<String, Object> 变量用于保存用户自定义返回键值对数据
    private Map<String, Object> attMap = new HashMap<String, Object>();
	
	/**
	 * Total number of matching records across every page, not the size of this page.
	 */
	private final long total;
	
    private final Pageable pageable;

    /**
     * Empty page: no rows, a total of zero and a default Pageable.
     */
    public Pagination() {
        this.total = 0;
        this.pageable = new Pageable();
    }
    
    /**
     * Constructor with param
     * 
     * @param content content
     * @param total total
     * @param pageable pageable
     */
    public Pagination(List<T> content, long total, Pageable pageable) {
        // Copies the elements into the internal list, so later changes to the caller's list are
        // not seen here. A null content list throws NullPointerException.
        result.addAll(content);
        this.total = total;
        this.pageable = pageable;
    }
    
    public Map<String, Object> getAttMap() {
    	return attMap;
    }
    
    //自定义返回vo属性map
    public void setAttMap(Map<String, Object> attMap) {
    	this.attMap = attMap;
    }
    
    //添加业务自定义属性
    public void addAttMap(String key,String att) {
    	// Values added here can only be strings, although the map itself accepts any object.
    	attMap.put(key, att);
    }
    
    
    /**
     * Getter pageNumber
     */
     
    @JsonIgnore
    public int getPageNumber() {
        return this.pageable.getPageNumber();
    }
    
    /**
     * Getter pageSize
     */
    @JsonIgnore
    public int getPageSize() {
        return this.pageable.getPageSize();
    }
    
    /**
     * Getter searchProperty
     */
    @JsonIgnore
    public String getSearchProperty() {
        return this.pageable.getSearchProperty();
    }
    
    /**
     * Getter searchValue
     */
    @JsonIgnore
    public String getSearchValue() {
        return this.pageable.getSearchValue();
    }
    
    /**
     * Getter orderProperty
     */
    @JsonIgnore
    public String getOrderProperty() {
        return this.pageable.getOrderProperty();
    }

    /**
     * Getter orderDirection
     */
    @JsonIgnore
    public Order.Direction getOrderDirection() {
        return this.pageable.getOrderDirection();
    }

    /**
     * Getter orders
     */
    @JsonIgnore
    public List<Order> getOrders() {
        return this.pageable.getOrders();
    }

    /**
     * Getter filters
     */
    @JsonIgnore
    public List<Filter> getFilters() {
        return this.pageable.getFilters();
    }
    
    /*
     * total pages
     */
    @JsonIgnore
    public int getTotalPages() {
        // Rounds up so that a partial last page counts: with a total of 25 and a page size of 10,
        // 2.5 becomes 3.
        return (int) Math.ceil((double) getTotal() / getPageSize());
    }
    
    /**
     * return result set
     */
    @JsonProperty("rows")
    public List<T> getResult() {
        // Serialized under the name "rows" to match the JSON shape the front end expects.
        return result;
    }

    /**
     * return total size
     */
    @JsonProperty("total")
    public long getTotal() {
        return total;
    }
    
    //不直接暴露pageable对象，避免前端的json访问
    @JsonIgnore
    public Pageable getPageable() {
        return pageable;
    }
}
