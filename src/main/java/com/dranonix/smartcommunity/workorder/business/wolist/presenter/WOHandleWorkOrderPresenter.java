/*
 * Submits a handling result for one work order. setWorkOrderId and setHasDeal must be called
 * before submit, because submitResult reads both fields. submit shows the loading indicator, then
 * either goes straight to submitResult when there are no photos, or uploads all photos in one
 * multipart request and passes the returned keys to submitResult. Every failure, whether in the
 * upload, a key-count mismatch or the submit itself, goes through showFailure, which hides loading
 * and shows a toast. On success the view sets RESULT_OK and closes.
 */
package com.dranonix.smartcommunity.workorder.business.wolist.presenter;

import android.app.Activity;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.helper.UpLoadHelper;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.workorder.R;
import com.dranonix.smartcommunity.workorder.bean.web.WoHandleWorkOrderInputBean;
import com.dranonix.smartcommunity.workorder.business.wolist.contract.WOHandleWorkOrderContract;
import com.dranonix.smartcommunity.workorder.webmanager.WOWebManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 工单处理Presenter类：上传处理照片，提交处理结果
 */
public class WOHandleWorkOrderPresenter extends MvpBasePersenter<WOHandleWorkOrderContract.View>
        implements WOHandleWorkOrderContract.Presenter {

    private String workOrderId;
    /**
     * Defaults to true, so a submit without setHasDeal reports the order as disposed.
     */
    private boolean hasDeal = true;

    @Override
    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    @Override
    public void setHasDeal(boolean hasDeal) {
        this.hasDeal = hasDeal;
    }

    @Override
    public void submit(String desc, List<String> photoPaths) {
        // Without a context or view there is nothing to upload with or report to, so the call is
        // dropped silently.
        if (getContext() == null || getView() == null) {
            return;
        }
        getView().showLoading();
        // A null or empty photo list skips the upload and submits an empty key list, so handlePics
        // is never null.
        if (photoPaths == null || photoPaths.isEmpty()) {
            submitResult(desc, new ArrayList<String>());
            return;
        }

        List<UpLoadHelper.FilePart> fileParts = new ArrayList<>();
        for (String path : photoPaths) {
            UpLoadHelper.FilePart filePart = new UpLoadHelper.FilePart();
            // Every part uses the same form key, so the server receives all photos as one
            // multi-valued files field.
            filePart.setFileKey("files");
            filePart.setFileName(new File(path).getName());
            filePart.setFilePath(path);
            fileParts.add(filePart);
        }
        // All photos go up in a single request; submitResult runs only from the success callback,
        // after the keys are known.
        new UpLoadHelper<Object>().upLoadFile(getContext(),
                CBGApiManager.getInstance().getFullUrlByResourceId("others_uploadFile"),
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), null, fileParts, "multipart/form-data",
                new RequestSateListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        List<String> picKeys = new ArrayList<>();
                        // The keys are read from a content list inside a map response. Any other
                        // shape leaves picKeys empty and fails the size check below.
                        Object content = data instanceof Map ? ((Map<?, ?>) data).get("content") : null;
                        if (content instanceof List) {
                            for (Object key : (List<?>) content) {
                                picKeys.add(String.valueOf(key));
                            }
                        }
                        // Each photo must map to one key. Example: three photos with two keys
                        // returned counts as a failure. Passing null makes showFailure fall back
                        // to the upload-failed message, since null is not an ApiException.
                        if (picKeys.size() != fileParts.size()) {
                            onFailure(null);
                            return;
                        }
                        submitResult(desc, picKeys);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        showFailure(throwable, R.string.wo_handle_upload_pic_fail);
                    }
                });
    }

    private void submitResult(String desc, List<String> picKeys) {
        // Only the context is checked here because the request needs it; the view is checked again
        // in each callback before use.
        if (getContext() == null) {
            return;
        }
        WoHandleWorkOrderInputBean.CommunityWorkOrderHandleVoBean handleVo = new WoHandleWorkOrderInputBean.CommunityWorkOrderHandleVoBean();
        // The hasDeal flag is turned into the server's disposed or undisposed enum value.
        handleVo.setEnableHandle(hasDeal ? RequestEnum.WorkOrderDealType.Disposed.getWorkOrderDealType()
                : RequestEnum.WorkOrderDealType.UnDisposed.getWorkOrderDealType());
        handleVo.setHandleDesc(desc);
        handleVo.setWorkOrderId(workOrderId);
        handleVo.setHandlePics(picKeys);
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        // The person id is filled only when a user with a default quarter is known; otherwise it
        // is left unset on the handle object.
        if (user != null && user.getDefaultQuarter() != null) {
            handleVo.setPersonId(user.getDefaultQuarter().getPersonId());
        }
        WoHandleWorkOrderInputBean inputBean = new WoHandleWorkOrderInputBean();
        // The work-order id is sent twice, on the outer bean and inside the handle object.
        inputBean.setId(workOrderId);
        inputBean.setCommunityWorkOrderHandleVo(handleVo);

        // handleWorkOrder checks the bean for null fields first, so a missing id can fail here
        // before any network call.
        WOWebManagerImpl.handleWorkOrder(getContext(),
                CBGApiManager.getInstance().getFullUrlByResourceId("repair_handleWorkOrder"),
                inputBean, new RequestListener<BaseBean>() {
                    @Override
                    public void onRealSuccess(int code, BaseBean data) {
                        if (getView() == null) {
                            return;
                        }
                        // Loading is hidden before finishing, so the indicator does not outlive
                        // the screen.
                        getView().hideLoading();
                        getView().setActivityResult(Activity.RESULT_OK);
                        getView().finishActivity();
                    }

                    @Override
                    public void onRealFailure(Throwable throwable) {
                        showFailure(throwable, R.string.wo_handle_submit_fail);
                    }
                }, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    /**
     * Shared failure path for both requests. A server ApiException shows its own display message;
     * anything else, including null, shows the given default string resource.
     */
    private void showFailure(Throwable throwable, int defaultMsgId) {
        if (getView() == null) {
            return;
        }
        getView().hideLoading();
        if (throwable instanceof ApiException) {
            getView().showToast(((ApiException) throwable).getDisplayMessage());
        } else {
            getView().showToast(defaultMsgId);
        }
    }
}
