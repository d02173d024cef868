/*
 * Static holder for chat configuration and visitor details: configure and the setters store
 * values, the getters return them as last set. Nothing is validated.
 */
package im.crisp.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat SDK's entry point: the website to chat with and who the visitor is. ChatActivity
 * hands this identity to the chat server when it opens.
 */
public final class Crisp {
    private static Context context;
    private static String websiteId;
    private static String email;
    private static String nickname;
    /**
     * A LinkedHashMap keeps session keys in insertion order; setting a key again replaces its
     * value but keeps its position.
     */
    private static final Map<String, String> sessionData = new LinkedHashMap<>();

    private Crisp() {
    }

    public static void configure(Context applicationContext, String website) {
        context = applicationContext;
        websiteId = website;
    }

    public static Context getContext() {
        return context;
    }

    public static String getWebsiteId() {
        return websiteId;
    }

    public static void runOnUiThread(Runnable runnable) {
        // Posts to the main looper even when already on the main thread, so the runnable always
        // runs later, never inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void setUserEmail(String userEmail) {
        email = userEmail;
    }

    public static String getUserEmail() {
        return email;
    }

    public static void setUserNickname(String userNickname) {
        nickname = userNickname;
    }

    public static String getUserNickname() {
        return nickname;
    }

    public static void setSessionString(String key, String value) {
        sessionData.put(key, value);
    }

    public static Map<String, String> getSessionData() {
        // Returns the live map itself, so callers see later changes and can change it.
        return sessionData;
    }
}
