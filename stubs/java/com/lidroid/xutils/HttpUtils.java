// Stand-in for the xUtils 2 library, which no package registry serves: HTTP over
// java.net.HttpURLConnection, a synchronous send and a download to a file.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private int timeout = 15000;
    private CookieStore cookieStore;

    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public HttpUtils configCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    private HttpURLConnection open(HttpRequest.HttpMethod method, String url) throws Exception {
        URL u = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setRequestMethod(method.name());
        conn.setRequestProperty("Accept-Encoding", "gzip");
        if (cookieStore != null) {
            StringBuilder header = new StringBuilder();
            for (Cookie c : cookieStore.getCookies()) {
                if (c.getDomain() == null || !u.getHost().endsWith(c.getDomain())) continue;
                if (header.length() > 0) header.append("; ");
                header.append(c.getName()).append('=').append(c.getValue());
            }
            if (header.length() > 0) conn.setRequestProperty("Cookie", header.toString());
        }
        return conn;
    }

    /** Sends the request and returns its reply; a status of 300 or more is thrown. */
    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
        try {
            HttpURLConnection conn = open(method, url);
            if (params != null && params.getBodyEntity() != null) {
                conn.setDoOutput(true);
                if (params.getBodyEntity().getContentType() != null)
                    conn.setRequestProperty("Content-Type", params.getBodyEntity().getContentType().getValue());
                OutputStream out = conn.getOutputStream();
                params.getBodyEntity().writeTo(out);
                out.close();
            }
            int code = conn.getResponseCode();
            if (code >= 300) throw new HttpException(code + " " + conn.getResponseMessage());
            return new ResponseStream(code, conn.getInputStream(), "gzip".equalsIgnoreCase(conn.getContentEncoding()));
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new HttpException(e);
        }
    }

    /** Fetches url into target on a thread of its own; the callback hears of it on the main thread. */
    public <T> HttpHandler<T> download(final String url, final String target, boolean autoResume, boolean autoRename,
                                       final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @SuppressWarnings("unchecked")
            public void run() {
                main.post(new Runnable() { public void run() { callBack.onStart(); } });
                try {
                    HttpURLConnection conn = open(HttpRequest.HttpMethod.GET, url);
                    if (conn.getResponseCode() >= 300) throw new HttpException(conn.getResponseCode() + " " + url);
                    final long total = conn.getContentLengthLong();
                    File file = new File(target);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; done += n) out.write(buf, 0, n);
                    out.close();
                    in.close();
                    final long current = done;
                    final ResponseInfo<T> info = new ResponseInfo<T>((T) file);
                    main.post(new Runnable() { public void run() {
                        callBack.onLoading(total, current, false);
                        callBack.onSuccess(info);
                    } });
                } catch (final Exception e) {
                    final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                    main.post(new Runnable() { public void run() { callBack.onFailure(error, error.getMessage()); } });
                }
            }
        });
        thread.start();
        return new HttpHandler<T>(thread);
    }
}
