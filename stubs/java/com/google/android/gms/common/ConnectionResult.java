/*
 * Carries only an error code, with no resolution.
 */
package com.google.android.gms.common;

/** Stand-in for Play services: the outcome of a connection. */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int DEVELOPER_ERROR = 10;
    public static final int LICENSE_CHECK_FAILED = 11;
    public static final int SIGN_IN_FAILED = 17;
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
