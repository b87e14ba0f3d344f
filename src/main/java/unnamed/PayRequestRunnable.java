/*
 * Sends the card-payment GET request through the activity's pay task. On an HTTP 200 reply, the
 * body goes to the activity's handler as a what = 1 message. Any other status, or an exception,
 * shows the generic API error toast.
 */
package unnamed;

import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.ui.MobileCardPayActivity;

public class PayRequestRunnable implements Runnable {
    final MobileCardPayActivity activity;
    final String url;

    public PayRequestRunnable(MobileCardPayActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HttpResponse response = MobileCardPayActivity.getPayTask(activity).get(url, null);
            if (response.getResultCode() == 200) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = response.getContent();
                activity.handler.sendMessage(msg);
            } else {
                ToastUtil.show(activity, R.string.msg_api_error);
            }
        } catch (Exception ex) {
            // The url is logged together with the exception, so the failing request can be
            // identified.
            LogUtils.e("Yeepay " + url, ex);
            ToastUtil.show(activity, R.string.msg_api_error);
        }
    }
}
