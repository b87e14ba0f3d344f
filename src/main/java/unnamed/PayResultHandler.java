/*
 * Turns the Alipay result string carried by a what = 1 message into an AliPayResult. On success it
 * reports to the activity; otherwise it shows an error toast and logs the error message. Messages
 * with other what values are parsed but not acted on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.ui.PayActivity;

public class PayResultHandler extends Handler {
    final PayActivity activity;

    public PayResultHandler(PayActivity context) {
        this.activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        AliPayResult result = new AliPayResult((String) msg.obj);
        switch (msg.what) {
            case 1:
                if (result.isSuccess()) {
                    activity.onPaySuccess();
                } else {
                    ToastUtil.show(activity, R.string.msg_api_error);
                    Log.e("PayActivity", result.getErrorMessage());
                }
                break;
        }
    }
}
