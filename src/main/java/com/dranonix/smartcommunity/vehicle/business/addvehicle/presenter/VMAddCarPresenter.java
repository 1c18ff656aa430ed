/*
 * Drives the add-vehicle screen. It loads and caches the plate color list, fetches an existing
 * vehicle's detail, and produces a local photo in carFile, either by downloading an existing image
 * or by compressing a picked one. Commit checks the photo, plate, color and brand, uploads the
 * photo, and swaps the bean's pic for the server's returned string. It then posts the vehicle as a
 * new add or a resubmission. A photo and a color must be set before commit, because commitCheck
 * reads carFile and vMCarColorBean, which the other methods fill in.
 */
package com.dranonix.smartcommunity.vehicle.business.addvehicle.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.commonlib.utils.FileUtil;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.vehicle.R;
import com.dranonix.smartcommunity.vehicle.bean.web.VMAddCarBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMAddCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMCarColorBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryCarColorBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleDetailBean;
import com.dranonix.smartcommunity.vehicle.business.addvehicle.contract.VMAddCarContract;
import com.dranonix.smartcommunity.vehicle.business.addvehicle.model.VMAddCarModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class VMAddCarPresenter extends MvpBasePersenter<VMAddCarContract.View> implements VMAddCarContract.Presenter {

    /**
     * Current color choice, set by getCarColorName or setCarColorBean; at commit its value, not
     * its name, is copied into plateColor.
     */
    private VMCarColorBean vMCarColorBean;
    /**
     * Local photo to upload, assigned by setDataSaveImages after a download or by a successful
     * compression; commitCheck stops with a toast while it is null.
     */
    private File carFile;
    private VMAddCarModel vmAddCarModel = new VMAddCarModel();

    /**
     * Each compressed output file is recorded here so deletePicFile can remove it after a new
     * vehicle is added; the downloaded copy from setDataSaveImages is not added.
     */
    private List<File> cacheFileList = new ArrayList<>();
    /**
     * Filled by the first successful color request and reused by later getColorList calls, so the
     * list is fetched from the network at most once while it is non-empty.
     */
    private List<VMCarColorBean> vmCarColorBeans;  //颜色列表

    @Override
    public void getColorList() {
        if (getContext() == null) {
            return;
        }

        if (getView() == null) {
            return;
        }

        // Only a non-empty cache skips the request; a null or empty cache triggers a new fetch.
        if (vmCarColorBeans != null && vmCarColorBeans.size() > 0) {
            List<String> strings = getBottomListData(vmCarColorBeans);
            getView().showSelectColorView(strings);
            return;
        }

        // The color query needs no parameters, so the body is an empty JSON object.
        JSONObject jsonObject = new JSONObject();

        getView().showLoading();
        vmAddCarModel.getColorList(getContext(), jsonObject.toString(), new RequestListener<VMQueryCarColorBean>() {
            @Override
            public void onRealSuccess(int code, VMQueryCarColorBean bean) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                if (bean == null) {
                    getView().showToast(R.string.vehicle_add_get_car_color);
                    return;
                }

                // Stored even if getContent() is null; getBottomListData then yields an empty
                // list, and because the cache stays null the next call requests again.
                vmCarColorBeans = bean.getContent();
                List<String> strings = getBottomListData(vmCarColorBeans);
                getView().showSelectColorView(strings);
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(R.string.vehicle_add_get_car_color);
            }
        });
    }

    @Override
    public void getCarDetail(String carNum, int approved) {

        if (getContext() == null) {
            return;
        }

        if (getView() == null) {
            return;
        }

        // An empty plate returns before showLoading, so no loading UI is left open.
        if (TextUtils.isEmpty(carNum)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The plate and the approval flag are sent as plateNo and auditStatus; approved is
            // passed through unchanged.
            jsonObject.put("plateNo", carNum);
            jsonObject.put("auditStatus", approved);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getView().showLoading();
        //获取车辆详情
        vmAddCarModel.getCarDetail(getContext(), jsonObject.toString(), new RequestListener<VMQueryVehicleDetailBean>() {
            @Override
            public void onRealSuccess(int code, VMQueryVehicleDetailBean bigBean) {
                if (getView() == null) {
                    return;
                }

                // Both branches call hideLoading to balance the showLoading made before the
                // request.
                if (bigBean == null) {
                    getView().hideLoading();
                    getView().showToast(R.string.vehicle_detail_get_fail);
                    return;
                }
                getView().hideLoading();
                getView().getCarDetailSuccess(bigBean.getContent());
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(R.string.vehicle_detail_get_fail);
            }
        });
    }

    /**
     * 下载并保存车辆图片
     *
     * @param carUrl 图片地址
     */
    @Override
    public void setDataSaveImages(String carUrl) {

        if (TextUtils.isEmpty(carUrl)) {
            return;
        }

        // The download runs on the io scheduler and callbacks arrive on the main thread. The body
        // catches every exception and then calls onComplete, so onError is not reached from here,
        // and a failed download leaves carFile as it was.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    /**
                     * 下载车辆图片
                     */
                    File carPicFile = GlideUtils.downloadImageWithHeader(getContext(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap(),carUrl);
                    // The Glide download is copied to a path from FileUtil.getImageSavePath, so
                    // carFile points at that copy.
                    if (carPicFile != null){
                        String imageSavePath = FileUtil.getImageSavePath(getContext());
                        carFile = new File(imageSavePath);
                        FileUtil.copyFile(carPicFile,carFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs synchronously on the thread that calls setDataSaveImages,
                // before the io work starts, so loading is shown at once.
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onNext(String carPicBean) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public String getCarColorName(int position) {
        // Returns an empty string when no list is loaded. The position must lie within the loaded
        // list, and the chosen bean is also stored as the current selection.
        if (vmCarColorBeans == null) {
            return "";
        }
        vMCarColorBean = vmCarColorBeans.get(position);
        return vMCarColorBean.getName();
    }

    @Override
    public void setCarColorBean(VMCarColorBean bean) {
        vMCarColorBean = bean;
    }

    @Override
    public void setCarPic(File file) {
        // The picked file is not used directly; carFile changes only when compression succeeds.
        compressImgFile(file);
    }

    @Override
    public void onClickCommit(VMAddCarBean vmAddCarBean) {
        // false selects the commitAddCar request in submitResult.
        commitCheck(vmAddCarBean, false);
    }


    @Override
    public void onClickReCommit(VMAddCarBean vmAddCarBean) {
        // true selects the reCommitAddCar request in submitResult.
        commitCheck(vmAddCarBean, true);
    }

    /**
     * 提交时 检测是否满足提交要求
     */
    private void commitCheck(final VMAddCarBean vmAddCarBean, final boolean isReCommit) {
        if (getContext() == null) {
            return;
        }

        if (getView() == null) {
            return;
        }

        // Checks run in the order photo, plate, color, brand, and the first missing item shows its
        // toast and stops. For example, with no photo and no plate, only the photo message
        // appears.
        if (carFile == null) {
            getView().showToast(R.string.vehicle_add_please_upload_pic);
            return;
        }

        // pic briefly holds the local absolute path; after upload it is replaced with the string
        // the server returns.
        vmAddCarBean.setPic(carFile.getAbsolutePath());  //图片

        if (TextUtils.isEmpty(vmAddCarBean.getPlateNo())) {
            getView().showToast(R.string.vehicle_add_please_input_num);
             return;
        }

        if (vMCarColorBean == null) {
            getView().showToast(R.string.vehicle_add_please_select_color);
            return;
        } else {
            vmAddCarBean.setPlateColor(vMCarColorBean.getValue());
        }

        if (TextUtils.isEmpty(vmAddCarBean.getBrandName())) {
            getView().showToast(R.string.vehicle_add_please_input_brand);
            return;
        }

        // Exactly one image is uploaded, so success requires a content array of length one.
        List<File> images = new ArrayList<>();
        images.add(new File(vmAddCarBean.getPic()));
        getView().showLoading();
        vmAddCarModel.uploadCarImage(getContext(), images, new RequestSateListener<Object>() {
            @Override
            public void onSuccess(int code, Object content) {
                if (getView() == null) {
                    return;
                }
                if (content == null) {
                    getView().hideLoading();
                    return;
                }
                try {
                    // The listener delivers an untyped Object, so it is serialized with Gson and
                    // re-parsed with org.json to read statusCode and content.
                    JSONObject jsonObject = new JSONObject(GsonUtils.toJson(content));
                    String statusCode = jsonObject.getString("statusCode");
                    // Only this status code moves on; loading stays visible through submitResult,
                    // whose callbacks hide it.
                    if (statusCode.equals("API-COMMON-INF-OK")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("content");
                        // For example, one image sent and content ["x"] sets pic to "x" and
                        // submits; a length of 0 or 2 shows the upload-failed toast instead.
                        if (images.size() == jsonArray.length()) {
                            if (jsonArray.length() > 0) {
                                vmAddCarBean.setPic(jsonArray.getString(0));
                                submitResult(vmAddCarBean,isReCommit);
                            } else {
                                getView().hideLoading();
                                getView().showToast(R.string.vehicle_add_upload_img_fail);
                            }
                        } else {
                            getView().hideLoading();
                            getView().showToast(R.string.vehicle_add_upload_img_fail);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // An ApiException supplies the server's display message; any other error falls
                // back to the generic upload-failed string.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    getView().showToast(apiException.getDisplayMessage());
                } else {
                    getView().showToast(R.string.vehicle_add_upload_img_fail);
                }
            }
        });
    }

    /**
     * 提交总的结果数据
     */
    private void submitResult(VMAddCarBean vmAddCarBean, boolean isReAddCar) {

        if (getContext() == null) {
            return;
        }

        if (getView() == null) {
            return;
        }
        // The whole bean, now holding the server pic string and the color value, becomes the
        // request body for both branches.
        String paramContent = GsonUtils.toJson(vmAddCarBean);
        if (!isReAddCar){
            //添加车辆
            vmAddCarModel.commitAddCar(getContext(), paramContent, new RequestListener<VMAddCarResultBean>() {
                @Override
                public void onRealSuccess(int code, VMAddCarResultBean resultBean) {
                    if (getView() == null) {
                        return;
                    }
                    // A null result returns before hideLoading and before the success callback.
                    if (resultBean == null) {
                        return;
                    }
                    getView().hideLoading();
                    getView().onCommitAddCarSuccess();
                    // Compressed cache files are removed only after a new add succeeds; the
                    // resubmission branch does not call this.
                    deletePicFile();
                }

                @Override
                public void onRealFailure(Throwable e) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    if (e instanceof ApiException){
                        ApiException apiException = (ApiException) e;
                        getView().showToast(apiException.getDisplayMessage());
                    }else {
                        getView().showToast(R.string.vehicle_add_car_fail);
                    }
                }
            });
        }else {
            //重新添加车辆
            vmAddCarModel.reCommitAddCar(getContext(), paramContent, new RequestListener<VMAddCarResultBean>() {
                @Override
                public void onRealSuccess(int code, VMAddCarResultBean resultBean) {
                    if (getView() == null) {
                        return;
                    }
                    if (resultBean == null) {
                        return;
                    }
                    getView().hideLoading();
                    getView().onCommitAddCarSuccess();
                }

                @Override
                public void onRealFailure(Throwable e) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    if (e instanceof ApiException){
                        ApiException apiException = (ApiException) e;
                        getView().showToast(apiException.getDisplayMessage());
                    }else {
                        getView().showToast(R.string.vehicle_re_add_car_fail);
                    }
                }
            });
        }

    }

    private void deletePicFile() {
        //删除缓存的图片文件
        if (cacheFileList != null) {
            // Files are deleted but the list keeps its entries; the exists check lets a later pass
            // skip files that are already gone.
            for (int i = 0; i < cacheFileList.size(); i++
                    ) {
                File cacheFile = cacheFileList.get(i);
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
            }
        }
    }

    /**
     * 压缩图片
     */
    private void compressImgFile(File sourceFile) {
        // Luban compresses asynchronously and reports through the listener below. ignoreBy(0) sets
        // no size threshold, so every image is compressed, and the filter accepts any non-empty
        // path.
        Luban.with(getContext())
                .load(sourceFile)                                   // 传入要压缩的图片
                .ignoreBy(0)
                .filter(s -> !TextUtils.isEmpty(s))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，启动 loading UI
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        // The compressed file becomes the upload source for commitCheck and is
                        // recorded for deletion after a new add.
                        carFile = file;
                        cacheFileList.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        // The error is shown with ToastUtils rather than through the view, so it
                        // appears even when the view is detached.
                        ToastUtils.showShort(e.getMessage());
                    }
                }).launch();    //启动压缩
    }

    /**
     * 获取颜色集合
     */
    private List<String> getBottomListData(List<VMCarColorBean> vmCarColorBeans) {
        // Null or empty input yields a new empty list, so the view always receives a non-null
        // list.
        if (vmCarColorBeans == null || vmCarColorBeans.size() == 0) {
            return new ArrayList<>();
        }
        List<String> carColors = new ArrayList<>();
        for (VMCarColorBean vmCarColorBean : vmCarColorBeans
                ) {
            // Names keep the same order as the beans, so the position the user picks maps back to
            // the right bean in getCarColorName.
            carColors.add(vmCarColorBean.getName());
        }
        return carColors;
    }


}
