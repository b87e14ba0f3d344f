/*
 * Price entry keyed by an ID the code supplies. It holds a name, the present price as a double,
 * the unit price as text, and type and memo fields.
 */
package com.valnevo.miyuan.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Unique;

public class PriceInfo  extends BaseModel {
	private static final long serialVersionUID = 1L;
	@Id
	@NoAutoIncrement
	@Unique
	public int id;
	public String name;
	public double presentPrice;
	public String unitPrice;
	public int HisPrice;
	public int type;
	public String giveMemo;

}
