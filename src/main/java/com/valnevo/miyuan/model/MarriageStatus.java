/*
 * Marital states whose ordinals are Criteria's marriage codes, with NA at 0 meaning unrestricted.
 * fromString maps a display text back to its constant, or to null when none matches.
 */
package com.valnevo.miyuan.model;

import java.util.HashMap;
import java.util.Map;

public enum MarriageStatus {
	NA(""),
	Single("未婚"),
	Divorced("离异"),
	Widowed("丧偶");
	private String text;
	MarriageStatus(String text) { 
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
	static { 
	    for (MarriageStatus op : values()) {
		stringToEnum.put(op.toString(), op); 
	    }		
	}
	public static MarriageStatus fromString(String symbol) {
	    return (MarriageStatus) stringToEnum.get(symbol);
	}
}
