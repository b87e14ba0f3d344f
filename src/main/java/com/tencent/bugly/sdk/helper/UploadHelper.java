package com.tencent.bugly.sdk.helper;

import android.content.Context;

import com.tencent.bugly.sdk.utils.FileUtils;
import com.tencent.bugly.sdk.utils.SettingsUtils;
import com.tencent.bugly.sdk.utils.Utils;
import com.tencent.bugly.sdk.utils.ZipUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Collects device and app details with the report files into one zip in the store folder.
 */
public class UploadHelper {

    private static String TAG = "UploadHelper";

    /**
     * Runs on a background thread. Any part of the device info may be missing if one collector
     * throws, because the rest of the try is skipped.
     */
    public void prepare(Context context, String desc, String account) {
        Properties props = new Properties();

        try {
            props.putAll(DeviceHelper.getBuildInfo());
            props.putAll(DeviceHelper.getRomInfo());
            props.putAll(DeviceHelper.getNetworkInfo(context));
            props.putAll(DeviceHelper.getHardwareInfo(context));
            props.putAll(DeviceHelper.getTelephonyInfo(context));
        } catch (Exception ex) {
            Utils.getInstance().log(TAG, ex);
        }

        props.setProperty("rom_rooted", String.valueOf(Utils.getInstance().isRooted()));
        props.setProperty("app_pkg", context.getPackageName());

        // Indexes 0 to 3 are version name, version code, build time and app name.
        String[] pmInfo = PackageHelper.getPackageInfo(context, context.getPackageName());

        props.setProperty("app_version_name", pmInfo[0]);
        props.setProperty("app_version_code", pmInfo[1]);
        props.setProperty("app_build_time", pmInfo[2]);
        props.setProperty("app_name", pmInfo[3]);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = df.format(new Date());

        // An empty description becomes "<app name> <timestamp>".
        if (desc.equals(""))
            desc = pmInfo[3] + " " + date;
        props.setProperty("bug_desc", desc);
        props.setProperty("bug_create_time", date);
        props.setProperty("bug_creator", account);
        props.setProperty("bug_type", "sdk");

        props.setProperty("bug_location", SettingsUtils.getInstance().getLocationLocation(context));
        props.setProperty("bug_address", SettingsUtils.getInstance().getLocationAddress(context));
        props.setProperty("bug_speed", SettingsUtils.getInstance().getLocationSpeed(context));

        FileUtils fu = FileUtils.getInstance();
        String storePath = fu.getStorePath(context);
        // The store path is passed through getFileNameByExt twice to get each file's name.
        props.setProperty("bug_file_image", fu.getFileNameByExt(fu.getFileNameByExt(storePath, ".jpg")));
        props.setProperty("bug_file_log", fu.getFileNameByExt(fu.getFileNameByExt(storePath, ".log")));
        props.setProperty("bug_file_attachment", fu.getFileNameByExt(fu.getFileNameByExt(storePath, ".txt")));

        // The properties file is written into the store folder before listing it, so it ends up in
        // the zip.
        fu.storePropertiesToFile(fu.getStorePropFile(context), props);

        String zipFile = fu.getStoreZipFile(context);
        File file = new File(fu.getStorePath(context));
        try {
            ZipUtil.getInstance().compress(file.listFiles(), zipFile);
        } catch (Exception ex) {
            Utils.getInstance().log(TAG, ex);
        }

        // Store contents are deleted even if compression failed.
        fu.deleteSubFiles(storePath);

        send(context, zipFile);
    }

    private void send(Context context, String zipFile) {
    }
}
