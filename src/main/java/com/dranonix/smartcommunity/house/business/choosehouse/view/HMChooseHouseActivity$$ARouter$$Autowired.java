/*
 * Implements ARouter's ISyringe hook to fill an HMChooseHouseActivity's houseDetailBean field from
 * the Parcelable extra of the activity's launching intent.
 */
package com.dranonix.smartcommunity.house.business.choosehouse.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.smartcommunity.house.bean.web.HMHouseDetailBean;

public class HMChooseHouseActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be an HMChooseHouseActivity, or this cast throws ClassCastException.
        HMChooseHouseActivity substitute = (HMChooseHouseActivity)target;
        // If the intent has no "houseDetailBean" extra, getParcelableExtra returns null and the
        // field becomes null.
        substitute.houseDetailBean = substitute.getIntent().getParcelableExtra("houseDetailBean");
    }
}
