/*
 * Generic JPA data access over an injected EntityManager. The entity class is read once from the
 * subclass's generic superclass, and every lookup, query and write targets it. Criteria-based
 * listing, counting and paging all go through toPredicate, which ANDs Filter objects onto any
 * existing restriction. JPQL-based methods share bind for positional or named parameters. pager
 * runs a derived count query before it fetches one page. Pages are 1-based, so the row offset is
 * (pageNumber - 1) * pageSize.
 */
package com.teldalio.framework.dao.jpa.impl;

import com.teldalio.framework.dao.jpa.IBaseDao;
import com.teldalio.framework.dao.support.Filter;
import com.teldalio.framework.dao.support.Order;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
import javax.persistence.LockModeType;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;

/**
 * 基础数据访问对象实现，实体类型取自子类的泛型参数
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseDaoImpl<T, ID extends Serializable> implements IBaseDao<T, ID> {

	/** 实体类型 */
	private final Class<T> entityClass;

	// Protected so that subclasses can build their own queries on the same persistence context, as
	// the dictionary DAOs do.
	@PersistenceContext
	protected EntityManager entityManager;

	public BaseDaoImpl() {
		// Works only when a concrete class extends BaseDaoImpl directly with real type arguments.
		// For example, FwDictionaryDaoImpl extends BaseDaoImpl<FwDictionary, Long> and yields
		// FwDictionary. A deeper subclass has a superclass that is not a ParameterizedType, and
		// the cast fails at construction.
		entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	@Override
	public T getReference(ID id) {
		// May return an uninitialised proxy without reading the row; a missing row shows up only
		// when the proxy's state is first accessed.
		return entityManager.getReference(entityClass, id);
	}

	@Override
	public T find(ID id) {
		// A null id returns null here rather than reaching EntityManager.find, which rejects a
		// null key with IllegalArgumentException.
		return id != null ? entityManager.find(entityClass, id) : null;
	}

	@Override
	public T find(ID id, LockModeType lockModeType) {
		return id != null ? entityManager.find(entityClass, id, lockModeType) : null;
	}

	@Override
	public List<T> findList(Integer first, Integer count, List<Filter> filters, List<Order> orders) {
		// Builds a select-all query over the entity root; the protected findList then adds the
		// filters, orders and row limits.
		CriteriaQuery<T> criteriaQuery = entityManager.getCriteriaBuilder().createQuery(entityClass);
		criteriaQuery.select(criteriaQuery.from(entityClass));
		return findList(criteriaQuery, first, count, filters, orders);
	}

	@Override
	public Pagination<T> findPage(Pageable pageable) {
		// A null request falls back to the defaults of page 1 with 20 rows.
		if (pageable == null) {
			pageable = new Pageable();
		}
		// Copies the filter list so that the search filter added below does not change the
		// caller's Pageable.
		List<Filter> filters = new ArrayList<Filter>(pageable.getFilters());
		if (StringUtils.isNotBlank(pageable.getSearchProperty()) && pageable.getSearchValue() != null) {
			// The search value is wrapped for a substring match, so "abc" becomes "%abc%". The
			// search is skipped when the property is blank or the value is null.
			filters.add(new Filter(pageable.getSearchProperty(), Filter.Operator.like, "%" + pageable.getSearchValue() + "%"));
		}
		List<Order> orders = new ArrayList<Order>();
		// The single order property goes first, so it is the primary sort key ahead of the
		// Pageable's own order list.
		if (StringUtils.isNotBlank(pageable.getOrderProperty()) && pageable.getOrderDirection() != null) {
			orders.add(new Order(pageable.getOrderProperty(), pageable.getOrderDirection()));
		}
		orders.addAll(pageable.getOrders());
		// The total uses the same filters but no row limits, so it counts every matching row, not
		// only the current page.
		long total = count(filters.toArray(new Filter[filters.size()]));
		// For example, page 3 with size 20 starts at row 40 and fetches at most 20 rows.
		List<T> content = findList((pageable.getPageNumber() - 1) * pageable.getPageSize(), pageable.getPageSize(), filters, orders);
		return new Pagination<T>(content, total, pageable);
	}

	@Override
	public long count(Filter... filters) {
		CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
		CriteriaQuery<Long> criteriaQuery = criteriaBuilder.createQuery(Long.class);
		Root<T> root = criteriaQuery.from(entityClass);
		criteriaQuery.select(criteriaBuilder.count(root));
		// Null filters pass a null list, which toPredicate turns into an always-true conjunction,
		// so every row is counted.
		criteriaQuery.where(toPredicate(root, null, filters != null ? Arrays.asList(filters) : null));
		// With COMMIT flush mode the provider need not flush pending changes before the query, so
		// unflushed changes in this persistence context may not be counted.
		return entityManager.createQuery(criteriaQuery).setFlushMode(FlushModeType.COMMIT).getSingleResult();
	}

	@Override
	public void persist(T entity) {
		entityManager.persist(entity);
	}

	@Override
	public T merge(T entity) {
		return entityManager.merge(entity);
	}

	@Override
	public void batchPersist(List<T> entitys) {
		// Persists each entity in turn without flushing; a null list throws NullPointerException.
		for (T entity : entitys) {
			entityManager.persist(entity);
		}
	}

	@Override
	public void batchMerge(List<T> entitys) {
		for (T entity : entitys) {
			// The managed copies that merge returns are discarded, so the passed objects
			// themselves stay detached.
			entityManager.merge(entity);
		}
	}

	@Override
	public void remove(T t) {
		if (t != null) {
			// JPA can remove only managed instances, so a detached entity is first merged and its
			// managed copy is removed. A null argument does nothing.
			entityManager.remove(entityManager.contains(t) ? t : entityManager.merge(t));
		}
	}

	@Override
	public void refresh(T entity) {
		entityManager.refresh(entity);
	}

	@Override
	public void refresh(T entity, LockModeType lockModeType) {
		entityManager.refresh(entity, lockModeType);
	}

	@Override
	public ID getIdentifier(T entity) {
		// Reads the id through the persistence unit utility; a generated id may not be set before
		// the insert has been flushed.
		return (ID) entityManager.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(entity);
	}

	@Override
	public boolean isManaged(T entity) {
		return entityManager.contains(entity);
	}

	@Override
	public void detach(T entity) {
		entityManager.detach(entity);
	}

	@Override
	public void lock(T entity, LockModeType lockModeType) {
		entityManager.lock(entity, lockModeType);
	}

	@Override
	public void clear() {
		entityManager.clear();
	}

	@Override
	public void flush() {
		entityManager.flush();
	}

	@Override
	public List<T> findByJPQL(String jpql) {
		return findByJPQL(jpql, new Object[0]);
	}

	@Override
	public List<T> findByJPQL(String jpql, Object param) {
		// A single argument is bound as positional parameter ?0.
		return findByJPQL(jpql, new Object[] { param });
	}

	@Override
	public List<T> findByJPQL(String jpql, Object[] params) {
		// Typed to the entity class, so the JPQL must select this entity type or createQuery
		// throws IllegalArgumentException.
		TypedQuery<T> query = entityManager.createQuery(jpql, entityClass);
		bind(query, params);
		return query.getResultList();
	}

	@Override
	public int bulkUpdate(String jpql) {
		return bulkUpdate(jpql, new Object[0]);
	}

	@Override
	public int bulkUpdate(String jpql, Object param) {
		return bulkUpdate(jpql, new Object[] { param });
	}

	@Override
	public int bulkUpdate(String jpql, Object[] params) {
		Query query = entityManager.createQuery(jpql);
		bind(query, params);
		// Runs as a bulk statement that bypasses the persistence context, so already loaded
		// entities keep their old state. It returns the affected row count and needs an active
		// transaction.
		return query.executeUpdate();
	}

	@Override
	public Pagination<T> pagerJPQLList(String jpql, Object[] params, Pageable pageable) {
		return pager(jpql, entityClass, params, pageable);
	}

	@Override
	public Pagination<T> pagerJPQLList(String jpql, Map<String, ?> params, Pageable pageable) {
		return pager(jpql, entityClass, params, pageable);
	}

	@Override
	public <E> Pagination<E> pagerJPQLList(String jpql, Class<E> clazz, Map<String, ?> params, Pageable pageable) {
		return pager(jpql, clazz, params, pageable);
	}

	@Override
	public List<T> findByJPQLMap(String jpql, Map<String, ?> params) {
		// Parameters are bound by name from the map keys; a null or empty map binds nothing.
		TypedQuery<T> query = entityManager.createQuery(jpql, entityClass);
		bind(query, params);
		return query.getResultList();
	}

	/**
	 * 按条件查找列表：在查询已有的条件与排序之后，追加筛选与排序
	 */
	protected List<T> findList(CriteriaQuery<T> criteriaQuery, Integer first, Integer count, List<Filter> filters, List<Order> orders) {
		// Only the first root is used for filters and orders; a query with no root throws
		// NoSuchElementException.
		Root<T> root = (Root<T>) criteriaQuery.getRoots().iterator().next();
		// Any restriction already on the query is kept and ANDed with the new filters, not
		// replaced.
		criteriaQuery.where(toPredicate(root, criteriaQuery.getRestriction(), filters));
		// Orders already on the query are copied first, so the added orders act only as later
		// tie-breakers.
		List<javax.persistence.criteria.Order> orderList = new ArrayList<javax.persistence.criteria.Order>(criteriaQuery.getOrderList());
		if (orders != null) {
			CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
			for (Order order : orders) {
				// The property is resolved with a single root.get call, so a dotted name is not
				// split into a nested path.
				Path<?> path = root.get(order.getProperty());
				// Any direction other than desc, including null, sorts ascending.
				orderList.add(order.getDirection() == Order.Direction.desc ? criteriaBuilder.desc(path) : criteriaBuilder.asc(path));
			}
		}
		criteriaQuery.orderBy(orderList);
		TypedQuery<T> query = entityManager.createQuery(criteriaQuery).setFlushMode(FlushModeType.COMMIT);
		// A null first or count leaves that bound unset, so null, null returns all matching rows.
		if (first != null) {
			query.setFirstResult(first);
		}
		if (count != null) {
			query.setMaxResults(count);
		}
		return query.getResultList();
	}

	/**
	 * 将筛选条件与已有条件用and联合
	 */
	private Predicate toPredicate(Root<T> root, Predicate restriction, List<Filter> filters) {
		CriteriaBuilder cb = entityManager.getCriteriaBuilder();
		// Starts from an always-true conjunction, so a null or empty filter list adds no
		// restriction.
		Predicate predicate = restriction != null ? restriction : cb.conjunction();
		if (filters == null) {
			return predicate;
		}
		for (Filter filter : filters) {
			// A filter with no property or no operator is skipped silently rather than rejected.
			if (filter == null || StringUtils.isEmpty(filter.getProperty()) || filter.getOperator() == null) {
				continue;
			}
			Path path = root.get(filter.getProperty());
			Object value = filter.getValue();
			Predicate next;
			switch (filter.getOperator()) {
			case eq:
				// A null value becomes IS NULL, because = NULL never matches in SQL; ne with null
				// likewise becomes IS NOT NULL.
				next = value != null ? cb.equal(path, value) : cb.isNull(path);
				break;
			case ne:
				next = value != null ? cb.notEqual(path, value) : cb.isNotNull(path);
				break;
			case gt:
				// The comparison operators cast the value to Comparable, so a value that is not
				// Comparable throws ClassCastException here.
				next = cb.greaterThan(path, (Comparable) value);
				break;
			case lt:
				next = cb.lessThan(path, (Comparable) value);
				break;
			case ge:
				next = cb.greaterThanOrEqualTo(path, (Comparable) value);
				break;
			case le:
				next = cb.lessThanOrEqualTo(path, (Comparable) value);
				break;
			case like:
				// The value is used as the pattern as given, so callers add % themselves, as
				// findPage does.
				next = cb.like(path, (String) value);
				break;
			case in:
				// The value must be a Collection; any other type fails the cast.
				next = path.in((Collection<?>) value);
				break;
			case isNull:
				next = cb.isNull(path);
				break;
			default:
				// The only constant left for default is isNotNull, and its value is ignored.
				next = cb.isNotNull(path);
				break;
			}
			predicate = cb.and(predicate, next);
		}
		return predicate;
	}

	/**
	 * 分页JPQL查询：总数由去掉fetch与order by的同一查询计算
	 */
	private <E> Pagination<E> pager(String jpql, Class<E> clazz, Object params, Pageable pageable) {
		if (pageable == null) {
			pageable = new Pageable();
		}
		// The count query comes from the same JPQL and binds the same parameters, so its total
		// matches the paged rows.
		Query countQuery = entityManager.createQuery(toCountJPQL(jpql));
		bind(countQuery, params);
		// The count result is read as a Number and converted to long.
		long total = ((Number) countQuery.getSingleResult()).longValue();
		TypedQuery<E> query = entityManager.createQuery(jpql, clazz);
		bind(query, params);
		query.setFirstResult((pageable.getPageNumber() - 1) * pageable.getPageSize());
		query.setMaxResults(pageable.getPageSize());
		return new Pagination<E>(query.getResultList(), total, pageable);
	}

	private static String toCountJPQL(String jpql) {
		String lower = jpql.toLowerCase();
		int from = lower.indexOf("from ");
		// Reuses the selected expression as the count argument. For "select u from User u join
		// fetch u.roles order by u.name" it yields "select count(u) from User u join u.roles ". A
		// query with no select clause counts *. The first "from " found marks where the body
		// starts.
		String selected = lower.trim().startsWith("select") ? jpql.substring(lower.indexOf("select") + 6, from).trim() : "*";
		// Fetch joins become plain joins and everything from order by onward is dropped. A count
		// returns no entities to fetch into, and ordering does not change the count.
		String body = jpql.substring(from).replaceAll("(?i)\\s+fetch\\s+", " ").replaceAll("(?is)\\border\\s+by\\b.*$", "");
		return "select count(" + selected + ") " + body;
	}

	/**
	 * Object[]按位置自0绑定，Map按名称绑定
	 */
	private static void bind(Query query, Object params) {
		// Array elements bind to positions starting at 0, matching the ?0 style used by the
		// dictionary DAO. A null or any other type binds nothing.
		if (params instanceof Object[]) {
			Object[] values = (Object[]) params;
			for (int i = 0; i < values.length; i++) {
				query.setParameter(i, values[i]);
			}
		} else if (params instanceof Map) {
			for (Map.Entry<String, ?> entry : ((Map<String, ?>) params).entrySet()) {
				query.setParameter(entry.getKey(), entry.getValue());
			}
		}
	}
}
