/*
 * Turns chat text into a styled CharSequence in which each run wrapped in single asterisks loses
 * its asterisks and is set in bold, with the rest copied as it is.
 */
package im.crisp.client.internal.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Light markdown of chat texts: *bold* becomes bold.
 */
public final class TextFormatter {
    /**
     * Needs at least one non-asterisk character between the two asterisks, so a bare double
     * asterisk never matches and stays in the output literally.
     */
    private static final Pattern BOLD = Pattern.compile("\\*([^*]+)\\*");

    private TextFormatter() {
    }

    public static CharSequence format(String text) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        Matcher matcher = BOLD.matcher(text);
        int last = 0;
        // Worked example with "a *b* c": "a " is appended, start is 2, "b" is appended and made
        // bold over 2..3, last becomes 5, and after the loop " c" is appended.
        while (matcher.find()) {
            out.append(text, last, matcher.start());
            int start = out.length();
            out.append(matcher.group(1));
            out.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        // Appends the text after the last match, or the whole text when nothing matched.
        out.append(text, last, text.length());
        return out;
    }
}
