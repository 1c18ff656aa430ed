/*
 * Declares the web operations of the remote-door feature: listing doors, opening a door directly
 * or by barcode, and sending, counting, listing and updating dynamic codes. Every method returns
 * nothing and takes a response bean of the expected reply type plus a header map; all but the
 * count query also take a request.
 */
package com.dranonix.smartcommunity_remotedoor.webmananger;

import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.smartcommunity_remotedoor.bean.BarcodeResponse;
import com.dranonix.smartcommunity_remotedoor.bean.DirectOpenDoorRequest;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeCountOutputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeListInputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeListOutputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeUpdateInputBean;
import com.dranonix.smartcommunity_remotedoor.bean.RemoteDoorList;
import com.dranonix.smartcommunity_remotedoor.bean.SendDynamicCodeInputBean;

import java.util.HashMap;

public interface RemoteWebManager {
    /**
     * The door list request is passed as an already serialised string, while the other operations
     * take bean objects.
     */
    void queryRemoteList(final String requestBean, final RemoteDoorList responseBean, HashMap<String, String> headerMap);

    void direct_open(final DirectOpenDoorRequest requestBean, final BaseBean responseBean, HashMap<String, String> headerMap);

    /**
     * Barcode opening takes the same request type as direct opening but expects a BarcodeResponse
     * reply.
     */
    void barcode_open(final DirectOpenDoorRequest requestBean, final BarcodeResponse responseBean, HashMap<String, String> headerMap);

    void sendDynamicCode(final SendDynamicCodeInputBean requestBean, final BaseBean responseBean, HashMap<String, String> headerMap);

    /**
     * The count query needs no request body, only headers.
     */
    void queryDynamicCodeCount(final DynamicCodeCountOutputBean responseBean, HashMap<String, String> headerMap);

    void queryDynamicCodeList(final DynamicCodeListInputBean requestBean, final DynamicCodeListOutputBean responseBean, HashMap<String, String> headerMap);

    void updateDynamicCode(final DynamicCodeUpdateInputBean requestBean, final BaseBean responseBean, HashMap<String, String> headerMap);
}
