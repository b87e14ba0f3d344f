/*
 * Education levels whose ordinals Criteria stores as education codes, so reordering the constants
 * changes what existing codes mean. fromString maps a display text back to its constant, or to
 * null when none matches.
 */
package com.valnevo.miyuan.model;

import java.util.HashMap;
import java.util.Map;

public enum EducationStatus {
	NA(""),
	HighScholl("高中或以下"),
	TechScholl("中专"),
	Colleage("专科"),
	Bachelor("本科"),
	Master("硕士"),
	Doctor("博士");
	private String text;
	EducationStatus(String text) { 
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
	    for (EducationStatus op : values()) {
		stringToEnum.put(op.toString(), op);
	    }		
	}
	public static EducationStatus fromString(String symbol) {
	    return (EducationStatus) stringToEnum.get(symbol);
	}
}
