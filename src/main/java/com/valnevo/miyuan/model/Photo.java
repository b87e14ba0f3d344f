/*
 * Photo record holding an ID, URL and status code.
 */
package com.valnevo.miyuan.model;

public class Photo extends BaseModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Status codes; a new Photo starts at 0, Normal.
	 */
	public static final int Deleted = 2;
	public static final int New	= 1;
	public static final int Normal = 0;
	public int id;
	public String url;
	public int status;
}
