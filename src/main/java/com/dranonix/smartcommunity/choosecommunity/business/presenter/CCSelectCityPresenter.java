/*
 * Fetches the city list through the community model as soon as the view is created and passes it
 * to the view. A response with content replaces the stored list with a copy. A null response, null
 * content or a request failure shows a failure toast. When only the content is null, the view
 * still gets the previously stored list, which is null before any successful load.
 */
package com.dranonix.smartcommunity.choosecommunity.business.presenter;

import android.os.Bundle;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.choosecommunity.R;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryCityOutputBean;
import com.dranonix.smartcommunity.choosecommunity.business.contract.CCSelectCityContract;
import com.dranonix.smartcommunity.choosecommunity.business.model.CCSelectCommunityModel;

import java.util.ArrayList;
import java.util.List;

public class CCSelectCityPresenter extends MvpBasePersenter<CCSelectCityContract.View> implements CCSelectCityContract.Presenter {

    private CCSelectCommunityModel model;

    /**
     * Holds a copy of the last received content, so later changes to the response's list do not
     * affect it. It is null until one arrives.
     */
    private List<CCQueryCityOutputBean.ContentBean> mCityList;


    public CCSelectCityPresenter() {
        model = new CCSelectCommunityModel();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Loading starts after the base class's view setup, so each view creation triggers a fresh
        // request.
        loadData();
    }

    @Override
    public void loadData() {
        queryCityList();
    }

    /**
     * 请求失败
     */
    private void showRequestFailed() {
        // The view may be absent when a callback runs, and the toast is then skipped.
        if (getView() != null) {
            getView().showToast(R.string.cc_request_failed);
        }
    }

    /**
     * 查询城市列表
     */
    private void queryCityList() {
        model.getCityList(getContext(), new RequestListener<CCQueryCityOutputBean>() {

            @Override
            public void onRealSuccess(int responseCode, CCQueryCityOutputBean output) {
                if (output != null) {
                    List<CCQueryCityOutputBean.ContentBean> tmp = output.getContent();
                    if (tmp == null) {
                        showRequestFailed();
                    } else {
                        mCityList = new ArrayList<>(tmp);
                    }
                    if (getView() != null) {
                        getView().showListData(mCityList);
                    }
                } else {
                    showRequestFailed();
                }
            }

            @Override
            public void onRealFailure(Throwable t) {
                t.printStackTrace();
                showRequestFailed();
            }

        });
    }

}
