package app;

import android.content.Context;

/**
 * The application context, for code that has no context of its own at hand.
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void set(Context applicationContext) {
        context = applicationContext;
    }

    public static Context get() {
        return context;
    }
}
