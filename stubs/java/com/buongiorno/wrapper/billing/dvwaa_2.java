package com.buongiorno.wrapper.billing;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the distributor's billing: answers unpaid. Auth is never authorised, the catalog is
 * small and fixed, and a purchase is only there when a test records one.
 */
public class dvwaa_2 {
    private static final String TAG = "dvwaa_2";
    private static final List<SkuDetail> CATALOG = Arrays.asList(new SkuDetail("coins", "inapp", "Coins"),
            new SkuDetail("no_ads", "inapp", "No ads"), new SkuDetail("vip", "subs", "VIP"));
    private static final ArrayList<SkuDetail> purchases = new ArrayList<SkuDetail>();

    public static boolean doAuthActions(Context context) {
        Log.i(TAG, "doAuthActions: not authorised");
        return false;
    }

    public static void setInfo(int request, String packageName, String productId, String type, String payload) {
        Log.i(TAG, "setInfo " + request + " " + packageName + " " + productId + " " + type);
    }

    public static ArrayList<SkuDetail> getSkuDetails(String packageName) {
        return new ArrayList<SkuDetail>(CATALOG);
    }

    public static synchronized ArrayList<SkuDetail> getPurchases(String packageName) {
        return new ArrayList<SkuDetail>(purchases);
    }

    /** Only a test calls this. */
    public static synchronized void recordPurchase(SkuDetail sku) {
        purchases.add(sku);
    }

    public static synchronized void consumePurchase(String packageName, String productId) {
        for (SkuDetail sku : purchases)
            if (sku.productId.equals(productId)) {
                purchases.remove(sku);
                return;
            }
    }
}
