package com.buongiorno.wrapper;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the distributor's wrapper: hands the start on to the activity. */
public class StartActivity {
    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
