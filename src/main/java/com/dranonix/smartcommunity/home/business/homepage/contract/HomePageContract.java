package com.dranonix.smartcommunity.home.business.homepage.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.bcwhome.menu.BCWHomeMenu;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.home.bean.web.HomeNoticeImageBean;
import com.dranonix.smartcommunity.home.bean.web.HomeNoticeInfoBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryDealNumBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeImageBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeInfoBean;

import java.util.ArrayList;
import java.util.List;

public interface HomePageContract {

    /**
     * 首页界面契约
     */
    interface View extends IBaseView {

        /**
         * 显示首页列表数据
         *
         * @param bannerInfo 头部banner信息列表
         * @param functionInfo 功能列表信息列表
         * @param noticeInfo 通知公告信息列表
         */
        void showListData(List<HomeNoticeImageBean> bannerInfo, List<BCWHomeMenu> functionInfo,
                          List<HomeNoticeInfoBean> noticeInfo);

        /**
         * 刷新列表适配器
         */
        void notifyListData();

        /**
         * 显示当前登录用户的岗位名称
         *
         * @param quarterName 岗位名称
         */
        void showQuarterName(String quarterName);

        /**
         * 显示加载弹窗
         */
        void showLoading();

        /**
         * 关闭加载弹窗
         */
        void hideLoading();

        /**
         * 完成刷新操作
         */
        void finishRefresh();

        /**
         * 设置完整的通知公告信息数据(用于点击更多公告时，跳转到通知公告列表页面)
         *
         * @param allNoticeInfo 全量的通知公告信息列表
         */
        void setAllNoticeInfoList(ArrayList<HomeNoticeInfoBean> allNoticeInfo);

    }

    /**
     * 首页Presenter
     */
    interface Presenter {

        /**
         * 开始加载首页数据
         */
        void startLoadData();

        /**
         * 加载头部banner信息
         */
        void loadBannerInfo();

        /**
         * 加载功能卡片信息
         */
        void loadFunctionCardInfo();

        /**
         * 查询待分配工单数量
         */
        void queryAssignOrderNeedDealNum();

        /**
         * 查询待处理工单数量
         */
        void queryDealOrderNeedDealNum();

        /**
         * 加载通知公告信息
         */
        void loadNoticeInfo();

    }

    /**
     * 首页Model
     */
    interface Model {

        /**
         * 查询公告图片
         *
         * @param context Activity上下文
         * @param jsonStr 请求参数
         * @param listener 请求监听
         */
        void queryNoticeImage(Context context, String jsonStr,
                              RequestListener<HomeQueryNoticeImageBean> listener);

        /**
         * 查询待处理工单数量
         *
         * @param context Activity上下文
         * @param jsonStr 请求参数
         * @param listener 请求监听
         */
        void queryNeedDealNum(Context context, String jsonStr,
                              RequestListener<HomeQueryDealNumBean> listener);

        /**
         * 查询通知公告信息
         *
         * @param context Activity上下文
         * @param jsonStr 请求参数
         * @param listener 请求监听
         */
        void queryNoticeInfo(Context context, String jsonStr,
                             RequestListener<HomeQueryNoticeInfoBean> listener);

    }
}
