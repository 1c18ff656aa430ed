/*
 * Maps a split-screen layout of 1, 4, 9 or 16 panes onto a window rectangle. getShowRect turns a
 * pane index into pixel bounds by scaling fractions from s_rect_map. getShowNum goes the other way
 * and turns a point into the index of the pane under it. Both pick the grid side from the pane
 * count through s_flex_map, so they agree on the layout.
 */
package com.mobile.wiget.audiovideo;

import android.graphics.Point;
import android.graphics.Rect;

//计算在viewsize中的尺寸
public class CommonFunc {

    /**
     * Counts above this are rejected, which keeps count-1 inside the 16 entries of s_flex_map.
     */
    static final int MAX_COUNT = 16;

    //1、4、9、16分屏时各画面的位置比例
    static double s_rect_map[][][] = {
        {
            {0, 0, 1, 1}
        },
        {
            {0, 0, 0.5, 0.5}, {0.5, 0, 1, 0.5}, {0, 0.5, 0.5, 1}, {0.5, 0.5, 1, 1}
        },
        {
            {0, 0, 0.333333, 0.333333}, {0.333333, 0, 0.666667, 0.333333}, {0.666667, 0, 1, 0.333333},
            {0, 0.333333, 0.333333, 0.666667}, {0.333333, 0.333333, 0.666667, 0.666667},
            {0.666667, 0.333333, 1, 0.666667}, {0, 0.666667, 0.333333, 1}, {0.333333, 0.666667, 0.666667, 1},
            {0.666667, 0.666667, 1, 1}
        },
        {
        {0, 0, 0.25, 0.25}, {0.25, 0, 0.5, 0.25}, {0.5, 0, 0.75, 0.25}, {0.75, 0, 1, 0.25},
        {0, 0.25, 0.25, 0.5}, {0.25, 0.25, 0.5, 0.5}, {0.5, 0.25, 0.75, 0.5}, {0.75, 0.25, 1, 0.5},
        {0, 0.5, 0.25, 0.75}, {0.25, 0.5, 0.5, 0.75}, {0.5, 0.5, 0.75, 0.75}, {0.75, 0.5, 1, 0.75},
        {0, 0.75, 0.25, 1}, {0.25, 0.75, 0.5, 1}, {0.5, 0.75, 0.75, 1}, {0.75, 0.75, 1, 1}
        }
    };
    /**
     * Indexed by count-1, this gives the grid side: count 1 maps to 1, counts 2–4 to 2, 5–9 to 3,
     * and 10–16 to 4.
     */
    static int s_flex_map[] = { 1, 2, 2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4 };


    //获取尺寸大小
    public static int getShowRect(int page_size, int count, Rect win_rect, Rect show_rect) {
       if (count > MAX_COUNT || page_size >= count || page_size<0 || win_rect==null || show_rect==null) {
           return -1;
       }
       int flex = s_flex_map[count-1];
       // The casts truncate. For a window 900 wide with count 6 and page_size 4: left =
       // (int)(900*0.333333) = 299 and right = (int)(900*0.666667) = 600.
       show_rect.left = win_rect.left + (int)((win_rect.right-win_rect.left) * s_rect_map[flex-1][page_size][0]);
       show_rect.top = win_rect.top + (int)((win_rect.bottom-win_rect.top) * s_rect_map[flex-1][page_size][1]);
       show_rect.right = win_rect.left + (int)((win_rect.right-win_rect.left) * s_rect_map[flex-1][page_size][2]);
       show_rect.bottom = win_rect.top + (int)((win_rect.bottom-win_rect.top) * s_rect_map[flex-1][page_size][3]);
       return 0;
    }

    //获取画面的位置
    public static int getShowNum(int page_size, int count, Rect win_rect, Point point) {
        if (count > MAX_COUNT || page_size >= count || win_rect==null || point==null) {
            return -1;
        }
        int flex = s_flex_map[count-1];
        // Integer division gives the column. For width 800, flex 2 and x 500: 500*2/800 = 1.
        int x_pos = (point.x-win_rect.left) * flex / (win_rect.right-win_rect.left);
        // A point on the right or bottom edge would compute flex, so it is clamped to the last
        // column or row.
        if (x_pos >= flex) {
            x_pos = flex - 1;
        }
        int y_pos = (point.y-win_rect.top) * flex / (win_rect.bottom-win_rect.top);
        if (y_pos >= flex) {
            y_pos = flex - 1;
        }
        // The row-major index matches the s_rect_map order. Row 1, column 2 in a 3x3 grid gives 5.
        // The result can be any value up to flex*flex-1.
        return y_pos * flex + x_pos;
    }

}
