/*
 * Runs an Alipay SDK payment for the given order on its own thread. The result string is posted to
 * the activity's handler as a message with what = 1, the kind PayResultHandler parses.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;
import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.ui.PayActivity;

public class AliPayThread extends Thread {
    final PayActivity activity;
    final String orderInfo;

    public AliPayThread(PayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        try {
            // 构造AliPay对象
            AliPay aliPay = new AliPay(activity, activity.handler);
            // 调用支付接口
            String result = aliPay.pay(orderInfo);

            LogUtils.d("result = " + result);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            activity.handler.sendMessage(msg);
        } catch (Exception ex) {
            // On an exception only the stack trace is logged and no message is sent, so the
            // activity receives no result.
            LogUtils.e(Log.getStackTraceString(ex));
        }
    }
}
