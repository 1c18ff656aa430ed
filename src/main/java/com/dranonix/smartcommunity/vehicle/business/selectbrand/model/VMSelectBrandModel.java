/*
 * Empty model for brand selection that implements the contract's Model interface with no state.
 */
package com.dranonix.smartcommunity.vehicle.business.selectbrand.model;

import com.dranonix.smartcommunity.vehicle.business.selectbrand.contract.VMSelectBrandContract;

public class VMSelectBrandModel implements VMSelectBrandContract.Model {



    public VMSelectBrandModel() {
        super();
    }

}
