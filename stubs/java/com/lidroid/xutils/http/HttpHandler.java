// Stand-in for the xUtils 2 library, which no package registry serves: a running download.
package com.lidroid.xutils.http;

public class HttpHandler<T> {
    final Thread thread;

    public HttpHandler(Thread thread) {
        this.thread = thread;
    }
}
