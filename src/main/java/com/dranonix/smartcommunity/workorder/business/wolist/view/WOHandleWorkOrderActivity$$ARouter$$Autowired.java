/*
 * Copies the "workOrderId" string extra from the target activity's launch intent into its public
 * field when ARouter injection runs for that activity.
 */
package com.dranonix.smartcommunity.workorder.business.wolist.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WOHandleWorkOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WOHandleWorkOrderActivity substitute = (WOHandleWorkOrderActivity)target;
    // If the intent has no extras bundle, or the bundle lacks the key, the field keeps its current
    // value.
    substitute.workOrderId = substitute.getIntent().getExtras() == null ? substitute.workOrderId : substitute.getIntent().getExtras().getString("workOrderId", substitute.workOrderId);
  }
}
