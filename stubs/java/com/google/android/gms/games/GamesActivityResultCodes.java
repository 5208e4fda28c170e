package com.google.android.gms.games;

/** Stand-in for Play Games: a result code of its screens. */
public class GamesActivityResultCodes {
    public static final int RESULT_RECONNECT_REQUIRED = 10001;
}
