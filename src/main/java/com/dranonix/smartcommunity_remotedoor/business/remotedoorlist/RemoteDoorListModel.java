/*
 * Builds the JSON body for the door list request, with pageNum from the caller, pageSize fixed at
 * 20 and isPage set to false, then serialises it and sends it through
 * RemoteWebManagerImpl.queryRemoteList. The user manager's refresh header map goes along as the
 * request headers, and requestListener receives the parsed RemoteDoorList.
 */
package com.dranonix.smartcommunity_remotedoor.business.remotedoorlist;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.bean.RemoteDoorList;
import com.dranonix.smartcommunity_remotedoor.webmananger.RemoteWebManagerImpl;

public class RemoteDoorListModel implements RemoteDoorListContract.IModel {

    @Override
    public void queryList(Context context, String url, int pageNum, int pageSize, RequestListener<RemoteDoorList> requestListener) {
        JSONObject object = new JSONObject();
        object.put("pageNum",pageNum);
        object.put("pageSize",20);
        object.put("isPage",false);
        RemoteWebManagerImpl.queryRemoteList(context, url, object.toJSONString(), requestListener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
