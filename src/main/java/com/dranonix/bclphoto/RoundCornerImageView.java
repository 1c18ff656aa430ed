/*
 * ImageView that clips its drawing to a rounded rectangle with the given corner radius; with
 * radius 0, the default, it draws as a normal ImageView.
 */
package com.dranonix.bclphoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片
 */
public class RoundCornerImageView extends AppCompatImageView {

    private float radius;
    private final Path clipPath = new Path();

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Redraws at once so the new radius takes effect.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            clipPath.reset();
            // The clip path is rebuilt on every draw from the current size, so it follows layout
            // changes.
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
