package com.dranonix.smartcommunity_message.messagedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.baselibrary.baseview.BaseActivity;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.router.provider.IMessageServiceProvider;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_message.R;
import com.dranonix.smartcommunity_message.messagelist.webmanager.MessageWebManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情：显示标题、时间、内容，并把该消息标为已读
 */
public class MessageDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.message_detail_title);
        ((TextView) findViewById(R.id.tv_detail_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_date)).setText(getIntent().getStringExtra("date"));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        readMessage(getIntent().getStringExtra("noticeRelationId"));
    }

    private void readMessage(String noticeRelationId) {
        if (TextUtils.isEmpty(noticeRelationId)) {
            return;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("noticeRelationId", noticeRelationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MessageWebManagerImpl.readMessage(this, CBGApiManager.getInstance().getFullUrlByResourceId("user_readMessage"),
                jsonObj.toString(), new RequestListener<BaseBean>() {
                    @Override
                    public void onRealSuccess(int code, BaseBean bean) {
                        ((IMessageServiceProvider) ARouter.getInstance().build("/smartcommunity_message/messagedetail/MessageServiceProvider")
                                .navigation()).refreshUnreadNumber();
                    }

                    @Override
                    public void onRealFailure(Throwable throwable) {
                        BCLLog.d(throwable.getMessage());
                    }
                }, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
