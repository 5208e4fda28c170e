/*
 * Base for the Robolectric tests. Each test's standard output is captured into a buffer, because
 * the core's callbacks show up as printed lines. game() reaches the game screen the way the app
 * does, through the splash and the intent it starts. waitFor polls a condition for up to 500
 * rounds of 10 ms, idling the main looper each round, and fails the test if the condition never
 * holds.
 */
package com.js.jeweltreefull;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.js.helpers.JSNativeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Starts the app as Android does and reads what the native core's stand-in prints. */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void capturePrinted() {
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void restorePrinted() {
        // Restoring after each test keeps one test's output out of the next test's buffer.
        System.setOut(stdout);
    }

    String printed() {
        return printed.toString();
    }

    static SplashScreenActivity splash() {
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    static JSNativeActivity game() {
        SplashScreenActivity splash = splash();
        // Advancing 1000 ms fires the splash's delayed start, and the game is built from that same
        // intent, so it sees the same extras.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        return Robolectric.buildActivity(JSNativeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Idles the UI thread while background tasks run, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit of 500 rounds of 10 ms caps each wait at about 5 s of real time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }
}
