package com.dranonix.commonlib.eventbus;

/**
 * 功能描述：刷新房屋列表
 *
 */
public class RefreshHouseListMessage {
}
