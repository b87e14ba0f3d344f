// Stand-in for the Alipay client SDK, which no package registry serves: takes no money and answers every order as cancelled.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
    private static volatile boolean paidForTest;

    /** The stand-in shows no payment screen, so it needs neither the activity nor the handler. */
    public AliPay(Activity activity, Handler handler) {
    }

    /** Only for a test's own call: makes pay answer paid (true) or cancelled (false, the default). */
    public static void answerPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Answers in the SDK's form: resultStatus 9000 is paid, 6001 is cancelled by the user. */
    public String pay(String orderInfo) {
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
