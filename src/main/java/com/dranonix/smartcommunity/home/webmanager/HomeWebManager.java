/*
 * Declares four request operations that share one shape: a URL string, a request bean of a type
 * specific to each operation, and a HashMap of header name/value strings. Each returns void, so
 * any result must reach the caller by some route other than the return value.
 */
package com.dranonix.smartcommunity.home.webmanager;

import com.dranonix.smartcommunity.home.bean.web.HomeQueryDealNumBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeDetailBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeImageBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeInfoBean;

import java.util.HashMap;

public interface HomeWebManager {

    public void queryNeedDealNum(String url, HomeQueryDealNumBean bean, HashMap<String,String> header);

    public void queryNoticeDetail(String url, HomeQueryNoticeDetailBean bean, HashMap<String,String> header);

    public void queryNoticeImage(String url, HomeQueryNoticeImageBean bean, HashMap<String,String> header);

    public void queryNoticeInfo(String url, HomeQueryNoticeInfoBean bean, HashMap<String,String> header);

}
