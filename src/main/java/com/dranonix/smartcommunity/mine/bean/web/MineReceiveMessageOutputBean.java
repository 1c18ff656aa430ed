/*
 * Response type that gives BaseBean an Integer argument, shared by the message-push and door-call
 * switch requests.
 */
package com.dranonix.smartcommunity.mine.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

public class MineReceiveMessageOutputBean extends BaseBean<Integer> {

}
