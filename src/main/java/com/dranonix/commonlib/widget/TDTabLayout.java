/*
 * Turns a material TabLayout whose tabs already exist into text tabs built from a list of titles,
 * with the selected tab drawn bold at 16 and every other tab drawn normal at 14. Call setTabList
 * only after the tabs are added, because it walks the current tab count to install the custom
 * views. It then styles the current selection once and registers a selection listener that
 * restyles tabs as the selection moves. Last, it applies fill gravity and a content-width
 * indicator in the shared indicator color and drawable.
 */
package com.dranonix.commonlib.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.dranonix.commonlib.R;

import java.util.ArrayList;

/**
 * 公用顶部TabLayout
 */
public class TDTabLayout extends TabLayout {

    public TDTabLayout(Context context) {
        super(context);
    }

    public TDTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TDTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabList(ArrayList<String> tagList) {
        // A null list leaves the tabs, listener and indicator unchanged.
        if (null == tagList)
            return;
        setDefaultSelectStyle(tagList);
        setTabGravity(GRAVITY_FILL);
        setTabIndicatorFullWidth(false);
        setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.common_indicator_color));
        setSelectedTabIndicator(R.drawable.bg_tab_indicator);
    }

    private void setDefaultSelectStyle(ArrayList<String> tabList) {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            // Titles are matched to tabs by index, so a shorter list leaves later tabs alone; for
            // example, 3 tabs with 2 titles keeps tab 2's default view.
            if (tab != null && tabList != null && tabList.size() > i) {
                tab.setCustomView(getTabView(tabList.get(i)));
            }
        }
        // The listener below only reacts to later changes, so the tab selected now is styled here
        // by hand.
        updateTabTextView(getTabAt(getSelectedTabPosition()), true);

        // Each call to setTabList registers one more listener.
        addOnTabSelectedListener(new OnTabSelectedListener() {

            @Override
            public void onTabSelected(Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    /**
     * The item is inflated without a parent; once it is the tab's custom view, its label is found
     * through tv_tab_item.
     */
    private View getTabView(String first) {
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.common_tab_item, null);
        TextView textView = v.findViewById(R.id.tv_tab_item);
        textView.setText(first);
        return v;
    }

    /**
     * The label is rewritten from tab.getText(), so after a restyle the tab's own text is shown,
     * not the list entry.
     */
    private void updateTabTextView(Tab tab, boolean isSelected) {
        // No tab is selected when the layout has no tabs
        if (tab == null)
            return;
        if (isSelected) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView textView = customView.findViewById(R.id.tv_tab_item);
                // The plain float overload takes scaled-pixel units, so 16 and 14 follow the
                // user's font scale.
                textView.setTextSize(16);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_txt_black));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setText(tab.getText());
            }
        } else {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView textView = customView.findViewById(R.id.tv_tab_item);
                textView.setTextSize(14);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_txt_black));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setText(tab.getText());
            }
        }
    }

}
