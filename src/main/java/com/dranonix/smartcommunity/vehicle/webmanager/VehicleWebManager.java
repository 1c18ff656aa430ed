/*
 * Declares the vehicle requests a backend client must serve: listing, detail, colour lookup,
 * adding, re-adding and deleting cars. Each takes a target url, a typed request bean and a header
 * map. All of them return nothing, so any response has to reach callers by some other route.
 */
package com.dranonix.smartcommunity.vehicle.webmanager;

import com.dranonix.smartcommunity.vehicle.bean.web.VMAddCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMDeleteCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryCarColorBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleDetailBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleListBean;

import java.util.HashMap;

public interface VehicleWebManager {

    void queryVehicleList(String url, VMQueryVehicleListBean requestBean, HashMap<String, String> headers);

    void deleteCar(String url, VMDeleteCarResultBean requestBean, HashMap<String, String> headers);

    void queryCarColor(String url, VMQueryCarColorBean requestBean, HashMap<String, String> headers);

    void addCar(String url, VMAddCarResultBean requestBean, HashMap<String, String> headers);

    /**
     * Takes the same bean type as addCar, so the two calls differ only in which method and url are
     * used.
     */
    void reAddCar(String url, VMAddCarResultBean requestBean, HashMap<String, String> headers);

    void queryVehicleDetail(String url, VMQueryVehicleDetailBean requestBean, HashMap<String, String> headers);
}
