/*
 * Handles the event detail screen's work. getEventDetail wraps the id in JSON, shows loading, and
 * sends the model's answer to either onGetEventDetailSuccess or a failure toast. dealEventPics
 * downloads both picture lists on an IO thread, copies each image to a local file, and delivers
 * the resulting URIs on the main thread. callPhone starts a call intent. The callbacks recheck
 * getView() because the view can detach while work is still running.
 */
package com.dranonix.smartcommunity.eventreport.business.eventdetail.presenter;

import android.content.Intent;
import android.net.Uri;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.commonlib.utils.FileUtil;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.eventreport.R;
import com.dranonix.smartcommunity.eventreport.bean.FileUrisBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REEventDetailBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventDetailBean;
import com.dranonix.smartcommunity.eventreport.business.eventdetail.contract.REEventDetailContract;
import com.dranonix.smartcommunity.eventreport.business.eventdetail.model.REEventDetailModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class REEventDetailPresenter extends MvpBasePersenter<REEventDetailContract.View> implements REEventDetailContract.Presenter {
    private REEventDetailModel reEventDetailModel = new REEventDetailModel();

    @Override
    public void getEventDetail(String workOrderId) {
        // Without a context or a view the call returns silently: no request is made and no loading
        // indicator appears.
        if (null == getContext()) {
            return;
        }

        if (null == getView()) {
            return;
        }

        // The model's workOrderId parameter receives this whole JSON text; for example "123"
        // becomes {"id":"123"}. A null id removes the key, which sends {}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", workOrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getView().showLoading();

        reEventDetailModel.getEventDetail(getContext(), jsonObject.toString(), new RequestListener<REQueryEventDetailBean>() {
            @Override
            public void onRealSuccess(int code, REQueryEventDetailBean bean) {
                // Once the view has detached, the response is dropped.
                if (null == getView()) {
                    return;
                }

                // A null bean and a null content both end in the same failure toast. In every
                // branch reached with a live view, loading is hidden first.
                if (null == bean) {
                    getView().hideLoading();
                    getView().showToast(R.string.event_detail_get_fail);
                    return;
                }

                getView().hideLoading();
                REEventDetailBean eventDetailBean = bean.getContent();
                if (null != eventDetailBean) {
                    getView().onGetEventDetailSuccess(eventDetailBean);
                } else {
                    getView().showToast(R.string.event_detail_get_fail);
                }
            }

            @Override
            public void onRealFailure(Throwable t) {
                if (null == getView()) {
                    return;
                }

                getView().hideLoading();
                getView().showToast(R.string.event_detail_get_fail);
            }
        });
    }

    @Override
    public void dealEventPics(ArrayList<String> eventPicUris, ArrayList<String> handlePicUris) {
        // Event pictures are processed before handling pictures, one at a time. Each address is
        // normalized, downloaded with the refresh headers, and copied to a fresh path from
        // getImageSavePath, and the copy's URI is added to the list. A download that returns null
        // is skipped, so three addresses with one failing give two URIs, and positions may no
        // longer match the input.
        Observable.create(new ObservableOnSubscribe<FileUrisBean>() {
            @Override
            public void subscribe(ObservableEmitter<FileUrisBean> emitter) throws Exception {
                ArrayList<Uri> eventFileUris = new ArrayList<>();
                ArrayList<Uri> handleFileUris = new ArrayList<>();
                try {
                    if (null != eventPicUris) {
                        for (int i = 0; i < eventPicUris.size(); i++) {
                            String eventPic = ImageUrlUtils.formatImageUrl(eventPicUris.get(i));
                            File originFile = GlideUtils.downloadImageWithHeader(getContext(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), eventPic);
                            if (null != originFile) {
                                String filePath = FileUtil.getImageSavePath(getContext());
                                File destFile = new File(filePath);
                                FileUtil.copyFile(originFile, destFile);
                                eventFileUris.add(Uri.fromFile(destFile));
                            }
                        }
                    }

                    if (null != handlePicUris) {
                        for (int i = 0; i < handlePicUris.size(); i++) {
                            String handlePic = ImageUrlUtils.formatImageUrl(handlePicUris.get(i));
                            File originFile = GlideUtils.downloadImageWithHeader(getContext(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), handlePic);
                            if (null != originFile) {
                                String filePath = FileUtil.getImageSavePath(getContext());
                                File destFile = new File(filePath);
                                FileUtil.copyFile(originFile, destFile);
                                handleFileUris.add(Uri.fromFile(destFile));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                FileUrisBean fileUrisBean = new FileUrisBean();
                fileUrisBean.setEventFileUris(eventFileUris);
                fileUrisBean.setHandleFileUris(handleFileUris);

                emitter.onNext(fileUrisBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileUrisBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FileUrisBean fileUrisBean) {
                        if (null != getView()) {
                            getView().onDealPicSuccess(fileUrisBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void callPhone(String phoneNumber) {
        // ACTION_CALL places the call directly, to a "tel:" URI built from the given number.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        getContext().startActivity(intent);
    }
}
