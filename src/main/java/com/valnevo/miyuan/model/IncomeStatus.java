package com.valnevo.miyuan.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The ordinal is stored as Criteria.income, so the constant order must stay fixed; a band added
 * later goes at the end.
 */
public enum IncomeStatus {
	NA(""),
	L2000("2000元以下"),
	R2KL5K("2000-5000元"),
	R5KL8K("5001-8000元"),
	R8KL10K("8001-10000元"),
	R10KL20K("10001-20000元"),
	R20KL30K("20001-30000元"),
	R50K("50000元以上"),
	R30KL50K("30001-50000元");
	private String text;
	IncomeStatus(String text) { 
	    this.text = text;
	}
	@Override
	public String toString() {
	    return text;
	}
	public String getText() {
	    return text;
	}
	/**
	 * Keys are the exact display texts, including the "元" suffix that setIncome appends.
	 */
	private static final Map stringToEnum = new HashMap();
	static { // Map display text to enum constant
	    for (IncomeStatus op : values()) {
		stringToEnum.put(op.toString(), op);
	    }		
	}
	/**
	 * Returns null for any text that is not an exact display text.
	 */
	public static IncomeStatus fromString(String symbol) {
	    return (IncomeStatus) stringToEnum.get(symbol);
	}
}
