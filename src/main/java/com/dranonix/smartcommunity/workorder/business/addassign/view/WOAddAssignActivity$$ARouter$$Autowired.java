/*
 * Fills the activity's workOrderId and workOrderNum from the launching intent's extras under the
 * same key names. Each field keeps its current value when the extras bundle is absent or lacks
 * that key. It runs when the activity calls ARouter's inject.
 */
package com.dranonix.smartcommunity.workorder.business.addassign.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WOAddAssignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WOAddAssignActivity substitute = (WOAddAssignActivity)target;
    substitute.workOrderId = substitute.getIntent().getExtras() == null ? substitute.workOrderId : substitute.getIntent().getExtras().getString("workOrderId", substitute.workOrderId);
    substitute.workOrderNum = substitute.getIntent().getExtras() == null ? substitute.workOrderNum : substitute.getIntent().getExtras().getString("workOrderNum", substitute.workOrderNum);
  }
}
