/*
 * Declares the Model, View and Presenter interfaces for a house-choosing screen that collects a
 * person's details: card type, nation, nationality, sex, a head image and document pictures. The
 * Model fetches lookup lists through RequestListener callbacks. The Presenter offers those lists
 * and lookups by position. The View shows dialogs, loading state, toasts and results.
 */
package com.dranonix.smartcommunity.house.business.choosehouse.contract;

import android.content.Context;
import android.net.Uri;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDataTypeBean;

import java.util.List;

public class HMChooseHouseContract {
    /**
     * Results come back through the listener, not as return values; in the model shown,
     * getCarTypeList queries card types.
     */
    public interface Model {
        void getNationality(final Context context, final RequestListener<HMQueryDataTypeBean> listener);
        void getNation(final Context context, final RequestListener<HMQueryDataTypeBean> listener);
        void getCarTypeList(final Context context, final RequestListener<HMQueryDataTypeBean> listener);
    }

    public interface View extends IBaseView {
        void showDocumentPic(List<Uri> bitmaps);

        void showLoading();

        void hideLoading();

        String getHeadImagePic();
        void showSelectCardTypeDialog(List<String> cardTypeList);

        void showSelectNationTypeDialog(List<String> nationTypeList);

        void showSelectNationalityTypeDialog(List<String> nationalityTypeList);

        void onDealHeadSuccess(String path);

        void onCheckNextSuccess(HMHousePersonInfo housePersonInfo);

        void showToast(int msgId);

        void reloadCarTypeList(String msg);
    }

    /**
     * Types are looked up by int position, not by value.
     */
    public interface Presenter {
        List<String> getSexList();

        String getSexType(int position);

        String getCardType(int position);

        String getNationType(int position);

        String getNationalityType(int position);

        void getNation();
        void getNationality();
        void getCarTypeList();

        /**
         * The front ID card image is one String while the back is a List of Strings.
         */
        void setDataSaveImages(HMHouseDetailBean saveBean, String idcardFront, List<String> idcardBack);

        void dealHeadImg(String filePath);

        /**
         * onClickNext takes the person info, and the View's onCheckNextSuccess receives an
         * HMHousePersonInfo.
         */
        void onClickNext(HMHousePersonInfo housePersonInfo, List<String> idcardFront);
    }
}
