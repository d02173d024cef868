package im.crisp.client.internal.utils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import java.util.Date;
import java.util.Locale;

/**
 * Sizes and layout direction of the chat's views.
 */
public final class ViewUtils {
    /** Keys of the message groups that have no day header (before and after the days). */
    public static final Date SPECIAL_DATE_A = new Date(0);
    public static final Date SPECIAL_DATE_B = new Date(Long.MAX_VALUE);

    private ViewUtils() {
    }

    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
