/*
 * Runs native SQL through the injected JPA EntityManager. Every public overload funnels into a few
 * private helpers: create builds the query and binds its parameters, single and list read the
 * results, and pager pairs a count query with a windowed row query to build a PageObject. Passing
 * an entity class maps rows onto that class. Batch execution skips JPA queries and uses a plain
 * JDBC Statement on the Session's connection.
 */
package com.teldalio.framework.web.dao.admin.nativehelper;

import com.teldalio.framework.dao.support.Pageable;

import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceException;
import javax.persistence.Query;

import org.hibernate.Session;
import org.springframework.stereotype.Repository;

/**
 * 类 名 称：NativeSqlHelper.java <br>
 * 类 描 述： JPA执行原生SQL实现类：Object[]与List参数按位置自1绑定，HashMap参数按名称绑定 <br>
 */
@SuppressWarnings({"unchecked", "rawtypes"})
@Repository("NativeSqlHelper")
public class NativeSqlHelper implements INativeSqlHelper {

	@PersistenceContext
	private EntityManager entityManager;

	@Override
	public Object getSingal(String sql) {
		// The (Object[]) cast selects the positional overload; a bare null would fit both the
		// Object[] and HashMap three-argument versions and would not compile.
		return getSingal(sql, (Object[]) null, null);
	}

	@Override
	public Object getSingal(String sql, Object[] params) {
		return getSingal(sql, params, null);
	}

	@Override
	public Object getSingal(String sql, Object[] params, Class entity) {
		return single(create(sql, params, entity));
	}

	@Override
	public List queryByNativeSQL(String sql, int... firstResult) {
		return queryByNativeSQL(sql, (Object[]) null, null, firstResult);
	}

	@Override
	public List queryByNativeSQL(String sql, Object[] params, int... firstResult) {
		return queryByNativeSQL(sql, params, null, firstResult);
	}

	@Override
	public List queryByNativeSQL(String sql, Class resultClass, int... firstResult) {
		return queryByNativeSQL(sql, (Object[]) null, resultClass, firstResult);
	}

	@Override
	public List queryByNativeSQL(String sql, Object[] params, Class entity, int... firstResult) {
		return list(create(sql, params, entity), firstResult);
	}

	@Override
	public void exeNativeSQL(String sql) {
		create(sql, null, null).executeUpdate();
	}

	@Override
	public boolean exeNativeSQL(List sql) {
		try {
			// Runs each element as its own update in list order. The first PersistenceException
			// stops the loop and yields false, and the statements that ran before it are not
			// undone here. An element that is not a String throws ClassCastException, which is not
			// caught.
			for (Object statement : sql) {
				exeNativeSQL((String) statement);
			}
			return true;
		} catch (PersistenceException e) {
			return false;
		}
	}

	@Override
	public <T> void exeBatchSQL(final List<T> list) {
		// 同一连接上一次提交整批语句
		entityManager.unwrap(Session.class).doWork(connection -> {
			// try-with-resources closes the Statement after executeBatch, including when a
			// statement in the batch fails.
			try (Statement statement = connection.createStatement()) {
				for (T sql : list) {
					statement.addBatch((String) sql);
				}
				statement.executeBatch();
			}
		});
	}

	@Override
	public int exeNativeSQL(String sql, Object[] params) {
		return create(sql, params, null).executeUpdate();
	}

	@Override
	public <T> List<T> querySQL(String sql, List param) {
		return create(sql, param, null).getResultList();
	}

	@Override
	public PageObject pagerNativeSQL(String sql, Object[] param, int pageSize, int pageNo) {
		return pager(sql, param, pageSize, pageNo);
	}

	@Override
	public Object getSingal(String sql, HashMap<String, Object> params) {
		return getSingal(sql, params, null);
	}

	@Override
	public Object getSingal(String sql, HashMap<String, Object> params, Class<?> entity) {
		return single(create(sql, params, entity));
	}

	@Override
	public List<?> queryByNativeSQL(String sql, HashMap<String, Object> params, int... firstResult) {
		return queryByNativeSQL(sql, params, null, firstResult);
	}

	@Override
	public List<?> queryByNativeSQL(String sql, HashMap<String, Object> params, Class<?> entity, int... firstResult) {
		return list(create(sql, params, entity), firstResult);
	}

	@Override
	public PageObject pagerNativeSQL(String sql, HashMap<String, Object> params, int pageSize, int pageNo) {
		return pager(sql, params, pageSize, pageNo);
	}

	@Override
	public int exeNativeSQL(String sql, HashMap<String, Object> params) {
		return create(sql, params, null).executeUpdate();
	}

	/**
	 * 创建原生查询并绑定参数，给定实体类时结果映射为实体
	 */
	private Query create(String sql, Object params, Class<?> entity) {
		// With an entity class each row becomes that entity. Without one, each row comes back as
		// an Object[], or as the bare value when there is a single column.
		Query query = entity == null ? entityManager.createNativeQuery(sql) : entityManager.createNativeQuery(sql, entity);
		if (params instanceof List) {
			params = ((List) params).toArray();
		}
		if (params instanceof Object[]) {
			Object[] values = (Object[]) params;
			for (int i = 0; i < values.length; i++) {
				// For params {"a", 5}, values[0] binds ?1 = "a" and values[1] binds ?2 = 5.
				query.setParameter(i + 1, values[i]);
			}
		} else if (params instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) params).entrySet()) {
				query.setParameter(entry.getKey(), entry.getValue());
			}
		}
		return query;
	}

	/**
	 * 唯一结果，无结果时返回null
	 */
	private static Object single(Query query) {
		try {
			// More than one row still throws NonUniqueResultException; only the no-row case
			// becomes null.
			return query.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	/**
	 * 结果列表，firstResult依次为起始行与行数
	 */
	private static List list(Query query, int... firstResult) {
		// With no varargs the whole result is read. One value sets only the offset. Two values set
		// the offset and the row limit, so (20, 10) returns rows 21 through 30.
		if (firstResult.length > 0) {
			query.setFirstResult(firstResult[0]);
		}
		if (firstResult.length > 1) {
			query.setMaxResults(firstResult[1]);
		}
		return query.getResultList();
	}

	/**
	 * 分页查询：总数为同一查询的行数
	 */
	private PageObject pager(String sql, Object params, int pageSize, int pageNo) {
		Pageable pageable = new Pageable(pageNo, pageSize);
		// The caller's SQL is wrapped as derived table t, so the count covers exactly the rows the
		// page query yields before windowing. Both queries get the same parameters.
		Number total = (Number) create("select count(*) from (" + sql + ") t", params, null).getSingleResult();
		// For page 3 of size 10, the offset is (3 - 1) * 10 = 20 and at most 10 rows are read.
		List rows = list(create(sql, params, null), (pageable.getPageNumber() - 1) * pageable.getPageSize(), pageable.getPageSize());
		return new PageObject(rows, total.longValue(), pageable);
	}
}
