/*
 * Copies the launch intent's houseId and auditType into the person-list activity when ARouter
 * injects into it.
 */
package com.dranonix.smartcommunity.house.business.personlist.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HMHousePersolListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HMHousePersolListActivity substitute = (HMHousePersolListActivity)target;
    // With no extras bundle or no houseId key, the field keeps its current value, null unless set
    // earlier; auditType likewise falls back to its current value, 0 by default.
    substitute.houseId = substitute.getIntent().getExtras() == null ? substitute.houseId : substitute.getIntent().getExtras().getString("houseId", substitute.houseId);
    substitute.auditType = substitute.getIntent().getIntExtra("auditType", substitute.auditType);
  }
}
