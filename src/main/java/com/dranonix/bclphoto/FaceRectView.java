/*
 * Draws face rectangles as green 4-pixel outlines on its own surface, replacing the previous
 * call's boxes each time.
 */
package com.dranonix.bclphoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 在相机预览上绘制检测到的人脸框
 */
public class FaceRectView extends SurfaceView {

    private final Paint paint = new Paint();

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void drawFaceRect(Rect[] faceRects) {
        Canvas canvas = getHolder().lockCanvas();
        // lockCanvas returns null while the surface is not ready; that set of rectangles is then
        // skipped.
        if (canvas == null) {
            return;
        }
        // CLEAR mode wipes the previous boxes to full transparency, so the preview underneath
        // shows through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (Rect rect : faceRects) {
            // Null and empty rectangles are skipped; the rest are drawn as given, in this view's
            // pixel coordinates.
            if (rect != null && !rect.isEmpty()) {
                canvas.drawRect(rect, paint);
            }
        }
        getHolder().unlockCanvasAndPost(canvas);
    }
}
