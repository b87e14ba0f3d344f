package com.tencent.bugly.sdk.helper;

import android.content.Context;
import android.os.Looper;

import com.tencent.bugly.sdk.utils.Constants;
import com.tencent.bugly.sdk.utils.FileUtils;
import com.tencent.bugly.sdk.utils.SettingsUtils;
import com.tencent.bugly.sdk.utils.Utils;
import com.tencent.bugly.sdk.utils.ZipUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import unnamed.AppConfig;

/**
 * Collects device and app details with the report files into one zip in the store folder.
 */
public class UploadHelper {

    private static String TAG = "UploadHelper";
    // The report server's address; the app's server setting (AppConfig.serverUrl) replaces its
    // scheme, host and port.
    private static final String REPORT_URL = "http://server.example:61068/bugly/report";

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
        props.setProperty(Constants.PROP_APP_PACKAGE, context.getPackageName());

        // Indexes 0 to 3 are version name, version code, build time and app name.
        String[] pmInfo = PackageHelper.getPackageInfo(context, context.getPackageName());

        props.setProperty(Constants.PROP_APP_VERSION_NAME, pmInfo[0]);
        props.setProperty(Constants.PROP_APP_VERSION_CODE, pmInfo[1]);
        props.setProperty(Constants.PROP_APP_BUILD_TIME, pmInfo[2]);
        props.setProperty(Constants.PROP_APP_NAME, pmInfo[3]);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = df.format(new Date());

        // An empty description becomes "<app name> <timestamp>".
        if (desc.equals(""))
            desc = pmInfo[3] + " " + date;
        props.setProperty(Constants.PROP_BUG_DESC, desc);
        props.setProperty(Constants.PROP_BUG_CREATE_TIME, date);
        props.setProperty(Constants.PROP_BUG_CREATOR, account);
        props.setProperty(Constants.PROP_BUG_TYPE, Constants.BUG_TYPE_SDK);

        props.setProperty(Constants.PROP_BUG_LOCATION, SettingsUtils.getInstance().getLocationLocation(context));
        props.setProperty(Constants.PROP_BUG_ADDRESS, SettingsUtils.getInstance().getLocationAddress(context));
        props.setProperty(Constants.PROP_BUG_SPEED, SettingsUtils.getInstance().getLocationSpeed(context));

        FileUtils fu = FileUtils.getInstance();
        String storePath = fu.getStorePath(context);
        // The store path is passed through getFileNameByExt twice to get each file's name.
        props.setProperty(Constants.PROP_FILE_IMAGE, fu.getFileNameByExt(fu.getFileNameByExt(storePath, fu.IMG_EXT)));
        props.setProperty(Constants.PROP_FILE_LOG, fu.getFileNameByExt(fu.getFileNameByExt(storePath, fu.LOG_EXT)));
        props.setProperty(Constants.PROP_FILE_ATTACHMENT, fu.getFileNameByExt(fu.getFileNameByExt(storePath, fu.ATTACH_EXT)));

        // The properties file is written into the store folder before listing it, so it ends up in
        // the zip. If it cannot be written, the store files are kept and nothing is sent.
        if (!fu.storePropertiesToFile(fu.getStorePropFile(context), props))
            return;

        String zipFile = fu.getStoreZipFile(context);
        File file = new File(fu.getStorePath(context));
        try {
            ZipUtil.getInstance().compress(file.listFiles(), zipFile);
        } catch (Exception ex) {
            Utils.getInstance().log(TAG, ex);
            // The store files are kept and the partial zip is not sent.
            return;
        }

        // Store contents are deleted only once compression succeeded.
        fu.deleteSubFiles(storePath);

        send(context, zipFile);
    }

    /**
     * POSTs the zip's bytes to the report server. A call from the main thread moves to a worker,
     * since network access is not allowed there.
     */
    private void send(Context context, final String zipFile) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread() {
                @Override
                public void run() {
                    post(zipFile);
                }
            }.start();
        } else {
            post(zipFile);
        }
    }

    /**
     * A report the server accepted is deleted; one it refused, or that could not be sent, stays
     * in the base folder.
     */
    private void post(String zipFile) {
        File file = new File(zipFile);
        // Nothing is sent when the zip is missing.
        if (!file.isFile())
            return;
        HttpURLConnection conn = null;
        try {
            byte[] data = readFile(file);
            conn = (HttpURLConnection) new URL(AppConfig.serverUrl(REPORT_URL)).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/zip");
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream os = conn.getOutputStream();
            try {
                os.write(data);
            } finally {
                os.close();
            }
            int code = conn.getResponseCode();
            if (code >= 200 && code < 300)
                file.delete();
            else
                Utils.getInstance().log(TAG, "report refused: HTTP " + code);
        } catch (Exception ex) {
            Utils.getInstance().log(TAG, ex);
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }

    private byte[] readFile(File file) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fis = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = fis.read(buffer)) != -1)
                bos.write(buffer, 0, len);
        } finally {
            fis.close();
        }
        return bos.toByteArray();
    }
}
