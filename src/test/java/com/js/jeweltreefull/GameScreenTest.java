/*
 * Tests the game screen's helpers on the app as RunningApp starts it. Results are read from
 * ShadowLog tags, captured standard output, started intents and dialogs. signedInGame adds an
 * account of type com.google to the shadow AccountManager before Play Games services start,
 * because the last test shows that sign-in fails without one. Several checks poll with waitFor
 * because their log lines or printed callbacks are not yet present when the call returns.
 */
package com.js.jeweltreefull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;


import com.js.helpers.AdToAppHelper;
import com.js.helpers.GSGroupHelper;
import com.js.helpers.JSNativeActivity;
import com.js.helpers.google.gpg.GPGameServicesHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

public class GameScreenTest extends RunningApp {

    private static JSNativeActivity signedInGame() {
        JSNativeActivity game = game();
        shadowOf(AccountManager.get(game)).addAccount(new Account("player@example.com", "com.google"));
        GPGameServicesHelper.initialize(game, true);
        // Idling runs the callbacks posted to the main looper, so the connection state is settled
        // before callers check it.
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    @Test
    public void lifecycleReachesTheHelpers() throws Exception {
        JSNativeActivity game = signedInGame();
        assertTrue(GPGameServicesHelper.isConnected());
        GPGameServicesHelper.displayAchievements(game);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult achievements = shadowOf(game).getNextStartedActivityForResult();
        // The code matters because GameHelper.onActivityResult signs out only for the request code
        // it was given.
        assertEquals(123456, achievements.requestCode);
        // the player signed out on the achievements screen
        shadowOf(game).receiveResult(achievements.intent, 10001, null);
        assertFalse(GPGameServicesHelper.isConnected());

        // No helper takes this back press, so JSNativeActivity falls through to the default
        // handling, which finishes the activity.
        game.onBackPressed();
        assertTrue(game.isFinishing());
        // Driving onDestroy reaches each helper's onDestroy; the shutdown line is then polled for
        // rather than checked once.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(game);
        waitFor(() -> logged("GameKit", "shutdown"));
    }

    @Test
    public void gsGroupSignsInWithTheManifestKeysAndSwitchesAirMouse() throws Exception {
        game();
        // The authorization result arrives as a printed callback line carrying 1, using the keys
        // from the manifest meta-data.
        waitFor(() -> printed().contains("onGSGroupSDKAuthorizeCB 1\n"));
        GSGroupHelper.enableAirMouse();
        waitFor(() -> logged("GameKit", "air mouse sensitivity 3"));
        assertTrue(logged("GameKit", "air mouse true"));
        GSGroupHelper.disableAirMouse();
        waitFor(() -> logged("GameKit", "air mouse false"));
    }

    @Test
    public void gsGroupWithoutAppKeyMakesNoGameKit() throws Exception {
        JSNativeActivity game = game();
        waitFor(() -> printed().contains("onGSGroupSDKAuthorizeCB"));
        // Running init again with appId but no app key must not sign in a second time, so the
        // callback count stays at the single one from startup.
        new GSGroupHelper().init(game, new JSONObject().put("appId", "game-app-id"));
        shadowOf(Looper.getMainLooper()).idle();
        // A limit of -1 keeps trailing empty pieces, so the piece count minus one is the exact
        // number of matches; one match gives two pieces.
        assertEquals(1, printed().split("onGSGroupSDKAuthorizeCB", -1).length - 1);
    }

    @Test
    public void adsComeAsVideoVideoImageAndOnlyARewardCallsBack() throws Exception {
        JSNativeActivity game = game();
        AdToAppHelper.initialize(game, "key");
        assertTrue(AdToAppHelper.hasInterstitial() && AdToAppHelper.hasRewardedVideo());
        for (int i = 0; i < 3; i++)
            AdToAppHelper.showInterstitial(game);
        shadowOf(Looper.getMainLooper()).idle();
        // The logged order fixes which kind of ad each of three shows in a row picks: video,
        // video, then image.
        assertEquals("show video,show video,show image", ShadowLog.getLogsForTag("AdToApp").stream()
                .map(log -> log.msg).collect(Collectors.joining(",")));
        // Interstitials print no completion callback, and showVideo prints exactly one.
        assertFalse(printed().contains("onVideoCompletedCB"));
        AdToAppHelper.showVideo(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, printed().split("onVideoCompletedCB", -1).length - 1);
    }

    @Test
    public void playGamesSendsOnlyWhatItShould() throws Exception {
        signedInGame();
        GPGameServicesHelper.submitScore("best", 42);
        GPGameServicesHelper.postAchievement("first", 99);
        GPGameServicesHelper.postAchievement("second", 100);
        // Only the score and the achievement at 100 reach the log, so an achievement at 99 sends
        // nothing.
        assertEquals("submitScore best 42,unlock second", ShadowLog.getLogsForTag("Games").stream()
                .map(log -> log.msg).collect(Collectors.joining(",")));
        GPGameServicesHelper.logout();
        assertFalse(GPGameServicesHelper.isConnected());
    }

    @Test
    public void signInWithoutAnAccountFailsWithTheManifestMessage() {
        JSNativeActivity game = game();
        GPGameServicesHelper.initialize(game, true);
        shadowOf(Looper.getMainLooper()).idle();
        // With no account, sign-in fails and the dialog shows the string that GameHelperUtils maps
        // from SIGN_IN_FAILED, which is set from the app's settings.
        assertFalse(GPGameServicesHelper.isConnected());
        assertEquals(game.getString(R.string.gpg_sign_in_failed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
