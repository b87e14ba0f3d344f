/*
 * Holds one user's profile and is stored by the xUtils database layer, with userID as a unique
 * primary key that the caller sets rather than the database generating it. Photo URLs and liked
 * user IDs are each kept as a single string in which every entry is followed by the splitter, and
 * the list getters and setters convert between that string and Java lists. Car, education, house,
 * income and marriage are stored as enum ordinals. Their setters accept an Integer, a one-digit
 * string or a text label, and the matching *Str getters turn the ordinal back into the enum's
 * text.
 */
package com.valnevo.miyuan.model;

import android.util.Log;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Unique;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserIdentity;

public class UserInfo extends BaseModel implements UserIdentity {
    private static final String TAG = "UserInfo";
    /**
     * Terminates every entry in m_photos and m_likedUsers, so two liked IDs look like "12;34;"; an
     * entry that itself contains ";" would be split apart on reading.
     */
    private static final String Splitter=";";

    private static final long serialVersionUID = 1L;
    /**
     * Primary key supplied by the caller; the database neither generates it nor accepts
     * duplicates.
     */
    @Id
    @NoAutoIncrement
    @Unique
    protected int userID;
 
    //session
    private String token = "";

    private int sex;
    private int age;
    private int height;
    
    private String headPhoto = "";
    /**
     * Image URLs joined by addPhoto; read back as a list through getPhotos.
     */
    private String m_photos = "";
    /**
     * Liked user IDs as decimal text, each followed by the splitter; read back through
     * getLikedUsers.
     */
    private String m_likedUsers="";
    

    private String nickName = "";
    //本人月薪
    private int income=0;
    private String location_province="";
    private String location_city="";
    private int midou;
    private int marriage=0;
    private String bloodType = "";
    private int education=0;
    
    private String position="";
    private String industry="";
    private int house = 0;
    private int car = 0;

    //是否有孩子
    private int hasChild;
    private int constellation;
    private String intro = "";
    private String attrs = "";
    
    private boolean vip;
    private boolean mailVip;
    private int infoPercentage;

	private int distance;

    /**
     * Token starts as null even though its initializer is empty, so getToken returns null until
     * setToken is called.
     */
    public UserInfo() {
        token = null;
    }
    
    /**
     * Prefixing the stored string with the splitter lets the first entry match as well: with
     * "12;34;", adding 3 searches ";12;34;" for ";3;", finds nothing and appends "3;", while
     * adding 34 finds ";34;" and changes nothing.
     */
    public void addLikedUsers(int id){
    	if(m_likedUsers==null)
    		m_likedUsers="";
    	// match whole entries only, so that an id is not stored twice
    	if((Splitter + m_likedUsers).indexOf(Splitter + id + Splitter)<0)
    		m_likedUsers+=+id+Splitter;
    }

    /**
     * Unlike addLikedUsers, this does not skip duplicates, so adding the same URL twice stores it
     * twice.
     */
    public void addPhoto(String imageUrl) {
        if (m_photos == null)
        	m_photos = "";
    	m_photos += imageUrl+Splitter;
    }

    /**
     * A lighter check than equals that compares ID, nickname, head photo, the raw photo string and
     * completeness percentage, with strings compared ignoring case; it throws NullPointerException
     * if this object's nickName, headPhoto or m_photos is null.
     */
    public boolean basicEquals(Object o) {
        boolean eq = false;
        if (o instanceof UserInfo) {
            UserInfo other = (UserInfo) o;
            if (userID == other.userID && nickName.equalsIgnoreCase(other.nickName) &&
                    headPhoto.equalsIgnoreCase(other.headPhoto) &&
                    m_photos.equalsIgnoreCase(other.m_photos) &&
                    infoPercentage == other.infoPercentage)
                eq = true;
        }
        return eq;
    }

    public String getBloodType() {
        return bloodType;
    }

    public int getAge() {
        return age;
    }

    public String getAttrs() {
        return attrs;
    }

    public int getCar() {
        return car;
    }

    /**
     * Uses car directly as an index into CarStatus.values(), so an ordinal outside the enum's
     * range throws ArrayIndexOutOfBoundsException; the other *Str getters that index an enum
     * behave the same way.
     */
    public String getCarStr() {
        return CarStatus.values()[car].toString();
    }


    public int getConstellation() {
        return constellation;
    }

    public int getDistance() {
        return distance;
    }


    public int getEducation() {
        return education;
    }

    public String getEducationStr() {
        return EducationStatus.values()[education].toString();
    }


