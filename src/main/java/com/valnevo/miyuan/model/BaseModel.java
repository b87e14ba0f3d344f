/*
 * Common base for the models that adds nothing to NameValuePairContainer except a serial version.
 */
package com.valnevo.miyuan.model;

import com.valnevo.miyuan.utils.NameValuePairContainer;

public class BaseModel  extends NameValuePairContainer{
	private static final long serialVersionUID = 1L;
}
