package com.dranonix.commonlib.eventbus;

/**
 * 功能描述：事件上报评价
 *
 */
public class EvaluationMessage {
}
