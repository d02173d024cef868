/*
 * Draws a solid anti-aliased circle of one colour, centred in whatever bounds it is given. It
 * reports a square intrinsic size converted from dp, which a view with no fixed size can adopt.
 */
package im.crisp.client.internal.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled circle of one colour, sized in dp.
 */
public final class RoundedDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int sizePx;

    public RoundedDrawable(int color, int sizeDp) {
        paint.setColor(color);
        // For example, 32 dp at a density of 2 gives 64 px for both intrinsic width and height.
        sizePx = (int) ViewUtils.dpToPx(sizeDp);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is half the shorter side: in 100 by 60 px bounds the radius is 30, and the
        // extra width stays empty.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return sizePx;
    }

    @Override
    public int getIntrinsicHeight() {
        return sizePx;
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
        // Translucent because the corners outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
