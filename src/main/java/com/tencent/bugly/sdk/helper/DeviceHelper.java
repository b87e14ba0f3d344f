/*
 * Collects device facts for bug reports into String maps in five groups: build, ROM, network,
 * hardware and telephony. Each getter fills a fresh HashMap and sends every value through put,
 * which turns null or empty values into "N/A", so the maps can be merged and stored without null
 * checks. A lookup that fails, such as the hidden SystemProperties class, a sysfs file or StatFs,
 * is caught and either leaves "N/A" or leaves the entry out. The network and telephony getters
 * check a permission through Utils before they call the guarded API. The only shared state is the
 * constant log tag.
 */
package com.tencent.bugly.sdk.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.bugly.sdk.utils.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Device details for bug reports. Every map holds only String keys and non-null String values,
 * since the maps go into a Properties that is stored; an unknown value reads "N/A".
 */
public class DeviceHelper {

    /**
     * Tag passed to Utils.log for every exception caught in this class.
     */
    private static String TAG = "DeviceHelper";
    private static final String NA = "N/A";

    /**
     * Reads a system property through android.os.SystemProperties, which is hidden from the SDK;
     * returns "" when it cannot be read.
     */
    public static String getSystemProperty(String prop) {
        try {
            // The class is hidden, so it is reached by reflection; a missing class or method, or a
            // failing invoke, lands in the catch below.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            String value = (String) get.invoke(null, prop);
            // Returning "" rather than null lets put turn both a missing and an unreadable
            // property into "N/A", so rom_baseband reads the same in either case.
            return value == null ? "" : value;
        } catch (Exception ex) {
            Utils.getInstance().log(TAG, ex);
        }
        return "";
    }

    /**
     * Ten fixed Build fields; SDK_INT is written as a decimal string, so level 19 becomes "19".
     */
    public static Map<String, String> getBuildInfo() {
        Map<String, String> info = new HashMap<String, String>();
        put(info, "build_brand", Build.BRAND);
        put(info, "build_manufacturer", Build.MANUFACTURER);
        put(info, "build_model", Build.MODEL);
        put(info, "build_device", Build.DEVICE);
        put(info, "build_product", Build.PRODUCT);
        put(info, "build_board", Build.BOARD);
        put(info, "build_hardware", Build.HARDWARE);
        put(info, "build_id", Build.ID);
        put(info, "build_version_release", Build.VERSION.RELEASE);
        put(info, "build_version_sdk", String.valueOf(Build.VERSION.SDK_INT));
        return info;
    }

