package com.teldalio.framework.web.dao.admin.nativehelper;

import java.util.HashMap;
import java.util.List;

/**
 * 类 名 称：INativeSqlHelper.java <br>
 * 类 描 述： JPA执行原生SQL接口类 <br>
 */

public interface INativeSqlHelper {

	
	/**
	 * Runs the SQL with no bound parameters and returns one value.
	 */
	public Object getSingal(String sql);

	public Object getSingal(String sql, Object[] params);

	public Object getSingal(String sql, Object[] params, Class entity);

	/**
	 * 根据原生SQL 传入参数，  查询列表
	 * @param sql
	 * @param firstResult
	 * @return
	 */
	public List queryByNativeSQL(String sql, int... firstResult);

	/**
	 * firstResult is varargs, so callers may leave it out.
	 */
	public List queryByNativeSQL(String sql, Object[] params, int... firstResult);
	
	public List queryByNativeSQL(String sql, Class resultClass, int... firstResult);

	public List queryByNativeSQL(String sql, Object[] params, Class entity, int... firstResult);
	
	public void exeNativeSQL(String sql);

	/**
	 * Takes several statements and reports a boolean, while the parameterised single-statement
	 * form returns an int.
	 */
	public boolean exeNativeSQL(List sql);

	public <T> void exeBatchSQL(List<T> list);


	/**
	 * Parameters are positional in an array; the HashMap overloads below key them by String.
	 */
	public int exeNativeSQL(String sql, Object[] params);
			
			

	
	/**
	 * The element type T is picked by the caller and is never checked at runtime, because no Class
	 * is passed.
	 */
	public <T> List<T> querySQL(String sql, List param);
	
   /**
    * 分页查询
    * @param sql
    * @param param
    * @param pageSize
    * @param pageNo
    * @return
    */
	public PageObject pagerNativeSQL(String sql, Object[] param, int pageSize, int pageNo);

	
	/**
	 * 根据原生SQL 传入参数(Map形式)，  查询列表
	 * @param sql
	 * @param params
	 * @return
	 */
	public Object getSingal(String sql, HashMap<String, Object > params);
	/**
	 * Each HashMap overload mirrors an array overload above.
	 */
	public Object getSingal(String sql, HashMap<String, Object > params, Class<?> entity);
	public List<?> queryByNativeSQL(String sql, HashMap<String, Object > params, int... firstResult);
	public List<?> queryByNativeSQL(String sql, HashMap<String, Object > params, Class<?> entity, int... firstResult);	
	public PageObject pagerNativeSQL(String sql, HashMap<String, Object > params, int pageSize, int pageNo);
	public int exeNativeSQL(String sql, HashMap<String, Object > params);
	
}
