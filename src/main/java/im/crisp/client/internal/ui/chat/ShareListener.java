/*
 * Declares three static hooks that take an activity, to apply, update and reset; every body is
 * empty.
 */
package im.crisp.client.internal.ui.chat;

// The share screen's hold on its activity.

import android.app.Activity;

public interface ShareListener {

    static void applyToActivity(ShareListener listener, Activity activity) {
    }

    static void updateActivity(ShareListener listener, Activity activity) {
    }

    static void resetActivity(ShareListener listener, Activity activity) {
    }
}
