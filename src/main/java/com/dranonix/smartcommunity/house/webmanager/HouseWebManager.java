/*
 * Declares the platform's web operations on houses and their residents: listing, viewing and
 * deleting houses, listing and saving people, and fetching lookup types. Each method takes a
 * request bean and a map of headers, and all but the four type lookups also take the url to send
 * to. Every method returns void, so a call gives its caller no result directly.
 */
package com.dranonix.smartcommunity.house.webmanager;

import com.dranonix.smartcommunity.house.bean.web.HMDeleteHouseBean;
import com.dranonix.smartcommunity.house.bean.web.HMGetPersonDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMPersonRenewalBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDataTypeBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDeletePersonBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryGateListBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseListBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryPersonListBean;
import com.dranonix.smartcommunity.house.bean.web.HMSaveHousePersonBean;

import java.util.HashMap;

/**
 * 平台Web业务接口
 *
 */
public interface HouseWebManager {

    void queryHouseList(String url,HMQueryHouseListBean houseListBean,  HashMap<String, String> headers);

    void deleteHouse(String url,HMDeleteHouseBean houseListBean,  HashMap<String, String> headers);

    void queryHouseDetail(String url,HMQueryHouseDetailBean houseListBean,  HashMap<String, String> headers);

    /**
     * Takes no url, like the nation, nationality and relationship lookups; all four share
     * HMQueryDataTypeBean, so the caller cannot choose where these lookups go.
     */
    void queryCardTypes(HMQueryDataTypeBean houseListBean,  HashMap<String, String> headers);

    void queryGateList(String url,HMQueryGateListBean houseListBean,  HashMap<String, String> headers);

    /**
     * Shares HMQueryGateListBean with queryGateList and querySelectHouseList, so a bean built for
     * one of these three fits the other two.
     */
    void queryUnitsList(String url,HMQueryGateListBean houseListBean,  HashMap<String, String> headers);

    void querySelectHouseList(String url,HMQueryGateListBean houseListBean,  HashMap<String, String> headers);

    void queryPersonList(String url,HMQueryPersonListBean houseListBean,  HashMap<String, String> headers);

    void deletePersonnel(String url,HMQueryDeletePersonBean houseListBean,  HashMap<String, String> headers);

    void queryNationTypes(HMQueryDataTypeBean houseListBean,  HashMap<String, String> headers);

    void queryNationalityTypes(HMQueryDataTypeBean houseListBean,  HashMap<String, String> headers);

    void queryRelatiionShipTypes(HMQueryDataTypeBean houseListBean,  HashMap<String, String> headers);

    void savePerson(String url,HMSaveHousePersonBean saveHousePersonBean,  HashMap<String, String> headers);

    /**
     * Takes the same HMSaveHousePersonBean as savePerson; in this interface the two differ only in
     * name and in the url the caller passes.
     */
    void uploadRealHouse(String url,HMSaveHousePersonBean saveHousePersonBean,  HashMap<String, String> headers);

    void getPersonDetail(String url,HMGetPersonDetailBean saveHousePersonBean,  HashMap<String, String> headers);

    /**
     * Headers are typed as HashMap rather than Map, so callers must build a HashMap for this and
     * every other method here.
     */
    void personRenewal(String url,HMPersonRenewalBean personRenewalBean,  HashMap<String, String> headers);

}
