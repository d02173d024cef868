/*
 * Draws a horizontal line of a given colour and dp thickness under RecyclerView items.
 * getItemOffsets reserves a gap below each item as tall as the stroke width in pixels, and onDraw
 * paints the line inside that gap.
 */
package com.mellanor.speedmine.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SeprateDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint;

    public SeprateDecoration(Context context, @ColorInt int color, float thickness) {
        mPaint = new Paint();
        mPaint.setColor(color);
        // Converts dp to pixels; for example, 1 dp at density 2.75 gives a 2.75 px stroke.
        mPaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                thickness,
                context.getResources().getDisplayMetrics()
        ));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Positions 0 to itemCount-1 all pass, so the last item gets a gap too; the cast
        // truncates, so 2.75 px reserves 2 px.
        if (((RecyclerView.LayoutParams) view.getLayoutParams()).getBindingAdapterPosition() < state.getItemCount()) {
            outRect.set(0, 0, 0, (int) mPaint.getStrokeWidth());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A stroke is centred on its y coordinate, so shifting by half the width (truncated, 1 for
        // 2.75 px) moves the line down into the reserved gap.
        int positionOffset = (int) (mPaint.getStrokeWidth() / 2);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (((RecyclerView.LayoutParams) view.getLayoutParams()).getBindingAdapterPosition() < state.getItemCount()) {
                canvas.drawLine(view.getLeft(), view.getBottom() + positionOffset, view.getRight(), view.getBottom() + positionOffset, mPaint);
            }
        }
    }
}
