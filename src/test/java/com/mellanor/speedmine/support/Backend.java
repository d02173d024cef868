package com.mellanor.speedmine.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Test helpers: the backend stand-in and waiting for replies that land on the main thread. */
public final class Backend {
    private Backend() {
    }

    public static BackendServer start() throws Exception {
        return new BackendServer().start();
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
