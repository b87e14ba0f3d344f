/*
 * Watches the pages of the wap payment flow in a WebView. Reaching the callback page starts the
 * payment step in the activity; reaching the failure page shows an error toast and closes the
 * activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.ui.AlipayWapActivity;

public class PayWebViewClient extends WebViewClient {
    final AlipayWapActivity activity;

    public PayWebViewClient(AlipayWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Matching uses a substring anywhere in the url, so any url that merely contains one of
        // these names also triggers it.
        if (url.indexOf("call_back_url.jsp")>=0) {
            activity.startPayment();

        } else if (url.indexOf("pay_fail.jsp")>=0) {
            ToastUtil.show(activity, R.string.msg_api_error);
            activity.finish();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded in this same WebView, and returning true keeps the system from
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

}
