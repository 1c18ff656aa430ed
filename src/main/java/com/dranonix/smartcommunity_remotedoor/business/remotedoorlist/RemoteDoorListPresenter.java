/*
 * Drives paging for the door list: it keeps the next page number, asks the model for that page
 * from the URL mapped to resource id "device_pad_hasPads", and reports the outcome to the view if
 * one is still attached. A refresh resets paging to page 1, and each successful page with content
 * moves it forward by one. A page with fewer than 20 items marks the end of the list.
 */
package com.dranonix.smartcommunity_remotedoor.business.remotedoorlist;

import com.blankj.utilcode.util.LogUtils;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.bean.RemoteDoorList;

import java.util.Collections;

public class RemoteDoorListPresenter extends MvpBasePersenter<RemoteDoorListContract.IView> implements RemoteDoorListContract.IPresenter{
    private final RemoteDoorListModel mRemoteDoorListModel;
    /**
     * Next page to request; it is 0 until the first refresh sets it to 1.
     */
    private int page;

    public RemoteDoorListPresenter() {
        mRemoteDoorListModel = new RemoteDoorListModel();
    }

    @Override
    public void queryList(boolean isLoadMore) {
        if(!isLoadMore){
            page = 1;
        }

        mRemoteDoorListModel.queryList(getContext(), CBGApiManager.getInstance().getFullUrlByResourceId("device_pad_hasPads"),page,20, new RequestListener<RemoteDoorList>() {
            @Override
            public void onRealSuccess(int i, RemoteDoorList remoteDoorList) {
                LogUtils.d(remoteDoorList);
                // The view may be gone by the time the reply arrives, in which case nothing is
                // updated.
                if(getView()!=null){
                    if(remoteDoorList.isSuccess()){
                        if(remoteDoorList.getContent()!=null){
                            // Example: 20 items mean more may follow, so load-more stays on; 7
                            // items flag the last page. The page counter only advances here.
                            getView().updateMessageList(true,isLoadMore, remoteDoorList.getContent(), remoteDoorList.getContent().size()!=20);
                            page +=1;
                        }else {
                            getView().updateMessageList(true,isLoadMore, Collections.emptyList(), true);
                        }

                    }else {
                        getView().updateMessageList(true,isLoadMore, Collections.emptyList(), true);
                    }

                }
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                if(getView()!=null){
                    // A failed request shows no new items and leaves load-more enabled, so the
                    // user can try again.
                    getView().updateMessageList(true,isLoadMore, Collections.emptyList(), false);
                }
            }
        });
    }
}
