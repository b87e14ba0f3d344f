package com.valnevo.miyuan.utils;

import java.io.Serializable;

/**
 * One header entry of a message: a tag name and its value.
 */
public class NameValuePair implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String name;
	private final Object value;

	public NameValuePair(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	/**
	 * A null value gives the text "null", through String.valueOf.
	 */
	public String getValueString() {
		return String.valueOf(value);
	}
}
