/*
 * Runs a house application from photo selection to submission, and can also load existing photos
 * for display. A commit checks the house and photo selection, compresses the chosen photos on an
 * IO thread, uploads them through the model, and writes the returned URLs back into a bean. The
 * bean is then submitted, and the local files are deleted once the submission succeeds. The two
 * commit paths run onCommit, compressAllImageFile, uploadPhotoList, submitResult, and onOneCommit,
 * compressAllImageFileForOne, uploadPhotoListForOne, submitForOne. They share filesToDelete, and a
 * loading indicator is shown at the start and hidden on each terminal branch.
 */
package com.dranonix.smartcommunity.house.business.addhouse.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.commonlib.utils.FileUtil;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;
import com.dranonix.smartcommunity.house.bean.web.HMReAddHouseBean;
import com.dranonix.smartcommunity.house.bean.web.HMSaveHousePersonBean;
import com.dranonix.smartcommunity.house.business.addhouse.contract.HMAddHouseApplicationContract;
import com.dranonix.smartcommunity.house.business.addhouse.model.HMAddHouseApplicationModel;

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

public class HMAddHouseApplicationPresenter extends MvpBasePersenter<HMAddHouseApplicationContract.View>
        implements HMAddHouseApplicationContract.Presenter {

    /**
     * Performs the upload and submit requests. Each call reports back through a listener callback.
     */
    private HMAddHouseApplicationModel hmAddHouseApplicationModel = new HMAddHouseApplicationModel();
    /**
     * Holds the local files that deletePicFile removes after a successful submit. uploadPhotoList
     * appends to this list and uploadPhotoListForOne replaces it. deletePicFile does not clear it,
     * so deleted entries stay and are skipped later because they no longer exist.
     */
    private List<File> filesToDelete = new ArrayList<>();
    @Override
    public void loadImagesForBCLPhoto(List<String> imageUrls){
        if (getContext() == null) {
            return;
        }
        // Filled on the IO thread and read in onComplete on the main thread, which runs only after
        // the source has finished.
        final ArrayList<File> imageFileList = new ArrayList<File>();
        Observable.create((ObservableOnSubscribe<String>) e -> {
            try {
                // 从glide中下载图片
                if (imageUrls != null) {
                    // Starts each run from an empty list, so only this run's files are shown.
                    imageFileList.clear();
                    for (int i = 0; i < imageUrls.size(); i++) {
                        String url = imageUrls.get(i);
                        File downloadFile = GlideUtils.downloadImageWithHeader(getContext(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), url);
                        if (downloadFile != null) {
                            // Each copy gets the path returned by FileUtil.getImageSavePath, and
                            // the view receives those copies rather than the fetched files.
                            String filePath = FileUtil.getImageSavePath(getContext());
                            File saveFile = new File(filePath);
                            FileUtil.copyFile(downloadFile, saveFile);
                            imageFileList.add(saveFile);
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Completion is signalled even after a caught exception, so the view always gets a
            // list, which may be empty.
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called from the subscribe call itself, before the IO work starts, so the
                        // loading indicator is visible while downloading.
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading indicator and displays the images only while a view is
                        // still attached.
                        if(getView() != null) {
                            getView().hideLoading();
                            getView().showPicOnBCLPhoto(imageFileList);
                        }
                    }
                });
    }

    @Override
    public void onCommit(HMReAddHouseBean hmSaveHousePersonBean, List<String> selectedHousePicList) {
        // Later setters in the chain run on this new object, not on the caller's bean.
        final HMReAddHouseBean copy = new HMReAddHouseBean(hmSaveHousePersonBean);
        if (getContext() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        // An empty or null house id stops the commit before any photo work.
        if (TextUtils.isEmpty(copy.getHouseId())) {
            getView().showToast(R.string.please_select_house);
            return;
        }

        if (selectedHousePicList == null || selectedHousePicList.size() == 0) {
            getView().showToast(R.string.please_select_certificate_pic);
            return;
        }
        List<String> selectPhotos = selectedHousePicList;
        compressAllImageFile(copy,selectPhotos);
    }

    /**
     * Shows the loading indicator and compresses all selected photos with Luban on an IO thread.
     * It then passes the resulting file list to uploadPhotoList on the main thread. The indicator
     * stays up through the upload and is hidden by the upload or submit callbacks.
     */
    private void compressAllImageFile(HMReAddHouseBean hmReAddHouseBean, List<String> selectPhotos) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        Observable.create((ObservableOnSubscribe<List<File>>) e -> {
            // Luban's synchronous get runs on the IO thread. ignoreBy(0) sets no minimum size, so
            // no photo is skipped for being small. A thrown exception reaches onError, which hides
            // loading and shows the upload-failed toast.
            e.onNext(Luban.with(getContext()).load(selectPhotos).ignoreBy(0).get());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<File>>() {
            @Override
            public void onNext(List<File> files) {
                uploadPhotoList(hmReAddHouseBean, files);
            }

            @Override
            public void onComplete() {
            }
            @Override
            public void onError(Throwable e) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showToast(R.string.upload_file_failed);
            }
            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }
    /**
     * Works like compressAllImageFile for the single-person path. It also writes the compressed
     * file paths, comma-joined, into the copy's house deed images, and uploadPhotoListForOne reads
     * them back from there.
     */
    private void compressAllImageFileForOne(HMHousePersonInfo hmHousePersonInfo, List<String> selectPhotos) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        Observable.create((ObservableOnSubscribe<List<File>>) e -> {
            e.onNext(Luban.with(getContext()).load(selectPhotos).ignoreBy(0).get());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<File>>() {
            @Override
            public void onNext(List<File> files) {
                // Stays empty when the compressed list is empty. For the files /a/1.jpg and
                // /a/2.jpg the loop yields "/a/1.jpg,/a/2.jpg", because File.toString gives the
                // path.
                String str="";
                StringBuilder content = new StringBuilder();
                for (int i=0;i<files.size();i++){
                    if(i==0) {
                        content.append(files.get(i));
                    }else
                    {
                        content.append(",");
                        content.append(files.get(i));
                    }
                    str=content.toString();
                }
                hmHousePersonInfo.setHouseDeedImages(str);
                uploadPhotoListForOne(hmHousePersonInfo, files);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showToast(R.string.upload_file_failed);
            }
            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }
    /**
     * Removes each recorded file that still exists. The boolean result of delete is ignored.
     */
    private void deletePicFile(){
        for (int i=0;i<filesToDelete.size();i++){
            File file = filesToDelete.get(i);
            if(file.exists()){
                file.delete();
            }
        }
    }
    /**
     * Records the compressed files for later deletion, then uploads them. The response is accepted
     * only when statusCode equals the OK constant. The content array must then list at least one
     * URL per uploaded file. The URLs are joined with commas into the bean's house deed images
     * before submitResult.
     */
    private void uploadPhotoList(HMReAddHouseBean hmReAddHouseBean, List<File> files) {
        filesToDelete.addAll(files);
        hmAddHouseApplicationModel.uploadHouseImage(getContext(), files, new RequestSateListener<Object>() {
            @Override
            public void onSuccess(int statCode, Object data) {
                if (getView() == null) return;
                if(data==null){
                    getView().showToast(R.string.upload_file_failed);
                    getView().hideLoading();
                    return;
                }
                try {
                    // The listener delivers an untyped Object, so it is serialized with Gson and
                    // re-parsed to read its fields by name.
                    JSONObject jsonObjectId = new JSONObject(GsonUtils.toJson(data));
                    // A missing statusCode or content field throws JSONException, which ends in
                    // the upload-failed toast below.
                    String statusCode = jsonObjectId.getString("statusCode");
                    String API_COMMON_INF_OK = "API-COMMON-INF-OK";
                    if (statusCode.equals(API_COMMON_INF_OK)) {
                        JSONArray content = jsonObjectId.getJSONArray("content");
                        List<String> temp = new ArrayList<>();
                        for(int uploadedFileIndex = 0; uploadedFileIndex < content.length(); uploadedFileIndex++){
                            String fileURL = content.get(uploadedFileIndex).toString();
                            temp.add(fileURL);
                        }
                        // An empty URL list hides the loading indicator without showing any toast.
                        if(temp.size() == 0){
                            getView().hideLoading();
                            return;
                        }
                        // Fewer URLs than files counts as failure. Extra URLs are accepted and all
                        // of them are joined.
                        if(temp.size()<files.size()){
                            getView().showToast(R.string.upload_file_failed);
                            getView().hideLoading();
                            return;
                        }
                        String str="";
                        StringBuilder content1 = new StringBuilder();
                        // The URLs ["u1","u2"] give "u1,u2", and a single URL gives just that URL.
                        for (int i=0;i<temp.size();i++){
                            if(i==0) {
                                content1.append(temp.get(i));
                            }else
                            {
                                content1.append(",");
                                content1.append(temp.get(i));
                            }
                            str=content1.toString();
                        }
                        hmReAddHouseBean.setHouseDeedImages(str);
                        // Loading stays visible here, and submitResult shows it again before its
                        // request.
                        submitResult(hmReAddHouseBean);
                    } else {
                        // Shows the server's statusMessage. If that field is missing, the
                        // JSONException branch runs instead.
                        getView().showToast(jsonObjectId.getString("statusMessage"));
                        getView().hideLoading();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().showToast(R.string.upload_file_failed);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (getView() == null) return;
                getView().hideLoading();
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    getView().showToast(apiException.getDisplayMessage());
                } else {
                    getView().showToast(R.string.upload_file_failed);
                }
            }
        });
    }

    /**
     * Builds the upload list in a fixed order from the bean's paths: the person image, each card
     * image, then each house deed image. The server's URLs are mapped back by position. Card
     * "c1,c2" and deed "d1" upload [p, c1, c2, d1]. A reply [U0, U1, U2, U3] then sets person U0,
     * card "U1,U2" and deed "U3".
     */
    private void uploadPhotoListForOne(HMHousePersonInfo hmHousePersonInfo, List<File> files) {
        List<File> files1 = new ArrayList<>();
        files1.add(new File(hmHousePersonInfo.getPersonImage()));
        String rzsp = hmHousePersonInfo.getCardImage();
        // Requires a non-null card image string. A string without commas gives a one-element
        // array.
        String[] rzspList = rzsp.split(",");
        for (int i = 0; i < rzspList.length; i++) {
            files1.add(new File(rzspList[i]));
        }
        String qsz = hmHousePersonInfo.getHouseDeedImages();
        String[] szList = qsz.split(",");
        for (int i = 0; i < szList.length; i++) {
            files1.add(new File(szList[i]));
        }
        // Replaces rather than appends, so a later successful submit deletes exactly these files.
        filesToDelete = new ArrayList<>(files1);
        hmAddHouseApplicationModel.uploadHouseImage(getContext(), files1, new RequestSateListener<Object>() {
            @Override
            public void onSuccess(int statCode, Object data) {
                if (getView() == null) return;
                if(data==null){
                    getView().hideLoading();
                    return;
                }
                try {
                    JSONObject jsonObjectId = new JSONObject(GsonUtils.toJson(data));
                    String statusCode = jsonObjectId.getString("statusCode");
                    String API_COMMON_INF_OK = "API-COMMON-INF-OK";
                    if (statusCode.equals(API_COMMON_INF_OK)) {
                        JSONArray content = jsonObjectId.getJSONArray("content");
                        List<String> temp = new ArrayList<>();
                        for (int uploadedFileIndex = 0; uploadedFileIndex < content.length(); uploadedFileIndex++) {
                            String fileURL = content.get(uploadedFileIndex).toString();
                            temp.add(fileURL);
                        }
                        // Unlike uploadPhotoList, an empty URL list here also shows the failure
                        // toast.
                        if (temp.size() == 0) {
                            getView().showToast(R.string.upload_file_failed);
                            getView().hideLoading();
                            return;
                        }
                        if (temp.size() < files1.size()) {
                            getView().showToast(R.string.upload_file_failed);
                            getView().hideLoading();
                            return;
                        }
                        // Splits the same strings again to get the counts. The reply must hold
                        // exactly one URL for the person image plus one per card and deed entry,
                        // so positional mapping cannot shift.
                        String rzsp =hmHousePersonInfo.getCardImage();
                        String[] rzspList = rzsp.split(",");
                        String qsz = hmHousePersonInfo.getHouseDeedImages();
                        String[] szList = qsz.split(",");
                        if (temp.size() != (rzspList.length + szList.length + 1)) {
                            getView().showToast(R.string.upload_file_failed);
                            getView().hideLoading();
                            return;
                        }
                        hmHousePersonInfo.setPersonImage(temp.get(0));
                        String cardImages="";
                        StringBuilder content1 = new StringBuilder();
                        for (int i = 0; i < rzspList.length; i++) {
                            if (i == 0) {
                                // Index +1 skips the person image at position 0.
                                content1.append(temp.get(i+1));
                            } else {
                                content1.append(",");
                                content1.append(temp.get(i+1));
                            }
                            cardImages = content1.toString();
                        }
                        hmHousePersonInfo.setCardImage(cardImages);
                        String deedImages="";
                        StringBuilder content2 = new StringBuilder();
                        for (int i = 0; i < szList.length; i++) {
                            if (i == 0) {
                                // Deed URLs start after the person image and all card URLs.
                                content2.append(temp.get(i+1+rzspList.length));
                            } else {
                                content2.append(",");
                                content2.append(temp.get(i+1+rzspList.length));
                            }
                            deedImages = content2.toString();
                        }
                        hmHousePersonInfo.setHouseDeedImages(deedImages);
                        // All three image fields now hold server URLs, and the whole object is
                        // submitted.
                        submitForOne(hmHousePersonInfo);

                    } else {
                        getView().showToast(jsonObjectId.getString("statusMessage"));
                        getView().hideLoading();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().showToast(R.string.upload_file_failed);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (getView() == null) return;
                getView().hideLoading();
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    getView().showToast(apiException.getDisplayMessage());
                } else {
                    getView().showToast(R.string.upload_file_failed);
                }
            }
        });
    }
        /**
         * Sends personId, houseDeedImages and houseId, plus id only when non-empty. A request
         * without an id therefore omits that key. A JSONException while building is only logged,
         * and whatever was put is still sent. Local photos are deleted only on success, and only
         * if the view is still attached.
         */
        private void submitResult(HMReAddHouseBean hmReAddHouseBean) {
            if (getContext() == null) {
                return;
            }
            if (getView() == null) {
                return;
            }
            getView().showLoading();
            JSONObject jsonParams = new JSONObject();
            try {
                String id = hmReAddHouseBean.getId();
                if (!TextUtils.isEmpty(id)) {
                    jsonParams.put("id",id);
                }
                jsonParams.put("personId", hmReAddHouseBean.getPersonId());
                jsonParams.put("houseDeedImages", hmReAddHouseBean.getHouseDeedImages());
                jsonParams.put("houseId", hmReAddHouseBean.getHouseId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hmAddHouseApplicationModel.submitResult(getContext(), jsonParams.toString(), new RequestListener<HMSaveHousePersonBean>() {
                @Override
                public void onRealSuccess(int code, HMSaveHousePersonBean hmSaveHousePersonBean) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    getView().onSubmitSuccess();
                    // Deletion comes after the view is notified. On failure the files stay on
                    // disk.
                    deletePicFile();
                }
                @Override
                public void onRealFailure(Throwable reason) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    if (reason instanceof ApiException) {
                        ApiException e = (ApiException) reason;
                        getView().showToast(e.getDisplayMessage());
                    } else {
                        getView().showToast(R.string.save_house_failed);
                    }
                }
            });
    }
    /**
     * Serializes the whole person info bean with Gson as the request body. The bean's field names
     * become the JSON keys. Success and failure are handled the same way as in submitResult.
     */
    private void submitForOne(HMHousePersonInfo hmHousePersonInfo) {
        if (getContext() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        // Holds the server URLs written by uploadPhotoListForOne.
        String strPara = GsonUtils.toJson(hmHousePersonInfo);
        hmAddHouseApplicationModel.submitForOne(getContext(), strPara,  new RequestListener<HMSaveHousePersonBean>() {
            @Override
            public void onRealSuccess(int code, HMSaveHousePersonBean hmSaveHousePersonBean) {
                if (getView() == null) {
                    return;
                }
                    getView().hideLoading();
                    getView().onSubmitSuccess();
                    deletePicFile();
            }
            @Override
            public void onRealFailure(Throwable reason) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                if (reason instanceof ApiException) {
                    ApiException e = (ApiException) reason;
                    getView().showToast(e.getDisplayMessage());
                } else {
                    getView().showToast(R.string.save_house_failed);
                }
            }
        });
    }

    @Override
    public void onOneCommit(HMHousePersonInfo hmHousePersonInfo, List<String> selectedHousePicList) {
        final HMHousePersonInfo copy = new HMHousePersonInfo(hmHousePersonInfo);
        if (getContext() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        if (TextUtils.isEmpty(copy.getHouseId())) {
            getView().showToast(R.string.please_select_house);
            return;
        }

        if (selectedHousePicList == null || selectedHousePicList.size() == 0) {
            getView().showToast(R.string.please_select_certificate_pic);
            return;
        }
        List<String> selectPhotos = selectedHousePicList;
        compressAllImageFileForOne(copy,selectPhotos);
    }
}
