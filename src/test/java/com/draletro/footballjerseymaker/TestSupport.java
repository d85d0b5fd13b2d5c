package com.draletro.footballjerseymaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work that other threads (Volley, image loader, savers) hand back to the UI thread. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Polls for up to 20 s. Each round runs the tasks queued on the main looper, then sleeps 20 ms
     * so background threads can progress.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 20 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
