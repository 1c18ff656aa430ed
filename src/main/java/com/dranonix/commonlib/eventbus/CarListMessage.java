package com.dranonix.commonlib.eventbus;

/**
 * 功能描述：车辆列表
 *
 */
public class CarListMessage {
}
