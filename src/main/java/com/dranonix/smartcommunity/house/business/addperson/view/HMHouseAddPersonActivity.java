/*
 * Shows a form for adding a resident or tenant to a house, or for editing one when a person id is
 * passed in. The Activity is the passive View of an MVP pair: it binds the widgets, forwards
 * clicks to HMHouseAddPersonPresenter, and fills in the form when the presenter calls back through
 * the HMHouseAddPersonContract.View methods. Pick-list dialogs for card type, nation, nationality,
 * relationship and gender show lists from the presenter and turn the chosen index back into text
 * through it. Typed values, picked dates, houseId, personId and the native-place id are gathered
 * into an HMHousePersonInfo on submit and handed to the presenter together with the document
 * photos.
 */
package com.dranonix.smartcommunity.house.business.addperson.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dranonix.bclphoto.BCLPhoto;
import com.dranonix.commonlib.bean.CityBean;
import com.dranonix.commonlib.utils.CheckInput;
import com.dranonix.commonlib.utils.GetCityUtil;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.commonlib.utils.PermissionsUtils;
import com.dranonix.commonlib.utils.SoftHideKeyBoardUtil;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.commonlib.widget.dialog.PermissionGetDialog;
import com.dranonix.corewidget.AndroidPickerViewHelper;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMDataTypeBean;
import com.dranonix.smartcommunity.house.bean.web.HMHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;
import com.dranonix.smartcommunity.house.business.addperson.contract.HMHouseAddPersonContract;
import com.dranonix.smartcommunity.house.business.addperson.presenter.HMHouseAddPersonPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 添加居住人/租户页面
 */
public class HMHouseAddPersonActivity extends MvpBaseActivity<HMHouseAddPersonPresenter> implements HMHouseAddPersonContract.View, View.OnClickListener {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private CircleProgressBarView mLoadingView;
    private TextView tvSubmit;
    private RelativeLayout rlTitle;
    private LinearLayout llCollectPortrait;
    private BCLPhoto bclPhotoFace;
    private LinearLayout llName;
    private EditText etName;
    private LinearLayout llDocumentType;
    private TextView tvDocumentType;
    private TextView tvDocumentPic;
    private LinearLayout llIdNumber;
    private EditText etIdNumber;
    private LinearLayout llDateBirth;
    private TextView tvDateBirth;
    private LinearLayout llGender;
    private TextView tvGender;
    private LinearLayout llNationality;
    private TextView tvNationality;
    private LinearLayout llNational;
    private TextView tvNational;
    private TextView tvRelationship;
    private LinearLayout llRelationship;
    private LinearLayout llMobile;
    private EditText etMobile;
    private LinearLayout llNativePlace;
    private TextView tvNativePlace;
    /**
     * House id read from the launching Intent in initViews and copied onto the submitted person
     * info.
     */
    private String houseId;
    /**
     * Person id from the launching Intent; a non-empty value switches initViews into loading an
     * existing person's details, and it is also sent back as the record id on submit.
     */
    private String personId;
    /**
     * Id of the chosen native place, kept beside the displayed name because the submit reads this
     * id, not the label text; it is set by the three-level picker or by showPersonInfo.
     */
    private String nativePlaceId;
    /**
     * Date pickers are built lazily on first use and then reused, so each keeps its last scroll
     * position between openings.
     */
    private TimePickerView birthdayPv;
    private TimePickerView endDatePv;
    private TimePickerView leaseStartPv;
    private TextView tvLeaseStartDate;
    private TextView tvEndDate;
    private LinearLayout llLeaseStartDate;
    private LinearLayout llEndDate;
    private TextView tvNationalityRequired;
    private TextView tvNativePlaceRequired;
    private boolean isReApply;//是否来自租户/业主重新提交
    private BCLPhoto bclPhotoDocument;


