/*
 * Distinct integer codes, zero through three, that identify the four entries of the home page
 * function menu.
 */
package com.dranonix.smartcommunity.home;

public class HomeMacro {

    public static final int HOME_FUNCTION_MENU_REMOTE_UNLOCK = 0;     //功能菜单-远程开锁
    public static final int HOME_FUNCTION_MENU_CREATE_ORDER = 1;       //功能菜单-创建工单
    public static final int HOME_FUNCTION_MENU_ASSIGN_ORDER = 2;       //功能菜单-派发工单
    public static final int HOME_FUNCTION_MENU_DEAL_ORDER = 3;         //功能菜单-处理工单

}
