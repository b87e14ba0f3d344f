// Stand-in for the xUtils 2 library, which no package registry serves.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
