/*
 * Car ownership states, each carrying the display text that toString returns.
 */
package com.valnevo.miyuan.model;

import java.util.HashMap;
import java.util.Map;

public enum CarStatus {
	NA(""),
	None("暂未购车"),
	Bought("已经购车");
	private String text;
	CarStatus(String text) { 
	    this.text = text;
	}
	@Override
	public String toString() {
	    return text;
	}
	public String getText() {
	    return text;
	}
	private static final Map stringToEnum = new HashMap();
	static { // Map display text to enum constant
	    for (CarStatus op : values()) {
		stringToEnum.put(op.toString(), op);
	    }		
	}
	/**
	 * Looks the text up in the map built once from values(): unknown text gives null, and the
	 * empty string gives NA.
	 */
	public static CarStatus fromString(String symbol) {
	    return (CarStatus) stringToEnum.get(symbol);
	}
}
