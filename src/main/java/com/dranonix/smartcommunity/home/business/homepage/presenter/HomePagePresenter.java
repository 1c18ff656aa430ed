/*
 * Drives one load pass of the home screen. startLoadData empties the lists and shows the loading
 * dialog, then loadBannerInfo calls loadFunctionCardInfo, which calls loadNoticeInfo, so the
 * banner, work-order count and notice requests are all sent back to back. Each callback marks its
 * request as done in one of four flags and then calls checkIsLoadComplete. That method hides
 * loading, refreshes the list and ends the refresh only once all four flags are set. The function
 * cards depend on the logged-in user's default quarter permissions, and the count replies only
 * toggle badges on cards already held in functionInfo.
 */
package com.dranonix.smartcommunity.home.business.homepage.presenter;

import static com.dranonix.smartcommunity.home.HomeMacro.HOME_FUNCTION_MENU_ASSIGN_ORDER;
import static com.dranonix.smartcommunity.home.HomeMacro.HOME_FUNCTION_MENU_CREATE_ORDER;
import static com.dranonix.smartcommunity.home.HomeMacro.HOME_FUNCTION_MENU_DEAL_ORDER;
import static com.dranonix.smartcommunity.home.HomeMacro.HOME_FUNCTION_MENU_REMOTE_UNLOCK;

