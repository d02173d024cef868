/*
 * Draws one bitmap stretched to fill the drawable's bounds, with filtering for smoother scaling,
 * and exposes the screen size in pixels as constants.
 */
package im.crisp.client.internal.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * One animation frame, drawn scaled into the view's bounds.
 */
public final class ScaledDrawable extends Drawable {
    public static final int FIT_MODE = 0;
    /**
     * Read once from the system resources when the class loads, so these keep that moment's
     * values, even after a later rotation.
     */
    public static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final int SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;

    private final Bitmap bitmap;
    /**
     * Filtering blends pixels when the bitmap is scaled, instead of picking the nearest ones.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ScaledDrawable(Bitmap bitmap, int mode) {
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null source takes the whole bitmap and stretches it without keeping its aspect ratio:
        // a 100 by 50 bitmap in 200 by 200 bounds doubles across and quadruples down.
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
