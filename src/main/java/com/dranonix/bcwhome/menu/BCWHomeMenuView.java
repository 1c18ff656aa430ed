/*
 * Horizontal row of menu items. setDataSource only stores the list; buildViews then inflates one
 * equal-width item for each enabled menu and tags it with the menu id. updateDataSource later
 * rebinds existing items by that tag without adding or removing any. A click reports the menu
 * object captured when its item was built.
 */
package com.dranonix.bcwhome.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonix.bcwhome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能菜单：一行已启用的菜单(图标、名称、角标数字)，点击回调 BCWHomeMenuOnSelectListener
 */
public class BCWHomeMenuView extends LinearLayout {

    private List<BCWHomeMenu> mDataSource = new ArrayList<>();
    private BCWHomeMenuOnSelectListener mOnSelectListener;

    public BCWHomeMenuView(Context context) {
        this(context, null);
    }

    public BCWHomeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDataSource(List<BCWHomeMenu> dataSource) {
        mDataSource = dataSource;
    }

    public void setOnSelectListener(BCWHomeMenuOnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * 按数据源建出已启用的菜单项
     */
    public void buildViews() {
        // Cleared first so repeated builds do not stack duplicate items.
        removeAllViews();
        for (final BCWHomeMenu menu : mDataSource) {
            if (!menu.isEnable()) {
                continue;
            }
            View item = LayoutInflater.from(getContext()).inflate(R.layout.bcwhome_menu_item, this, false);
            // This tag is how updateDataSource finds the item again, so it is compared against
            // menu ids by equals.
            item.setTag(menu.getMenuId());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelected(menu);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly; for example, four enabled menus each
            // get a quarter.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            bindItem(item, menu);
        }
    }

    /**
     * 刷新已建出的菜单项的图标、名称和角标
     */
    public void updateDataSource(List<BCWHomeMenu> dataSource) {
        mDataSource = dataSource;
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            // A menu that becomes enabled here gets no item until buildViews runs again, and one
            // that becomes disabled keeps its item.
            for (BCWHomeMenu menu : dataSource) {
                if (item.getTag().equals(menu.getMenuId())) {
                    bindItem(item, menu);
                }
            }
        }
    }

    private void bindItem(View item, BCWHomeMenu menu) {
        ((ImageView) item.findViewById(R.id.bcwhome_menu_icon)).setImageResource(menu.getImgResId());
        ((TextView) item.findViewById(R.id.bcwhome_menu_name)).setText(menu.getName());
        TextView badge = item.findViewById(R.id.bcwhome_menu_badge);
        badge.setVisibility(menu.isShowBadge() ? VISIBLE : GONE);
        // The number is written whether or not the badge is visible; for example, 0 shows as "0"
        // when the flag is on.
        badge.setText(String.valueOf(menu.getBadgeNum()));
    }
}
