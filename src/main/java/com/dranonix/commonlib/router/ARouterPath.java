/*
 * Collects the route path strings for screens, fragments and service providers across feature
 * modules as public string constants. Nothing here resolves a path: callers pass these strings on,
 * so changing a value changes which target every caller names, while renaming a constant only
 * affects source references. The paths are grouped by module prefixes such as /house, /vehicle,
 * /eventreport and /workorder, and activities, fragments and providers sit together in one flat
 * list.
 */
package com.dranonix.commonlib.router;

/**
 * 功能描述：ARouter路由地址
 *
 */
public class ARouterPath {

    // 主页面
    public static final String PATH_MAIN_MAINTAB = "/main/MainTabActivity";

    //启动页
    public static final String PATH_APP_LAUNCH = "/app/LaunchActivity";

    /**
     * Guide screen route, placed one level deeper under /app/guide than the launch route above it.
     */
    public static final String PATH_APP_GUIDE = "/app/guide/guideActivity";

    //消息详情
    public static final String PATH_MESSAGE_DETAIL = "/message/messagelist/MessageDetailActivity";

    // 消息列表
    public static final String PATH_MESSAGE_LIST = "/message/messagelist/MessageListFragment";

    /**
     * Route for the message service provider, which is not a screen. Its /smartcommunity_message
     * prefix differs from the /message prefix of the message screen routes, so one shared prefix
     * cannot match both.
     */
    public static final String PATH_MESSAGE_PROVIDER = "/smartcommunity_message/messagedetail/MessageServiceProvider";

    /**
     * Home service provider route, which also uses a /smartcommunity_ prefix, unlike the /home
     * screen routes further down.
     */
    public static final String PATH_HOME_PROVIDER = "/smartcommunity_home/main/HomeServiceProvider";
    /**
     * Remote door provider route under /remotedoor, whereas the remote door screens below use
     * /remote, so the two prefixes are distinct strings.
     */
    public static final String PATH_REMOTEDOOR_PROVIDER = "/remotedoor/RemoteDoorServiceProvider";

    //我的——》关于
    public static final String PATH_MINE_ABOUT = "/mine/MineAboutActivity";

    //我的——》WebView
    public static final String PATH_MINE_WEB_VIEW = "/mine/MineWebViewActivity";

    // 选择小区
    public static final String PATH_CHOOSE_COMMUNITY = "/choosecommunity/CCSelectCommunityActivity";

    // 选择城市
    public static final String PATH_CHOOSE_COMMUNITY_SELECT_CITY = "/choosecommunity/CCSelectCityActivity";

    //首页
    public static final String PATH_HOME_HOMEPAGE = "/home/HomePageFragment";
    //我的
    public static final String PATH_MINE_MINEPAGE = "/mine/MinePageFragment";

    // 推送服务
    public static final String PATH_PUSH_PROVIDER = "/push/PushProvider";

    //通知公告列表
    public static final String PATH_NOTICE_LIST = "/home/noticelist/NoticeListActivity";
    //通知公告详情
    public static final String PATH_NOTICE_DETAIL = "/home/noticedetail/NoticeDetailActivity";

    //远程开门列表
    public static final String PATH_REMOTE_DOOR_LIST = "/remote/RemoteDoorListActivity";
    //远程直接开门
    public static final String PATH_REMOTE_DIRECTOPEN = "/remote/directopen/DirectOpenDoorActivity";
    //远程扫码开门
    public static final String PATH_REMOTE_BARCODEOPEN = "/remote/barcodeopen/BarcodeOpenDoorActivity";
    //动态二维码
    public static final String PATH_REMOTE_DYNAMIC_CODE = "/remote/dynamiccode/DynamicCodeActivity";

    //报事报修记录
    public static final String PATH_REPORT_RECORD = "/eventreport/reportrecord/REReportRecordActivity";

    // 事件上报
    public static final String PATH_REPORT_EVENT = "/eventreport/addreport/REReportEventActivity";

    // 事件详情
    public static final String PATH_EVENT_DETAIL = "/eventreport/eventdetail/REEventDetailActivity";

    // 报事报修提交完成
    public static final String PATH_REPORT_SUCCESS = "/eventreport/reportsuccess/REEventCommitSuccessActivity";

    // 事件评价
    public static final String PATH_EVENT_EVALUATION = "/eventreport/repairevaluate/REEventEvaluationActivity";

    // 选择房屋
    public static final String PATH_CHOOSE_HOUSE = "/house/choosehouse/HMChooseHouseActivity";
    //添加房屋
    public static final String PATH_ADD_HOUSE = "/house/addhouse/HMAddHouseApplicationActivity";

    // 房屋列表
    public static final String PATH_HOUSE_LIST = "/house/houselist/HMHouseListActivity";

    // 人员列表
    public static final String PATH_PERSON_LIST = "/house/personlist/HMHousePersolListActivity";

    // 添加房屋人员
    public static final String PATH_HOUSE_ADD_PERSON = "/house/addperson/HMHouseAddPersonActivity";

    // 续期
    public static final String PATH_RENEWAL_VIEW = "/house/renewal/HMRenewalViewActivity";

    // 选择房屋
    public static final String PATH_SELECT_HOUSE = "/house/selecthouse/SelectHouseActivity";

    // 选择楼栋单元
    public static final String PATH_SELECT_UNITS = "/house/selecthouse/SelectUnitsActivity";

    // 选择楼栋单元门
    public static final String PATH_SELECT_GATE = "/house/selecthouse/SelectGateActivity";

    // 车辆列表
    public static final String PATH_VEHICLE_LIST = "/vehicle/vehiclelist/VMVehicleManagementActivity";

    // 车辆添加
    public static final String PATH_VEHICLE_ADD= "/vehicle/addvehicle/VMAddCarActivity";

    // 选择品牌
    public static final String PATH_SELECT_BRAND = "/vehicle/selectbrand/VMSelectBrandActivity";

    // 车辆详情
    public static final String PATH_VEHICLE_DETAIL = "/vehicle/vehicledetail/VMVehicleDetailActivity";
    
    // 车辆照片
    public static final String PATH_CAR_PIC = "/vehicle/carpic/VMCarPicActivity";

    //待办工单列表
    public static final String PATH_WORK_ORDER_LIST = "/workorder/WOWordOrderListActivity";

    //待办工单（fragment）
    public static final String PATH_WORK_ORDER_LIST_FRAGMENT = "/workorder/WOWordOrderListFragment";

    //处理工单
    public static final String PATH_WO_HANDLE_WORK_ORDER = "/workorder/wolist/WOHandleWorkOrderActivity";

    //添加配单列表
    public static final String PATH_ADD_ASSIGN = "/workorder/addassign/WOAddAssignActivity";

    //配单列表
    public static final String PATH_ASSIGN_LIST= "/workorder/assignlist/WOAssignListActivity";
}
