/*
 * Collects a person's identity details (portrait, name, document type and number, birth date,
 * gender, ethnicity, nationality, native place and document photos) and hands them to the
 * presenter before moving on to the house application screen. It has two entry modes. When no
 * house detail was injected, it asks the presenter for the card type list. Otherwise it back-fills
 * every field from the injected detail. Pickers return list positions that the presenter turns
 * into display text, and the Next button builds an HMHousePersonInfo for the presenter to check.
 * The presenter answers through the contract callbacks, and onCheckNextSuccess navigates forward.
 * The screen registers with EventBus so that a RefreshHouseListMessage can close it.
 */
package com.dranonix.smartcommunity.house.business.choosehouse.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclphoto.BCLPhoto;
import com.dranonix.commonlib.bean.CityBean;
import com.dranonix.commonlib.eventbus.RefreshHouseListMessage;
import com.dranonix.commonlib.utils.CheckInput;
import com.dranonix.commonlib.utils.GetCityUtil;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.commonlib.utils.PermissionsUtils;
import com.dranonix.commonlib.utils.SoftHideKeyBoardUtil;
import com.dranonix.commonlib.widget.dialog.PermissionGetDialog;
import com.dranonix.corewidget.AndroidPickerViewHelper;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;
import com.dranonix.smartcommunity.house.business.choosehouse.contract.HMChooseHouseContract;
import com.dranonix.smartcommunity.house.business.choosehouse.presenter.HMChooseHousePresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 选择房屋
 */
public class HMChooseHouseActivity extends MvpBaseActivity<HMChooseHousePresenter> implements HMChooseHouseContract.View, View.OnClickListener {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private LinearLayout llCollectPortrait;
    private BCLPhoto bclPhotoFace;
    private LinearLayout llName;
    private EditText etName;
    private LinearLayout llDocumentType;
    private TextView tvDocumentType;
    private LinearLayout llIdNumber;
    private EditText etIdNumber;
    private LinearLayout llDateBirth;
    private TextView tvDateBirth;
    private LinearLayout llGender;
    private TextView tvGender;
    private LinearLayout llNational;
    private TextView tvNational;
    private LinearLayout llNationality;
    private TextView tvNationality;
    private LinearLayout llNativePlace;
    private TextView tvNativePlace;
    private TextView tvNext;
    /**
     * Shared progress overlay driven by the presenter through showLoading and hideLoading.
     */
    private CircleProgressBarView mLoadingView;
    private FrameLayout mRootView;
    private ImageView imgId1;
    private ImageView imgId2;
    private BCLPhoto bclPhotoDocument;
    /**
     * Birthday picker, built lazily on first use and reused after that, so the wheels keep their
     * last position between openings.
     */
    private TimePickerView birthdayPv;
    /**
     * Region id of the native place the user picked in this session. It stays null until the
     * three-level picker is used. At Next, a non-null value wins over the id stored in
     * houseDetailBean.
     */
    private String nativePlaceId;
    /**
     * 房屋详情信息
     */
    @Autowired
    public HMHouseDetailBean houseDetailBean;
    private TextView tvNationalityRequired;
    private TextView tvNativePlaceRequired;

