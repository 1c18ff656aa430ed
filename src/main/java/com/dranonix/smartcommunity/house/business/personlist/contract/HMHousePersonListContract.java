/*
 * Defines the person-list screen's three roles. The View shows loading, toasts and the person
 * list. The Presenter takes a house id and an audit type to fetch or delete people. The Model
 * sends each request as a JSON string and reports back through a typed listener.
 */
package com.dranonix.smartcommunity.house.business.personlist.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonListInfo;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDeletePersonBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryPersonListBean;

import java.util.List;

public class HMHousePersonListContract {

    public interface View extends IBaseView {

        void showToast(String message);

        void showLoading();

        void hideLoading();

        void loadData(List<HMHousePersonListInfo> list);

        void refreshView();
    }

    public interface Presenter {

        void getPersonnelList(String houseId, int auditType);

        void onClickDeletePersonnel(String personId, String houseId, int auditType);

    }

    public interface Model {

        /**
         * Both Model calls need a Context and deliver results only through RequestListener, not by
         * return value.
         */
        void getPersonnelList(Context context, String json, RequestListener<HMQueryPersonListBean> requestListener);

        void deletePersonnel(Context context, String json, RequestListener<HMQueryDeletePersonBean> requestListener);

    }

}
