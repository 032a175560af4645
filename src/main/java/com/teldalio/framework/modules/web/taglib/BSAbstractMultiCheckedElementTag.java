/*
 * Re-declares Spring's getInputType as abstract, so every concrete subclass must name its input
 * type, such as checkbox or radio.
 */
package com.teldalio.framework.modules.web.taglib;

import org.springframework.web.servlet.tags.form.AbstractMultiCheckedElementTag;

/**
 * 多选（单选）按钮组标签基类，子类给出input的type
 */
public abstract class BSAbstractMultiCheckedElementTag extends AbstractMultiCheckedElementTag {
	private static final long serialVersionUID = 1L;

	@Override
	protected abstract String getInputType();
}
