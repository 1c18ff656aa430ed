/*
 * Screen for editing the current user's avatar and nickname. The views are looked up in bindViews,
 * and bindListeners then uses them, so avatarImg must already be bound when the listeners are
 * attached. initViews fills the nickname and avatar from the user held by CBGUserManagerImpl.
 * Tapping the avatar opens the gallery, and onActivityResult keeps the picked image as a File and
 * previews it. Save passes that file, the current user and the trimmed nickname to the presenter's
 * compressImage, which drives the progress overlay through showProgress and hideProgress.
 */
package com.dranonix.cbgusermoudle.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.R;
import com.dranonix.cbgusermoudle.contract.CBGUserContract;
import com.dranonix.cbgusermoudle.presenter.CBGUserInfoPresenter;

import java.io.File;

/**
 * 个人信息：头像（相册选取）与昵称
 */
public class CBGUserInfoActivity extends MvpBaseActivity<CBGUserInfoPresenter> implements CBGUserContract.CBGUserInfoView {

    /**
     * Request code that links the gallery pick started from the avatar click to its result in
     * onActivityResult.
     */
    private static final int REQUEST_ALBUM = 1;

    private ImageView avatarImg;
    private EditText nicknameEdit;
    private FrameLayout progress;
    /**
     * Stays null until a gallery pick succeeds. If the user saves without picking, compressImage
     * receives null.
     */
    private File avatarFile;

    @Override
    protected CBGUserInfoPresenter createPresenter(Bundle savedInstanceState) {
        return new CBGUserInfoPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        avatarImg = findViewById(R.id.iv_avatar);
        nicknameEdit = findViewById(R.id.edt_nickname);
        progress = findViewById(R.id.progress);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        findViewById(R.id.ll_back).setOnClickListener(this::onClick_back);
        // ACTION_PICK on the external images collection asks any gallery app to return the content
        // Uri of one image.
        avatarImg.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM));
        // The user and nickname are read at click time, so edits typed after the screen opened are
        // included. The nickname is trimmed, so "  Tom " is sent as "Tom".
        findViewById(R.id.text_save).setOnClickListener(v -> mPresenter.compressImage(avatarFile,
                CBGUserManagerImpl.getInstance().getUser(), nicknameEdit.getText().toString().trim()));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        // When no user is logged in, the nickname stays empty and the avatar is not loaded.
        if (user != null) {
            nicknameEdit.setText(user.getNickname());
            // The stored face url is passed through getCompletationImageUrl before Glide loads it,
            // so the stored value may be a partial path.
            Glide.with(this).load(CBGUserManagerImpl.getInstance().getCompletationImageUrl(user.getFaceUrl())).into(avatarImg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri leaves the previous avatarFile and preview
        // unchanged.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The Uri is turned into a File for the upload, but the preview loads from the Uri
            // itself.
            avatarFile = UriUtils.uri2File(uri);
            Glide.with(this).load(uri).into(avatarImg);
        }
    }

    /**
     * Public so that bindListeners can attach it as a method reference on the back button.
     */
    public void onClick_back(View view) {
        finish();
    }

    @Override
    public void showProgress() {
        // The progress FrameLayout covers the screen while the presenter works; hideProgress sets
        // it to GONE so it takes no space.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
