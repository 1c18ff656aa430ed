/*
 * MVP contract for the "mine" page: the Presenter turns user actions into Model web requests and
 * drives the View through loading, toast, badge and switch methods. Model calls return nothing and
 * deliver their results through a RequestListener. Likewise hasHouse answers through
 * HasHouseCallBack rather than a return value.
 */
package com.dranonix.smartcommunity.mine.business.minepage.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.mine.bean.web.MinMyDataInputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineMyDataOutputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveHouseDoorCallInputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveMessageOutputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveMessagePushInputBean;

public interface MinePageContract {
    interface View extends IBaseView {
        void hideLoading();

        void showLoading();

        void setVersionText(String version);

        void showSystemNotifyDialog();

        /**
         * Door status arrives here as a boolean while the web beans carry it as an int, so callers
         * must convert before adding a switch.
         */
        void addHouseSwitchView(String name, String id, boolean doorStatus);

        void removeAllHouseSwitchView();

        void showHouseSwitchView(boolean visible);

        void setPushSwitchChecked(boolean checked);

        void showUpgradeRedDot(boolean visible);

        /**
         * Two toast overloads: one takes an int id, the other literal message text.
         */
        void showToast(int strId);

        void showToast(String message);
    }

    interface Presenter {
        void loadMyData();

        void changeMessagePushSwitch(boolean status);

        void changeQuarterSwitch(boolean status, String id);

        void checkNewVersion();

        void hasHouse(HasHouseCallBack hasHouseCallBack);
    }

    interface Model {
        void myData(Context context, MinMyDataInputBean bean, RequestListener<MineMyDataOutputBean> listener);

        void receiveMessagePush(Context context, MineReceiveMessagePushInputBean bean, RequestListener<MineReceiveMessageOutputBean> listener);

        void receiveHouseDoorCallSwitch(Context context, MineReceiveHouseDoorCallInputBean bean, RequestListener<MineReceiveMessageOutputBean> listener);
    }

    /**
     * Callback for Presenter.hasHouse, with one method for each outcome.
     */
    interface HasHouseCallBack {
        void onHasHouse();

        void onNoHouse();
    }
}
