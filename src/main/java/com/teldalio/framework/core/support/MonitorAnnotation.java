package com.teldalio.framework.core.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 系统监控的日志注解处理。用于在Action方法上配置
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MonitorAnnotation {
	/**
	 * @return 模块名称
	 */
	String actionName();

	/**
	 * @return 方法描述
	 */
	String methodDescr();

}
