/*
 * Copies the workOrderId string extra of the launching intent into the activity's public field,
 * keeping the field's current value when the intent has no extras.
 */
package com.dranonix.smartcommunity.eventreport.business.repairevaluate.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class REEventEvaluationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    REEventEvaluationActivity substitute = (REEventEvaluationActivity)target;
    // getString with a default also keeps the old value when the extras lack the key.
    substitute.workOrderId = substitute.getIntent().getExtras() == null ? substitute.workOrderId : substitute.getIntent().getExtras().getString("workOrderId", substitute.workOrderId);
  }
}
