/*
 * Shows the shared loading dialog on a message with what = 1 and dismisses it on what = 0; any
 * other value does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.valnevo.miyuan.ui.BaseActivity;

public final class ProgressDialogHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0) {
            if (BaseActivity.getLoadingDialog()!=null) {
                // Exceptions from dismiss or show are swallowed, so a failing dialog call does not
                // propagate out of handleMessage.
                try {
                    BaseActivity.getLoadingDialog().dismiss();
                }catch(Exception ignored) {}
            }
        } else if (msg.what == 1) {
            if (BaseActivity.getLoadingDialog()!=null) {
                try {
                    BaseActivity.getLoadingDialog().show();
                }catch(Exception ignored) {}
            }
        }
    }
}
