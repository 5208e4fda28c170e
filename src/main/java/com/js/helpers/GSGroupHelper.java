/*
 * Connects a TV game SDK to the Activity and reports the logged-in user to native code. init reads
 * appId and appKey from JSON, creates the static SDK object with the cache directory, then calls
 * authorize. authorize logs in on a background thread, then on the UI thread fetches the current
 * user and passes its id to onGSGroupSDKAuthorizeCB. Air-mouse toggles and shutdown also run as
 * background tasks, and onDestroy triggers shutdown. Every method uses the static mGsTvSDK set by
 * init, so init must run first.
 */
package com.js.helpers;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.gsgroup.sdk.Account;
import com.gsgroup.sdk.GameKit;
import com.gsgroup.sdk.GsGameKitException;
import com.gsgroup.sdk.GsPlatformException;

import org.json.JSONException;
import org.json.JSONObject;

public class GSGroupHelper extends BasicHelper {

    /**
     * Shared by all static methods; stays null until init succeeds in creating it.
     */
    private static GameKit mGsTvSDK;

    @Override
    public void init(Activity activity, JSONObject json) {
        setTag("GSGroupHelper");
        try {
            // A missing key throws JSONException, caught below, so no SDK object is created and
            // authorize is not called.
            String appId = json.getString("appId");
            String appKey = json.getString("appKey");
            mGsTvSDK = new GameKit();
            // The init result is only logged; authorize runs whether it is true or false.
            Boolean res = mGsTvSDK.init(activity.getCacheDir().getPath(), appId, appKey);
            Log.i(TAG, "mGsTvSDK.init: " + res + " appId: " + appId);
            authorize();
        } catch (JSONException e) {
            Log.w(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        shutdown();
    }

    public static void authorize() {
        // login runs off the UI thread. Its SDK exceptions are logged and make the result false.
        new AsyncTask<String, Integer, Boolean>() {
            protected Boolean doInBackground(String... param) {
                try {
                    mGsTvSDK.login();
                    Log.i(TAG, "GSGroupHelper authorize");
                    return true;
                } catch (GsPlatformException e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                } catch (GsGameKitException e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
                return false;
            }

            // Runs on the UI thread, so getCurrentUser is called there after a successful
            // background login.
            protected void onPostExecute(Boolean result) {
                if (result) {
                    try {
                        Account res = mGsTvSDK.getCurrentUser();
                        Log.i(TAG, "SDK getCurrentUser result:\n");
                        Log.i(TAG, "id:" + res.id + "\n");
                        Log.i(TAG, "login:" + res.login + "\n");
                        Log.i(TAG, "name:" + res.name + "\n");
                        Log.i(TAG, "gender:" + res.gender + "\n");
                        // Native code hears about login only after both the login and the user
                        // lookup succeed; a failure is only logged.
                        onGSGroupSDKAuthorizeCB(res.id);
                    } catch (GsPlatformException e) {
                        Log.e(TAG, e.getMessage());
                        e.printStackTrace();
                    } catch (GsGameKitException e) {
                        Log.e(TAG, e.getMessage());
                        e.printStackTrace();
                    }
                } else
                    Log.w(TAG, "Authorization failed. Please check if you initialized SDK.");
            }
        }.execute();
    }

    public static void shutdown() {
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... param) {
                Log.i(TAG, "GSGroupHelper shutdown");
                // The null check makes shutdown before init, or after a failed init, do nothing.
                if (mGsTvSDK != null)
                    mGsTvSDK.shutdown();
                return null;
            }
        }.execute();
    }

    public static void enableAirMouse() {
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... param) {
                try {
                    mGsTvSDK.enableAirMouseMode();
                    // Sensitivity is set right after enabling, to a fixed value of 3.
                    mGsTvSDK.setAirMouseSensitivity(3);
                } catch (GsGameKitException e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    public static void disableAirMouse() {
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... param) {
                try {
                    mGsTvSDK.disableAirMouseMode();
                } catch (GsGameKitException e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    public static native void onGSGroupSDKAuthorizeCB(int id);
}
