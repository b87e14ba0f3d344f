/*
 * Handles the result of a mobile-card payment request on the handler's thread. A what = 1 message
 * carries the raw response text, which is parsed as a YeepayResult. Success opens the payment
 * dialog; failure shows an error toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.ui.MobileCardPayActivity;

public class PayHandler extends Handler {
    final MobileCardPayActivity activity;

    public PayHandler(MobileCardPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The text is parsed before the switch, so parsing happens for every message, whatever its
        // what value.
        YeepayResult result = new YeepayResult((String)msg.obj);
        switch (msg.what) {
            case 1:
                if ( result.isSuccess() ) {
                    activity.showPayDialog();
                } else {
                    ToastUtil.show(activity, R.string.msg_api_error);
                    // The error text is logged only when the result supplies one.
                    if (result.getErrorMessage()!=null)
                        LogUtils.e(result.getErrorMessage());
                }
                break;
        }
    }
}
