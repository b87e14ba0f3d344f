package com.valnevo.miyuan.utils;

import java.io.Serializable;

/**
 * Base of the models; a model's XML is an element named after its class.
 */
public class NameValuePairContainer implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A subclass named Foo gives "<Foo></Foo>", with no content.
	 */
	public String toXML() {
		String name = getClass().getSimpleName();
		return "<" + name + "></" + name + ">";
	}
}
