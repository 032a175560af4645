/*
 * A Shiro JSP tag that shows its body only when the permission string starts with "not " and the
 * current subject lacks the permission named after it.
 */
package com.teldalio.framework.modules.security.shiro;

import org.apache.shiro.subject.Subject;
import org.apache.shiro.web.tags.PermissionTag;

/**
 * HasNotPermissionsTag
 * 权限标签，与Shiro权限控制结合在JSP中控制显示
 */
public class HasNotPermissionsTag extends PermissionTag {
	private static final long serialVersionUID = 1L;

	private static final String NOT_OPERATOR = "not ";

	protected boolean showTagBody(String permissions) {
		boolean hasNotPermission = false;
		Subject subject = getSubject();
		if (subject != null) {
			// Without the "not " prefix, or with no subject, the body is never shown.
			if(permissions.startsWith(NOT_OPERATOR)){
				permissions = permissions.substring(NOT_OPERATOR.length());
				if(!subject.isPermitted(permissions)) {
					hasNotPermission = true;
				}
			}
		}
		return hasNotPermission;
	}
}
