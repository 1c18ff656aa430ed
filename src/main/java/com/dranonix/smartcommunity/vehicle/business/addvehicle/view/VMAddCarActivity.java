/*
 * Screen for adding a vehicle, or for resubmitting one whose audit failed: it collects a photo,
 * plate number, plate color and brand, and hands them to VMAddCarPresenter. When ARouter injects
 * hmHouseListBean, initViews asks the presenter for the vehicle detail, and getCarDetailSuccess
 * fills the form and passes the existing image and color to the presenter. Commit then goes
 * through onClickReCommit with the record id instead of onClickCommit. The photo comes from the
 * gallery or the camera after a consent dialog and a runtime permission request, and
 * onActivityResult passes the chosen file to the presenter. The brand arrives as a
 * SelectBrandMessage over EventBus from a separate screen, and a successful commit posts a sticky
 * CarListMessage before closing.
 */
package com.dranonix.smartcommunity.vehicle.business.addvehicle.view;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.eventbus.CarListMessage;
import com.dranonix.commonlib.eventbus.SelectBrandMessage;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.commonlib.utils.CameraUtil;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.commonlib.utils.PermissionsUtils;
import com.dranonix.commonlib.utils.SoftHideKeyBoardUtil;
import com.dranonix.commonlib.widget.dialog.AssAlertDialog;
import com.dranonix.commonlib.widget.dialog.PermissionGetDialog;
import com.dranonix.corewidget.AndroidPickerViewHelper;
import com.dranonix.smartcommunity.vehicle.R;
import com.dranonix.smartcommunity.vehicle.bean.web.VMAddCarBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMCarColorBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMVehicleDetailBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMVehicleListBean;
import com.dranonix.smartcommunity.vehicle.business.addvehicle.contract.VMAddCarContract;
import com.dranonix.smartcommunity.vehicle.business.addvehicle.presenter.VMAddCarPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 增加车辆 界面
 */
public class VMAddCarActivity extends MvpBaseActivity<VMAddCarPresenter> implements VMAddCarContract.View, View.OnClickListener {

    private LinearLayout llCarPic;
    private ImageView ivCarPic;
    private EditText etPlateNum;
    private LinearLayout llPlateColor;
    private TextView tvPlateColor;
    private LinearLayout llBrand;
    private TextView tvBrand;
    private TextView tvCommit;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private CircleProgressBarView mLoadingView;

    /**
     * Request codes that onActivityResult uses to tell a gallery pick apart from a camera capture.
     */
    private static final int ID_IMG_1 = 102;    // 相册
    private static final int CAMERA_CODE = 103; // 相机

    /**
     * Filled by ARouter.inject in bindViews. Non-null means the screen resubmits an existing
     * vehicle and null means a new one; it is read both in initViews and on commit.
     */
    @Autowired
    public VMVehicleListBean hmHouseListBean;

    /**
     * Built on the first photo tap and reused afterwards, so the album and camera choice list is
     * created only once per activity.
     */
    private AlertDialog mAlertDialog;

    @Override
    protected VMAddCarPresenter createPresenter(Bundle savedInstanceState) {
        return new VMAddCarPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_vm_add_car;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Injection happens here so that hmHouseListBean is populated from the route extras.
        ARouter.getInstance().inject(this);
        rlTitle = findViewById(R.id.rl_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        llCarPic =findViewById(R.id.ll_car_pic);
        ivCarPic = findViewById(R.id.iv_car_pic);
        etPlateNum = findViewById(R.id.et_plate_num);
        llPlateColor = findViewById(R.id.ll_plate_color);
        tvPlateColor = findViewById(R.id.tv_plate_color);
        llBrand = findViewById(R.id.ll_brand);
        tvBrand = findViewById(R.id.tv_brand);
        tvCommit = findViewById(R.id.tv_commit);
        mLoadingView = findViewById(R.id.zi_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        llCarPic.setOnClickListener(this);
        llPlateColor.setOnClickListener(this);
        llBrand.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The guard keeps a repeated call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        // The title bar gets a top margin equal to the status bar height, so it is not drawn under
        // the now transparent status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);
        //界面底部有输入框时，软键盘弹出不影响界面的改进代码，以后界面可直接设置此行代码
        SoftHideKeyBoardUtil.assistActivity(this);
        tvTitle.setText(R.string.vehicle_add_title);
        //如果不为null，则为再次提交车辆审核
        if (hmHouseListBean != null) {
            // Prefills the form for a resubmission; the presenter reports back through
            // getCarDetailSuccess.
            mPresenter.getCarDetail(hmHouseListBean.getPlateNo(), hmHouseListBean.getAuditStatus());
        }
        // A circular placeholder is shown until a picked photo or the fetched vehicle picture
        // replaces it.
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(this).load(R.mipmap.common_default_pic).circleCrop();
        requestBuilder.into(ivCarPic);
    }

    @Override
    public void showSelectColorView(List<String> colorNameList) {
        KeyboardUtils.hideSoftInput(this);
        AndroidPickerViewHelper androidPickerViewHelper = new AndroidPickerViewHelper();
        // The picker returns only row positions. options1 is turned back into a color name by the
        // presenter, and that name is what gets displayed.
        androidPickerViewHelper.buildShowPickerView(this, colorNameList, new
                OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        String carColorName = mPresenter.getCarColorName(options1);
                        tvPlateColor.setText(carColorName);
                    }
                });
    }

