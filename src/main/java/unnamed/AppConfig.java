/*
 * Holds app-wide device and build information in static fields, which are filled once when
 * getInstance first builds the singleton. This covers the device id, channel, version name and
 * code, screen resolution, a shared HttpHelper, a ChangeNotifier and the current network state,
 * and it also starts the location service. The static fields keep their default values until
 * getInstance has been called.
 */
package unnamed;

import android.content.Context;

/**
 * 软件配置信息
 */
public class AppConfig {
    private static AppConfig instance;

    public static Context context;
    public static String imei;
    public static String channelId;
    public static int versionCode;
    public static HttpHelper httpClient;
    public static String versionName;
    public static String resolution;

    public static boolean enabled = false;
    /**
     * 当前数据网络状态
     */
    public static int networkType = 0;

    public static ChangeNotifier changeNotifier = null;

    private AppConfig(Context context) {
        this.context = context;
        this.imei = DeviceUtils.getDeviceId();
        this.channelId = PhoneUtil.getChannel(context);
        this.versionName = PhoneUtil.getVersionName(context);
        this.versionCode = PhoneUtil.getVersionCode(context);
        // Width and height in pixels joined with "x", for example "1080x1920".
        this.resolution = context.getResources().getDisplayMetrics().widthPixels + "x" + context.getResources().getDisplayMetrics().heightPixels;
        this.httpClient = new HttpHelper();
        this.changeNotifier = new ChangeNotifier();

        // 获取当前数据网络状态
        enabled = NetworkDetector.isNetworkAvailable();
        networkType = NetworkUtils.getNetworkType(context);

        LocationService.getInstance().start(context);
    }

    /**
     * The server's address: where the setting miyuan.server (scheme://host:port) is given, it
     * stands in place of the scheme, host and port of url.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("miyuan.server");
        return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    /**
     * 获得用户配置单例
     *
     * @param context
     * @return
     */
    public final static AppConfig getInstance(Context context) {
        // The class lock ensures only the first call builds the instance; the context passed to
        // any later call is ignored.
        synchronized (AppConfig.class) {
            if (instance == null) {
                instance = new AppConfig(context);
            }
            return instance;
        }
    }
}
