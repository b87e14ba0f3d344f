/*
 * Reads an installed package's version name, version code, app label and build time into a
 * four-slot String array for bug reports. getPackageInfo asks the PackageManager, and getBuildTime
 * opens the package file as a zip and takes the time stamp of its classes.dex entry. Every slot
 * starts as "N/A". An exception stops the filling, but the slots already set keep their values.
 */
package com.tencent.bugly.sdk.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.bugly.sdk.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads an installed package's details for bug reports.
 */
public class PackageHelper {

    private static String TAG = "PackageHelper";

    /**
     * Returns {version name, version code, build time, app name}; a value that cannot be read is
     * "N/A". The build time is the time stamp of classes.dex inside the package file.
     */
    public static String[] getPackageInfo(Context context, String packageName) {
        // The slot order is fixed, and callers read the array by position: 0 name, 1 code, 2 build
        // time, 3 label.
        String[] info = {"N/A", "N/A", "N/A", "N/A"};
        try {
            PackageManager pm = context.getPackageManager();
            // For a package that is not installed this throws, and all four slots stay "N/A".
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            if (pi.versionName != null)
                info[0] = pi.versionName;
            // Once the PackageInfo has been read, the version code is always filled.
            info[1] = String.valueOf(pi.versionCode);
            ApplicationInfo ai = pi.applicationInfo;
            if (ai != null) {
                // sourceDir is the path of the installed package file, which getBuildTime reads as
                // a zip.
                info[2] = getBuildTime(ai.sourceDir);
                CharSequence label = ai.loadLabel(pm);
                if (label != null)
                    info[3] = label.toString();
            }
        } catch (Exception ex) {
            Utils.getInstance().log(TAG, ex);
        }
        return info;
    }

    private static String getBuildTime(String apkPath) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(apkPath);
            ZipEntry dex = zip.getEntry("classes.dex");
            // A missing classes.dex entry, or an entry with no time (getTime returns -1), falls
            // through to "N/A".
            if (dex != null && dex.getTime() > 0)
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(dex.getTime()));
        } catch (Exception ex) {
            Utils.getInstance().log(TAG, ex);
        } finally {
            try {
                // The zip is closed on every path, including the early return with a formatted
                // time.
                if (zip != null)
                    zip.close();
            } catch (Exception ex) {
                Utils.getInstance().log(TAG, ex);
            }
        }
        return "N/A";
    }
}
