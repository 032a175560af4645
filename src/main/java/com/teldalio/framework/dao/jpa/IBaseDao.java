package com.teldalio.framework.dao.jpa;

import com.teldalio.framework.dao.support.Filter;
import com.teldalio.framework.dao.support.Order;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.persistence.LockModeType;

/**
 * 基础数据访问对象接口
 * 
 */
public interface IBaseDao<T, ID extends Serializable> {

	/**
	 * 获取实体对象的引用。通常通过EntityManager的getReference获得引用，我们来看看EntityManager就是
	 * 常说的实体管理器，它管理实体的生命周期，和持久化单元相关联，实体所处的状态也是由通过它的方法进行改变，如persist，merge，flush等方法。getReference返回指定的id指向的实体化之后的实体，并不会触发数据库的查询。
	 * 由于是在session open的状态才可以使用，当按照id重新引用实体的时候，不需要数据库的访问，大幅度提高性能，类似getProxy的实现，如果false则查询相关数据并持久化
	 * 
	 * @param id
	 * @return
	 */
	public T getReference(ID id);

	/**
	 * 为当前实体类型从数据库中查询具有持久化标识符的实体.
	 * 
	 * @param id
	 *            实体的id
	 * @return 实体，如果没有找到则返回null
	 */
	public T find(ID id);

	/**
	 * 为当前实体类型从数据库中查询具有持久化标识符的实体.
	 * 
	 * @param lockModeType
	 *            锁模式
	 * @param id
	 *            实体的id
	 * @return 实体，如果没有找到则返回null
	 */
	public T find(ID id, LockModeType lockModeType);

	/**
	 * 根条件查找列表（不支持级联）
	 * 
	 * @param first
	 * @param count
	 * @param filters
	 * @param orders
	 * @return
	 */
	public List<T> findList(Integer first, Integer count, List<Filter> filters, List<Order> orders);

	/**
	 * 按页查找分页实体
	 * 
	 * @param pageable
	 *            分页信息对象
	 * @return 查询结果的分页信息
	 */
	public Pagination<T> findPage(Pageable pageable);

	/**
	 * 查询实体数量
	 * 
	 * @param filters
	 *            过滤
	 * @return 实体数量
	 */
	public long count(Filter... filters);

	/**
	 * 将该实例变为受持久化管理的实例. 注意：如果该方法的参数实例已经是受持久化管理，那么该方法抛出EntityExistsException
	 * 
	 * @param entity
	 *            实体
	 */
	public void persist(T entity);

	/**
	 * 将游离态的实体变为持久态
	 * 
	 * @param entity
	 *            实体
	 * @return 持久化实体
	 */
	public T merge(T entity);

	/**
	 * 批量添加持久化对象
	 * 
	 * @param entitys
	 *            实体集合
	 */
	public void batchPersist(List<T> entitys);

	/**
	 * 批量更新持久化对象
	 * 
	 * @param entitys
	 *            实体集合
	 */
	public void batchMerge(List<T> entitys);

	/**
	 * 移除实体
	 * 
	 * @param t
	 *            删除的实体
	 */
	public void remove(T t);

	/**
	 * 刷新实体内存中的值
	 * 
	 * @param entity
	 *            实体
	 */
	public void refresh(T entity);

	/**
	 * 刷新实体内存中的值
	 * 
	 * @param entity
	 *            实体
	 * @param lockModeType
	 *            锁模式
	 */
	public void refresh(T entity, LockModeType lockModeType);

	/**
	 * 获取实体的id
	 * 
	 * @param entity
	 *            实体
	 * @return id id
	 */
	public ID getIdentifier(T entity);

	/**
	 * 判断受EntityManager管理的实例是否存在底层数据库中
	 * 
	 * @param entity
	 *            实体
	 * @return 是否存在底层数据库中
	 */
	public boolean isManaged(T entity);

	/**
	 * 设置持久化实例是分离的
	 * 
	 * @param entity
	 *            实体
	 */
	public void detach(T entity);

	/**
	 * 对实体采用悲观锁
	 * 
	 * @param entity
	 *            实体
	 * @param lockModeType
	 *            锁模式
	 */
	public void lock(T entity, LockModeType lockModeType);

	/**
	 * 清除缓存对象
	 */
	public void clear();

	/**
	 * 调用相关数据库操作的函数
	 */
	public void flush();

	/**
	 * JPQL查询
	 * 
	 * @param jpql
	 *            jpql语句
	 * @return 实体列表
	 */
	public List<T> findByJPQL(String jpql);

	/**
	 * JPQL通过单一参数查询
	 * 
	 * @param jpql
	 *            jpql语句
	 * @param param
	 *            参数
	 * @return 实体列表
	 */
	public List<T> findByJPQL(String jpql, Object param);

	/**
	 * JPQL通过多个参数查询
	 * 
	 * @param jpql
	 *            jpql语句
	 * @param params
	 *            参数
	 * @return 实体列表
	 */
	public List<T> findByJPQL(String jpql, Object[] params);

	/**
	 * jpql更新操作
	 * 
	 * @param jpql
	 *            jpql语句
	 * @return 更新结果
	 */
	public int bulkUpdate(String jpql);

	/**
	 * jpql更新操作
	 * 
	 * @param jpql
	 *            jpql语句
	 * @param param
	 *            参数
	 * @return 更新结果
	 */
	public int bulkUpdate(String jpql, Object param);

	/**
	 * jpql更新操作
	 * 
	 * @param jpql
	 *            jpql语句
	 * @param params
	 *            参数
	 * @return 更新结果
	 */
	public int bulkUpdate(String jpql, Object[] params);

	/**
	 * 分页JPQL查询
	 * 
	 * @param jpql
	 *            jpql语句
	 * @param params
	 *            参数
	 * @param pageable
	 *            分页信息对象
	 * @return 分页对象
	 **/
	public Pagination<T> pagerJPQLList(String jpql, Object[] params, Pageable pageable);

	/**
	 * 分页JPQL查询
	 * 
	 * @param jpql
	 *            jpql语句
	 * @param params
	 *            参数
	 * @param pageable
	 *            分页信息对象
	 * @return 分页对象
	 **/
	public Pagination<T> pagerJPQLList(String jpql, Map<String, ?> params, Pageable pageable);

	/**
	 * 分页JPQL查询
	 * 
	 * @param jpql
	 *            jpql语句
	 * @param clazz
	 *            返回数据结果类型
	 * @param params
	 *            参数
	 * @param pageable
	 *            分页信息对象
	 * @return 分页对象
	 **/
	public <E> Pagination<E> pagerJPQLList(String jpql, Class<E> clazz, Map<String, ?> params,
			Pageable pageable);

	/**
	 * 根据jpql语句和参数map查询实体
	 * 
	 * @param jpql
	 * @param params
	 * @return
	 */
	public List<T> findByJPQLMap(String jpql, Map<String, ?> params);

}
