package com.dranonix.commonlib.eventbus;

/**
 * 功能描述：派单和添加配单列表
 *
 */
public class AssignMessage {
}