import android.os.Bundle;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bcwhome.menu.BCWHomeMenu;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.home.HomeMacro;
import com.dranonix.smartcommunity.home.R;
import com.dranonix.smartcommunity.home.bean.web.HomeNoticeImageBean;
import com.dranonix.smartcommunity.home.bean.web.HomeNoticeInfoBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryDealNumBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeImageBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeInfoBean;
import com.dranonix.smartcommunity.home.business.homepage.contract.HomePageContract;
import com.dranonix.smartcommunity.home.business.homepage.model.HomePageModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePagePresenter extends MvpBasePersenter<HomePageContract.View>
        implements HomePageContract.Presenter {

    //头部banner信息
    private List<HomeNoticeImageBean> bannerInfo = new ArrayList<>();

    //功能卡片信息
    private List<BCWHomeMenu> functionInfo = new ArrayList<>();

    //通知公告信息
    private ArrayList<HomeNoticeInfoBean> noticeInfo = new ArrayList<>();

    //精简的通知公告信息
    private List<HomeNoticeInfoBean> limitNoticeInfo = new ArrayList<>();

    //限制首页显示的通知公告数量
    private final int limitNum = 5;

    /**
     * These four flags gate checkIsLoadComplete. startLoadData resets them to false. A request
     * callback sets its flag to true, or loadFunctionCardInfo sets it up front when the matching
     * permission is missing and no request is sent.
     */
    private boolean isBannerGetComplete = false;     //当前Banner是否获取完成
    private boolean isAssignOrderGetComplete = false;   //当前待分配工单数量是否获取完成
    private boolean isDealOrderGetComplete = false;     //当前待处理工单数量是否获取完成
    private boolean isNoticeInfoGetComplete = false;    //当前通知公告是否获取完成

    private HomePageModel homePageModel;

    public HomePagePresenter() {
        homePageModel = new HomePageModel();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The first load starts as soon as the view exists. startLoadData resets every list and
        // flag first, so the same call also serves as a reload.
        startLoadData();
    }

    @Override
    public void startLoadData() {
        //先清空数据,然后刷新一次界面
        bannerInfo = new ArrayList<>();
        // New list objects are created and handed to the view. The callbacks later fill these same
        // objects in place with clear, add or addAll rather than reassigning them. noticeInfo is
        // not replaced here and is only cleared once notice data arrives.
        functionInfo = new ArrayList<>();
        limitNoticeInfo = new ArrayList<>();
        if (getView() != null) {
            getView().showListData(bannerInfo, functionInfo, limitNoticeInfo);
        }

        //重置条件
        isBannerGetComplete = false;
        // The flags are reset before any request is sent, so the pass finishes only after all four
        // are set true again.
        isAssignOrderGetComplete = false;
        isDealOrderGetComplete = false;
        isNoticeInfoGetComplete = false;

        //开始加载数据或重新加载
        if (getView() != null) {
            // The loading dialog is normally closed in checkIsLoadComplete. A null count reply
            // also closes it directly.
            getView().showLoading();
        }
        // loadBannerInfo calls loadFunctionCardInfo and then loadNoticeInfo synchronously, so
        // every network request of the pass is sent from here. loadQuarterName reads only the
        // cached user and takes no part in the completion flags.
        loadBannerInfo();
        loadQuarterName();
    }

    @Override
    public void loadBannerInfo() {
        // With no context this returns before the call to loadFunctionCardInfo, so none of the
        // pass's requests are sent.
        if (getContext() == null) {
            return;
        }

        //开始查询banner图片信息
        JSONObject jsonObject = new JSONObject();
        try {
            // This asks for page 1 with a page size of limitNum, which is 5.
            jsonObject.put("needPage", true);       //写死需要分页
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", limitNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        homePageModel.queryNoticeImage(getContext(), jsonObject.toString(),
                new RequestListener<HomeQueryNoticeImageBean>() {
                    @Override
                    public void onRealSuccess(int code, HomeQueryNoticeImageBean response) {
                        // With no view attached, the callback returns before setting
                        // isBannerGetComplete. That flag stays false, so checkIsLoadComplete
                        // cannot finish the pass.
                        if (getView() == null) {
                            return;
                        }

                        //若是返回的数据为空，则直接返回
                        if (response == null) {
                            // A null reply still counts as done, and the banner list stays empty
                            // as startLoadData left it.
                            isBannerGetComplete = true;
                            checkIsLoadComplete();
                            return;
                        }
                        List<HomeNoticeImageBean> content = response.getContent();
                        if (content != null) {
                            // Clearing first stops a repeated reply from duplicating entries in
                            // the list object the view already holds.
                            bannerInfo.clear();
                            for (int i = 0; i < content.size(); i++) {
                                HomeNoticeImageBean bean = content.get(i);
                                // The cover URL is rewritten through formatImageUrl and stored
                                // back into the same bean, so the view reads the formatted URL.
                                String imageUrl = ImageUrlUtils.formatImageUrl(
                                        bean.getCoverImageUrl());
                                bean.setCoverImageUrl(imageUrl);
                                bannerInfo.add(bean);
                            }

                            //此时返回界面首次显示
                            isBannerGetComplete = true;
                            // This only records the banner as done. checkIsLoadComplete acts once
                            // the other three flags are also set.
                            checkIsLoadComplete();
                        } else {
                            isBannerGetComplete = true;
                            checkIsLoadComplete();
                        }
                    }

                    @Override
                    public void onRealFailure(Throwable t) {
                        // A failure is logged and still marked done, so a missing banner does not
                        // block the rest of the pass.
                        BCLLog.d(t.getMessage());
                        isBannerGetComplete = true;
                        checkIsLoadComplete();
                    }
                });

        //开始加载功能卡片信息
        loadFunctionCardInfo();
    }

    @Override
    public void loadFunctionCardInfo() {
        //查询当前用户的权限
        boolean hasAssignOrderPermission = false;   //是否有派单权限
        boolean hasDealOrderPermission = false;     //是否有处理工单权限
        // Permissions come from the default quarter's string permissions. A null user, quarter or
        // list leaves both flags false, so only the two default cards are built.
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        if (user != null) {
            LoginBean.DefaultQuarterBean defaultQuarter = user.getDefaultQuarter();
            if (defaultQuarter != null) {
                List<String> permissionList = defaultQuarter.getStringPermissions();
                if (permissionList != null) {
                    // The check is an exact string match against the permission list.
                    hasAssignOrderPermission = permissionList.contains("notDoneEvent:orderAppoint");
                    hasDealOrderPermission = permissionList.contains("notDoneEvent:orderHandle");
                }
            }
        }

        // The cards are collected locally and copied into functionInfo at the end. The order is
        // remote unlock, create order, assign and deal. For example, a user with only the handle
        // permission gets three cards: unlock, create order and deal.
        List<BCWHomeMenu> listData = new ArrayList<>();

        //默认有的功能(远程开锁)
        BCWHomeMenu bean = new BCWHomeMenu();
        bean.setMenuId(HOME_FUNCTION_MENU_REMOTE_UNLOCK);
        bean.setImgResId(R.mipmap.home_ic_function_remote_unlock);
        // getContext() is not checked here. In this class it is reached from loadBannerInfo after
        // that method's null check.
        bean.setName(getContext().getString(R.string.home_function_remote_unlock));
        bean.setEnable(true);
        listData.add(bean);

        //默认有的功能(报修)
        BCWHomeMenu bean1 = new BCWHomeMenu();
        bean1.setMenuId(HOME_FUNCTION_MENU_CREATE_ORDER);
        bean1.setImgResId(R.mipmap.home_ic_function_create_order);
        bean1.setName(getContext().getString(R.string.home_function_report_repair));
        bean1.setEnable(true);
        listData.add(bean1);

        //是否具有派单权限
        if (hasAssignOrderPermission) {
            BCWHomeMenu bean2 = new BCWHomeMenu();
            bean2.setMenuId(HOME_FUNCTION_MENU_ASSIGN_ORDER);
            bean2.setImgResId(R.mipmap.home_ic_function_assign_order);
            bean2.setName(getContext().getString(R.string.home_function_assign_order));
            bean2.setEnable(true);
            // The count request is sent before listData is copied into functionInfo.
            // notifyNeedDealNum looks cards up in functionInfo, so it only finds this card after
            // that copy.
            listData.add(bean2);

            //开始查询待分配工单数量
            queryAssignOrderNeedDealNum();
        } else {
            // No permission means no request, so the flag is set now and the completion check does
            // not wait for it.
            isAssignOrderGetComplete = true;
        }

        //是否具有处理工单权限
        if (hasDealOrderPermission) {
            BCWHomeMenu bean3 = new BCWHomeMenu();
            bean3.setMenuId(HOME_FUNCTION_MENU_DEAL_ORDER);
            bean3.setImgResId(R.mipmap.home_ic_function_deal_order);
            bean3.setName(getContext().getString(R.string.home_function_deal_order));
            bean3.setEnable(true);
            listData.add(bean3);

            //开始查询待处理工单数量
            queryDealOrderNeedDealNum();
        } else {
            isDealOrderGetComplete = true;
        }

        // The cards are appended to the list object the view already received. notifyListData in
        // checkIsLoadComplete redraws them.
        functionInfo.addAll(listData);

        //开始采集通知公告信息
        loadNoticeInfo();
    }

    @Override
    public void queryAssignOrderNeedDealNum() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("needPage", false);        //写死不需要分页
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 20);
            jsonObject.put("queryFlag", RequestEnum.QueryFlag.TodoQuery.getQueryFlagValue());
            // Only roleFlag differs from queryDealOrderNeedDealNum: dispatch role here, handler
            // role there. Both ask for unfinished to-do orders, and only the count in the reply is
            // read.
            jsonObject.put("roleFlag", RequestEnum.RoleFlag.DispatchRole.getQueryRoleFlag());
            jsonObject.put("finishFlag", RequestEnum.FinishFlag.UNFINISHED.getFinishFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        homePageModel.queryNeedDealNum(getContext(), jsonObject.toString(),
                new RequestListener<HomeQueryDealNumBean>() {
                    @Override
                    public void onRealSuccess(int code, HomeQueryDealNumBean response) {
                        // A null reply closes the loading dialog at once, even if other requests
                        // of the pass are still pending. It then treats the count as 0, which
                        // hides the badge.
                        if (response == null) {
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                            isAssignOrderGetComplete = true;
                            notifyNeedDealNum(0, HOME_FUNCTION_MENU_ASSIGN_ORDER);
                            return;
                        }

                        //待分配工单数量
                        int needDealOrderNum = response.getCount();

                        //更新当前分配工单的状态
                        isAssignOrderGetComplete = true;
                        // A count of 0 hides the badge, and any other value shows it with that
                        // number.
                        notifyNeedDealNum(needDealOrderNum, HOME_FUNCTION_MENU_ASSIGN_ORDER);
                    }

                    @Override
                    public void onRealFailure(Throwable t) {
                        // A failure is handled like a zero count: the badge is hidden and the flag
                        // is set, with nothing logged.
                        isAssignOrderGetComplete = true;
                        notifyNeedDealNum(0, HOME_FUNCTION_MENU_ASSIGN_ORDER);
                    }
                });
    }

    @Override
    public void queryDealOrderNeedDealNum() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("needPage", false);        //写死不需要分页
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 20);
            jsonObject.put("queryFlag", RequestEnum.QueryFlag.TodoQuery.getQueryFlagValue());
            // The handler role selects orders waiting to be processed, in contrast to the dispatch
            // role in queryAssignOrderNeedDealNum.
            jsonObject.put("roleFlag", RequestEnum.RoleFlag.HandlerRole.getQueryRoleFlag());
            jsonObject.put("finishFlag", RequestEnum.FinishFlag.UNFINISHED.getFinishFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        homePageModel.queryNeedDealNum(getContext(), jsonObject.toString(),
                new RequestListener<HomeQueryDealNumBean>() {
                    @Override
                    public void onRealSuccess(int code, HomeQueryDealNumBean response) {
                        if (response == null) {
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                            // This mirrors the null handling in queryAssignOrderNeedDealNum:
                            // loading is closed right away and the deal card's badge is hidden.
                            isDealOrderGetComplete = true;
                            notifyNeedDealNum(0, HOME_FUNCTION_MENU_DEAL_ORDER);
                            return;
                        }

                        //待处理工单数量
                        int needDealOrderNum = response.getCount();

                        //更新当前处理工单的状态
                        isDealOrderGetComplete = true;
                        // The count feeds only the deal-order card, found by its menu id.
                        notifyNeedDealNum(needDealOrderNum, HOME_FUNCTION_MENU_DEAL_ORDER);
                    }

                    @Override
                    public void onRealFailure(Throwable t) {
                        isDealOrderGetComplete = true;
                        notifyNeedDealNum(0, HOME_FUNCTION_MENU_DEAL_ORDER);
                    }
                });
    }

    /**
     * 通知功能卡片更新待处理工单数量
     *
     * @param needDealNum 需要显示的待处理工单数量
     * @param menuId      需要显示的菜单的ID(参照{@link HomeMacro})
     */
    private void notifyNeedDealNum(final int needDealNum, int menuId) {
        // This is a linear search by menuId that stops at the first match. If no card matches,
        // nothing changes, but completion is still checked below.
        for (int i = 0; i < functionInfo.size(); i++) {
            BCWHomeMenu bean = functionInfo.get(i);
            if (bean.getMenuId() == menuId) {
                //0个待处理工单不显示红点
                if (needDealNum == 0) {
                    // Only the badge visibility is turned off; badgeNum keeps its old value. For
                    // example, a count of 3 shows a badge reading 3, and a later 0 just hides it.
                    bean.setShowBadge(false);
                } else {
                    bean.setShowBadge(true);
                    bean.setBadgeNum(needDealNum);
                }
                break;
            }
        }

        //检查是否加载完毕
        checkIsLoadComplete();
    }

    @Override
    public void loadNoticeInfo() {
        //开始查询通知公告信息
        JSONObject jsonObject = new JSONObject();
        try {
            // No page parameters are sent, so the whole notice list is requested.
            jsonObject.put("needPage", false);      //写死不需要分页
        } catch (JSONException e) {
            e.printStackTrace();
        }
        homePageModel.queryNoticeInfo(getContext(), jsonObject.toString(),
                new RequestListener<HomeQueryNoticeInfoBean>() {
                    @Override
                    public void onRealSuccess(int code, HomeQueryNoticeInfoBean response) {
                        //若是返回的数据为空，则直接返回
                        if (response == null) {
                            isNoticeInfoGetComplete = true;
                            checkIsLoadComplete();
                            return;
                        }
                        List<HomeNoticeInfoBean> content = response.getContent();
                        if (content != null) {
                            // Both lists are rebuilt together. For example, with 8 notices,
                            // noticeInfo holds all 8 and limitNoticeInfo holds indices 0 to 4,
                            // since limitNum is 5.
                            noticeInfo.clear();
                            limitNoticeInfo.clear();
                            for (int i = 0; i < content.size(); i++) {
                                HomeNoticeInfoBean bean = content.get(i);
                                String imageUrl = ImageUrlUtils.formatImageUrl(
                                        bean.getCoverImageUrl());
                                // As with the banners, the formatted cover URL is written back
                                // into the bean, which is shared by both lists.
                                bean.setCoverImageUrl(imageUrl);
                                noticeInfo.add(bean);
                                if (i < limitNum) {
                                    limitNoticeInfo.add(bean);
                                }
                            }

                            //设置全量信息
                            if (getView() != null) {
                                // The full list reference is passed on for the page that shows
                                // every notice. limitNoticeInfo is the list the home list itself
                                // displays.
                                getView().setAllNoticeInfoList(noticeInfo);
                            }

                            //此时返回界面首次显示
                            isNoticeInfoGetComplete = true;
                            checkIsLoadComplete();
                        } else {
                            isNoticeInfoGetComplete = true;
                            checkIsLoadComplete();
                        }
                    }

                    @Override
                    public void onRealFailure(Throwable t) {
                        // A failed notice request is logged and marked done, leaving the notice
                        // lists as they were.
                        BCLLog.d(t.getMessage());
                        isNoticeInfoGetComplete = true;
                        checkIsLoadComplete();
                    }
                });
    }

    /**
     * 检查是否加载完毕
     */
    private void checkIsLoadComplete() {
        // All four flags must be true, whatever order the replies arrive in. For example, a user
        // with neither order permission has two flags set synchronously, so the pass ends when the
        // banner and notice callbacks have both run.
        if (isBannerGetComplete && isAssignOrderGetComplete && isDealOrderGetComplete
                && isNoticeInfoGetComplete) {
            if (getView() != null) {
                // hideLoading, notifyListData and finishRefresh run in this order only when a view
                // is attached.
                getView().hideLoading();
                getView().notifyListData();
                getView().finishRefresh();
            }
        }
    }

    /**
     * 加载当前登录用户的岗位名称
     */
    private void loadQuarterName() {
        // This reads the cached user with no request. The quarter name is passed to the view
        // exactly as returned.
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        if (user == null) {
            return;
        }
        LoginBean.DefaultQuarterBean defaultQuarter = user.getDefaultQuarter();
        if (defaultQuarter != null) {
            String quarterName = defaultQuarter.getQuarterName();
            if (getView() != null) {
                getView().showQuarterName(quarterName);
            }
        }
    }
}
