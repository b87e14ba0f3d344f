package com.valnevo.miyuan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.BaseRequest;
import com.valnevo.miyuan.task.message.request.UserLoginRequest;
import com.valnevo.miyuan.task.message.request.UserRegisterRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.UserLoginResponse;
import com.valnevo.miyuan.task.message.response.UserRegisterResponse;

import stubserver.StubServer;
import unnamed.AppSession;
import unnamed.ResponseDispatcher;
import unnamed.ResponseListener;

/** Test helper: the server stand-in the app is pointed at, and requests sent as the app sends them. */
public final class StandIn {
    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("miyuan.server", server.baseUrl());
        return server;
    }

    /**
     * The server for a new test, with a new dispatcher: a request of an earlier test whose reply
     * never ran would otherwise hold its task code, and its screens would still hear the replies.
     */
    public static StubServer start() {
        try {
            java.lang.reflect.Field instance = ResponseDispatcher.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until every request the screens sent has been answered and handled. */
    public static void settle() throws Exception {
        java.lang.reflect.Field running = ResponseDispatcher.class.getDeclaredField("runningTasks");
        running.setAccessible(true);
        android.util.SparseArray<?> tasks = (android.util.SparseArray<?>) running.get(ResponseDispatcher.getInstance());
        idleUntil(() -> {
            for (int i = 0; i < tasks.size(); i++) {
                if (((android.os.AsyncTask<?, ?, ?>) tasks.valueAt(i)).getStatus() != android.os.AsyncTask.Status.FINISHED) return false;
            }
            return true;
        });
    }

    /** Sends a request through the app's dispatcher and returns the reply its observers get. */
    public static BaseResponse send(int code, Class responseClass, BaseRequest request) {
        final BaseResponse[] got = new BaseResponse[1];
        ResponseListener listener = new ResponseListener() {
            public void onRequestDone(int c, BaseResponse r) { if (c == code) got[0] = r; }
            public void onRequestSuccess(int c, BaseResponse r) { }
            public void onRequestFailed(int c, BaseResponse r) { }
        };
        ResponseDispatcher.getInstance().addListener(listener);
        try {
            ResponseDispatcher.getInstance().sendRequest(code, responseClass, request);
            idleUntil(() -> got[0] != null);
        } finally {
            ResponseDispatcher.getInstance().removeListener(listener);
        }
        return got[0];
    }

    /** Registers a member of the given sex and age and returns its account. */
    public static Account register(int sex, int age, String province, String city) {
        UserInfo info = new UserInfo();
        info.setSex(sex);
        info.setAge(age);
        info.setLocation_province(province);
        info.setLocation_city(city);
        UserRegisterRequest request = new UserRegisterRequest();
        request.loadModelData(info);
        return (Account) send(8, UserRegisterResponse.class, request).getData();
    }

    /** Logs the account in as the login screen does; the session then holds its token. */
    public static BaseResponse login(Account account) {
        AppSession.getInstance().setAccount(account);
        UserLoginRequest request = new UserLoginRequest();
        request.loadModelData(account);
        return send(2, UserLoginResponse.class, request);
    }
}
