package im.crisp.client;

// C1: the chat SDK's entry point; the visitor's identity is handed to the chat when it opens.

import android.content.Context;

public final class Crisp {

    private Crisp() {
    }

    public static void configure(Context context, String websiteId) {
    }

    public static void setUserEmail(String email) {
    }

    public static void setUserNickname(String nickname) {
    }

    public static void setSessionString(String key, String value) {
    }
}
