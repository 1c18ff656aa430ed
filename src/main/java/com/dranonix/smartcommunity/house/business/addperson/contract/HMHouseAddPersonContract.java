/*
 * Groups the View, Model and Presenter interfaces for the screen that adds a person to a house.
 * Model calls are asynchronous: each takes a Context and a listener, and it fetches the dictionary
 * lists, submits, loads a person's detail or uploads images. Presenter methods fetch those lists
 * and hand string lists to the View's picker dialogs, then map a picked position back to a value.
 * The View also exposes loading, toast, finish and prefill callbacks.
 */
package com.dranonix.smartcommunity.house.business.addperson.contract;

import android.content.Context;
import android.net.Uri;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.house.bean.web.HMDataTypeBean;
import com.dranonix.smartcommunity.house.bean.web.HMHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDataTypeBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMSaveHousePersonBean;

import java.io.File;
import java.util.List;

/**
 * 精确至住户
 * */
public class HMHouseAddPersonContract {

    /**
     * Implemented by the screen; the presenter drives it.
     */
    public interface View extends IBaseView {
        /**
         * 选择证件类型
         */
        void showSelectCardTypeDialog(List<String> list);

        /**
         * 选择关系类型
         */
        void showSelectShipTypeDialog(List<String> list);

        /**
         * 选择国籍
         */
        void showSelectNationalityTypeDialog(List<String> list);

        /**
         * 选择民族
         */
        void showSelectNationTypeDialog(List<String> list);

        /**
         * 显示证件照片
         */
        void showDocumentPic(List<Uri> mList);

        /**
         * 加载框
         */
        void showLoading();

        /**
         * 隐藏加载框
         */
        void hideLoading();
        /**
         *上传人员资料提交审核结果
         * */
        void finishActivity();

        void showToast(String reason);

        void showToast(int stringId);

        /**
         * The presenter pulls the head image path from the view rather than receiving it as an
         * argument.
         */
        String getHeadImagePic();

        /**
         * Receives the image id produced by processing the head image.
         */
        void onDealHeadSuccess(String personImgId);

        void showPersonInfo(HMHouseDetailBean houseDetailBean);

        void reloadCarTypeList(String carType);
    }

    /**
     * Every method reports through a listener instead of returning a value.
     */
    public interface Model {
        void getCarTypeList(Context context, RequestListener<HMQueryDataTypeBean> listener);

        void getRelationshipType(Context context, RequestListener<HMQueryDataTypeBean> listener);

        void getNationality(Context context, RequestListener<HMQueryDataTypeBean> listener);

        void getNation(Context context, RequestListener<HMQueryDataTypeBean> listener);

        void submitForReview(Context context, String storeId, RequestListener<HMSaveHousePersonBean> listener);

        void getPersonDetail(Context context, String personId, RequestListener<HMQueryHouseDetailBean> listener);

        /**
         * This is the only Model call that uses RequestSateListener, with an untyped Object
         * result.
         */
        void uploadPersonnelImage(Context context, List<File> imagesFile, RequestSateListener<Object> listener);
    }

    public interface Presenter {
        /**
         * The sex list is the only list returned synchronously; the other pickers are filled
         * through the View dialog callbacks.
         */
        List<String> getSexList();
        /**
         * 获取关系
         */
        HMDataTypeBean getRelationshipType(int cardPosition);

        /**
         * 获取证件类型
         */
        String getCardType(int cardPosition);

        /**
         * 获取性别
         */
        String getSexType(int cardPosition);

        /**
         * 获取民族
         */
        String getNationType(int cardPosition);

        /**
         * 获取国籍
         */
        String getNationalityType(int cardPosition);

        /**
         * 提交审核
         */
        void onClicksubmitForReview(HMHousePersonInfo hmHousePersonInfo, List<String> pathImages);

        void getPersonDetail(String personId);
        /**
         * 处理上传的照片
         */
        void setDataSaveImages(HMHouseDetailBean houseDetailBean, String headImagePic, List<String> carPicture);

        void dealHeadImg(String headImagePic);

        void getCarTypeList();

        void getNationality();

        void getNation();

        void uploadPersonnelImage(List<File> imageFiles);

        /**
         * This overload starts the relationship fetch, while the int version maps a picked
         * position back to a bean.
         */
        void getRelationshipType();
    }
}
