/*
 * Walks the whole app under Robolectric as a launch would, printing each step instead of
 * asserting. It resolves the launcher activity from the package manager and prints its view tree.
 * It then advances the main looper by 1000 ms of simulated time so the splash starts its next
 * activity, and builds that activity from the recorded intent. It makes one call to each helper
 * entry point and prints the returned values, started intents, an HTTP exchange with a local
 * server and the scheduled alarm. Between calls that hand work to other threads, settle gives that
 * work time to finish.
 */
package com.js.jeweltreefull;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.js.helpers.AdToAppHelper;
import com.js.helpers.CommonHelper;
import com.js.helpers.GSGroupHelper;
import com.js.helpers.HTTPHelper;
import com.js.helpers.google.gpg.GPGameServicesHelper;
import com.js.helpers.notifications.NotificationsHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * The app's start (README): launches the launcher activity as Android does, lets the splash time
 * pass, shows the game screen, then stands in for the native core with one call of each kind that
 * it makes to the helpers and prints what came back. Surefire leaves it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from the launch intent, so the run follows whatever the manifest
        // marks as launcher, and the intent becomes the activity's getIntent().
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        show(splash);
        // The main looper is paused, so the splash's delayed start runs only once the clock moves;
        // SplashScreenTest shows nothing starts at 999 ms and the start comes at 1000 ms.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        System.out.println("splash finished: " + splash.isFinishing());
        // A started activity is only recorded as an intent, so the next screen is built by hand
        // from that intent's component name.
        Activity game = Robolectric.buildActivity(Class.forName(shadowOf(splash).getNextStartedActivity()
                .getComponent().getClassName()).asSubclass(Activity.class)).setup().get();
        show(game);
        settle();

        System.out.println("-- the native core's calls --");
        CommonHelper.showDialog(game, "Game", "Hello from the core");
        settle();
        System.out.println("showDialog: " + text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        // Each write is printed beside the read of the same key, so a value that did not
        // round-trip shows up on one line.
        System.out.println("write/read string, int, boolean: " + CommonHelper.writePreferencesString(game, "name", "ann")
                + " " + CommonHelper.readPreferencesString(game, "name", "") + ", "
                + CommonHelper.writePreferencesInt(game, "level", 3) + " " + CommonHelper.readPreferencesInt(game, "level", 0) + ", "
                + CommonHelper.writePreferencesBoolean(game, "sound", true) + " " + CommonHelper.readPreferencesBoolean(game, "sound", false));
        CommonHelper.showKeyboard(game, true);
        CommonHelper.showKeyboard(game, false);
        System.out.println("dpi: " + CommonHelper.getXDPI(game) + " x " + CommonHelper.getYDPI(game));
        System.out.println("package " + CommonHelper.getPackageName(game) + ", version " + CommonHelper.getVersionName(game)
                + " (" + CommonHelper.getVersionCode(game) + "), appId " + CommonHelper.getMetadataValue(game, "appId"));
        System.out.println("cache dir " + CommonHelper.getCacheDir(game) + ", UDID " + CommonHelper.getUDID()
                + ", locale " + CommonHelper.getCurrentLocale());
        CommonHelper.openURL(game, "https://example.com/");
        CommonHelper.openNookStore(game, "2940000000000");
        CommonHelper.sendMail(game, "player@example.com", "Game", "Hello");
        settle();
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue and
        // ends at null.
        for (Intent started; (started = shadowOf(game).getNextStartedActivity()) != null; )
            System.out.println("started: " + started);
        CommonHelper.lockDeviceOrientation(game);
        System.out.println("locked orientation: " + game.getRequestedOrientation());
        CommonHelper.unlockDeviceOrientation(game);
        System.out.println("unlocked orientation: " + game.getRequestedOrientation());

        // Port 0 lets the system choose a free port, which is read back below with
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The reply echoes the request method, so the printed callback shows which method
            // actually arrived.
            byte[] body = ("you sent " + exchange.getRequestMethod()).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // HelpersTest shows the five trailing ints coming back unchanged in the printed completion
        // line.
        HTTPHelper.httpRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/", "", "{}", "POST", 1, 2, 3, 4, 5);
        settle();
        // The server stops only after settle, so the request on the background thread has had time
        // to finish first.
        server.stop(0);

        AdToAppHelper.initialize(game, "app-key");
        System.out.println("interstitial available: " + AdToAppHelper.hasInterstitial()
                + ", rewarded video available: " + AdToAppHelper.hasRewardedVideo());
        AdToAppHelper.showInterstitial(game);
        AdToAppHelper.showVideo(game);
        GSGroupHelper.enableAirMouse();
        GSGroupHelper.disableAirMouse();
        settle();

        // Sign-in needs an account in the shadow AccountManager; GameScreenTest shows that sign-in
        // fails without one.
        shadowOf(AccountManager.get(game)).addAccount(new Account("player@example.com", "com.google"));
        GPGameServicesHelper.initialize(game, true);
        settle();
        System.out.println("Play Games connected: " + GPGameServicesHelper.isConnected());
        GPGameServicesHelper.postAchievement("first_tree", 100);
        GPGameServicesHelper.submitScore("best", 1200);
        GPGameServicesHelper.displayAchievements(game);
        settle();
        // displayAchievements starts its screen for a result, so the intent is read from the
        // for-result queue.
        System.out.println("started: " + shadowOf(game).getNextStartedActivityForResult().intent);
        GPGameServicesHelper.logout();
        System.out.println("Play Games connected after logout: " + GPGameServicesHelper.isConnected());

        // HelpersTest shows that both numbers are seconds: 60 puts the first alarm about 60000 ms
        // ahead, and 3600 repeats it every 3600000 ms.
        NotificationsHelper.notificationSetup(game, "daily", "Your tree has grown", 60, 3600);
        System.out.println("alarm: " + shadowOf(RuntimeEnvironment.getApplication().getSystemService(
                android.app.AlarmManager.class)).peekNextScheduledAlarm().getIntervalMs() + " ms repeat");
        NotificationsHelper.notificationsHideAll(game);
    }

    /** Runs the UI thread while background tasks finish. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 10 ms give background threads about 300 ms of real time, and the main
        // looper is idled after each round so their posted results run; unlike waitFor, no
        // condition is checked.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void show(Activity activity) {
        System.out.println("on screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().findViewById(android.R.id.content), "  ");
    }

    /**
     * Depth-first walk of the view tree that adds two spaces of indent per level.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + text(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }

    private static String text(View view) {
        // Only TextViews and their subclasses, such as Button, add their text; every other view
        // prints its class name alone.
        return view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    }
}
