/*
 * Horizontal row of five star ImageViews whose selected state shows the rating. The constructor
 * builds the stars and gives each one a click handler. While the bar is enabled, a click selects
 * that many stars through setSelectedNumber and then notifies the listener. setSelectedNumber is
 * also the entry point for code: it clamps the count and updates each child's selected flag.
 */
package com.dranonix.smartcommunity.eventreport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranonix.smartcommunity.eventreport.R;

/**
 * 星级评分控件：5 颗星，点击第 n 颗选中 n 颗；不可用（enabled=false）时只做展示
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    /**
     * Starts at 0 and stays within 0..STAR_COUNT after any setSelectedNumber call.
     */
    private int selectedNumber;
    private OnStarChangeListener onStarChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Copied into a final local so each handler keeps its own 1-based number; clicking the
            // third star gives 3.
            final int number = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.re_ic_star);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnabled()) {
                        return;
                    }
                    // The listener fires only for clicks and only after the stars are updated;
                    // calling setSelectedNumber from code notifies nobody.
                    setSelectedNumber(number);
                    if (onStarChangeListener != null) {
                        onStarChangeListener.onStarChanged(number, number);
                    }
                }
            });
            addView(star);
        }
    }

    public void setSelectedNumber(int selectedNumber) {
        // Example: 7 clamps to 5 and -2 to 0. Children with an index below the count are selected,
        // so 3 selects indices 0, 1 and 2.
        this.selectedNumber = Math.max(0, Math.min(selectedNumber, STAR_COUNT));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i < this.selectedNumber);
        }
    }

    public float getSelectedNumber() {
        return selectedNumber;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public interface OnStarChangeListener {
        void onStarChanged(float selectedNumber, int level);
    }
}
