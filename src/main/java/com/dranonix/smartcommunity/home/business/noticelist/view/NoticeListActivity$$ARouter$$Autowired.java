/*
 * Sets a NoticeListActivity's mNoticeInfos from the mNoticeInfos serializable extra of its
 * launching intent, cast unchecked to a list of notice beans. A missing extra sets the field to
 * null, which the activity then replaces with an empty list.
 */
package com.dranonix.smartcommunity.home.business.noticelist.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class NoticeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeListActivity substitute = (NoticeListActivity)target;
    substitute.mNoticeInfos = (java.util.ArrayList<com.dranonix.smartcommunity.home.bean.web.HomeNoticeInfoBean>) substitute.getIntent().getSerializableExtra("mNoticeInfos");
  }
}
