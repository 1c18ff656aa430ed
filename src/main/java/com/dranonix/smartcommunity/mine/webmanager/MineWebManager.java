/*
 * Declares the web calls of the "mine" section: reading the user's data, switching message push on
 * or off, and switching door-station call receipt. Each method takes an input bean, an output bean
 * and a header map and returns void, so any result must reach callers through the output bean or
 * through the implementation.
 */
package com.dranonix.smartcommunity.mine.webmanager;

import com.dranonix.smartcommunity.mine.bean.web.MinMyDataInputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineMyDataOutputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveHouseDoorCallInputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveMessageOutputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveMessagePushInputBean;

import java.util.HashMap;

public interface MineWebManager {

    //我的-我的信息
    void myData(MinMyDataInputBean input, MineMyDataOutputBean output, HashMap<String, String> headers);

    //我的-接收消息
    void receiveMessagePush(MineReceiveMessagePushInputBean input, MineReceiveMessageOutputBean output,
                HashMap<String, String> headers);

    //我的-接收门口机呼叫开关
    void receiveHouseDoorCallSwitch(MineReceiveHouseDoorCallInputBean input, MineReceiveMessageOutputBean output,
                       HashMap<String, String> headers);


}