    @Override
    public void getCarDetailSuccess(VMVehicleDetailBean bean) {
        // A null detail leaves the form empty and the presenter untouched.
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getPic())) {
            // The picture field is formatted into a loadable URL. That URL is loaded with the
            // user's header map and also passed to the presenter, so the presenter holds the
            // existing image when no new photo is picked.
            String url = ImageUrlUtils.formatImageUrl(bean.getPic());
            ivCarPic.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImageWithHeader(getViewContext(),
                    CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), url, ivCarPic);
            mPresenter.setDataSaveImages(url);
        }
        if (!TextUtils.isEmpty(bean.getPlateNo())) {
            etPlateNum.setText(bean.getPlateNo());
            // The cursor is placed after the last character, so editing continues at the end of
            // the prefilled plate.
            etPlateNum.setSelection(etPlateNum.getText().toString().length());
        }
        if (!TextUtils.isEmpty(bean.getPlateColorName())) {
            tvPlateColor.setText(bean.getPlateColorName());
            // The presenter gets both the display name and the plate color value, while the label
            // shows only the name.
            VMCarColorBean carColorBean = new VMCarColorBean();
            carColorBean.setName(bean.getPlateColorName());
            carColorBean.setValue(bean.getPlateColor());
            mPresenter.setCarColorBean(carColorBean);
        }
        if (!TextUtils.isEmpty(bean.getBrandName())) {
            tvBrand.setText(bean.getBrandName());
        }
    }

    @Override
    public void onCommitAddCarSuccess() {
        // The event is posted sticky, so a list screen that subscribes later still receives the
        // refresh signal.
        EventBus.getDefault().postSticky(new CarListMessage());
        finish();
    }

    @Override
    public void showToast(int resId) {
        BCLToastUtil.showToast(resId);
    }

    @Override
    public void showToast(String message) {
        BCLToastUtil.showToast(message);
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
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.rl_back) {
            finish();
        } else if (vId == R.id.ll_car_pic) {
            //车辆照片
            showPicDialog();
        } else if (vId == R.id.ll_plate_color) {
            //车牌颜色
            mPresenter.getColorList();
        } else if (vId == R.id.ll_brand) {
            //品牌
            ARouter.getInstance().build("/vehicle/selectbrand/VMSelectBrandActivity").navigation(this);
        } else if (vId == R.id.tv_commit) {
            //提交
            VMAddCarBean addCarBean = new VMAddCarBean();
            // Only the plate number and brand text are set here. The photo and plate color reach
            // the presenter earlier through setCarPic, setCarColorBean and setDataSaveImages.
            addCarBean.setPlateNo(etPlateNum.getText().toString().trim());
            addCarBean.setBrandName(tvBrand.getText().toString().trim());
            /**
             * 判断是新增车辆帐号提交还是审核未通过车辆再次提交，
             * 再次提交需传车辆帐号id
             */
            if (hmHouseListBean == null) {
                mPresenter.onClickCommit(addCarBean);
            } else {
                // A resubmission must carry the id of the existing vehicle record from the
                // injected bean.
                addCarBean.setId(hmHouseListBean.getId());
                mPresenter.onClickReCommit(addCarBean);
            }
        }
    }

    /**
     * 显示照片设置框，选择相册或相机
     */
    private void showPicDialog() {
        if (mAlertDialog == null) {
            // Created with theme 0, so the builder falls back to the context's default dialog
            // theme.
            mAlertDialog = new AlertDialog.Builder(getViewContext(),  0)
                    .setItems(new CharSequence[]{getString(R.string.album), getString(R.string.takephoto)},
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, final int which) {
                                    // which is the tapped row index in the items array: 0 for
                                    // album, 1 for camera.
                                    showGetCameraPremissionDialog(dialog, which);
                                }
                            })
                    .create();
        }
        mAlertDialog.show();
    }

    /**
     * 根据APP相机及存储权限是否开启，显示获取权限对话框
     * @param whichC 0-相册 1-拍照
     */
    private void showGetCameraPremissionDialog(DialogInterface dialog, int whichC){
        // Once the consent dialog has been accepted, the saved flag skips it and goes straight to
        // the runtime request.
        if (PermissionsUtils.isCameraStoragePermission()) {
            //如果使用过了允许获取相机权限和存储权限功能，只用判断是否开启权限即可
            requestPermission(dialog, whichC);
        } else {
            String contentText = StringUtils.getString(R.string.tip_camera_storage_permission_content);
            PermissionGetDialog permissionGetDialog = new PermissionGetDialog(this, new PermissionGetDialog.DialogListener() {
                @Override
                public void onOk() {
                    // The acceptance is saved before requesting, so later photo taps skip this
                    // consent dialog.
                    PermissionsUtils.saveCameraStoragePermission(true);
                    requestPermission(dialog, whichC);
                }

                @Override
                public void onClickPrivate() {
                    // Both links open the in-app web view route with a page URL and a localized
                    // title.
                    ARouter.getInstance().build("/mine/MineWebViewActivity")
                            .withString("url", "https://app.example/communityuser/app/privacy/Privacy.html")
                            .withString("title", getString(R.string.mine_about_privacy)).navigation();
                }

                @Override
                public void onClickUserArgment() {
                    ARouter.getInstance().build("/mine/MineWebViewActivity")
                            .withString("url", "https://app.example/communityuser/app/privacy/agreement.html")
                            .withString("title", getString(R.string.mine_about_provision)).navigation();
                }
            }, contentText);
            permissionGetDialog.show();
        }
    }

    /**
     * 请求APP相机及存储权限
     */
    private void requestPermission(DialogInterface dialog, int whichC){
        // The STORAGE permission group and CAMERA are requested together, whether the user chose
        // the album or the camera.
        PermissionUtils.permission("STORAGE", Manifest.permission.CAMERA).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // The flow proceeds only when exactly three permissions are reported granted. Any
                // other count shows a toast and opens neither the gallery nor the camera.
                if (permissionsGranted.size() == 3) { //权限同意
                    if (whichC == 0) {
                        selectimage();
                    }
                    if (whichC == 1) {
                        CameraUtil.openCamera(VMAddCarActivity.this, CAMERA_CODE);
                    }
                } else {
                    ToastUtils.showShort(R.string.please_permit_permission);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // If any permission is denied, the dialog offers a jump to the system settings
                // page.
                showSetPermissionDialog();
            }
        }).request();
        // The album and camera choice list is dismissed once the request has been started.
        dialog.dismiss();
    }

    private void showSetPermissionDialog() {
        new AssAlertDialog(VMAddCarActivity.this, new AssAlertDialog.DialogListener() {
            @Override
            public void onOk() {
                // Cancel does nothing, so the user simply stays on the form.
                PermissionsUtils.jumpSysPermissionView(VMAddCarActivity.this);
            }

            @Override
            public void onCancel() {

            }
        }, getString(R.string.cl_get_permission_request), getString(R.string.cl_storage_camera_permission_request), getString(R.string.cl_public_cancel),
                getString(R.string.cl_permission_setting)).show();
    }

    /**
     * Opens a system chooser for any openable image; the result returns to onActivityResult under
     * ID_IMG_1.
     */
    private void selectimage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.selected_photos)), ID_IMG_1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves the previous photo and presenter
        // state as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_CODE) {
                File mCurrentPhotoFile;
                // The camera output is read from static fields on CameraUtil. When isAndroidQ is
                // set, a content URI is converted to a file; otherwise a plain file path is used.
                if (CameraUtil.isAndroidQ) {
                    mCurrentPhotoFile = CameraUtil.uri2File(this, CameraUtil.mCameraUri);
                } else {
                    mCurrentPhotoFile = new File(CameraUtil.mCameraImagePath);
                }
                ivCarPic.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImage(this, mCurrentPhotoFile.getAbsolutePath(), ivCarPic);
                // The presenter keeps the file for the commit, while the image view only shows a
                // circular preview.
                mPresenter.setCarPic(mCurrentPhotoFile);
            } else if (requestCode == ID_IMG_1) {
                // A null path means the picked image could not be resolved, so the screen stays
                // unchanged.
                String imagePath = handleImageOnKitKat(data);
                if (imagePath == null) {
                    return;
                }
                ivCarPic.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImage(this, imagePath,ivCarPic);
                mPresenter.setCarPic(new File(imagePath));
            }
        }
    }

    /**
     * 处理相册选择返回的图片，解析出图片路径
     */
    private String handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // The gallery result is resolved to a file path in one of three ways, depending on the URI
        // type. Any other scheme, or a document URI from an unrecognised authority, returns null.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:number. For example, image:42 gives id 42
                // and the selection _id=42, which is queried against external images.
                String id = docId.split(":")[1];    //解析出数字格式id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Download document ids are appended as a number to the public downloads URI.
                    // An id that does not parse as a long throws NumberFormatException, and the
                    // method returns null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    imagePath = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * 获取图片的真实路径
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initViews, so EventBus no longer holds a reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the brand label can be updated directly. The null check
     * skips the update if the view field is not set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBrandSuccess(SelectBrandMessage event) {
        if (tvBrand != null) {
            tvBrand.setText(event.getBrandName());
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
