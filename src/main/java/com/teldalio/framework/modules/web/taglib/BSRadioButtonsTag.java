/*
 * Turns the multi-checked element tag into radio buttons by supplying the radio input type.
 */
package com.teldalio.framework.modules.web.taglib;

/**
 * 单选按钮标签类
 */
public class BSRadioButtonsTag extends BSAbstractMultiCheckedElementTag {
	private static final long serialVersionUID = 6257615872362092808L;
	 
    
    /**
     * @see com.teldalio.framework.modules.web.taglib.BSAbstractMultiCheckedElementTag#getInputType()
     */
    @Override
    protected String getInputType() { 
        // Only this hook differs from the parent tag.
        return "radio";
    }
}
