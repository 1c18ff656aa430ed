/*
 * Drives the profile edit screen: it decides where a camera photo goes, then saves the avatar and
 * nickname. compressImage is the entry point. With a new photo it shrinks the file with Luban,
 * upload sends it, and the returned face id goes to updateUserInfo. Only that last request's
 * success callback closes the screen, by calling the view's onClick_back. Without a new photo it
 * goes straight to updateUserInfo with the user's current face id. Every view call is guarded by a
 * null check on getView(), so a callback that arrives with no attached view only shows toasts.
 */
package com.dranonix.cbgusermoudle.presenter;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.os.EnvironmentCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.ICallback;
import com.dranonix.cbgusermoudle.R;
import com.dranonix.cbgusermoudle.bean.BaseBean;
import com.dranonix.cbgusermoudle.bean.FaceBean;
import com.dranonix.cbgusermoudle.contract.CBGUserContract;
import com.dranonix.cbgusermoudle.view.CBGUserInfoActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CBGUserInfoPresenter extends MvpBasePersenter<CBGUserInfoActivity> implements CBGUserContract.CBGUserInfoPresenter {

    @Override
    public File createImageFile() {
        // The name follows the pattern yyyyMMdd_HHmmss with no extension, so two calls within the
        // same second produce the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File sdCardDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The app-specific pictures folder is created if missing; the mkdir result is only logged,
        // never checked.
        if (!sdCardDir.exists()) {
            LogUtils.d(sdCardDir.mkdir());
        }
        File image = new File(sdCardDir, timeStamp);
        // Only a path is built here and no file is created on disk; null is returned when the
        // storage holding that path is not mounted, so callers must handle null.
        String state = EnvironmentCompat.getStorageState(image);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        return image;
    }

    @Override
    public Uri createImageUri() {
        Uri mImageUri;
        // With shared storage mounted, an empty row is inserted into the external image
        // collection, otherwise into the internal one; the returned content Uri is the target for
        // the captured image, and it is null if the insert fails.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            mImageUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            //没有挂载SD卡则在内存中记录
            ContentValues values = new ContentValues();
            mImageUri = getContext().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        return mImageUri;
    }

    @Override
    public void upload(File file, String nickName) {
        // Progress is shown here and stays up across both requests; on success it is hidden only
        // in updateUserInfo's callbacks.
        if (getView() != null) {
            getView().showProgress();
        }
        CBGUserManagerImpl.getInstance().uploadFace(getContext(), file, new ICallback() {
            @Override
            public void onSuccess(String responseBody) {
                // The response is parsed as a BaseBean wrapping a FaceBean, and that bean's id
                // becomes the avatar reference sent by the second request.
                BaseBean<FaceBean> baseBean = GsonUtils.fromJson(responseBody, new TypeToken<BaseBean<FaceBean>>() {
                }.getType());
                FaceBean faceBean = baseBean.getContent();
                updateUserInfo(faceBean.getId(), nickName);
            }

            @Override
            public void onFail(Throwable e) {
                if (getView() != null) {
                    getView().hideProgress();
                }
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    private void updateUserInfo(String faceId, String nickName) {
        // With an empty face id no request is sent; the user is only asked to pick an avatar.
        if (TextUtils.isEmpty(faceId)) {
            ToastUtils.showShort(R.string.select_avatar);
            return;
        }
        CBGUserManagerImpl.getInstance().updateUserInfo(getContext(), faceId, nickName, new ICallback() {
            @Override
            public void onSuccess(String responseBody) {
                if (getView() != null) {
                    getView().hideProgress();
                }
                ToastUtils.showShort(R.string.update_userinfo_success);
                // On success the view's back handler is called with a null view to close the
                // screen.
                if (getView() != null) {
                    getView().onClick_back(null);
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (getView() != null) {
                    getView().hideProgress();
                }
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * With a photo file the chain is compress, then upload, then update; with a null file the
     * user's existing face id is sent again together with the new nickname.
     */
    public void compressImage(File file, CBGUser cbgUser, String nickName) {
        if (file != null) {
            // ignoreBy(50) leaves files under 50 KB uncompressed and the filter skips empty paths;
            // the file handed to onSuccess, not the original, is what upload receives.
            Luban.with(getContext())
                    .load(file)
                    .ignoreBy(50)
                    .filter(path -> !TextUtils.isEmpty(path))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            if (getView() != null) {
                                getView().showProgress();
                            }
                        }

                        @Override
                        public void onSuccess(File file) {
                            upload(file, nickName);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                getView().hideProgress();
                            }
                            ToastUtils.showShort(e.getMessage());
                        }
                    }).launch();
        } else {
            updateUserInfo(cbgUser.getFaceId(), nickName);
        }
    }

}
