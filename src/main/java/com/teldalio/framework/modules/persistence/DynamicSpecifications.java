/*
 * Turns a collection of SearchFilter objects into a Spring Data JPA Specification. When the query
 * runs, each filter becomes one criteria predicate on a possibly nested entity path. All the
 * predicates are then joined with AND. The filters are captured when the method is called, but
 * they are read only when toPredicate runs.
 */
package com.teldalio.framework.modules.persistence;

import com.google.common.collect.Lists;
import com.teldalio.framework.modules.utils.Collections3;

import java.util.Collection;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.jpa.domain.Specification;

/**
 * DynamicSpecifications
 * 使用自定义查询参数类SearchFilter来动态创建query查询条件，包括等于、大于、小于、like
 * 
 */
public class DynamicSpecifications {
	public static <T> Specification<T> bySearchFilter(final Collection<SearchFilter> filters, final Class<T> entityClazz) {
		return new Specification<T>() {
			@Override
			public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query, CriteriaBuilder builder) {
				List<Predicate> predicates = null;
				if (Collections3.isNotEmpty(filters)) {
					predicates = Lists.newArrayList();

					for (SearchFilter filter : filters) {
						// nested path translate, 如Task的名为"user.name"的fieldName,
						// 转换为Task.user.name属性
						String[] names = StringUtils.split(filter.fieldName, ".");
						// Walks a dotted field name one segment at a time: "user.name" becomes
						// root.get("user").get("name"). A name that does not match an entity
						// attribute fails here.
						Path expression = root.get(names[0]);
						for (int i = 1; i < names.length; i++) {
							expression = expression.get(names[i]);
						}

						// logic operator
						switch (filter.operator) {
						case EQ:
							predicates.add(builder.equal(expression, filter.value));
							break;
						case LIKE:
							// Wraps the value in % on both sides, so this is a "contains" match: a
							// value of "ab" matches "xaby".
							predicates.add(builder.like(expression, "%" + filter.value + "%"));
							break;
						case GT:
							// The range comparisons need a Comparable, so the filter value must be
							// a comparable type such as a number or date.
							predicates.add(builder.greaterThan(expression, (Comparable) filter.value));
							break;
						case LT:
							predicates.add(builder.lessThan(expression, (Comparable) filter.value));
							break;
						case GTE:
							predicates.add(builder.greaterThanOrEqualTo(expression, (Comparable) filter.value));
							break;
						case LTE:
							predicates.add(builder.lessThanOrEqualTo(expression, (Comparable) filter.value));
							break;
						// An operator not listed here adds no predicate, so that filter is
						// ignored.
						default:
							break;
						}
					}
				}

				// 将所有条件用 and 联合起来
				if (predicates != null && !predicates.isEmpty()) {
					return builder.and(predicates.toArray(new Predicate[predicates.size()]));
				}
				// When there are no filters, this returns an always-true conjunction, so the query
				// is not restricted.
				return builder.conjunction();
			}
		};
	}
}
