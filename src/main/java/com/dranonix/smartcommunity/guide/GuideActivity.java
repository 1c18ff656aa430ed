package com.dranonix.smartcommunity.guide;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.baselibrary.baseview.BaseActivity;
import com.dranonix.datacenter.local.BCLSharePreferenceConfig;
import com.dranonix.smartcommunity.R;

/**
 * @desc 功能描述：引导页，看过之后启动页不再显示
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            // The flag is cleared before navigating, so the launch page skips the guide from now
            // on. finish removes the guide from the back stack.
            BCLSharePreferenceConfig.Companion.get().setBoolean("launch_key_should_show_guid", false);
            ARouter.getInstance().build("/app/LaunchActivity").navigation(this);
            finish();
        });
    }
}
