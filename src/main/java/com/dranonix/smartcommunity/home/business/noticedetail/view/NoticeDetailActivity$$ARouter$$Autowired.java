/*
 * Copies the noticeId string extra from the launching intent into a NoticeDetailActivity. If the
 * intent has no extras, or lacks that key, the field keeps its current value. That value starts as
 * null, so the detail page then loads nothing.
 */
package com.dranonix.smartcommunity.home.business.noticedetail.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoticeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeDetailActivity substitute = (NoticeDetailActivity)target;
    substitute.noticeId = substitute.getIntent().getExtras() == null ? substitute.noticeId : substitute.getIntent().getExtras().getString("noticeId", substitute.noticeId);
  }
}
