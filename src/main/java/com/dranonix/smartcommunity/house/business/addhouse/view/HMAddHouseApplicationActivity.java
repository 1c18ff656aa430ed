/*
 * Screen for submitting a house application with deed photos, either as a first submission or as a
 * resubmission tied to personId. Injection in bindViews fills hmHousePersonInfo, personId and
 * houseDetailBean, which initViews and the submit handlers then read. When houseDetailBean is
 * present, initViews prefills the house name and photos. Choosing a house opens a separate route,
 * and the pick comes back through EventBus as a RefreshHouseMessage that overrides the house id at
 * submit. The submit click branches on personId, and the presenter reports success through
 * onSubmitSuccess, which broadcasts a list refresh and closes the screen.
 */
package com.dranonix.smartcommunity.house.business.addhouse.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclphoto.BCLPhoto;
import com.dranonix.commonlib.eventbus.RefreshHouseListMessage;
import com.dranonix.commonlib.eventbus.RefreshHouseMessage;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.commonlib.utils.PermissionsUtils;
import com.dranonix.commonlib.utils.SoftHideKeyBoardUtil;
import com.dranonix.commonlib.widget.dialog.PermissionGetDialog;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;
import com.dranonix.smartcommunity.house.bean.web.HMReAddHouseBean;
import com.dranonix.smartcommunity.house.business.addhouse.contract.HMAddHouseApplicationContract;
import com.dranonix.smartcommunity.house.business.addhouse.presenter.HMAddHouseApplicationPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加住户-添加房屋申报
 */
public class HMAddHouseApplicationActivity extends MvpBaseActivity<HMAddHouseApplicationPresenter> implements HMAddHouseApplicationContract.View, View.OnClickListener {

    private static final int ID_IMG_1 = 102;

    private RelativeLayout rlBack;
    private TextView tvTitle;
    private LinearLayout llChooseHouse;
    private TextView tvHouseName;
    private TextView tvCommit;
    private CircleProgressBarView mLoadingView; // 加载view
    private BCLPhoto bclPhoto;

    // 由 HMAddHouseApplicationActivity$$ARouter$$Autowired 注入
    public HMHousePersonInfo hmHousePersonInfo;
    public String personId;
    public HMHouseDetailBean houseDetailBean;

    /**
     * Created only when personId is non-null, and onClickCommit is only reached in that same case,
     * so it is non-null whenever it is used.
     */
    private HMReAddHouseBean hmReAddHouseBean;
    /**
     * Holds the currently chosen house. It is set either from houseDetailBean, when both the house
     * number and the house id are non-empty, or by selectHouseSuccess. When non-null, its house id
     * replaces the one already in the bean being submitted.
     */
    private RefreshHouseMessage refreshHouseMessage;

    @Override
    protected HMAddHouseApplicationPresenter createPresenter(Bundle savedInstanceState) {
        return new HMAddHouseApplicationPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_hm_add_house_application;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Must run before initViews reads personId and houseDetailBean; otherwise both stay null
        // and the screen behaves as a blank first submission.
        ARouter.getInstance().inject(this);
        // 页面结构
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        llChooseHouse = findViewById(R.id.ll_choose_house);
        tvHouseName = findViewById(R.id.tv_house_name);
        tvCommit = findViewById(R.id.tv_commit);
        mLoadingView = findViewById(R.id.zi_loading);
        bclPhoto = findViewById(R.id.bcl_take_photo);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // 点击监听
        rlBack.setOnClickListener(this);
        llChooseHouse.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);

        SoftHideKeyBoardUtil.assistActivity(this);

        //设置标题
        tvTitle.setText(R.string.choose_house_title);
        if (null != personId) {
            hmReAddHouseBean = new HMReAddHouseBean();
        }

        if (null != houseDetailBean){
            reapplyRefreshView();
        }

