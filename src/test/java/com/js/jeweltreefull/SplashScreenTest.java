/*
 * Tests the splash screen: its timed hand-off to the game screen, its orientation buttons and its
 * billing buttons. The billing buttons fill one list from SKU details or purchases and act on the
 * row last clicked. The billing library's purchases are recorded, read and consumed directly
 * through its static calls for one fixed package name, so tests can set up stored purchases and
 * check them.
 */
package com.js.jeweltreefull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.widget.ListView;

import com.buongiorno.wrapper.billing.BillingActivity_;
import com.buongiorno.wrapper.billing.SkuDetail;
import com.buongiorno.wrapper.billing.dvwaa_2;
import com.js.helpers.JSNativeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class SplashScreenTest extends RunningApp {
    private static final String PACKAGE = "com.buongiorno.android.billingtest.trivialdrivesample.huawei";

    @Test
    public void splashGivesWayToTheGameScreenAfterItsTime() {
        long created = SystemClock.uptimeMillis();
        SplashScreenActivity splash = splash();
        assertTrue(splash.findViewById(R.id.list).isShown());
        // Moving the clock to 1 ms short of 1000 ms after creation starts nothing, and the next 1
        // ms starts the game screen, which pins the delay at exactly 1000 ms.
        ShadowLooper.idleMainLooper(created + 999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(JSNativeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachOrientationButtonSetsItsOrientation() {
        SplashScreenActivity splash = splash();
        // Each row pairs a button id with the orientation constant that button must set, and the
        // clicks run in sequence on one splash.
        int[][] table = { { R.id.locked, ActivityInfo.SCREEN_ORIENTATION_LOCKED },
                { R.id.reverse_landscape, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE },
                { R.id.sensor_landscape, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE },
                { R.id.portrait, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT },
                { R.id.reverse_portrait, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT },
                { R.id.sensor_portrait, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT },
                { R.id.full_sensor, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR },
                { R.id.landscape, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE } };
        for (int[] row : table) {
            splash.findViewById(row[0]).performClick();
            assertEquals(row[1], splash.getRequestedOrientation());
        }
    }

    @Test
    public void skuDetailsFillTheListAndBuyStartsBillingForTheChosenRowUnpaid() throws Exception {
        SplashScreenActivity splash = splash();
        splash.findViewById(R.id.auth).performClick();
        // Waiting for the log line makes sure authorization has run before SKU details are
        // requested.
        waitFor(() -> logged("dvwaa_2", "doAuthActions: not authorised"));
        ListView list = splash.findViewById(R.id.list);
        splash.findViewById(R.id.sku_details).performClick();
        // The list's adapter is filled asynchronously, so its count of 3 is polled.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Clicking row 1 makes that row the one that buy acts on.
        shadowOf(list).performItemClick(1);
        SkuDetail chosen = (SkuDetail) list.getItemAtPosition(1);

        splash.findViewById(R.id.buy).performClick();
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(BillingActivity_.class.getName(), started.intent.getComponent().getClassName());
        // The logged setInfo line must carry the clicked row's product id and type, which shows
        // buy used the chosen row.
        assertTrue(logged("dvwaa_2", "setInfo 3 " + PACKAGE + " " + chosen.productId + " " + chosen.type));
        Activity billing = Robolectric.buildActivity(BillingActivity_.class, started.intent).setup().get();
        // The billing screen finishes cancelled and stores no purchase.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(billing).getResultCode());
        assertTrue(dvwaa_2.getPurchases(PACKAGE).isEmpty());

        splash.findViewById(R.id.manage_subs).performClick();
        Intent subs = shadowOf(splash).getNextStartedActivity();
        assertEquals(BillingActivity_.class.getName(), subs.getComponent().getClassName());
    }

    @Test
    public void consumeRemovesTheChosenPurchaseAndRefreshesTheList() throws Exception {
        SplashScreenActivity splash = splash();
        // Recording a purchase directly lets the list fill without going through the billing
        // screen.
        dvwaa_2.recordPurchase(new SkuDetail("coins", "inapp", "Coins"));
        ListView list = splash.findViewById(R.id.list);
        splash.findViewById(R.id.purchases).performClick();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        splash.findViewById(R.id.consume).performClick();
        // Consuming refreshes the list, which is empty once the only purchase is gone.
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(dvwaa_2.getPurchases(PACKAGE).isEmpty());
    }

    @Test
    public void buyAndConsumeWithNoRowChosenDoNothing() throws Exception {
        SplashScreenActivity splash = splash();
        dvwaa_2.recordPurchase(new SkuDetail("coins", "inapp", "Coins"));
        // With no row clicked, buy starts nothing and consume leaves the purchase in place.
        splash.findViewById(R.id.buy).performClick();
        splash.findViewById(R.id.consume).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(dvwaa_2.getPurchases(PACKAGE).isEmpty());
        // Removes the purchase recorded above, so the package's purchases end as this test found
        // them.
        dvwaa_2.consumePurchase(PACKAGE, "coins");
    }
}
