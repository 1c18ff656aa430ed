package com.dranonix.bcwhome.menu;

import java.util.List;

/**
 * HomeMenu设置的Manager类
 */
public interface BCWHomeMenuManager {
    /**获取本地含有所有菜单信息的MenuList*/
    List<BCWHomeMenu> getLocalMenuList();

    /**获取本地含有启用菜单信息的MenuList*/
    List<BCWHomeMenu> getLocalSelectedMenuList();

    /**获取本地含有禁用菜单信息的MenuList*/
    List<BCWHomeMenu> getLocalUnSelectedMenuList();

    /**保存HomeMenuList到本地(mmkv)*/
    void saveLocalMenuList(List<BCWHomeMenu> menuList);

    /**保存已启用的本地HomeMenuList*/
    void saveLocalSelectedMenuList(List<BCWHomeMenu> menuList);

    /**保存禁用的本地HomeMenuList*/
    void saveLocalUnSelectedMenuList(List<BCWHomeMenu> menuList);
}
