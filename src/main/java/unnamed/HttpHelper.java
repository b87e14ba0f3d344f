/*
 * Synchronous HTTP client wrapper over xUtils HttpUtils that returns an HttpResponse holding the
 * status code, body text or exception. Both get and post go through sendRequest, which lazily
 * builds one shared HttpUtils with a 5000 ms timeout and a cookie store seeded from the cookies
 * map, then tries the request up to three times. Local failures get their own result codes: 2001
 * when the body cannot be encoded, 1001 when sending throws. Calls block the calling thread,
 * including the one-second pauses after failed attempts. getDeviceParams separately gathers device
 * and app details into a map.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.CookieStore;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

public class HttpHelper
{

    public HttpHelper()
    {
    }

    /**
     * method is the method name ("get" selects GET, anything else POST) and body the optional UTF-8
     * body; the list argument is not used.
     */
    private HttpResponse sendRequest(String url, ArrayList params, String method, String body)
    {
        // Result codes other than 2001 and 1001 are HTTP statuses from the last attempt; content
        // is set only on a 200 response.
        HttpResponse httpresponse = new HttpResponse();
        LogUtils.d((new StringBuilder(String.valueOf(method))).append(" ").append(body).append(" to [").append(url).append("]...").toString());
        RequestParams requestparams = new RequestParams();
        if(body != null)
            try
            {
                requestparams.setBodyEntity(new StringEntity(body, "utf-8"));
            }
            catch(UnsupportedCharsetException unsupportedencodingexception)
            {
                httpresponse.setResultCode(2001);
                httpresponse.setException(unsupportedencodingexception);
                httpresponse.setContent(Log.getStackTraceString(unsupportedencodingexception));
                unsupportedencodingexception.printStackTrace();
                return httpresponse;
            }
        // Created once per helper, so the timeout and cookie store are fixed by the first request.
        if(httpUtils == null)
        {
            httpUtils = new HttpUtils();
            httpUtils.configTimeout(5000);
            httpUtils.configCookieStore(getCookieStore());
        }
        HttpRequest.HttpMethod httpmethod = HttpRequest.HttpMethod.POST;
        if("get".equalsIgnoreCase(method))
            httpmethod = HttpRequest.HttpMethod.GET;
        // up to three attempts; only a thrown exception waits before retrying
        for(int i = 0; i < 3; i++)
        {
            try
            {
                ResponseStream responsestream = httpUtils.sendSync(httpmethod, url, requestparams);
                LogUtils.d((new StringBuilder("response code:")).append(responsestream.getStatusCode()).toString());
                httpresponse.setResultCode(responsestream.getStatusCode());
                // A 200 response ends the loop with its body read. Any other status closes the
                // stream, and the next attempt starts at once.
                if(responsestream.getStatusCode() == 200)
                {
                    httpresponse.setContent(responsestream.readString());
                    LogUtils.d((new StringBuilder("response string:")).append(httpresponse.getContent()).toString());
                    break;
                }
                LogUtils.e((new StringBuilder("response code:")).append(responsestream.getStatusCode()).toString());
                responsestream.close();
            }
            catch(Exception exception)
            {
                LogUtils.e((new StringBuilder("requestSync error:")).append(Log.getStackTraceString(exception)).toString());
                // After three thrown exceptions, the response carries code 1001 and the last
                // exception.
                httpresponse.setException(exception);
                httpresponse.setResultCode(1001);
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ex) {
                }
            }
        }
        return httpresponse;
    }

    /**
     * Built only on the first call, so entries added to cookies later, or a map passed later to
     * setCookies, do not reach the store. Each map entry becomes one cookie, with its key as the
     * name and its value as the value, both cast to String.
     */
    private CookieStore getCookieStore()
    {
        if(cookieStore == null)
        {
            cookieStore = new BasicCookieStore();
            if(cookies != null && !cookies.isEmpty())
            {
                for(Map.Entry entry : (Set<Map.Entry>) cookies.entrySet())
                {
                    BasicClientCookie basicclientcookie = new BasicClientCookie((String)entry.getKey(), (String)entry.getValue());
                    cookieStore.addCookie(basicclientcookie);
                }

            }
        }
        return cookieStore;
    }

    /**
     * Sends the optional string body as the request body even for GET.
     */
    public HttpResponse get(String url, String body)
    {
        return sendRequest(url, null, "get", body);
    }

    public HashMap getCookies()
    {
        return cookies;
    }

    /**
     * Builds a new map on each call; networkType is turned into a string, while the other values
     * are stored as AppConfig holds them.
     */
    public HashMap getDeviceParams()
    {
        HashMap hashmap = new HashMap();
        hashmap.put("channelId", AppConfig.channelId);
        hashmap.put("versionName", AppConfig.versionName);
        hashmap.put("deviceId", AppConfig.imei);
        hashmap.put("model", Build.MODEL);
        hashmap.put("networkType", String.valueOf(AppConfig.networkType));
        hashmap.put("resolution", AppConfig.resolution);
        return hashmap;
    }

    public HttpResponse post(String url, String body)
    {
        return sendRequest(url, null, "POST", body);
    }

    public void setCookies(HashMap hashmap)
    {
        cookies = hashmap;
    }

    private HttpUtils httpUtils;
    private CookieStore cookieStore;
    private HashMap cookies;
}
