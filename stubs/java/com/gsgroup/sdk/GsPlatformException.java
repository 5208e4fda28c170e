package com.gsgroup.sdk;

/** Stand-in for the TV platform SDK's error when the platform refuses a call. */
public class GsPlatformException extends GsGameKitException {
    public GsPlatformException(String message) {
        super(message);
    }
}
