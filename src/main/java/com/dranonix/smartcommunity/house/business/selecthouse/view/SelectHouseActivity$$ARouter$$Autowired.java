/*
 * Copies launch extras from a SelectHouseActivity's Intent into its public fields. quarterName
 * falls back to its current value when the Intent has no extras bundle or no such string, while
 * gateBean and unitBean are read as Parcelables.
 */
package com.dranonix.smartcommunity.house.business.selecthouse.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.smartcommunity.house.bean.web.HMSelectHouseListBean;

public class SelectHouseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectHouseActivity substitute = (SelectHouseActivity)target;
    substitute.quarterName = substitute.getIntent().getExtras() == null ? substitute.quarterName : substitute.getIntent().getExtras().getString("quarterName", substitute.quarterName);
    // A missing key gives null here, and initViews checks for that.
    substitute.gateBean = (HMSelectHouseListBean) substitute.getIntent().getParcelableExtra("gateBean");
    substitute.unitBean = (HMSelectHouseListBean) substitute.getIntent().getParcelableExtra("unitBean");
  }
}