    @Override
    protected HMChooseHousePresenter createPresenter(Bundle savedInstanceState) {
        return new HMChooseHousePresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_hm_choose_house;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Injection must happen before houseDetailBean is read; initViews and onClick both branch
        // on whether it is null.
        ARouter.getInstance().inject(this);
        mRootView = findViewById(R.id.rootView);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        llCollectPortrait = findViewById(R.id.ll_collect_portrait);
        bclPhotoFace = findViewById(R.id.bcl_photo_face);
        llName = findViewById(R.id.ll_name);
        etName = findViewById(R.id.et_name);
        llDocumentType = findViewById(R.id.ll_document_type);
        tvDocumentType = findViewById(R.id.tv_document_type);
        llIdNumber = findViewById(R.id.ll_id_number);
        etIdNumber = findViewById(R.id.et_id_number);
        llDateBirth = findViewById(R.id.ll_date_birth);
        tvDateBirth = findViewById(R.id.tv_date_birth);
        llGender = findViewById(R.id.ll_gender);
        tvGender = findViewById(R.id.tv_gender);
        llNational = findViewById(R.id.ll_national);
        tvNational = findViewById(R.id.tv_national);
        llNationality = findViewById(R.id.ll_nationality);
        tvNationality = findViewById(R.id.tv_nationality);
        llNativePlace = findViewById(R.id.ll_native_place);
        tvNativePlace = findViewById(R.id.tv_native_place);
        tvNext = findViewById(R.id.tv_next);
        mLoadingView = findViewById(R.id.zi_loading);
        imgId1 = findViewById(R.id.iv_id_img_1);
        imgId2 = findViewById(R.id.iv_id_img_2);
        bclPhotoDocument = findViewById(R.id.bcl_photo_document);
        tvNationalityRequired = findViewById(R.id.tv_nationality_required);
        tvNativePlaceRequired = findViewById(R.id.tv_native_place_required);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        llCollectPortrait.setOnClickListener(this);
        llDocumentType.setOnClickListener(this);
        llDateBirth.setOnClickListener(this);
        llGender.setOnClickListener(this);
        llNationality.setOnClickListener(this);
        llNational.setOnClickListener(this);
        llNativePlace.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check keeps re-running
        // initViews from failing. onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);
        SoftHideKeyBoardUtil.assistActivity(this);
        tvTitle.setText(R.string.choose_house_title);
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning an empty string drops the whole inserted chunk, so a paste is rejected
                // as a unit if the check flags it. Returning null keeps the input unchanged.
                if (CheckInput.limitInputemojiFilter(source.toString())) return "";
                return null;
            }
        };
        // 过滤emoji表情
        etName.setFilters(new InputFilter[]{filter, new CheckInput.LimitCharLengthFilter(32)});
        // houseDetailBean为空时正常初始化页面
        if (houseDetailBean == null) {
            // A fresh entry loads card types from the presenter, which answers through a view
            // callback such as reloadCarTypeList or showSelectCardTypeDialog.
            mPresenter.getCarTypeList();
        } else {//重新申请进来的方式
            reapplyRefreshView();
        }
        // The photo widgets observe the activity lifecycle, so they receive its events without
        // extra calls from here.
        getLifecycle().addObserver(bclPhotoFace);
        getLifecycle().addObserver(bclPhotoDocument);
        //判断是否已有相机存储权限
        showGetCameraPremissionDialog();
    }

    /**
     * 获取相机存储权限
     */
    private void showGetCameraPremissionDialog() {
        // A saved flag skips the dialog. The flag is written only from onOk, so closing the dialog
        // any other way shows it again on the next visit.
        if (PermissionsUtils.isCameraStoragePermission()) {
            return;
        }
        String content = StringUtils.getString(R.string.tip_camera_storage_permission_content);
        PermissionGetDialog dialog = new PermissionGetDialog(this, new PermissionGetDialog.DialogListener() {
            @Override
            public void onClickPrivate() {
                // Opens the privacy page in the shared web view route, with a localized title.
                ARouter.getInstance()
                        .build("/mine/MineWebViewActivity")
                        .withString("url", "https://community.example/communityuser/app/privacy/Privacy.html")
                        .withString("title", HMChooseHouseActivity.this.getString(R.string.mine_about_privacy))
                        .navigation();
            }

            @Override
            public void onClickUserArgment() {
                // Same web view route, opened for the user agreement page.
                ARouter.getInstance()
                        .build("/mine/MineWebViewActivity")
                        .withString("url", "https://community.example/communityuser/app/privacy/agreement.html")
                        .withString("title", HMChooseHouseActivity.this.getString(R.string.mine_about_provision))
                        .navigation();
            }

            @Override
            public void onOk() {
                PermissionsUtils.saveCameraStoragePermission(true);
            }
        }, content);
        dialog.show();
    }

    /**
     * 重新申请进来的方式，回填页面数据
     */
    private void reapplyRefreshView() {
        // Stays empty when the bean has no portrait, and is passed to the presenter as it is at
        // the end of this method.
        String personImageUrl = "";
        List<String> cardImageUrl = new ArrayList<>();
        // 设置头像图片---修改时
        if (!TextUtils.isEmpty(houseDetailBean.getPersonImageUrl())) {
            personImageUrl = ImageUrlUtils.formatImageUrl(houseDetailBean.getPersonImageUrl());
            // The presenter receives the raw portrait URL, while the formatted copy above is kept
            // for setDataSaveImages. The processed image comes back through onDealHeadSuccess.
            mPresenter.dealHeadImg(houseDetailBean.getPersonImageUrl());
        }
        //设置姓名
        if (!TextUtils.isEmpty(houseDetailBean.getName())) {
            etName.setText(houseDetailBean.getName());
        }
        //设置证件类型
        if (!TextUtils.isEmpty(houseDetailBean.getCardTypeName())) {
            tvDocumentType.setText(houseDetailBean.getCardTypeName());
            // The match is against the localized string resource, so it only succeeds when the
            // stored name equals the card name in the current locale. The layout rules here mirror
            // showSelectCardTypeDialog: identity cards hide birth date, gender and ethnicity, and
            // mark nationality and native place as required.
            if (houseDetailBean.getCardTypeName().equals(getString(R.string.id_card))) {//身份证
                llDateBirth.setVisibility(View.GONE);
                llGender.setVisibility(View.GONE);
                llNational.setVisibility(View.GONE);
                tvNationalityRequired.setVisibility(View.VISIBLE);
                tvNativePlaceRequired.setVisibility(View.VISIBLE);
            } else {
                llDateBirth.setVisibility(View.VISIBLE);
                llGender.setVisibility(View.VISIBLE);
                llNational.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the space of the required marks, so the row
                // labels do not shift.
                tvNationalityRequired.setVisibility(View.INVISIBLE);
                tvNativePlaceRequired.setVisibility(View.INVISIBLE);
            }
        }
        //设置证件图片
        if (!TextUtils.isEmpty(houseDetailBean.getCardImageUrl())) {
            // The comma-separated list is split and each entry formatted. For example,
            // "a.jpg,b.jpg" gives two formatted URLs. An empty field leaves the list empty.
            String[] imagesUrl = houseDetailBean.getCardImageUrl().split(",");
            for (int i = 0; i < imagesUrl.length; i++) {
                cardImageUrl.add(ImageUrlUtils.formatImageUrl(imagesUrl[i]));

            }
        }
        //设置证件号
        if (!TextUtils.isEmpty(houseDetailBean.getCardNo())) {
            etIdNumber.setText(houseDetailBean.getCardNo());
        }
        //设置生日
        if (!TextUtils.isEmpty(houseDetailBean.getBirthdateStr())) {
            tvDateBirth.setText(houseDetailBean.getBirthdateStr());
        }
        //设置性别
        if (!TextUtils.isEmpty(houseDetailBean.getAgenderName())) {
            tvGender.setText(houseDetailBean.getAgenderName());
        }
        //设置民族
        if (!TextUtils.isEmpty(houseDetailBean.getNationName())) {
            tvNational.setText(houseDetailBean.getNationName());
        }
        //设置国籍
        if (!TextUtils.isEmpty(houseDetailBean.getNationalityName())) {
            tvNationality.setText(houseDetailBean.getNationalityName());
        }
        //设置籍贯
        if (!TextUtils.isEmpty(houseDetailBean.getNationSsxName())) {
            tvNativePlace.setText(houseDetailBean.getNationSsxName());
        }
        // Runs after all fields are filled, whatever the bean contained, so the presenter always
        // receives the bean together with the formatted portrait URL and card image list.
        mPresenter.setDataSaveImages(houseDetailBean, personImageUrl, cardImageUrl);
    }

    /**
     * 选择籍贯
     */
    private void showSelectNativePlaceDialog() {
        // 打开三级联动列表之前隐藏软键盘
        KeyboardUtils.hideSoftInput(this);
        // The keyboard is hidden again inside the callback because the city data arrives through a
        // callback, and the keyboard may have reopened by then.
        GetCityUtil.getCityResult(this, new GetCityUtil.OnGetCityResult() {
            @Override
            public void onGetSuccess(List<CityBean> cityBeans, List<List<String>> cityNames, List<List<List<String>>> areaNames) {
                KeyboardUtils.hideSoftInput(HMChooseHouseActivity.this);
                AndroidPickerViewHelper pickerViewHelper = new AndroidPickerViewHelper();
                pickerViewHelper.buildShowPickerView(HMChooseHouseActivity.this, cityBeans, cityNames, areaNames, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The three wheel positions (province, city, district) are mapped back
                        // through GetCityUtil. The name goes to the screen and the id goes to
                        // nativePlaceId for submission.
                        String name = GetCityUtil.getNameByPosition(options1, options2, options3);
                        tvNativePlace.setText(name);
                        nativePlaceId = GetCityUtil.getIdByPosition(options1, options2, options3);
                    }
                });
            }
        });
    }

    /**
     * 选择性别
     */
    public void showSelectSexDialog(List<String> stringList) {
        KeyboardUtils.hideSoftInput(this);
        AndroidPickerViewHelper pickerViewHelper = new AndroidPickerViewHelper();
        pickerViewHelper.buildShowPickerView(this, stringList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The presenter maps the picked position to the gender label. Only the text is
                // stored; the submitted value is resolved later from the view or presenter state.
                String sexType = mPresenter.getSexType(options1);
                tvGender.setText(sexType);
            }
        });
    }


    @Override
    public void showSelectCardTypeDialog(List<String> cardTypeNames) {
        KeyboardUtils.hideSoftInput(this);
        AndroidPickerViewHelper pickerViewHelper = new AndroidPickerViewHelper();
        pickerViewHelper.buildShowPickerView(this, cardTypeNames, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Selecting a type reapplies the same row visibility rules as the back-fill.
                // Switching types hides rows but does not clear their text, so a birth date picked
                // earlier is still read at Next.
                String cardType = mPresenter.getCardType(options1);
                tvDocumentType.setText(cardType);
                if (cardType.equals(getString(R.string.id_card))) {//身份证
                    llDateBirth.setVisibility(View.GONE);
                    llGender.setVisibility(View.GONE);
                    llNational.setVisibility(View.GONE);
                    tvNationalityRequired.setVisibility(View.VISIBLE);
                    tvNativePlaceRequired.setVisibility(View.VISIBLE);
                } else {
                    llDateBirth.setVisibility(View.VISIBLE);
                    llGender.setVisibility(View.VISIBLE);
                    llNational.setVisibility(View.VISIBLE);
                    tvNationalityRequired.setVisibility(View.INVISIBLE);
                    tvNativePlaceRequired.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 显示选择时间dialog
     */
    private void showBirthdaySelectView() {
        KeyboardUtils.hideSoftInput(this);
        if (null == birthdayPv) {
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    long data = TimeUtils.date2Millis(date);
                    // Any moment from now onward is rejected with a toast and leaves the previous
                    // text. For example, tomorrow is refused, while any earlier date is shown as
                    // yyyy-MM-dd.
                    if (data >= System.currentTimeMillis()) {
                        ToastUtils.showShort(R.string.date_error_can_not_later_than_today);
                    } else {
                        tvDateBirth.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    }
                }
            });
            timePickerBuilder.setCancelColor(getResources().getColor(R.color.color_black));
            timePickerBuilder.setSubmitColor(getResources().getColor(R.color.common_txt_green));
            // Empty unit labels leave the wheels without unit text beside the numbers.
            birthdayPv = timePickerBuilder.setLabel("", "", "", "", "", "").build();
        }
        birthdayPv.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.ll_collect_portrait) {
            // The row forwards its tap to the face photo widget, so the widget's own click
            // handling starts the capture.
            bclPhotoFace.performClick();
        } else if (id == R.id.ll_document_type) {
            // The same presenter call as the fresh-entry load. It fetches the card types again
            // before the picker is shown.
            mPresenter.getCarTypeList();
        } else if (id == R.id.ll_date_birth) {
            showBirthdaySelectView();
        } else if (id == R.id.ll_gender) {
            showSelectSexDialog(mPresenter.getSexList());
        } else if (id == R.id.ll_national) {
            mPresenter.getNation();
        }
        //显示国籍
        else if (id == R.id.ll_nationality) {
            mPresenter.getNationality();
        } else if (id == R.id.ll_native_place) {
            showSelectNativePlaceDialog();
        } else if (id == R.id.tv_next) {
            HMHousePersonInfo hmHousePersonInfo = new HMHousePersonInfo();
            // Read from the label even when the row is hidden, so it may be empty or hold a date
            // chosen under an earlier card type.
            hmHousePersonInfo.setBirthdate(tvDateBirth.getText().toString());
            hmHousePersonInfo.setCardNo(etIdNumber.getText().toString().trim());
            hmHousePersonInfo.setName(etName.getText().toString().trim());
            // A fresh entry always sends nativePlaceId, which may be null. A reapply sends it only
            // if the user picked again, and otherwise keeps the stored region id. Nationality,
            // gender, ethnicity and the portrait are not set here; the presenter supplies them
            // from its own state or through getHeadImagePic.
            if (houseDetailBean == null || nativePlaceId != null) {
                hmHousePersonInfo.setNationSsx(nativePlaceId);
            } else {
                hmHousePersonInfo.setNationSsx(houseDetailBean.getNationSsx());
            }
            // Document photos come straight from the document widget. Validation and any toast or
            // loading happen in the presenter, which calls onCheckNextSuccess when the checks
            // pass.
            mPresenter.onClickNext(hmHousePersonInfo, bclPhotoDocument.getDataResult());
        }

    }

    @Override
    public void reloadCarTypeList(String cardType) {
        // Applies the identity-card layout directly: the given type is shown, birth date, gender
        // and ethnicity rows are hidden, and the required marks appear.
        tvDocumentType.setText(cardType);
        llDateBirth.setVisibility(View.GONE);
        llGender.setVisibility(View.GONE);
        llNational.setVisibility(View.GONE);
        tvNationalityRequired.setVisibility(View.VISIBLE);
        tvNativePlaceRequired.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSelectNationTypeDialog(List<String> stringList) {
        KeyboardUtils.hideSoftInput(this);
        AndroidPickerViewHelper pickerViewHelper = new AndroidPickerViewHelper();
        pickerViewHelper.buildShowPickerView(this, stringList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The presenter turns the picked position into the ethnicity label. The option
                // list itself came from the presenter's getNation call.
                String nationType = mPresenter.getNationType(options1);
                tvNational.setText(nationType);
            }
        });
    }

    @Override
    public void showSelectNationalityTypeDialog(List<String> stringList) {
        KeyboardUtils.hideSoftInput(this);
        AndroidPickerViewHelper pickerViewHelper = new AndroidPickerViewHelper();
        pickerViewHelper.buildShowPickerView(this, stringList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The presenter turns the position into the nationality label, following the same
                // pattern as the ethnicity picker.
                String nationalityType = mPresenter.getNationalityType(options1);
                tvNationality.setText(nationalityType);
            }
        });
    }

    /**
     * 检查后进入到申请界面
     */
    @Override
    public void onCheckNextSuccess(HMHousePersonInfo hmHousePersonInfo) {
        // Both parcelables are passed on. houseDetailBean is null on a fresh entry, so the next
        // screen receives a null detail in that case.
        ARouter.getInstance().build("/house/addhouse/HMAddHouseApplicationActivity")
                .withParcelable("hmHousePersonInfo", hmHousePersonInfo)
                .withParcelable("houseDetailBean", houseDetailBean)
                .navigation(this);
    }

    @Override
    public String getHeadImagePic() {
        // The presenter pulls the current portrait data from the face widget when it needs it.
        return bclPhotoFace.getCustomCameraData();
    }

    @Override
    public void onDealHeadSuccess(String headImagePath) {
        // Pushes the processed portrait from dealHeadImg back into the face widget so it shows and
        // is used again.
        bclPhotoFace.setCustomCameraData(headImagePath);
    }

    @Override
    public void showToast(int stringResId) {
        BCLToastUtil.showToast(stringResId);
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
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showDocumentPic(List<Uri> uris) {
        // Replaces the document widget's images with the URIs the presenter prepared, which in the
        // reapply flow come from the back-filled card URLs.
        bclPhotoDocument.setDataSource(uris);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initViews, so no event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread even when the message is
     * posted from elsewhere. Once the house list refreshes, this screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectHouseSuccess(RefreshHouseListMessage message) {
        finish();
    }
}
