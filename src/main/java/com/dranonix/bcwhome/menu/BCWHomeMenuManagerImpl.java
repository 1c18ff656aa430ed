/*
 * Persists the user's home menus as two JSON lists, selected and unselected, under separate keys
 * in one MMKV store, converted with GsonUtils. Each read returns a new list, which is empty when
 * the key is missing or the JSON fails to parse, and getLocalMenuList joins both lists with the
 * selected ones first. saveLocalMenuList merges an incoming full menu list into what is stored: it
 * updates known entries, adds new ones and drops absent ones, then writes both lists back.
 */
package com.dranonix.bcwhome.menu;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeMenu设置的Manager实现类,保存访问menu的信息
 */
public class BCWHomeMenuManagerImpl implements BCWHomeMenuManager {

    public static final String TAG = "BCWHomeMenu";

    private static final String MMKV_FILE_NAME = TAG;

    //keys:
    private static final String MMKV_KEY_MENU_SELECTED = "SelectedMenu";
    private static final String MMKV_KEY_MENU_UNSELECTED = "UnSelectedMenu";

    /**
     * Opened once in the constructor and used for all writes; the read methods open the same store
     * by ID again.
     */
    private MMKV mmkv;

    public BCWHomeMenuManagerImpl() {
        mmkv = MMKV.mmkvWithID(MMKV_FILE_NAME);
    }

    /**
     * 检测menuId是否包含在list中
     *
     * @return true 包含; false 不包含
     */
    private boolean checkContains(List<BCWHomeMenu> list, int menuId) {
        for (BCWHomeMenu menu : list) {
            if (menu.getMenuId() == menuId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从提供的list中获取指定menuId的菜单
     */
    private BCWHomeMenu getContainsItem(List<BCWHomeMenu> list, int menuId) {
        for (BCWHomeMenu menu : list) {
            if (menu.getMenuId() == menuId) {
                return menu;
            }
        }
        return null;
    }

    @Override
    public List<BCWHomeMenu> getLocalMenuList() {
        List<BCWHomeMenu> result = new ArrayList<>();
        List<BCWHomeMenu> selectedMenus = getLocalSelectedMenuList();
        List<BCWHomeMenu> unSelectedMenus = getLocalUnSelectedMenuList();
        result.addAll(selectedMenus);
        result.addAll(unSelectedMenus);
        return result;
    }

    @Override
    public List<BCWHomeMenu> getLocalSelectedMenuList() {
        List<BCWHomeMenu> result = new ArrayList<>();
        try {
            MMKV mkv = MMKV.mmkvWithID(MMKV_FILE_NAME);
            String content = mkv.decodeString(MMKV_KEY_MENU_SELECTED);
            if (!TextUtils.isEmpty(content)) {
                // If parsing throws, result keeps the empty list created above, so callers get an
                // empty list instead of an exception.
                result = GsonUtils.fromJson(content,
                        GsonUtils.getListType(BCWHomeMenu.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<BCWHomeMenu> getLocalUnSelectedMenuList() {
        List<BCWHomeMenu> result = new ArrayList<>();
        try {
            MMKV mkv = MMKV.mmkvWithID(MMKV_FILE_NAME);
            String content = mkv.decodeString(MMKV_KEY_MENU_UNSELECTED);
            if (!TextUtils.isEmpty(content)) {
                result = GsonUtils.fromJson(content,
                        GsonUtils.getListType(BCWHomeMenu.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //同步更新菜单list
    @Override
    public void saveLocalMenuList(List<BCWHomeMenu> list) {
        // allMenus holds the same objects as enableMenus and disableMenus, so updating an entry
        // found through it changes that entry inside its own list.
        List<BCWHomeMenu> allMenus = new ArrayList<>();
        List<BCWHomeMenu> enableMenus = getLocalSelectedMenuList();
        List<BCWHomeMenu> disableMenus = getLocalUnSelectedMenuList();
        allMenus.addAll(enableMenus);
        allMenus.addAll(disableMenus);

        //(1.刷新状态，表头更新，同时添加新增的菜单)
        for (int i = 0; i < list.size(); i++) {//遍历需要更新的数据list
            BCWHomeMenu item = list.get(i);
            BCWHomeMenu exist = getContainsItem(allMenus, item.getMenuId());
            if (exist != null) {//存在(已有该菜单,只需要刷新state)
                // Only the badge count, name and image come from the incoming item; enable, added,
                // showBadge, sortIndex and the entry's list and position stay as stored.
                exist.setBadgeNum(item.getBadgeNum());
                exist.setName(item.getName());
                exist.setImgResId(item.getImgResId());
            } else {//不存在的就是新增的(必须先遍历完，才可知道哪些是新增的才加入tabList管理)
                // New menus go only into the per-state lists and not into allMenus, so step 2
                // never removes them; a new menuId repeated in the input is appended once for each
                // time it appears.
                if (item.isEnable()) {
                    enableMenus.add(item);
                } else {
                    disableMenus.add(item);
                }
            }
        }

        //(2.删除暂时去掉的菜单)
        for (int i = 0; i < allMenus.size(); i++) {
            // Example: stored selected [1, 2], unselected [3], and input [1, 3, 4] with 4 enabled.
            // Menus 1 and 3 are refreshed, 4 is appended to selected, and 2, absent from the
            // input, is removed, leaving selected [1, 4] and unselected [3].
            BCWHomeMenu item = allMenus.get(i);
            if (!checkContains(list, item.getMenuId())) {//新增的菜单不需要去移除，只需表头刷新
                if (item.isEnable()) {
                    // The stored enable flag picks which list to remove from; since BCWHomeMenu
                    // does not override equals, remove matches the very same object held in that
                    // list.
                    enableMenus.remove(item);
                } else {
                    disableMenus.remove(item);
                }
            }
        }

        //保存启用和禁用的菜单
        saveLocalSelectedMenuList(enableMenus);
        saveLocalUnSelectedMenuList(disableMenus);

        Log.d(TAG, "mmkv...all has saved...");
    }

    @Override
    public void saveLocalSelectedMenuList(List<BCWHomeMenu> menuList) {
        String content = GsonUtils.toJson(menuList);
        mmkv.encode(MMKV_KEY_MENU_SELECTED, content);
        Log.d(TAG, "mmkv...selected has saved..." + content);
    }

    @Override
    public void saveLocalUnSelectedMenuList(List<BCWHomeMenu> menuList) {
        String content = GsonUtils.toJson(menuList);
        mmkv.encode(MMKV_KEY_MENU_UNSELECTED, content);
        Log.d(TAG, "mmkv...unselected has saved..." + content);
    }
}
