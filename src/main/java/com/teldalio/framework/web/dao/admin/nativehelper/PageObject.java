/*
 * Passes one page of native SQL rows and the total row count straight to Pagination;
 * NativeSqlHelper builds it from its count and page queries.
 */
package com.teldalio.framework.web.dao.admin.nativehelper;

import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.dao.support.Pagination;

import java.util.List;

/**
 * 原生SQL分页结果：一页的行与总数
 */
public class PageObject extends Pagination<Object> {
	private static final long serialVersionUID = 1L;

	public PageObject(List<Object> content, long total, Pageable pageable) {
		super(content, total, pageable);
	}
}
