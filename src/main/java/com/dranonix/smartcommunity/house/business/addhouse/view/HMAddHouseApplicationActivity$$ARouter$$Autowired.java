/*
 * Copies launch-Intent extras into the target activity's public fields when ARouter injects it.
 * Two Parcelable extras are read directly. personId comes from the extras Bundle and keeps its
 * current value when the Bundle or the key is absent.
 */
package com.dranonix.smartcommunity.house.business.addhouse.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.smartcommunity.house.bean.web.HMHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;

public class HMAddHouseApplicationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any object other than this activity.
    HMAddHouseApplicationActivity substitute = (HMAddHouseApplicationActivity)target;
    substitute.hmHousePersonInfo = (HMHousePersonInfo) substitute.getIntent().getParcelableExtra("hmHousePersonInfo");
    substitute.personId = substitute.getIntent().getExtras() == null ? substitute.personId : substitute.getIntent().getExtras().getString("personId", substitute.personId);
    substitute.houseDetailBean = (HMHouseDetailBean) substitute.getIntent().getParcelableExtra("houseDetailBean");
  }
}