    /**
     * ROM identity plus the kernel and baseband versions, all as display strings.
     */
    public static Map<String, String> getRomInfo() {
        Map<String, String> info = new HashMap<String, String>();
        put(info, "rom_display", Build.DISPLAY);
        put(info, "rom_fingerprint", Build.FINGERPRINT);
        put(info, "rom_incremental", Build.VERSION.INCREMENTAL);
        put(info, "rom_type", Build.TYPE);
        put(info, "rom_tags", Build.TAGS);
        // Build.TIME is milliseconds since the epoch and is formatted in the device's default time
        // zone; a value of 0 in a UTC zone gives "1970-01-01 00:00:00".
        put(info, "rom_build_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Build.TIME)));
        // The JVM's os.version property holds the kernel version string.
        put(info, "rom_kernel", System.getProperty("os.version"));
        put(info, "rom_baseband", getSystemProperty("gsm.version.baseband"));
        return info;
    }

    /**
     * The active network's type and state; without ACCESS_NETWORK_STATE every value is "N/A".
     */
    public static Map<String, String> getNetworkInfo(Context context) {
        Map<String, String> info = new HashMap<String, String>();
        NetworkInfo network = null;
        // The permission is checked first because getActiveNetworkInfo needs ACCESS_NETWORK_STATE.
        boolean allowed = Utils.getInstance().checkPermission(context, "android.permission.ACCESS_NETWORK_STATE");
        if (allowed) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null)
                network = cm.getActiveNetworkInfo();
        }
        // There are three outcomes: no permission gives only net_type "N/A"; permission but no
        // ConnectivityManager or no active network gives "none"; otherwise four entries are
        // written.
        if (!allowed) {
            put(info, "net_type", NA);
        } else if (network == null) {
            put(info, "net_type", "none");
        } else {
            put(info, "net_type", network.getTypeName());
            put(info, "net_subtype", network.getSubtypeName());
            put(info, "net_connected", String.valueOf(network.isConnected()));
            // getExtraInfo can be null, for example on some network types, and put then stores
            // "N/A".
            put(info, "net_extra", network.getExtraInfo());
        }
        return info;
    }

    /**
     * CPU, memory, storage and screen facts; the memory and storage entries can be missing, while
     * the others are always present.
     */
    public static Map<String, String> getHardwareInfo(Context context) {
        Map<String, String> info = new HashMap<String, String>();
        Utils utils = Utils.getInstance();
        // SUPPORTED_ABIS exists from API 21 on and lists every ABI, e.g.
        // {"arm64-v8a","armeabi-v7a"} becomes "arm64-v8a,armeabi-v7a"; older devices report only
        // the primary CPU_ABI.
        if (Build.VERSION.SDK_INT >= 21)
            put(info, "hw_cpu_abi", join(Build.SUPPORTED_ABIS));
        else
            put(info, "hw_cpu_abi", Build.CPU_ABI);
        put(info, "hw_cpu_cores", String.valueOf(Runtime.getRuntime().availableProcessors()));
        // The file holds the highest frequency of the first core in kHz.
        String freq = readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        // A null from readLine makes trim throw, and a non-numeric line makes parseLong throw;
        // both end up as "N/A" through the catch.
        try {
            put(info, "hw_cpu_max_freq", utils.formatCpuSize(Long.parseLong(freq.trim())));
        } catch (Exception ex) {
            put(info, "hw_cpu_max_freq", NA);
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // MemoryInfo.totalMem exists only from API 16 on, so older devices, or a missing
        // ActivityManager, get no hw_mem entries.
        if (am != null && Build.VERSION.SDK_INT >= 16) {
            ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mem);
            put(info, "hw_mem_total", utils.formatSize(mem.totalMem));
            put(info, "hw_mem_avail", utils.formatSize(mem.availMem));
        }

        try {
            // Measures the data partition; if StatFs throws, both storage entries are left out
            // rather than set to "N/A".
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // blockSize is widened to long so the products below do not overflow: 4096 bytes times
            // 1,000,000 blocks is 4,096,000,000, which is past the int range.
            long blockSize = stat.getBlockSize();
            put(info, "hw_storage_total", utils.formatSize(blockSize * stat.getBlockCount()));
            put(info, "hw_storage_avail", utils.formatSize(blockSize * stat.getAvailableBlocks()));
        } catch (Exception ex) {
            Utils.getInstance().log(TAG, ex);
        }

        DisplayMetrics dm = getDisplayMetrics(context);
        // Pixel size of the default display, e.g. "1080x1920".
        put(info, "hw_screen", dm.widthPixels + "x" + dm.heightPixels);
        put(info, "hw_density", String.valueOf(dm.densityDpi));
        return info;
    }

    /**
     * Operator and phone details; the network type needs READ_PHONE_STATE.
     */
    public static Map<String, String> getTelephonyInfo(Context context) {
        // Operator and SIM details; numeric states are written as the raw TelephonyManager
        // constants, so PHONE_TYPE_GSM is written as "1".
        Map<String, String> info = new HashMap<String, String>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service the map comes back empty, with no "N/A" entries at all.
        if (tm == null)
            return info;
        put(info, "tel_phone_type", String.valueOf(tm.getPhoneType()));
        put(info, "tel_sim_state", String.valueOf(tm.getSimState()));
        put(info, "tel_network_operator", tm.getNetworkOperatorName());
        put(info, "tel_sim_operator", tm.getSimOperatorName());
        put(info, "tel_country", tm.getNetworkCountryIso());
        // Stays "N/A" when READ_PHONE_STATE is missing or when getNetworkType throws.
        String networkType = NA;
        if (Utils.getInstance().checkPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
                networkType = String.valueOf(tm.getNetworkType());
            } catch (Exception ex) {
                Utils.getInstance().log(TAG, ex);
            }
        }
        put(info, "tel_network_type", networkType);
        return info;
    }

    /**
     * Fills a new DisplayMetrics from the default display of the WindowManager; getHardwareInfo
     * uses it for its screen entries.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * The one place entries are written: a null or empty value becomes "N/A", and a second put
     * with the same key overwrites the first.
     */
    private static void put(Map<String, String> info, String key, String value) {
        info.put(key, (value == null || value.length() == 0) ? NA : value);
    }

    /**
     * Joins with commas and no spaces; an empty array gives "".
     */
    private static String join(String[] values) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            if (i > 0)
                sb.append(",");
            sb.append(values[i]);
        }
        return sb.toString();
    }

    /**
     * Returns only the first line, or null if the file cannot be opened or read or is empty; a
     * failure while closing is logged and does not change the result.
     */
    private static String readLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            return reader.readLine();
        } catch (Exception ex) {
            return null;
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (Exception ex) {
                Utils.getInstance().log(TAG, ex);
            }
        }
    }
}
