package com.dranonix.smartcommunity.eventreport.webmanager;

import com.dranonix.smartcommunity.eventreport.bean.web.RECommentWorkOrder;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventDetailBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventRecordBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventTimeZoneBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventTypeBean;
import com.dranonix.smartcommunity.eventreport.bean.web.RESubmitWorkOrder;

import java.util.HashMap;

/**
 * 平台对接网络请求接口
 */
public interface EventReportWebManager {

    /**
     * 查询事件分类接口
     * @param requestUrl
     * @param requestBean
     * @param header
     */
    void queryEventTypeList(String requestUrl,
                            REQueryEventTypeBean requestBean,
                            HashMap<String, String> header);

    /**
     * 查询全部时间接口
     * @param requestBean
     * @param header
     */
    void queryAllSlice(REQueryEventTimeZoneBean requestBean,
                       HashMap<String, String> header);

    /**
     * 事件上报工单接口
     * @param requestUrl
     * @param requestBean
     * @param header
     */
    void submitWorkOrder(String requestUrl,
                         RESubmitWorkOrder requestBean,
                         HashMap<String, String> header);

    /**
     * 事件上报记录列表接口
     * @param requestUrl
     * @param requestBean
     * @param header
     */
    void queryReportRecordList(String requestUrl,
                               REQueryEventRecordBean requestBean,
                               HashMap<String, String> header);

    /**
     * 查询事件工单详情接口
     * @param requestUrl
     * @param requestBean
     * @param header
     */
    void queryWorkOrderDetail(String requestUrl,
                              REQueryEventDetailBean requestBean,
                              HashMap<String, String> header);

    /**
     * 事件工单评论接口
     * @param requestUrl
     * @param requestBean
     * @param header
     */
    void commentWorkOrder(String requestUrl,
                          RECommentWorkOrder requestBean,
                          HashMap<String, String> header);

}
