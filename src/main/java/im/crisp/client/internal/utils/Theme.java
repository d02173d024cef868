package im.crisp.client.internal.utils;

/**
 * The chat's colours.
 */
public final class Theme {
    private Theme() {
    }

    /** The chat's colour palette. */
    public static final class Palette {
        private Palette() {
        }

        public static ThemeColor getThemeColor() {
            return ThemeColor.BLUE;
        }
    }

    /** One colour in its shades. */
    public enum ThemeColor {
        BLUE(0xFF1E88E5);

        private final int shade600;

        ThemeColor(int shade600) {
            this.shade600 = shade600;
        }

        public int getShade600() {
            return shade600;
        }
    }
}