    public int getHasChild() {
        return hasChild;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

 

    public int getHeight() {
        return height;
    }
    /**
     * Heights of 130 or less count as unset and give null; 175 gives "175cm".
     */
    public String getHeightStr() {
        return height > 130 ? height + "cm" : null;
    }

    public int getHouse() {
        return house;
    }

    public String getHouseStr() {
        return HouseStatus.values()[house].toString();
    }

    public int getIncome() {
        return income;
    }

    public String getIncomeStr() {
        return IncomeStatus.values()[income].toString();
    }

    public String getIndustry() {
        return industry;
    }

    

    public int getInfoPercentage() {
        return infoPercentage;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Builds a new list of Integers on each call, so changing the returned list does not touch the
     * stored string; empty segments are skipped and non-numeric ones throw NumberFormatException.
     */
    public List getLikedUsers() {
        List list = new ArrayList();
        if(m_likedUsers !=null){
	        String[] segs =(m_likedUsers).split(Splitter);
	        if (segs != null) {
	            for (String s : segs) {
	                if (s != null && s.length() > 0)
	                    list.add(Integer.parseInt(s));
	            }
	        }
        }
        return list;
    }

    public String getLocation_city() {
        return location_city;
    }

    public String getLocation_province() {
        return location_province;
    }

    public boolean getMailVIP() {
        return mailVip;
    }

    public int getMarriage() {
        return marriage;
    }

    public String getMarriageStr() {
        return MarriageStatus.values()[marriage].toString();
    }

    public int getMidou() {
        return midou;
    }

    /**
     * An empty or null nickname is replaced with "会员" plus the ID and stored, e.g. "会员42" for ID
     * 42, so later reads of the field also see it.
     */
    public String getNickName() {
        if (nickName == null || nickName.length() == 0)
            nickName = "会员" + userID;
        return nickName;
    }

    public List<String> getPhotos() {
        List<String> list = new ArrayList<String>();
        if(m_photos!=null){
	        String[] segs =(m_photos).split(Splitter);
	        if (segs != null) {
	            for (String s : segs) {
	                if (s != null && s.length()>0)
	                    list.add(s);
	            }
	        }
        }
        return list;
    }

    public String getPosition() {
        return position;
    }

    public int getSex() {
        return sex;
    }


    public String getToken() {
        return token;
    }

    @Override
    public int getUserID() {
        return userID;
    }

    public boolean getVIP() {
        return vip;
    }


    public boolean isAdmin() {
        return this.userID == 10000 ;
    }

    /**
     * IDs of zero or less are ignored; otherwise the list is rebuilt without the first matching ID
     * and written back through setLikedUsers.
     */
    public void removeLikedUsers(int id){
    	if(id>0){
    		List list = getLikedUsers();
    		if(list.contains(id)){
    			// The Integer cast selects removal by value; passing a plain int would remove by
    			// index instead.
    			list.remove((Integer)id);
    			setLikedUsers(list);
    		}
    	}
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setBloodType(String blood) {
        this.bloodType = blood;
    }


    /**
     * A null or empty value leaves car unchanged. A one-character string is parsed as the ordinal,
     * so "2" gives 2, and a non-digit character throws NumberFormatException outside the try.
     * Longer text is looked up by label, and a failed lookup is logged and leaves car unchanged.
     */
    public void setCar(Object o) {
    	if(o!=null){
    		if(o instanceof Integer)
    			car=(Integer)o;
    		else{
		    	 String c=o.toString();
		    	if(c.length()>0){
		    		if (c.length() == 1)
		    			car = Integer.parseInt(c);
			         else {
		                try {
		                    car = CarStatus.fromString(c).ordinal();
		                } catch (Exception e) {
		                    Log.e(TAG, "parse " + c + "error");
		                    e.printStackTrace();
		                }
			         }
		    	}
    		}
    	}
    }

    public void setConstellation(int cons) {
        this.constellation = cons;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }




    /**
     * Follows setCar's rules, but any text containing "高中" maps to HighScholl and exactly "大专"
     * (ignoring case) maps to Colleage before the general label lookup.
     */
    public void setEducation(Object o) {
    	if(o!=null){
    		if(o instanceof Integer)
    			education=(Integer)o;
    		else{
		    	 String e=o.toString();
		    	if(e.length()>0){
		    		if (e.length() == 1)
		    			education = Integer.parseInt(e);
			        else {
			        	if( e.indexOf("高中")>=0)
			        		education = EducationStatus.HighScholl.ordinal();
			        	else if(e.equalsIgnoreCase("大专"))
			        		education = EducationStatus.Colleage.ordinal();
			        	else{
			        		try {
			        			education = EducationStatus.fromString(e).ordinal();
			                } catch (Exception ex) {
			                    Log.e(TAG, "parse " + e + "error");
			                    ex.printStackTrace();
			                }
			        	}
			         }
		    	}
    		}
    	}
    }


    public void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Same rules as setCar, using HouseStatus labels.
     */
    public void setHouse(Object o) {
    	if(o!=null){
    		if(o instanceof Integer)
    			house=(Integer)o;
    		else{
		    	 String hs=o.toString();
		    	if(hs.length()>0){
			    	if (hs.length() == 1)
			    		house = Integer.parseInt(hs);
			         else {
		                try {
		                	house = HouseStatus.fromString(hs).ordinal();
		                } catch (Exception e) {
		                    Log.e(TAG, "parse " + hs + "error");
		                    e.printStackTrace();
		                }
			         }
		    	}
    		}
    	}
    }

    /**
     * Same rules as setCar, except long text is first normalized: "到" becomes "-", and a range
     * lacking the "元" suffix gets it, so "5000到8000" becomes "5000-8000元" before
     * IncomeStatus.fromString.
     */
    public void setIncome(Object o) {
    	if(o!=null){
    		if(o instanceof Integer)
    			income=(Integer)o;
    		else{
		    	 String m=o.toString();
		    	if(m.length()>0){
		    		if (m.length() == 1)
		    			income = Integer.parseInt(m);
			         else {
		                try {
		                	m=m.replace("到","-");
		                	if(m.indexOf("-")>0 && !m.endsWith("元"))
		                		m+="元";
		                	income = IncomeStatus.fromString(m).ordinal();
		                } catch (Exception e) {
		                    Log.e(TAG, "parse " + m + "error");
		                    e.printStackTrace();
		                }
			         }
		    	}
    		}
    	}
    }

    /**
     * Null or "0" keeps the previous industry rather than clearing it.
     */
    public void setIndustry(String industry) {
    	if(industry!=null && !industry.equalsIgnoreCase("0"))
    		this.industry = industry;
        
    }


    public void setInfoPercentage(int infoPercentage) {
        this.infoPercentage = infoPercentage;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * A null list leaves the stored string unchanged. Otherwise the string is rebuilt from
     * scratch, e.g. [5, 7] gives "5;7;", keeping duplicates, and any non-Integer element throws
     * ClassCastException.
     */
    public void setLikedUsers(List likedUsers) {
        if(likedUsers!=null){
        	m_likedUsers="";
            for(int id : (List<Integer>)likedUsers){
            	m_likedUsers+=id+Splitter;
            }
        }
    }

    public void setLocation_city(String location_city) {
        this.location_city = location_city;
    }

    public void setLocation_province(String location_province) {
        this.location_province = location_province;
    }


    public void setMailVIP(boolean mailvip) {
        this.mailVip = mailvip;
    }

    /**
     * Same rules as setCar, using MarriageStatus labels.
     */
    public void setMarriage(Object o) {
    	if(o!=null){
    		if(o instanceof Integer)
    			marriage=(Integer)o;
    		else{
		    	 String m=o.toString();
		    	if(m.length()>0){
		    		if (m.length() == 1)
		    			marriage = Integer.parseInt(m);
			         else {
		                try {
		                    marriage = MarriageStatus.fromString(m).ordinal();
		                } catch (Exception e) {
		                    Log.e(TAG, "parse " + m + "error");
		                    e.printStackTrace();
		                }
			         }
		    	}
    		}
    	}
    }

   

    public void setMidou(int midou) {
        this.midou = midou;
    }


    

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    /**
     * Clears the field to null first, so a null argument leaves m_photos null and getPhotos then
     * returns an empty list. Otherwise addPhoto restarts from an empty string.
     */
    public void setPhotos(List<String> photos) {
    	m_photos = null;
        if (photos != null)
            for (String p : photos) {
                addPhoto(p);
            }
    }

    /**
     * Null or "0" keeps the previous position, as in setIndustry.
     */
    public void setPosition(String position) {
    	if(position!=null && !position.equalsIgnoreCase("0"))
    		this.position = position;
    }


    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserID(int userid) {
        this.userID = userid;
    }

    public void setVIP(boolean v) {
        this.vip = v;
    }

   
    /**
     * Reads nickName directly rather than through getNickName, so no default name is filled in
     * here.
     */
    @Override
    public String toString() {
        return "" + userID + ":" + nickName;
    }
	
	
}
