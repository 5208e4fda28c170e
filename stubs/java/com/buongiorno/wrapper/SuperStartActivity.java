package com.buongiorno.wrapper;

import android.app.Activity;

/** Stand-in for the distributor's launch wrapper: the activity that the splash extends. */
public class SuperStartActivity extends Activity {
}
