/*
 * Fills the success activity's workOrderId from the launching intent's extras when a router
 * injection is requested on it.
 */
package com.dranonix.smartcommunity.eventreport.business.reportsuccess.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class REEventCommitSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    REEventCommitSuccessActivity substitute = (REEventCommitSuccessActivity)target;
    // If there are no extras or no "workOrderId" key, the field keeps whatever value it already
    // held.
    substitute.workOrderId = substitute.getIntent().getExtras() == null ? substitute.workOrderId : substitute.getIntent().getExtras().getString("workOrderId", substitute.workOrderId);
  }
}
