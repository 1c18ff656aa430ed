/*
 * Draws a vertical A–Z index bar and reports the letter under the user's finger. The view height
 * is split into 26 equal slots. onDraw paints each letter centred in its slot and paints the
 * currently touched one black. onTouchEvent maps the touch y-coordinate to a slot and calls the
 * listener only when the slot changes. Lifting or cancelling the touch clears the highlight.
 */
package com.dranonix.smartcommunity.vehicle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 品牌列表右侧的字母索引条：按下或滑动到某个字母时回调该字母
 */
public class CarSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted letter; -1 means none is touched and all letters are drawn grey.
     */
    private int choose = -1;

    public CarSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is given as 12 scaled pixels, so the text follows the user's font-size setting;
        // with scaledDensity 1.5 it is 18 px.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLACK : Color.GRAY);
            // The baseline is placed so the text sits centred in its slot. Example: with height
            // 520 each slot is 20 px; at 18 px text, letter 0 is drawn at y = 20 − (20 − 18) / 2 =
            // 19.
            canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * (i + 1) - (singleHeight - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Releasing or cancelling clears the highlight without calling the listener, so a later
        // touch on the same letter fires again.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            return true;
        }
        // Example: y = 105 on a 520 px bar gives 105 / 520 × 26 = 5.25, which truncates to 5, the
        // letter F. Because the cast truncates toward zero, a slightly negative y (e.g. −10) still
        // yields 0, while y at or beyond the height gives 26 or more and is rejected below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // The listener fires only on a change of slot, so sliding within one letter does not
        // repeat the callback.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            invalidate();
        }
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
