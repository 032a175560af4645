package com.teldalio.framework.dao.key;

/**
 * 据据库唯一数字键值产生接口（使用数据表的行级锁实现SEQ）
 * 
 */
public interface UniqueTableApp {
	/**
	 * 获取唯一码
	 * 
	 * @param step
	 *            向系统申请的步长幅度(即向系统预先要多少值)
	 * @param name
	 *            要生成自动递增的主键名或描述名
	 * @return 缓冲对像
	 */
	public CacheValue getCacheValue(int step, String name);
}
