/*
 * Shows the pending upgrade from the BCLUpgrade singleton in an alert view and wires its two
 * buttons. Update starts a download that is handed this same view, and cancel closes the screen.
 */
package com.dranonix.bclupgrade;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 更新页面：显示新版本的版本号、日期、标题和更新内容；"立即更新" 下载安装包，"以后再说" 关闭
 */
public class BCLUpgradeActivity extends AppCompatActivity {

    private BCLUpgradeBaseAlertView mAlertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BCLUpgradeInfo info = BCLUpgrade.getInstance().getUpgradeInfo();
        // Without upgrade info there is nothing to show, so the screen closes before any content
        // view is set.
        if (info == null) {
            finish();
            return;
        }
        mAlertView = BCLUpgrade.getInstance().getUpgradeConfig().getAlertView();
        // A configured alert view is preferred, and the built-in one is created only when none is
        // configured.
        if (mAlertView == null) {
            mAlertView = new BCLUpgradeAlertView(this);
        }
        View view = mAlertView.getView();
        // A configured view can still be attached to the layout of an earlier screen, and a view
        // may have only one parent, so it is detached first; otherwise setContentView would throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setContentView(view);
        mAlertView.getVersionNameView().setText(getString(R.string.bclupgrade_version_name, info.getVersionName()));
        mAlertView.getTimeView().setText(getString(R.string.bclupgrade_time, info.getTime()));
        mAlertView.getTitleView().setText(info.getTitle());
        mAlertView.getNewFeatureView().setText(info.getNewFeature());
        // The alert view is passed to download so that progress and result can be shown on the
        // same button and bar.
        mAlertView.getUpdateButton().setOnClickListener(v -> BCLUpgrade.getInstance().download(mAlertView));
        mAlertView.getCancelButton().setOnClickListener(v -> finish());
    }
}
