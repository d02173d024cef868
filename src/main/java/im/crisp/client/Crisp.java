package im.crisp.client;

// C1: the chat SDK's entry point; the visitor's identity is handed to the chat when it opens.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Crisp {
    private static Context context;

    private Crisp() {
    }

    public static void configure(Context applicationContext, String websiteId) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void setUserEmail(String email) {
    }

    public static void setUserNickname(String nickname) {
    }

    public static void setSessionString(String key, String value) {
    }
}
