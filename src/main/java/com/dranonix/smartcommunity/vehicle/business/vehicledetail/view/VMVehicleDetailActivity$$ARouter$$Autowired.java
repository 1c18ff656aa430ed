/*
 * Copies the routing parameters carId, plateNo and auditStatus from the activity's launch intent
 * into its public fields. When there are no extras, or an extra is missing, each field keeps the
 * value it already had. This is why the activity must call inject before it reads those fields.
 */
package com.dranonix.smartcommunity.vehicle.business.vehicledetail.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VMVehicleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VMVehicleDetailActivity substitute = (VMVehicleDetailActivity)target;
    substitute.carId = substitute.getIntent().getExtras() == null ? substitute.carId : substitute.getIntent().getExtras().getString("carId", substitute.carId);
    substitute.plateNo = substitute.getIntent().getExtras() == null ? substitute.plateNo : substitute.getIntent().getExtras().getString("plateNo", substitute.plateNo);
    // getIntExtra needs no extras null check, because it returns the field's current value as the
    // default when the key is absent.
    substitute.auditStatus = substitute.getIntent().getIntExtra("auditStatus", substitute.auditStatus);
  }
}
