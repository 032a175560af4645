/*
 * SecurityExample sets Y on every organisation, permission, role and user it creates.
 */
package com.teldalio.framework.dao.support;

/**
 * 数据状态：Y有效，N已删除（按字符串保存）
 */
public enum StatusEnum {
	Y, N
}