    @Override
    protected HMHouseAddPersonPresenter createPresenter(Bundle savedInstanceState) {
        // A new presenter per creation; the base class is left to attach it and expose it as
        // mPresenter.
        return new HMHouseAddPersonPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        // Layout that holds every view looked up in bindViews.
        return R.layout.activity_hm_house_add_person;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mLoadingView = (CircleProgressBarView) findViewById(R.id.zi_loading);
        tvSubmit = (TextView) findViewById(R.id.tv_submit_review);
        rlTitle = (RelativeLayout) findViewById(R.id.include_title);

        llCollectPortrait = (LinearLayout) findViewById(R.id.ll_collect_portrait);
        bclPhotoFace = (BCLPhoto) findViewById(R.id.bcl_photo_face);

        llName = (LinearLayout) findViewById(R.id.ll_name);
        etName = (EditText) findViewById(R.id.et_name);

        llDocumentType = (LinearLayout) findViewById(R.id.ll_document_type);
        tvDocumentType = (TextView) findViewById(R.id.tv_document_type);
        tvDocumentPic = (TextView) findViewById(R.id.tv_document_pic);

        llIdNumber = (LinearLayout) findViewById(R.id.ll_id_number);
        etIdNumber = (EditText) findViewById(R.id.et_id_number);

        llDateBirth = (LinearLayout) findViewById(R.id.ll_date_birth);
        tvDateBirth = (TextView) findViewById(R.id.tv_date_birth);

        llGender = (LinearLayout) findViewById(R.id.ll_gender);
        tvGender = (TextView) findViewById(R.id.tv_gender);

        llNationality = (LinearLayout) findViewById(R.id.ll_nationality);
        tvNationality = (TextView) findViewById(R.id.tv_nationality);

        llNational = (LinearLayout) findViewById(R.id.ll_national);
        tvNational = (TextView) findViewById(R.id.tv_national);

        tvRelationship = (TextView) findViewById(R.id.tv_relationship);
        llRelationship = (LinearLayout) findViewById(R.id.ll_house_relationship);

        llMobile = (LinearLayout) findViewById(R.id.ll_mobile);
        etMobile = (EditText) findViewById(R.id.et_mobile);

        llNativePlace = (LinearLayout) findViewById(R.id.ll_native_place);
        tvNativePlace = (TextView) findViewById(R.id.tv_native_place);

        llLeaseStartDate = (LinearLayout) findViewById(R.id.ll_lease_start_date);
        llEndDate = (LinearLayout) findViewById(R.id.ll_end_date);
        tvLeaseStartDate = (TextView) findViewById(R.id.tv_lease_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        etName = (EditText) findViewById(R.id.et_name);

        tvNationalityRequired = (TextView) findViewById(R.id.tv_nationality_required);
        tvNativePlaceRequired = (TextView) findViewById(R.id.tv_native_place_required);

        // Second photo widget, for the identity document images; its result is passed to the
        // presenter on submit.
        bclPhotoDocument = (BCLPhoto) findViewById(R.id.bcl_photo_document);

        //添加输入过滤
        InputFilter[] filters = {new InputFilter() {

            // Runs before the length filter because filters apply in array order, so rejected
            // emoji are never counted toward the limit.
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                //校验emoji
                if (CheckInput.limitInputemojiFilter(source.toString())) {
                    // An empty replacement drops the whole inserted chunk, so a paste that
                    // contains an emoji is rejected entirely.
                    return "";
                }
                // Null tells the framework to accept the input as typed.
                return null;
            }
        }, new CheckInput.LimitCharLengthFilter(20)};
        // Only the name field gets these filters; ID number and mobile take their input unfiltered
        // here.
        etName.setFilters(filters);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // Every row routes to the single onClick dispatcher; the name, ID-number and mobile rows
        // match no branch there, so tapping them does nothing beyond the EditText's own focus.
        rlBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llCollectPortrait.setOnClickListener(this);
        llName.setOnClickListener(this);
        llDocumentType.setOnClickListener(this);
        llIdNumber.setOnClickListener(this);
        llDateBirth.setOnClickListener(this);
        llGender.setOnClickListener(this);
        llNationality.setOnClickListener(this);
        llNational.setOnClickListener(this);
        llRelationship.setOnClickListener(this);
        llMobile.setOnClickListener(this);
        llLeaseStartDate.setOnClickListener(this);
        llEndDate.setOnClickListener(this);
        llNativePlace.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The status bar is made transparent with dark icons, so the content draws beneath it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // 设置状态栏前景色为灰色
        BarUtils.setStatusBarLightMode(this,true);
        // 设置状态栏可见
        BarUtils.setStatusBarVisibility(this,true);
        // 设置状态栏为透明
        BarUtils.transparentStatusBar(getWindow());
        // Pushes the title bar down by the status-bar height so the transparent bar does not
        // overlap it.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);
        SoftHideKeyBoardUtil.assistActivity(this);
        tvTitle.setText(R.string.add_person_title);
        // Both extras may be absent; then houseId and personId stay null and the page behaves as
        // an add form.
        Intent bundle = getIntent();
        if (bundle != null) {
            houseId = bundle.getStringExtra("houseId");
            personId = bundle.getStringExtra("personId");
        }

        // Edit mode asks the presenter for the person's details, which come back through
        // showPersonInfo; add mode instead requests the card-type list, and reloadCarTypeList then
        // sets the default type.
        if (!TextUtils.isEmpty(personId)) {
            mPresenter.getPersonDetail(personId);
        } else {
            mPresenter.getCarTypeList();
        }
        // Registering both photo widgets as lifecycle observers lets them follow the Activity's
        // lifecycle events without further calls from this class.
        getLifecycle().addObserver(bclPhotoFace);
        getLifecycle().addObserver(bclPhotoDocument);
        // Called on every entry to the page, but it shows nothing once the consent below has been
        // recorded.
        showGetCameraPremissionDialog();
    }

