package com.velmeria.amj;

import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waits on the main looper, to which the server's answers and other threads' results are posted, and reads the
 * app's own toast.
 */
public final class Looping {

    private Looping() {
    }

    /**
     * Idles the main looper until the condition holds, for at most 5 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, Duration.ZERO);
    }

    /**
     * Like waitFor, and the main looper's clock moves on 100 ms a round, so that delayed tasks run too.
     */
    public static void waitForMovingTheClock(BooleanSupplier condition) {
        waitFor(condition, Duration.ofMillis(100));
    }

    private static void waitFor(BooleanSupplier condition, Duration clockStep) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            if (clockStep.isZero()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(clockStep);
            }
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting on the main looper", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted while waiting on the main looper", e);
            }
        }
    }

    /**
     * The text of the latest toast (the app's toast layout shows it in tvToast), or null when none was shown.
     */
    public static String latestToastText() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
    }
}
