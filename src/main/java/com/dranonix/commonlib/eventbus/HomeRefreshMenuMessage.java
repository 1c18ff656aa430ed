package com.dranonix.commonlib.eventbus;

/**
 * 功能描述：首页菜单数量更新eventbus
 *
 */
public class HomeRefreshMenuMessage {
}