    private void showGetCameraPremissionDialog() {
        // Returns early when the stored consent flag is already set, so the tip appears only until
        // the user accepts it once.
        if (PermissionsUtils.isCameraStoragePermission()) {
            return;
        }
        String permissionTip = StringUtils.getString(R.string.tip_camera_storage_permission_content);
        PermissionGetDialog permissionTipDialog = new PermissionGetDialog(HMHouseAddPersonActivity.this,
                new PermissionGetDialog.DialogListener() {
                    @Override
                    public void onOk() {
                        // Stores consent so later calls to showGetCameraPremissionDialog return
                        // without showing the dialog.
                        PermissionsUtils.saveCameraStoragePermission(true);
                    }

                    @Override
                    public void onClickPrivate() {
                        // Opens the shared in-app web page through an ARouter path, passing the
                        // privacy page address and its localized title as extras.
                        ARouter.getInstance().build("/mine/MineWebViewActivity")
                                .withString("url", "https://privacy.example/communityuser/app/privacy/Privacy.html")
                                .withString("title",HMHouseAddPersonActivity.this.getString(R.string.mine_about_privacy))
                                .navigation();
                    }

                    @Override
                    public void onClickUserArgment() {
                        // Same web view route as the privacy link, showing the user agreement
                        // instead.
                        ARouter.getInstance().build("/mine/MineWebViewActivity")
                                .withString("url", "https://privacy.example/communityuser/app/privacy/agreement.html")
                                .withString("title",HMHouseAddPersonActivity.this.getString(R.string.mine_about_provision))
                                .navigation();
                    }
                }, permissionTip);
        permissionTipDialog.show();
    }

