package com.velmeria.amj.network;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for an HTTP round trip whose callback is posted to the main looper: idles the looper until
 * the condition holds, for at most 5 seconds.
 */
class Await {

    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the server's answer", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
