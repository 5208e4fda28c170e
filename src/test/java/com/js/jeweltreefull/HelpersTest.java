/*
 * Tests the HTTP, notification and common helpers against the running app. HTTP requests go to a
 * local HttpServer that records what arrived, and each completion is read from a line the core
 * prints with the byte count, the five handles and the body. Notification tests inspect alarms on
 * ShadowAlarmManager, then fire an alarm's intent by hand into the receiver the manifest declares
 * and check the posted notification. The common helper test covers preferences, the dialog,
 * started intents, meta-data, version info and orientation locking.
 */
package com.js.jeweltreefull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.js.helpers.CommonHelper;
import com.js.helpers.HTTPHelper;
import com.js.helpers.JSNativeActivity;
import com.js.helpers.notifications.NotificationsHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

public class HelpersTest extends RunningApp {

    @Test
    public void httpRequestArrivesAsSentAndItsBytesReachTheCore() throws Exception {
        // Only the splash is built here; no game screen exists during the HTTP requests.
        splash();
        StringBuilder received = new StringBuilder();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the method, header a then header b with nothing between, and the body, so
            // "a:1;b:2" reads back as "12".
            received.append(exchange.getRequestMethod()).append(' ').append(exchange.getRequestHeaders().getFirst("a"))
                    .append(exchange.getRequestHeaders().getFirst("b")).append(' ')
                    .append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            boolean missing = exchange.getRequestURI().getPath().equals("/missing");
            byte[] body = (missing ? "no such page" : "pong").getBytes(StandardCharsets.UTF_8);
            // a length of 0 makes the server send the body in chunks, with no Content-Length
            exchange.sendResponseHeaders(missing ? 404 : 200, exchange.getRequestURI().getPath().equals("/chunked") ? 0 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // The header string holds ';'-separated name:value pairs, and the é checks that the
            // body survives as UTF-8; the server should record "POST 12 x=1&y=é".
            HTTPHelper.httpRequest(base + "/ping", "a:1;b:2", "x=1&y=\u00e9", "POST", 1, 2, 3, 4, 5);
            // "pong" is 4 bytes, and the printed line carries the handles exactly as they were
            // passed.
            waitFor(() -> printed().contains("requestCB 4 bytes, handles 1 2 3 4 5: pong\n"));
            assertEquals("POST 12 x=1&y=\u00e9", received.toString());
            // A chunked reply has no Content-Length, yet the callback still reports all 4 bytes.
            HTTPHelper.httpRequest(base + "/chunked", "", null, "GET", 11, 12, 13, 14, 15);
            waitFor(() -> printed().contains("requestCB 4 bytes, handles 11 12 13 14 15: pong\n"));
            // A 404 still hands its body to the core: "no such page" is 12 bytes.
            HTTPHelper.httpRequest(base + "/missing", "", null, "GET", 6, 7, 8, 9, 10);
            waitFor(() -> printed().contains("requestCB 12 bytes, handles 6 7 8 9 10: no such page\n"));
        } finally {
            // Stopping in finally frees the port even when a wait fails.
            server.stop(0);
        }

        // Binding a socket and closing it leaves a known local port with nothing listening, so the
        // request below cannot connect.
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        closed.close();
        HTTPHelper.httpRequest("http://127.0.0.1:" + closed.getLocalPort() + "/", "", null, "GET", 16, 17, 18, 19, 20);
        // the core still learns that the request ended
        waitFor(() -> printed().contains("requestCB 0 bytes, handles 16 17 18 19 20: \n"));
    }

    @Test
    public void notificationsAreScheduledCancelledAndShown() throws Exception {
        Context context = game();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // A repeat of 0 schedules a single alarm, with interval 0 and a trigger about 60 s ahead;
        // the last argument of assertEquals allows 1000 ms of drift.
        NotificationsHelper.notificationSetup(context, "daily", "Come back", 60, 0);
        ShadowAlarmManager.ScheduledAlarm once = alarms.peekNextScheduledAlarm();
        assertEquals(0, once.getIntervalMs());
        assertEquals(60000, once.getTriggerAtMs() - System.currentTimeMillis(), 1000);
        NotificationsHelper.notificationSetup(context, "daily", "Come back", 60, 3600);
        // The seconds are scaled to milliseconds: 3600 becomes 3600000.
        assertEquals(3600000, alarms.peekNextScheduledAlarm().getIntervalMs());
        // Setting up the same name again replaces the earlier alarm instead of adding a second
        // one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // A delay of 0 cancels the alarm for that name and schedules nothing.
        NotificationsHelper.notificationSetup(context, "daily", "Come back", 0, 0);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // the alarm fires: Android hands its intent to the receiver that the manifest declares
        Intent fired = shadowOf(once.operation).getSavedIntent();
        // The receiver class is looked up from the manifest rather than named, so the test follows
        // whatever receiver is declared.
        String receiver = context.getPackageManager().queryBroadcastReceivers(fired, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(receiver).newInstance()).onReceive(context, fired);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the name given at setup as its tag, with id 0.
        Notification shown = shadowOf(manager).getNotification("daily", 0);
        assertEquals("Game", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TEXT));
        // JSNativeActivity.onCreate registers the application's icon with
        // NotificationsHelper.setResources.
        assertEquals(R.drawable.icon, shown.getSmallIcon().getResId());
        NotificationsHelper.notificationsHideAll(context);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void commonHelperAnswersTheCore() throws Exception {
        JSNativeActivity game = game();
        CommonHelper.writePreferencesString(game, "name", "ann");
        CommonHelper.writePreferencesInt(game, "level", 7);
        CommonHelper.writePreferencesBoolean(game, "sound", true);
        assertEquals("ann", CommonHelper.readPreferencesString(game, "name", ""));
        assertEquals(7, CommonHelper.readPreferencesInt(game, "level", 0));
        assertTrue(CommonHelper.readPreferencesBoolean(game, "sound", false));
        // A missing key returns the caller's default.
        assertEquals(-1, CommonHelper.readPreferencesInt(game, "missing", -1));

        CommonHelper.showDialog(game, "Title", "Message");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The dialog ignores the back press and stays shown.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        CommonHelper.openURL(game, "https://example.com/");
        CommonHelper.sendMail(game, "a@example.com", "Hi", "Body");
        CommonHelper.openNookStore(game, "2940000000000");
        shadowOf(Looper.getMainLooper()).idle();
        // The three started intents are read back as the store product extra, a chooser for the
        // mail, and the URL as data.
        assertEquals("2940000000000", shadowOf(game).getNextStartedActivity().getStringExtra("product_details_ean"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());
        assertEquals("https://example.com/", shadowOf(game).getNextStartedActivity().getDataString());

        assertEquals("game-app-id", CommonHelper.getMetadataValue(game, "appId"));
        // A missing meta-data key yields an empty string rather than null.
        assertEquals("", CommonHelper.getMetadataValue(game, "missing"));
        assertEquals("1.0", CommonHelper.getVersionName(game));
        assertEquals(1, CommonHelper.getVersionCode(game));

        CommonHelper.lockDeviceOrientation(game);
        // Locking picks the user variant of the current orientation: portrait by default, and
        // landscape after the +land qualifier below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, game.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        CommonHelper.lockDeviceOrientation(game);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, game.getRequestedOrientation());
        CommonHelper.unlockDeviceOrientation(game);
        // Unlocking sets SCREEN_ORIENTATION_USER, not an unspecified orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, game.getRequestedOrientation());
    }
}