    @Override
    public void showToast(int msgResId) {
        ToastUtils.showShort(msgResId);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public void showLoading() {
        mLoadingView.showProgressBar();
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideProgressBar();
    }

    /**
     * Presenter callback for the default card type; it always applies the ID-card layout, whatever
     * text it receives.
     */
    @Override
    public void reloadCarTypeList(String mCardType) {
        tvDocumentType.setText(mCardType);
        // Birth date, gender and nation rows are hidden, and the nationality and native-place
        // required markers are shown, mirroring the ID-card branch of showSelectCardTypeDialog.
        llDateBirth.setVisibility(View.GONE);
        llGender.setVisibility(View.GONE);
        llNational.setVisibility(View.GONE);
        tvNationalityRequired.setVisibility(View.VISIBLE);
        tvNativePlaceRequired.setVisibility(View.VISIBLE);
    }
    /*** 界面点击 */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_back) {
            this.finish();
        } else if (viewId == R.id.tv_submit_review) {
            //点击提交
            HMHousePersonInfo housePersonInfo = new HMHousePersonInfo();
            // The values copied here are the raw texts of the inputs and date labels. Empty fields
            // become empty strings, and personId may be null in add mode.
            housePersonInfo.setMobile(etMobile.getText().toString());
            housePersonInfo.setName(etName.getText().toString());
            housePersonInfo.setCardNo(etIdNumber.getText().toString());
            housePersonInfo.setLesseeStartTime(tvLeaseStartDate.getText().toString());
            housePersonInfo.setLesseeEndTime(tvEndDate.getText().toString());
            housePersonInfo.setBirthdate(tvDateBirth.getText().toString());
            housePersonInfo.setHouseId(houseId);
            housePersonInfo.setNationSsx(nativePlaceId);
            housePersonInfo.setId(personId);
            // Portrait data is not passed here; the presenter can read it through getHeadImagePic.
            mPresenter.onClicksubmitForReview(housePersonInfo, bclPhotoDocument.getDataResult());
        } else if (viewId == R.id.ll_collect_portrait) {
            // Forwards the tap to the face photo widget, so the whole row acts as its trigger.
            bclPhotoFace.performClick();
        } else if (viewId == R.id.ll_document_type) {
            //证件类型
            mPresenter.getCarTypeList();
        } else if (viewId == R.id.ll_date_birth) {
            // The keyboard is closed first so the bottom picker is not covered by it.
            KeyboardUtils.hideSoftInput(this);
            showBirthdaySelectView();
        } else if (viewId == R.id.ll_gender) {
            // The gender list comes synchronously from the presenter, unlike the other lists,
            // which arrive through View callbacks.
            showSelectSexDialog(mPresenter.getSexList());
        } else if (viewId == R.id.ll_nationality) {
            mPresenter.getNationality();
        } else if (viewId == R.id.ll_national) {
            mPresenter.getNation();
        } else if (viewId == R.id.ll_house_relationship) {
            mPresenter.getRelationshipType();
        } else if (viewId == R.id.ll_lease_start_date) {
            showLeaseStartDateView();
        } else if (viewId == R.id.ll_end_date) {
            showEndDateSelectView();
        } else if (viewId == R.id.ll_native_place) {
            showSelectNativePlaceDialog();
        }
    }

    /*** 选择籍贯 */
    private void showSelectNativePlaceDialog() {
        // City data loads through GetCityUtil with a callback. The three-level picker is built
        // only after that data is available.
        KeyboardUtils.hideSoftInput(this);
        GetCityUtil.getCityResult(HMHouseAddPersonActivity.this, new GetCityUtil.OnGetCityResult() {
            @Override
            public void onGetSuccess(List<CityBean> options1Items, List<List<String>> options2Items, List<List<List<String>>> options3Items) {
                new AndroidPickerViewHelper().buildShowPickerView(HMHouseAddPersonActivity.this, options1Items, options2Items, options3Items, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Name and id are both derived from the same three indices, so the shown
                        // text and nativePlaceId always refer to the same entry.
                        String name = GetCityUtil.getNameByPosition(options1, option2, options3);
                        tvNativePlace.setText(name);
                        nativePlaceId = GetCityUtil.getIdByPosition(options1, option2, options3);
                    }
                });
            }
        });
    }

    /*** 选择证件类型 */
    @Override
    public void showSelectCardTypeDialog(List<String> mTypeList) {
        KeyboardUtils.hideSoftInput(this);
        new AndroidPickerViewHelper().buildShowPickerView(HMHouseAddPersonActivity.this, mTypeList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int options2, int options3, View v) {
                // The index is turned back into a type name through the presenter, and that name
                // decides the layout by comparing it with the localized ID-card string.
                String cardType = mPresenter.getCardType(option1);
                tvDocumentType.setText(cardType);
                // For an ID card, birth date, gender and nation rows are hidden and nationality
                // and native place are marked required; for any other type those rows appear and
                // the markers go INVISIBLE, which keeps their space so the labels do not shift.
                if (cardType.equals(getString(R.string.id_card))) {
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

    /*** 选择民族 */
    @Override
    public void showSelectNationTypeDialog(List<String> mTypeList) {
        KeyboardUtils.hideSoftInput(this);
        new AndroidPickerViewHelper().buildShowPickerView(HMHouseAddPersonActivity.this, mTypeList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int options2, int options3, View v) {
                // The presenter resolves the picked index to the nation name that is shown in the
                // row.
                String name = mPresenter.getNationType(option1);
                tvNational.setText(name);
            }
        });
    }

    /*** 选择国籍 */
    @Override
    public void showSelectNationalityTypeDialog(List<String> mTypeList) {
        KeyboardUtils.hideSoftInput(this);
        new AndroidPickerViewHelper().buildShowPickerView(HMHouseAddPersonActivity.this, mTypeList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int options2, int options3, View v) {
                // The picked index maps to a nationality name through the presenter; only the
                // label is updated here.
                String name = mPresenter.getNationalityType(option1);
                tvNationality.setText(name);
            }
        });
    }

    /*** 选择与业主关系 */
    @Override
    public void showSelectShipTypeDialog(List<String> mTypeList) {
        KeyboardUtils.hideSoftInput(this);
        new AndroidPickerViewHelper().buildShowPickerView(HMHouseAddPersonActivity.this, mTypeList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int options2, int options3, View v) {
                // The relationship entry carries both a display name and a numeric code as a
                // string. A non-numeric value would make Integer.parseInt throw
                // NumberFormatException.
                HMDataTypeBean data = mPresenter.getRelationshipType(option1);
                tvRelationship.setText(data.getName());
                // Only the tenant role shows the lease start and end rows; choosing any other
                // relationship hides them again.
                if (Integer.parseInt(data.getValue()) == RequestEnum.RoleType.HouseTenant.getRoleType()) {
                    llLeaseStartDate.setVisibility(View.VISIBLE);
                    llEndDate.setVisibility(View.VISIBLE);
                } else {
                    llLeaseStartDate.setVisibility(View.GONE);
                    llEndDate.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void finishActivity() {
        // Presenter callback used to close the page, for example after a successful submit.
        this.finish();
    }

    @Override
    public void showPersonInfo(HMHouseDetailBean data) {
        // A null detail response leaves the form untouched.
        if (data == null) {
            return;
        }
        List<String> owrdList = new ArrayList<>();
        // Stays an empty string when the person has no portrait URL, and it is passed to
        // setDataSaveImages that way.
        String portraitUrl = "";
        //默认头像
        if (!TextUtils.isEmpty(data.getPersonImageUrl())) {
            portraitUrl = ImageUrlUtils.formatImageUrl(data.getPersonImageUrl());
            // The raw image value goes to the presenter for processing; the result returns through
            // onDealHeadSuccess, which fills the face widget.
            mPresenter.dealHeadImg(data.getPersonImage());
        }
        etName.setText(data.getName());
        etMobile.setText(data.getMobile());
        tvDocumentType.setText(data.getCardTypeName());
        // Applies the same ID-card layout switch as the card-type picker. This call needs a
        // non-null card type name, or it throws NullPointerException.
        if (data.getCardTypeName().equals(getString(R.string.id_card))) {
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
        etIdNumber.setText(data.getCardNo());
        tvDateBirth.setText(data.getBirthdateStr());
        tvGender.setText(data.getAgenderName());
        tvNational.setText(data.getNationName());
        tvNationality.setText(data.getNationalityName());
        tvNativePlace.setText(data.getNationSsxName());
        // Restores the stored native-place id so that resubmitting without reopening the picker
        // still sends it.
        nativePlaceId = data.getNationSsx();
        tvRelationship.setText(data.getHousePersonCodeName());
        tvLeaseStartDate.setText(data.getLesseeStartTime());
        tvEndDate.setText(data.getLesseeEndTime());
        // The lease rows are only ever made visible here, for a tenant code; other codes leave
        // their visibility as it was. A non-numeric code would throw NumberFormatException.
        if (!TextUtils.isEmpty(data.getHousePersonCode())) {
            if (Integer.parseInt(data.getHousePersonCode()) == RequestEnum.RoleType.HouseTenant.getRoleType()) {
                llLeaseStartDate.setVisibility(View.VISIBLE);
                llEndDate.setVisibility(View.VISIBLE);
            }
        }

        //转换媒体类型
        if (!TextUtils.isEmpty(data.getCardImage())) {
            // Card images arrive as one comma-separated string; for example, two paths joined by a
            // comma yield two formatted URLs in the list.
            String[] imglist = data.getCardImage().split(",");
            for (int i = 0; i < imglist.length; i++) {
                String url = ImageUrlUtils.formatImageUrl(imglist[i]);
                owrdList.add(url);
            }
        }
        // The presenter receives the detail bean, the portrait URL and the document URLs, and can
        // show the document images through showDocumentPic.
        mPresenter.setDataSaveImages(data, portraitUrl, owrdList);
    }

    @Override
    public String getHeadImagePic() {
        // Lets the presenter read the face widget's current data, which is not passed on submit.
        return bclPhotoFace.getCustomCameraData();
    }

    @Override
    public void onDealHeadSuccess(String headImage) {
        // Receives the processed portrait from dealHeadImg and places it in the face widget.
        bclPhotoFace.setCustomCameraData(headImage);
    }

    /*** 展示证件图片 */
    @Override
    public void showDocumentPic(List<Uri> picList) {
        // Replaces the document widget's images with the URIs the presenter prepared.
        bclPhotoDocument.setDataSource(picList);
    }

    /*** 展示性别 */
    public void showSelectSexDialog(List<String> list) {
        KeyboardUtils.hideSoftInput(this);
        new AndroidPickerViewHelper().buildShowPickerView(HMHouseAddPersonActivity.this, list, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int options2, int options3, View v) {
                // The presenter maps the picked index to the gender label shown in the row.
                String type = mPresenter.getSexType(option1);
                tvGender.setText(type);
            }
        });

    }

    /*** 选择出生日期 */
    private void showBirthdaySelectView() {
        if (birthdayPv == null) {
            TimePickerBuilder builder = new TimePickerBuilder(this,
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // A date at or after the current instant is refused with a toast, so
                            // only past moments are accepted as a birth date.
                            if (TimeUtils.date2Millis(date) >= System.currentTimeMillis()) {
                                ToastUtils.showShort(R.string.date_error_can_not_later_than_today);
                            } else {
                                // Accepted dates are written as yyyy-MM-dd text, which is the form
                                // later read back on submit.
                                tvDateBirth.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                            }
                        }
                    });
            builder.setCancelColor(getResources().getColor(R.color.color_black));
            builder.setSubmitColor(getResources().getColor(R.color.common_txt_green));
            // Blank labels remove the unit captions next to each picker column.
            builder.setLabel("", "", "", "", "", "");
            birthdayPv = builder.build();
        }
        birthdayPv.show();
    }

    /*** 租赁开始时间 */
    private void showLeaseStartDateView() {
        if (leaseStartPv == null) {
            TimePickerBuilder builder = new TimePickerBuilder(this,
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            //已选时间
                            tvLeaseStartDate.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        }
                    });
            builder.setCancelColor(getResources().getColor(R.color.color_black));
            builder.setSubmitColor(getResources().getColor(R.color.common_txt_green));
            builder.setLabel("", "", "", "", "", "");
            leaseStartPv = builder.build();
        }
        leaseStartPv.show();
    }

    /*** 租赁结束时间 */
    private void showEndDateSelectView() {
        if (endDatePv == null) {
            TimePickerBuilder builder = new TimePickerBuilder(this,
                    new OnTimeSelectListener() {
                        // The end date is not compared with the lease start date here; the picked
                        // value is stored as yyyy-MM-dd text.
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            //已选时间
                            tvEndDate.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        }
                    });
            builder.setCancelColor(getResources().getColor(R.color.color_black));
            builder.setSubmitColor(getResources().getColor(R.color.common_txt_green));
            builder.setLabel("", "", "", "", "", "");
            endDatePv = builder.build();
        }
        endDatePv.show();
    }

    @Override
    public Context getViewContext() {
        // Gives the presenter a Context, which is this Activity itself.
        return this;
    }
}
