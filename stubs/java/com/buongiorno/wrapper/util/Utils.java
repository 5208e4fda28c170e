package com.buongiorno.wrapper.util;

import android.content.pm.PackageInfo;

/** Stand-in for the distributor's wrapper: leaves the package info as Android gives it. */
public class Utils {
    public static void filterPackageInfo(PackageInfo info) {
    }
}
