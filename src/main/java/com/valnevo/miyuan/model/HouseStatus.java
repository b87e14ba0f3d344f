/*
 * Housing situations, each with a display text returned by toString. A map filled from values() at
 * class load lets fromString turn a display text back into its constant. It returns null for
 * unknown text and NA for the empty string.
 */
package com.valnevo.miyuan.model;

import java.util.HashMap;
import java.util.Map;

public enum HouseStatus {
	NA(""),
	OnDemand("需要可购置"),
	Bought("已购住房"),
	Share("与人合租"),
	Rent("独自租房"),
	WithParents("与父母同住"),
	WithFriends("住亲朋家"),
	BusinessHouse("住单位房");
	private String text;
	HouseStatus(String text) { 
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
	    for (HouseStatus op : values()) {
		stringToEnum.put(op.toString(), op);
	    }		
	}
	public static HouseStatus fromString(String symbol) {
	    return (HouseStatus) stringToEnum.get(symbol);
	}

}
