/*
 * Groups small helpers: random ints and UUIDs, a compact timestamp, the UMENG_CHANNEL manifest
 * value, a phone-number check, app version lookup, and parsing of two date-time text formats into
 * a Calendar.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtil {
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
	
	/**
	 * 生成min到max之间的随机数
	 */
	public static int randomInt(int min, int max) {  
		Random random = new Random();  
		// Both bounds are inclusive: randomInt(3, 5) draws nextInt(3), a value from 0 to 2, and
		// adds 3. If max is below min, nextInt gets a bound of zero or less and throws.
		return random.nextInt(max - min + 1) + min;  
	}
	
	public static String currentTimestamp() {
		// Gives 17 digits: year, month, day, hour, minute, second and millisecond.
		return timeFormat.format(new Date());
	}
	
	public static String getChannel(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Object object = appInfo.metaData.get("UMENG_CHANNEL");
			if (object != null) {
				return object.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns 10000 when the key has no value or the package lookup throws
		// NameNotFoundException.
		return String.valueOf(10000);
	}
	
	// 验证手机号
	public static boolean isValidPhone(String num) {
		if (num != null) {
			// Needs exactly 11 characters: a 13, 15 or 18 prefix, a third character from the class
			// shown, then eight digits. 13912345678 matches; 15412345678 fails because the class
			// after 15 excludes 4.
			String regex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(num);
			return m.matches();
		}
		return false;
	}
	
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {

		}
		return versionCode;
	}
	
	public static String randomUuid() {
		return UUID.randomUUID().toString();
	}
	
	public static Calendar parseDateTime(String datetime) {
		Calendar date = new GregorianCalendar();
		// Text of 12 or more characters is read as yyyyMMddHHmm and anything after that is
		// ignored. Calendar months are zero-based, so month 01 becomes 0.
		if (datetime != null && datetime.length() >= 12) {
			int year = Integer.parseInt(datetime.substring(0, 4));
			int month = Integer.parseInt(datetime.substring(4, 6)) - 1;
			int day = Integer.parseInt(datetime.substring(6, 8));
			int hour = Integer.parseInt(datetime.substring(8, 10));
			int minute = Integer.parseInt(datetime.substring(10, 12));
			date = new GregorianCalendar(year, month, day, hour, minute);
		} else if (datetime != null) {
			// Shorter text must look like MM-dd HH:mm with a single space and takes the current
			// year. Any other shape, or null, returns the current time.
			String[] datetimes = datetime.split(" ");
			if (datetimes.length == 2) {
				String[] datestr = datetimes[0].split("-");
				String[] timestr = datetimes[1].split(":");
				int year = date.get(Calendar.YEAR);
				int month = Integer.parseInt(datestr[0]) - 1;
				int day = Integer.parseInt(datestr[1]);
				int hour = Integer.parseInt(timestr[0]);
				int minute = Integer.parseInt(timestr[1]);
				date = new GregorianCalendar(year, month, day, hour, minute);
			}
		}
		return date;
	}
	
	public static String getVersionName(Context context) {
		String versionName = null;
		
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		
		return versionName;
	}
	
	
}
