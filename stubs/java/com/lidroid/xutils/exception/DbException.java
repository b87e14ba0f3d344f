// Stand-in for the xUtils 2 library, which no package registry serves.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
