// Stand-in for xUtils 2 com.lidroid.xutils.exception.DbException (not on Maven Central): a failed DbUtils call.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
