/*
 * Supplies a fixed set of sixteen emoji strings, built once in a static list, and hands the same
 * list instance to every caller of getList.
 */
package im.crisp.client.internal.utils;

import java.util.Arrays;
import java.util.List;

/**
 * The smileys the composer offers.
 */
public final class SmileyList {
    /**
     * Arrays.asList gives a fixed-size list, so add or remove calls throw; set calls change the
     * shared list that every caller of getList sees.
     */
    private static final List<String> SMILEYS = Arrays.asList(
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE09", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE2E", "\uD83D\uDE21",
            "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4B", "\uD83D\uDE4F", "\uD83C\uDF89", "\u2764\uFE0F", "\uD83D\uDD25", "\uD83D\uDCB0");

    private SmileyList() {
    }

    /**
     * Returns the shared static list itself, not a copy.
     */
    public static List<String> getList() {
        return SMILEYS;
    }
}
