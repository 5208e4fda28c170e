package com.gsgroup.sdk;

import android.util.Log;

/**
 * Stand-in for the TV platform's sign-in SDK: signs in one guest account once init has been given
 * an app id and key, and keeps the air mouse settings.
 */
public class GameKit {
    private static final String TAG = "GameKit";
    private boolean initialized;
    private Account user;
    private boolean airMouse;
    private int sensitivity;

    public boolean init(String cacheDir, String appId, String appKey) {
        initialized = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        return initialized;
    }

    public void login() throws GsGameKitException {
        if (!initialized)
            throw new GsPlatformException("login before init");
        user = new Account(1, "guest", "Guest", "unknown");
    }

    public Account getCurrentUser() throws GsGameKitException {
        if (user == null)
            throw new GsPlatformException("not signed in");
        return user;
    }

    public void enableAirMouseMode() throws GsGameKitException {
        airMouse = true;
        Log.i(TAG, "air mouse " + airMouse);
    }

    public void setAirMouseSensitivity(int value) {
        sensitivity = value;
        Log.i(TAG, "air mouse sensitivity " + sensitivity);
    }

    public void disableAirMouseMode() throws GsGameKitException {
        airMouse = false;
        Log.i(TAG, "air mouse " + airMouse);
    }

    public void shutdown() {
        user = null;
        Log.i(TAG, "shutdown");
    }
}