        // Lets the photo widget follow this activity's lifecycle events.
        getLifecycle().addObserver(bclPhoto);
        //相机/存储空间权限
        this.showGetCameraPremissionDialog();
    }

    /**
     * Returns early when PermissionsUtils.isCameraStoragePermission() is true. Otherwise it shows
     * an explanation dialog whose confirm button stores true through saveCameraStoragePermission.
     */
    private void showGetCameraPremissionDialog(){
        if (PermissionsUtils.isCameraStoragePermission())
            return;

        String meassage = StringUtils.getString(R.string.tip_camera_storage_permission_content);
        PermissionGetDialog dialog = new PermissionGetDialog(this, new PermissionGetDialog.DialogListener() {

            @Override
            public void onOk() {
                PermissionsUtils.saveCameraStoragePermission(true);
            }

            @Override
            public void onClickPrivate() {
                // Opens the in-app web view route, passing the page address and title as extras.
                ARouter.getInstance().build("/mine/MineWebViewActivity").withString("url", "https://portal.example/communityuser/app/privacy/Privacy.html").withString("title", getString(R.string.mine_about_privacy)).navigation();
            }

            @Override
            public void onClickUserArgment() {
                ARouter.getInstance().build("/mine/MineWebViewActivity").withString("url", "https://portal.example/communityuser/app/privacy/agreement.html").withString("title", getString(R.string.mine_about_provision)).navigation();
            }
        }, meassage);
        dialog.show();
    }
    
    /**
     * Example: a deed string "a.jpg,b.jpg" splits into two entries, each formatted into a full
     * URL, and both go to the presenter. A string of only "," splits to zero entries, so the
     * method returns without calling the presenter. An empty string skips the block and still
     * calls the presenter with an empty list.
     */
    private void reapplyRefreshView(){
        List<String> picUrl = new ArrayList<>();
        if (!TextUtils.isEmpty(houseDetailBean.getHouseNum())){
            tvHouseName.setText(houseDetailBean.getHouseNum());
            // A house number without an id only fills the label; it does not set
            // refreshHouseMessage, so the submit keeps the bean's original house id.
            if (!TextUtils.isEmpty(houseDetailBean.getHouseId()))
                refreshHouseMessage = new RefreshHouseMessage(houseDetailBean.getHouseNum(), houseDetailBean.getHouseId());
        }

        if (!TextUtils.isEmpty(houseDetailBean.getHouseDeedImagesUrl())) {
            //证件照片
            String[] picStr = houseDetailBean.getHouseDeedImagesUrl().split(",");
            if (picStr.length == 0)
                return;

            for (int i=0; i<picStr.length; i++){
                picUrl.add(ImageUrlUtils.formatImageUrl(picStr[i]));
            }
        }

        mPresenter.loadImagesForBCLPhoto(picUrl);
    }

    @Override
    public void onSubmitSuccess() {
        // Posted sticky so a list screen that subscribes later still receives the refresh.
        EventBus.getDefault().postSticky(new RefreshHouseListMessage());
        finish();
    }

    @Override
    public void showToast(String reason) {
        BCLToastUtil.showToast(reason);
    }

    @Override
    public void showToast(int stringId) {
        BCLToastUtil.showToast(stringId);
    }

    @Override
    public void showLoading() {
        mLoadingView.showProgressBar();
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideProgressBar();
    }

    @Override
    public void showPicOnBCLPhoto(ArrayList<File> imagesFile) {
        // Converts each file to a file-scheme Uri, in the original order, before handing the list
        // to the photo widget.
        List<Uri> picList = new ArrayList<>();
        for (int i=0; i<imagesFile.size(); i++){
            File file = imagesFile.get(i);
            Uri uriFrom = Uri.fromFile(file);
            picList.add(uriFrom);
        }
        bclPhoto.setDataSource(picList);
    }

    /**
     * @description 首次执行上传房屋
     */
    private void onClickOneCommit() {
        // Without injected person info the submit does nothing and shows no message.
        if (null == hmHousePersonInfo)
            return;
        // In edit mode the existing record id is required; an empty id cancels the submit
        // silently.
        if (houseDetailBean != null) {
            if (!TextUtils.isEmpty(houseDetailBean.getId()))
                hmHousePersonInfo.setId(houseDetailBean.getId());
            else
                return;
        }
        hmHousePersonInfo.setHousePersonCode("0");
        //如果重新选择了房屋，则需要处理
        if (null != refreshHouseMessage)
            hmHousePersonInfo.setHouseId(refreshHouseMessage.getHouseId());
        mPresenter.onOneCommit(hmHousePersonInfo, bclPhoto.getDataResult());
    }

    /**
     * @description 执行复核房屋操作
     */
    private void onClickCommit() {
        // Same edit-mode rule as onClickOneCommit: a present bean with an empty id cancels the
        // submit.
        if (houseDetailBean != null) {
            if (!TextUtils.isEmpty(houseDetailBean.getId()))
                hmReAddHouseBean.setId(houseDetailBean.getId());
            else
                return;
        }
        hmReAddHouseBean.setPersonId(personId);
        //如果重新选择了房屋，则需要处理
        if (null != refreshHouseMessage)
            hmReAddHouseBean.setHouseId(refreshHouseMessage.getHouseId());
        mPresenter.onCommit(hmReAddHouseBean, bclPhoto.getDataResult());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) { // 返回
            finish();
        } else if (id == R.id.ll_choose_house) { // 选择房屋
            // The selection result is not returned to this activity directly; it arrives later
            // through selectHouseSuccess.
            ARouter.getInstance().build("/house/selecthouse/SelectGateActivity").navigation(this);
        } else if (id == R.id.tv_commit) { // 提交
            // A non-null personId means a resubmission for an existing person; otherwise this is a
            // first submission built from hmHousePersonInfo.
            if (null != personId) {
                onClickCommit();
            } else {
                onClickOneCommit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so this destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so the label can be updated directly. The null check covers an
     * event that arrives before the views are bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectHouseSuccess(RefreshHouseMessage refreshHouseMessage) {
        this.refreshHouseMessage = refreshHouseMessage;
        if (null != tvHouseName) {
            tvHouseName.setText(refreshHouseMessage.getHouseName());
        }
    }

    @Override
    public Context getViewContext() {
        return HMAddHouseApplicationActivity.this;
    }

}
