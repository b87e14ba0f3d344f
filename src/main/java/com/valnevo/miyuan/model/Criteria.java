/*
 * Stores one user's partner-search criteria under the user ID and turns its coded fields into
 * display text. Education, marriage and income are ordinals of EducationStatus, MarriageStatus and
 * IncomeStatus, with 0 (NA) meaning unrestricted. Their setters accept an Integer, a one-digit
 * string, or a display text resolved through the enum's fromString. The Str getters reverse this
 * by indexing values(). Age and height default to 18-60 and 130-200, and a range that reaches both
 * bounds is shown as 不限.
 */
package com.valnevo.miyuan.model;

import android.util.Log;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Unique;

import unnamed.UserIdentity;

public class Criteria  extends BaseModel implements UserIdentity{
	private final static String TAG="Criteria";
	private static final long serialVersionUID = 1L;

	@Id
	@NoAutoIncrement
	@Unique
	protected int userID;	
	private int age_start = 18;
	private int age_end = 60;
	private int education = 0; //0为不限
	private int marriage = 0;//0为不限
	private int height_start = 130;
	private int height_end = 200;
	private int income =0; //0为不限	
	private int hasChild;
	private int constellation;
	private String bloodType;
	private String attrs;
	private String location_province;
	private String location_city;

	public String getBloodType() {
		return bloodType;
	}
	public int getAgeEnd() {
		return age_end;
	}	
	/**
	 * Only a range reaching both defaults prints 不限. For example, 20 to 35 gives "20-35岁", and 18
	 * to 50 still prints as a range.
	 */
	public String getAgeRangeStr() {
		if (age_start <=18 && age_end >= 60)
			return "不限";
		else
			return  age_start+"-"+age_end+"岁";
	}
	public int getAgeStart() {
		return age_start;
	}
	public String getAttrs() {
		return attrs;
	}
	public int getConstellation() {
		return constellation;
	}

	public int getEducation() {
		return education;
	}

	/**
	 * A code above 6, the last EducationStatus ordinal, throws ArrayIndexOutOfBoundsException;
	 * marriage codes likewise stop at 3.
	 */
	public String getEducationStr() {
		if (education <=0)
			return "不限";
		else
			return EducationStatus.values()[education].toString();
	}
	public int getHasChild() {
		return hasChild;
	}
	public int getHeightEnd() {
		return height_end;
	}
	public String getHeightRangeStr() {		
		if (height_start <= 130 && height_end >= 200)
			return "不限";
		else
			return height_start+"-"+height_end+"cm";
	}
	public int getHeightStart() {
		return height_start;
	}
	public int getIncome() {
		return income;
	}
	/**
	 * Nonzero codes index IncomeStatus.values(), so valid codes run from 1 to 8.
	 */
	public String getIncomeStr() {
		if (income <=0)
			return "不限";
		else
			return IncomeStatus.values()[income].toString();
	}
	public String getLocationCity() {
		return location_city;
	}
	public String getLocationProvince() {
		return location_province;
	}
	public int getMarriage() {
		return marriage;
	}
	public String getMarriageStr() {
		if (marriage <=0)
			return "不限";
		else
			return MarriageStatus.values()[marriage].toString();
	}
	

	@Override
	public int getUserID() {
		return userID;
	}

	public void setAgeEnd(int age_end) {
		this.age_end = age_end;
	}

	public void setAgeStart(int age_start) {
		this.age_start = age_start;
	}
	public void setAttrs(String attrs) {		
		this.attrs = attrs;
	}
	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}
	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}
	/**
	 * Null leaves the code unchanged. A one-character string is parsed as the digit code, and a
	 * non-digit there throws NumberFormatException to the caller. Longer text containing 高中 maps
	 * to HighScholl, and 大专 maps to Colleage. Any other text must equal an EducationStatus display
	 * text; otherwise fromString returns null, the ordinal call throws, and the failure is only
	 * logged while the old code stays.
	 */
	public void setEducation(Object education) {
		if (education ==null) 
			return;
		else if (education instanceof Integer)
			this.education = (Integer)education;
		else {
			String str = education.toString();
			if (str.length() > 0) {
				if (str.length() == 1)
					this.education = Integer.parseInt(str);
				else {
					if (str.indexOf("高中")>=0) {
						this.education = EducationStatus.HighScholl.ordinal();
					} else if (str.equalsIgnoreCase("大专")) {
						this.education = EducationStatus.Colleage.ordinal();
					} else {
					try {
						this.education = EducationStatus.fromString(str).ordinal();
					}
					catch (Exception e) {
						Log.e(TAG,"parse "+str+"error");
						e.printStackTrace();								
					}	
					}
				}
			}
		}
	}
	public void setHasChild(int hasChild) {
		this.hasChild = hasChild;
	}
	public void setHeightEnd(int height_end) {
		this.height_end = height_end;
	}
	public void setHeightStart(int height_start) {
		this.height_start = height_start;
	}
	/**
	 * The 到 in a text such as "2000到5000" becomes a dash, and a range text without the unit gets 元
	 * appended. That gives "2000-5000元", which matches R2KL5K with code 2. Text without a dash,
	 * such as "2000元以下", is looked up unchanged. Unknown text is logged and leaves the code as it
	 * was.
	 */
	public void setIncome(Object income) { 
		if (income ==null) 
			return;
		else if (income instanceof Integer)
			this.income = (Integer)income;
		else {
			String str = income.toString();
			if (str.length() > 0) {
				if (str.length() == 1)
					this.income = Integer.parseInt(str);
				else {
					try {
						str = str.replace("到", "-");
						if (str.indexOf("-") > 0 && !str.endsWith("元")) {
							str = str+"元";
						}
						this.income = IncomeStatus.fromString(str).ordinal();
					}
					catch (Exception e) {
						Log.e(TAG,"parse "+str+"error");
						e.printStackTrace();								
					}
				}
			}
		}
	}
	public void setLocationCity(String location_city) {
		this.location_city = location_city;
	}
	public void setLocationProvince(String location_province) {
		this.location_province = location_province;
	}
	/**
	 * Same steps as setEducation, but text is matched only against MarriageStatus display texts.
	 */
	public void setMarriage(Object marriage) {
		if (marriage ==null) 
			return;
		else if (marriage instanceof Integer)
			this.marriage = (Integer)marriage;
		else {
			String str = marriage.toString();
			if (str.length() > 0) {
				if (str.length() == 1)
					this.marriage = Integer.parseInt(str);
				else {
					try {
						this.marriage = MarriageStatus.fromString(str).ordinal();
					}
					catch (Exception e) {
						Log.e(TAG,"parse "+str+"error");
						e.printStackTrace();								
					}
				}
			}
		}
	}

	public void setUserID(int userIDInt) {
		this.userID = userIDInt;
	}
	
}
