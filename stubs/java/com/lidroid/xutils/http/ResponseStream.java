// Stand-in for the xUtils 2 library, which no package registry serves: a reply's status and body.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class ResponseStream {
    private final int statusCode;
    private final InputStream in;

    public ResponseStream(int statusCode, InputStream in, boolean gzip) throws IOException {
        this.statusCode = statusCode;
        this.in = gzip ? new GZIPInputStream(in) : in;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void close() throws IOException {
        in.close();
    }

    public String readString() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
