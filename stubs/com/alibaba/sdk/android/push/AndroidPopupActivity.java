package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, not served here): the activity a vendor
 * channel opens when a notification is tapped while the app is not running (CloudPushService.openNotificationOffline);
 * it hands the notification's title, summary and ext map to the app's subclass.
 */
public abstract class AndroidPopupActivity extends Activity {

    protected abstract void onSysNoticeOpened(String title, String summary, java.util.Map<String, String> extMap);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSysNoticeOpened(getIntent().getStringExtra(MessageReceiver.EXTRA_TITLE),
                getIntent().getStringExtra(MessageReceiver.EXTRA_SUMMARY),
                MessageReceiver.toMap(getIntent().getStringExtra(MessageReceiver.EXTRA_EXT)));
    }
}
