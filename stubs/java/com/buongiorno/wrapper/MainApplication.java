package com.buongiorno.wrapper;

import android.app.Application;
import android.content.Context;

/** Stand-in for the distributor's wrapper application: keeps the application context. */
public class MainApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
