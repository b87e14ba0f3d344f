/*
 * Classifies the device's current connection from ConnectivityManager's active network.
 * getNetworkType combines the yes/no checks into one code, and isFastMobileNetwork relies on
 * isAllowedNetwork to split mobile links by subtype. Each check fetches the active network again,
 * so consecutive calls rest on separate queries.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 手机网络工具类
 */
public class NetworkUtils {

  /**
   * 获取当前连接网络类型
   *
   * @param context
   * @return 未连接网络:0,WIFI网络:1，低速手机网络:2，高速手机网络:3，其他网络:4
   */
  public static int getNetworkType(Context context) {
    // The order of the tests matters: wifi is tested first because isFastMobileNetwork also
    // accepts wifi. A connected EDGE link yields 2, LTE yields 3, and a connected ethernet link,
    // being neither wifi nor mobile, yields 4.
    return isNetworkConnected(context) ? (isWifiNetwork(context) ? 1 : (isMobileNetwork(context) ? (isFastMobileNetwork(context) ? 3: 2): 4)) : 0;
  }

  /**
   * 根据网络类型和子网络类型判断当前手机是否处于指定网络
   *
   * @param type
   * @param subtype
   * @return
   */
  public static boolean isAllowedNetwork(int type, int subtype) {
    // On mobile, the four listed older subtypes count as slow, and every other subtype, unknown
    // ones included, counts as fast. Outside mobile only wifi passes, so TYPE_ETHERNET returns
    // false.
    if (type == ConnectivityManager.TYPE_MOBILE) {
      switch (subtype) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
          return false;
        default:
          return true;
      }
    }
    return type == ConnectivityManager.TYPE_WIFI;
  }

  /**
   * 获取当前工作网络
   *
   * @param context
   * @return
   */
  public static NetworkInfo getActiveNetworkInfo(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // This may return null when no network is active; every caller in this class tests for that.
    return manager.getActiveNetworkInfo();
  }

  /**
   * 检查网络是否已连接
   *
   * @param context
   * @return
   */
  public static boolean isNetworkConnected(Context context) {
    NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
    return info != null && info.isConnected();
  }

  /**
   * 高速手机网络是否已连接
   *
   * @param context
   * @return
   */
  public static boolean isFastMobileNetwork(Context context) {
    NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
    return info != null && info.isConnected() &&
            isAllowedNetwork(info.getType(), info.getSubtype());
  }

  /**
   * 手机网络是否已连接
   *
   * @param context
   * @return
   */
  public static boolean isMobileNetwork(Context context) {
    NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
    return info != null
            && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
  }

  /**
   * WIFI网络是否已连接
   *
   * @param context
   * @return
   */
  public static boolean isWifiNetwork(Context context) {
    NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }
}
