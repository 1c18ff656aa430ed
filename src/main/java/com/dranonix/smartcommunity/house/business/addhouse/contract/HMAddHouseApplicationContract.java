/*
 * Declares the three roles of the add-house application screen as nested interfaces. The Presenter
 * takes either a house bean or a single person, together with picture paths. The Model performs
 * the file upload and the two submit requests, each with a pre-built String body. The View reports
 * loading, toasts, success and the photo preview back to the user.
 */
package com.dranonix.smartcommunity.house.business.addhouse.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;
import com.dranonix.smartcommunity.house.bean.web.HMReAddHouseBean;
import com.dranonix.smartcommunity.house.bean.web.HMSaveHousePersonBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HMAddHouseApplicationContract {
    public interface Model {
        void submitForOne(Context context, String params, RequestListener<HMSaveHousePersonBean> requestListener);

        void submitResult(Context context, String params, RequestListener<HMSaveHousePersonBean> requestListener);

        /**
         * Unlike the two submits, upload results arrive through RequestSateListener with an
         * untyped Object payload.
         */
        void uploadHouseImage(Context context, List<File> files, RequestSateListener<Object> requestSateListener);
    }

    public interface View extends IBaseView {
        void onSubmitSuccess();

        void showLoading();

        void hideLoading();

        void showToast(int resId);

        void showToast(String msg);

        void showPicOnBCLPhoto(ArrayList<File> files);
    }

    public interface Presenter {
        void onCommit(HMReAddHouseBean reAddHouseBean, List<String> picPathList);

        void onOneCommit(HMHousePersonInfo housePersonInfo, List<String> picPathList);

        void loadImagesForBCLPhoto(List<String> picPathList);
    }
}
