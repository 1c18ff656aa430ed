package com.dranonix.commonlib.eventbus;

/**
 * 功能描述：房屋切换
 *
 */
public class HouseChangeMessage {
}
