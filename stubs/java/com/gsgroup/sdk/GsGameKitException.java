package com.gsgroup.sdk;

/** Stand-in for the TV platform SDK's error. */
public class GsGameKitException extends Exception {
    public GsGameKitException(String message) {
        super(message);
    }
}
