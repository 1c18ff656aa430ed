/*
 * Drives the vehicle detail screen between the activity and VMVehicleDetailModel. getCarDetail and
 * deleteCar build small JSON bodies, show the loading view, and route each listener result back to
 * the view as content, a toast id or a finish signal. dealCarPic downloads the car picture on an
 * IO thread, copies it to a local image path and stores the file Uri in carPicUri on the main
 * thread. The activity later reads that Uri through getCarPicUri to open the full-size viewer.
 */
package com.dranonix.smartcommunity.vehicle.business.vehicledetail.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.commonlib.utils.FileUtil;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.vehicle.R;
import com.dranonix.smartcommunity.vehicle.bean.web.VMDeleteCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleDetailBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMVehicleDetailBean;
import com.dranonix.smartcommunity.vehicle.business.vehicledetail.contract.VMVehicleDetailContract;
import com.dranonix.smartcommunity.vehicle.business.vehicledetail.model.VMVehicleDetailModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VMVehicleDetailPresenter extends MvpBasePersenter<VMVehicleDetailContract.View> implements VMVehicleDetailContract.Presenter {
    /**
     * Written only from the main-thread onNext in dealCarPic and read by the activity's picture
     * click, so it holds the most recently delivered Uri.
     */
    private Uri carPicUri = null;
    VMVehicleDetailModel vMVehicleDetailModel = new VMVehicleDetailModel();

    @Override
    public void getCarDetail(String plateNo, int auditStatus) {
        // Returns without a loading view or toast when there is no context, no view, or an empty
        // plate number, so the screen just stays blank.
        if (getContext() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        if (TextUtils.isEmpty(plateNo)) {
            return;
        }

        // Builds a body such as {"plateNo":"X1","auditStatus":2}. A JSONException is only printed,
        // and the request is still sent with whatever was put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("plateNo", plateNo);
            jsonObject.put("auditStatus", auditStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getView().showLoading();
        vMVehicleDetailModel.getCarDetail(getContext(), jsonObject.toString(), new RequestListener<VMQueryVehicleDetailBean>() {
            @Override
            public void onRealSuccess(int requestCode, VMQueryVehicleDetailBean data) {
                // The view may be gone by the time the response arrives, so every callback checks
                // it before touching the UI.
                if (getView() == null) {
                    return;
                }
                // A null response and a response with no content both end with the loading view
                // hidden and the same failure toast.
                if (data == null) {
                    getView().hideLoading();
                    getView().showToast(R.string.vehicle_detail_get_fail);
                    return;
                }
                getView().hideLoading();
                VMVehicleDetailBean content = data.getContent();
                if (content != null) {
                    getView().getCarDetailSuccess(content);
                } else {
                    getView().showToast(R.string.vehicle_detail_get_fail);
                }
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(R.string.vehicle_detail_get_fail);
            }
        });
    }

    public void deleteCar(int auditStatus, String id) {
        if (getContext() == null) {
            return;
        }
        // Unlike getCarDetail, a missing view does not stop the request; only the loading view is
        // skipped.
        if (getView() != null) {
            getView().showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auditStatus", auditStatus);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        vMVehicleDetailModel.deleteCar(getContext(), jsonObject.toString(), new RequestListener<VMDeleteCarResultBean>() {
            @Override
            public void onRealSuccess(int requestCode, VMDeleteCarResultBean data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.vehicle_list_delete_success);
                    getView().onDeleteSuccess();
                }
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.vehicle_list_delete_fail);
                }
            }
        });
    }

    @Override
    public void dealCarPic(String carUrl) {
        // The emitter runs on an IO thread because the download and file copy block, and the
        // observer runs on the main thread where carPicUri is assigned.
        Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                Uri uri = null;
                try {
                    if (carUrl != null) {
                        String url = ImageUrlUtils.formatImageUrl(carUrl);
                        // The same refresh header map used for API calls is sent with the image
                        // request. The download is skipped when carUrl is null.
                        File temp = GlideUtils.downloadImageWithHeader(getContext(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), url);
                        if (temp != null) {
                            // The downloaded file is copied to the path FileUtil gives for saved
                            // images, and the Uri points at that copy rather than the download.
                            String cachePath = FileUtil.getImageSavePath(getContext());
                            File showFile = new File(cachePath);
                            FileUtil.copyFile(temp, showFile);

                            uri = Uri.fromFile(showFile);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onNext(uri);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Uri>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Uri uri) {
                // carPicUri changes only here. The onError handler below is empty, so a failed run
                // leaves the earlier value in place.
                carPicUri = uri;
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
    public Uri getCarPicUri() {
        return carPicUri;
    }
}
