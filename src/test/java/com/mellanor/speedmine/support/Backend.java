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

    /** Registers a user on the stand-in and stores them in the app as LoginActivity does. */
    public static void logIn(BackendServer server, android.content.Context context, String email) {
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(server.answer("REGISTER",
                java.util.Map.of("name", "Tester", "email", email, "password", "pw"), null)).getAsJsonObject().getAsJsonObject("data");
        com.mellanor.speedmine.utils.StoreUserData user = new com.mellanor.speedmine.utils.StoreUserData(context);
        user.setString("device_token", data.get("token").getAsString());
        user.setString("user_id", data.getAsJsonObject("data").get("user_id").getAsString());
        user.setString("name", "Tester");
        user.setString("email", email);
        user.setBoolean("isLoggedIn", true);
    }

    /** Lets the main looper run, its clock going on, until the condition holds (network replies arrive on it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
