/*
 * Transactional service layer that delegates every read and write to the IBaseDao given through
 * setBaseDao, which must be called before any other method. Reads run in read-only transactions
 * and writes use the class-level transaction. Lookups and deletes by id list loop over single-id
 * calls. Update with ignored properties copies fields onto the stored entity instead of merging.
 */
package com.teldalio.framework.service.jpa.impl;

import com.teldalio.framework.dao.jpa.IBaseDao;
import com.teldalio.framework.dao.support.Filter;
import com.teldalio.framework.dao.support.Order;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;
import com.teldalio.framework.service.jpa.IBaseService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.transaction.annotation.Transactional;

/**
 * 基础Service实现，操作委托给setBaseDao传入的Dao
 *
 * @param <T>
 *            实体类型
 * @param <ID>
 *            主键类型
 */
@Transactional
public class BaseServiceImpl<T, ID extends Serializable> implements IBaseService<T, ID> {

	/** 更新时不复制的属性 */
	private static final String[] UPDATE_IGNORE_PROPERTIES = { "id", "createDate", "modifyDate" };

	private IBaseDao<T, ID> baseDao;

	public void setBaseDao(IBaseDao<T, ID> baseDao) {
		this.baseDao = baseDao;
	}

	@Override
	@Transactional(readOnly = true)
	public T getReference(ID id) {
		return baseDao.getReference(id);
	}

	@Override
	@Transactional(readOnly = true)
	public T find(ID id) {
		return baseDao.find(id);
	}

	@Override
	@Transactional(readOnly = true)
	public List<T> findAll() {
		// All nulls mean no offset, no limit, no filters and no extra order.
		return findList(null, null, null, null);
	}

	@Override
	@Transactional(readOnly = true)
	public List<T> findList(ID... ids) {
		List<T> result = new ArrayList<T>();
		if (ids != null) {
			for (ID id : ids) {
				T entity = find(id);
				if (entity != null) {
					result.add(entity);
				}
			}
		}
		return result;
	}

	@Override
	@Transactional(readOnly = true)
	public List<T> findList(Integer count, List<Filter> filters, List<Order> orders) {
		return findList(null, count, filters, orders);
	}

	@Override
	@Transactional(readOnly = true)
	public List<T> findList(Integer start, Integer count, List<Filter> filters, List<Order> orders) {
		return baseDao.findList(start, count, filters, orders);
	}

	@Override
	@Transactional(readOnly = true)
	public Pagination<T> findPage(Pageable pageable) {
		return baseDao.findPage(pageable);
	}

	@Override
	@Transactional(readOnly = true)
	public long count() {
		// An empty filter array adds no restriction, so every row is counted.
		return count(new Filter[] {});
	}

	@Override
	@Transactional(readOnly = true)
	public long count(Filter... filters) {
		return baseDao.count(filters);
	}

	@Override
	@Transactional(readOnly = true)
	public boolean exists(ID id) {
		return baseDao.find(id) != null;
	}

	@Override
	@Transactional(readOnly = true)
	public boolean exists(Filter... filters) {
		return baseDao.count(filters) > 0;
	}

	@Override
	public void save(T entity) {
		baseDao.persist(entity);
	}

	@Override
	public void batchSave(List<T> entities) {
		baseDao.batchPersist(entities);
	}

	@Override
	public T update(T entity) {
		return baseDao.merge(entity);
	}

	@Override
	public void batchUpdate(List<T> entities) {
		baseDao.batchMerge(entities);
	}

	@Override
	public T update(T entity, String... ignoreProperties) {
		// Looks up the stored entity by the given entity's id. When none is found, as with a null
		// id, it falls back to a plain merge.
		T persistant = baseDao.find(baseDao.getIdentifier(entity));
		if (persistant == null) {
			return update(entity);
		}
		// Copies every readable property onto the managed instance except the ignored ones; the
		// changes are written when the transaction flushes. For example, update(form, "password")
		// keeps the stored password.
		BeanUtils.copyProperties(entity, persistant, (String[]) ArrayUtils.addAll(ignoreProperties, UPDATE_IGNORE_PROPERTIES));
		return persistant;
	}

	@Override
	public void delete(ID id) {
		// An unknown id makes find return null, and remove ignores null, so nothing happens.
		delete(baseDao.find(id));
	}

	@Override
	public void delete(ID... ids) {
		// A null array is ignored; each id is deleted through the single-id path.
		if (ids != null) {
			for (ID id : ids) {
				delete(id);
			}
		}
	}

	@Override
	public void delete(T entity) {
		baseDao.remove(entity);
	}
}
