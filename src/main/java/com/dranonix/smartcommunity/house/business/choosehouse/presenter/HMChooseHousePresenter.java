/*
 * Backs a screen that collects a resident's identity details and photos for a house, then
 * validates them. Certificate-type, nation and nationality option lists are fetched through
 * HMChooseHouseModel on first use and cached. A dialog position maps back to its HMDataTypeBean,
 * which is held as the current selection. Existing remote avatar and card images are downloaded
 * into local files on an IO thread and handed to the view. onClickNext compresses the head image,
 * then the card images, then runs checkInfo, which fills HMHousePersonInfo from the selections and
 * hands it back to the view only when every check passes.
 */
package com.dranonix.smartcommunity.house.business.choosehouse.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.commonlib.utils.FileUtil;
import com.dranonix.commonlib.utils.IdcardUtils;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMDataTypeBean;
import com.dranonix.smartcommunity.house.bean.web.HMHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDataTypeBean;
import com.dranonix.smartcommunity.house.business.choosehouse.contract.HMChooseHouseContract;
import com.dranonix.smartcommunity.house.business.choosehouse.model.HMChooseHouseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HMChooseHousePresenter extends MvpBasePersenter<HMChooseHouseContract.View>
        implements HMChooseHouseContract.Presenter {
    /**
     * Does the network requests for the three option lists; each reply comes back through a
     * RequestListener callback.
     */
    private HMChooseHouseModel hMChooseHouseModel = new HMChooseHouseModel();
    /**
     * Each option list stays null until its first successful load and then serves as the cache.
     * The matching single bean holds the current selection, which checkInfo reads.
     */
    private List<HMDataTypeBean> hmCardTypeBeanList;
    private HMDataTypeBean hmCardTypeBean;
    private List<HMDataTypeBean> hmSexTypeList;
    private HMDataTypeBean hmSexTypeBean;
    private List<HMDataTypeBean> hmNationTypeBeanList;
    private HMDataTypeBean hmNationTypeBean;
    private List<HMDataTypeBean> hmNationalityTypeBeanList;
    private HMDataTypeBean hmNationalityTypeBean;
    /**
     * Local path of the head image. It is written by the download in setDataSaveImages and again
     * by head compression in onClickNext; checkInfo refuses to continue while it is empty.
     */
    private String avatarPath;

    @Override
    public String getCardType(int position) {
        // The position indexes the cached list, so getCarTypeList must have loaded it first. The
        // chosen bean is kept for checkInfo.
        hmCardTypeBean = hmCardTypeBeanList.get(position);
        return hmCardTypeBean.getName();
    }

    @Override
    public String getNationType(int position) {

        // Same rule as getCardType: the nation list must already be cached by getNation before a
        // position can be resolved.
        hmNationTypeBean = hmNationTypeBeanList.get(position);
        return hmNationTypeBean.getName();
    }

    @Override
    public String getNationalityType(int position) {

        // Resolves against the list cached by getNationality and remembers the choice for
        // checkInfo, which requires it on the ID-card path.
        hmNationalityTypeBean = hmNationalityTypeBeanList.get(position);
        return hmNationalityTypeBean.getName();
    }

    @Override
    public void getCarTypeList() {
        // With no context or view there is nothing to show the result on, so no request is made.
        if (getContext() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        // A cached non-empty list opens the picker at once without a network call. An empty cached
        // list fails the size check, so it is fetched again.
        if (hmCardTypeBeanList != null && hmCardTypeBeanList.size() > 0) {
            List<String> data = getBottomListData(hmCardTypeBeanList);
            getView().showSelectCardTypeDialog(data);
        } else {
            getView().showLoading();
            hMChooseHouseModel.getCarTypeList(getContext(), new RequestListener<HMQueryDataTypeBean>() {
                @Override
                public void onRealSuccess(int responseCode, HMQueryDataTypeBean response) {
                    // The callback arrives after the request, when the screen may already be
                    // detached, so the view is checked again before use.
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    if (response == null) {
                        getView().showToast(R.string.get_certificatetype_failed);
                        return;
                    }
                    // The reply's content replaces the cache even when it is null, which makes the
                    // next call fetch again.
                    hmCardTypeBeanList = response.getContent();
                    if (hmCardTypeBeanList != null ) {
                        // Preselect the ID card entry
                        for(HMDataTypeBean bean : hmCardTypeBeanList) {
                            // The first load does not open the picker. It only preselects the
                            // entry whose name equals the localized id_card text and shows it, so
                            // the server name must match that resource exactly. Opening the dialog
                            // takes a second call.
                            if (bean != null && bean.getName().equals(getContext().getString(R.string.id_card))) {
                                hmCardTypeBean = bean;
                                getView().reloadCarTypeList(bean.getName());
                                break;
                            }
                        }
                    } else {
                        // A reply that carries no content list is treated the same as a failed
                        // request.
                        getView().showToast(R.string.get_certificatetype_failed);
                    }

                }

                @Override
                public void onRealFailure(Throwable e) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    getView().showToast(R.string.get_certificatetype_failed);
                }
            });
        }
    }

    @Override
    public List<String> getSexList() {

        // Built once from local strings, with values taken from RequestEnum.SexType. Later calls
        // reuse the same two entries in the same order.
        if (hmSexTypeList == null) {
            hmSexTypeList = new ArrayList<>();
            hmSexTypeList.add(new HMDataTypeBean(getContext().getString(R.string.man), String.valueOf(RequestEnum.SexType.Man.getSex())));
            hmSexTypeList.add(new HMDataTypeBean(getContext().getString(R.string.female), String.valueOf(RequestEnum.SexType.Female.getSex())));
        }
        List<String> data = new ArrayList<>();
        for (HMDataTypeBean temp : hmSexTypeList) {
            data.add(temp.getName());
        }
        return data;
    }

    @Override
    public String getSexType(int position) {

        // Relies on getSexList having built hmSexTypeList, and the position follows the order of
        // the names it returned.
        hmSexTypeBean = hmSexTypeList.get(position);
        return hmSexTypeBean.getName();
    }

    @Override
    public void getNation() {

        if (getContext() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        // Unlike the certificate types, a first successful load here opens the picker directly
        // after caching.
        if (hmNationTypeBeanList != null && hmNationTypeBeanList.size() > 0) {
            List<String> data = getBottomListData(hmNationTypeBeanList);
            getView().showSelectNationTypeDialog(data);
        } else {
            getView().showLoading();
            hMChooseHouseModel.getNation(getContext(), new RequestListener<HMQueryDataTypeBean>() {
                @Override
                public void onRealSuccess(int responseCode, HMQueryDataTypeBean response) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    if (response == null) {
                        getView().showToast(R.string.get_nation_failed);
                        return;
                    }
                    // The content replaces the cache even when null, so a failed reply leads to a
                    // refetch on the next call.
                    hmNationTypeBeanList = response.getContent();
                    if (hmNationTypeBeanList != null ) {
                        List<String> data = getBottomListData(hmNationTypeBeanList);
                        getView().showSelectNationTypeDialog(data);
                    } else {
                        getView().showToast(R.string.get_nation_failed);
                    }

                }

                @Override
                public void onRealFailure(Throwable e) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    getView().showToast(R.string.get_nation_failed);
                }
            });
        }
    }

    @Override
    public void getNationality() {
        if (getContext() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        // Same cache-or-fetch flow as getNation, for the nationality list.
        if (hmNationalityTypeBeanList != null && hmNationalityTypeBeanList.size() > 0) {
            List<String> data = getBottomListData(hmNationalityTypeBeanList);
            getView().showSelectNationalityTypeDialog(data);
        } else {
            getView().showLoading();
            hMChooseHouseModel.getNationality(getContext(), new RequestListener<HMQueryDataTypeBean>() {
                @Override
                public void onRealSuccess(int responseCode, HMQueryDataTypeBean response) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    if (response == null) {
                        getView().showToast(R.string.get_nationality_failed);
                        return;
                    }
                    // The content is cached and the picker opens right away; a null content list
                    // only shows the failure toast.
                    hmNationalityTypeBeanList = response.getContent();
                    if (hmNationalityTypeBeanList != null ) {
                        List<String> data = getBottomListData(hmNationalityTypeBeanList);
                        getView().showSelectNationalityTypeDialog(data);
                    } else {
                        getView().showToast(R.string.get_nationality_failed);
                    }

                }

                @Override
                public void onRealFailure(Throwable e) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    getView().showToast(R.string.get_nationality_failed);
                }
            });
        }
    }

    @Override
    public void dealHeadImg(final String picPath) {
        // Downloads a remote head image with the user's refresh headers on an IO thread, copies it
        // to a fresh app save path and delivers that path on the main thread. Download and copy
        // errors are caught inside subscribe, so finalPath stays null when nothing was copied.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String finalPath = null;
                try {
                    if (picPath != null) {
                        // Turns the stored picture path into the URL the download uses.
                        String url = ImageUrlUtils.formatImageUrl(picPath);
                        File loadFile = GlideUtils.downloadImageWithHeader(getContext(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), url);
                        if (loadFile != null) {
                            String savePath = FileUtil.getImageSavePath(getContext());
                            File desFile = new File(savePath);
                            // Copying out of the downloaded file gives the screen a file at its
                            // own save path.
                            FileUtil.copyFile(loadFile, desFile);
                            finalPath = desFile.getAbsolutePath();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onNext(finalPath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // The view is told only when a path exists and the screen is still
                        // attached.
                        if (getView() != null && s != null) {
                            getView().onDealHeadSuccess(s);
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
    public void setDataSaveImages(final HMHouseDetailBean houseDataBean, final String personImageUrl, final List<String> cardImageList) {
        // Prefills the four selections from an existing detail record. Each one is replaced only
        // when its display name is non-empty, so a selection made earlier survives a blank field.
        if (!TextUtils.isEmpty(houseDataBean.getCardTypeName())) {
            hmCardTypeBean = new HMDataTypeBean();
            hmCardTypeBean.setName(houseDataBean.getCardTypeName());
            hmCardTypeBean.setValue(houseDataBean.getCardType());
        }
        if (!TextUtils.isEmpty(houseDataBean.getNationName())) {
            hmNationTypeBean = new HMDataTypeBean();
            hmNationTypeBean.setName(houseDataBean.getNationName());
            hmNationTypeBean.setValue(houseDataBean.getNation());
        }
        if (!TextUtils.isEmpty(houseDataBean.getNationalityName())) {
            hmNationalityTypeBean = new HMDataTypeBean();
            hmNationalityTypeBean.setName(houseDataBean.getNationalityName());
            hmNationalityTypeBean.setValue(houseDataBean.getNationality());
        }
        if (!TextUtils.isEmpty(houseDataBean.getAgenderName())) {
            hmSexTypeBean = new HMDataTypeBean();
            hmSexTypeBean.setName(houseDataBean.getAgenderName());
            hmSexTypeBean.setValue(houseDataBean.getAgender());
        }
        // With no avatar URL and no card images there is nothing to download, so loading is never
        // shown.
        if (TextUtils.isEmpty(personImageUrl) && (cardImageList == null || cardImageList.size() == 0)) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<Uri>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Uri>> emitter) throws Exception {
                // Collects only the card images that downloaded. The avatar goes to avatarPath
                // instead of this list.
                List<Uri> listData = new ArrayList<>();
                try {
                    if (!TextUtils.isEmpty(personImageUrl)) {
                        File loadFile = GlideUtils.downloadImageWithHeader(getContext(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), personImageUrl);
                        if (loadFile != null) {
                            // Each save path is new, so the avatar and every card image get
                            // separate files.
                            avatarPath = FileUtil.getImageSavePath(getContext());
                            FileUtil.copyFile(loadFile, new File(avatarPath));
                        }
                    }
                    if (cardImageList != null) {
                        // Uris keep the order of cardImageList, and images whose download returned
                        // null are skipped, so indexes can shift.
                        for (int r = 0; r < cardImageList.size(); r++) {
                            String url = cardImageList.get(r);
                            File loadFile = GlideUtils.downloadImageWithHeader(getContext(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), url);
                            if (loadFile != null) {
                                String finalPath = FileUtil.getImageSavePath(getContext());
                                File desFile = new File(finalPath);
                                FileUtil.copyFile(loadFile, desFile);
                                // Wraps the copied file as a file Uri for the view's picture list.
                                listData.add(Uri.fromFile(desFile));
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception ends the loop, but the images copied before it are still
                    // emitted.
                    e.printStackTrace();
                }
                emitter.onNext(listData);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Uri>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading starts at subscription and is hidden in onComplete, which runs
                        // after showDocumentPic.
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onNext(List<Uri> datas) {
                        if (getView() != null) {
                            getView().showDocumentPic(datas);
                        }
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

    /**
     * Returns names in list order, so a dialog position equals the index used later by
     * getCardType, getNationType or getNationalityType.
     */
    private List<String> getBottomListData(List<HMDataTypeBean> data) {
        if (data == null || data.size() ==0) {
            return new ArrayList<>();
        }
        List<String> temp;
        temp = new ArrayList<>();
        for (HMDataTypeBean item : data) {
            temp.add(item.getName());
        }
        return temp;
    }

    private void compressHead(File file, OnCompressListener onCompressListener) {
        // The size threshold of 0 means no file is skipped for being small, and the filter drops
        // empty paths. The result arrives through the listener.
        Luban.with(getContext())
                .load(file)                     //传人要压缩的图片
                .ignoreBy(0)
                .filter(path -> !TextUtils.isEmpty(path))
                .setCompressListener(onCompressListener)
                .launch();
    }

    @Override
    public void onClickNext(HMHousePersonInfo houseDataBean, List<String> picFilePathList) {
        if (getView() == null) {
            return;
        }
        // Checks run in order: card pictures first, then the head image; the first failure shows
        // its toast and stops.
        if (picFilePathList == null || picFilePathList.size() == 0) {
            getView().showToast(R.string.please_upload_card_pic);
            return;
        }
        if (TextUtils.isEmpty(getView().getHeadImagePic())) {
            getView().showToast(R.string.please_input_avater);
            return;
        }
        try {
            // The head path is read again from the view, and the empty check guards this second
            // read as well.
            String headPath = getView().getHeadImagePic();
            if (TextUtils.isEmpty(headPath)) {
                getView().showToast(R.string.please_input_avater);
                return;
            }
            File file = new File(headPath);

            // Three steps run in a chain: compress the head image through a callback, then
            // compress the card images on an IO thread, then validate on the main thread in
            // checkInfo.
            compressHead(file, new OnCompressListener() {
                @Override
                public void onStart() {
                    if (getView() != null) {
                        getView().showLoading();
                    }
                }

                @Override
                public void onSuccess(File file) {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                    // The compressed head file replaces any avatar path left by setDataSaveImages,
                    // so checkInfo sends the compressed one.
                    avatarPath = file.getAbsolutePath();
                    Observable.create(new ObservableOnSubscribe<List<File>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<File>> emitter) throws Exception {
                            // get() compresses every listed image synchronously, which is why this
                            // runs on the IO scheduler.
                            emitter.onNext(Luban.with(getContext())
                                    .load(picFilePathList)                     //传入要压缩的图片
                                    .ignoreBy(0)
                                    .get());
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<File>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(List<File> datas) {
                                    List<String> picPaths = new ArrayList<>();
                                    // Compressed files come back in input order and are turned
                                    // into absolute paths for checkInfo.
                                    for (File temp : datas) {
                                        picPaths.add(temp.getAbsolutePath());
                                    }
                                    checkInfo(houseDataBean, picPaths);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed card-image compression shows the card-picture
                                    // prompt instead of reaching checkInfo.
                                    if (getView() != null) {
                                        getView().hideLoading();
                                        getView().showToast(R.string.please_upload_card_pic);
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }

                @Override
                public void onError(Throwable e) {
                    // A failed head compression shows the avatar prompt, and the card images are
                    // not processed.
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showToast(R.string.please_input_avater);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Validates fields in a fixed order and writes into houseDataBean along the way. The first
     * failure shows a toast and returns, leaving the bean partly filled.
     */
    private void checkInfo(HMHousePersonInfo houseDataBean, List<String> picFilePathList) {
        if (getView() == null) {
            return;
        }
        if (TextUtils.isEmpty(avatarPath)) {
            getView().showToast(R.string.please_input_avater);
            return;
        }
        houseDataBean.setPersonImage(avatarPath);
        if (TextUtils.isEmpty(houseDataBean.getName())) {
            getView().showToast(R.string.please_input_name);
            return;
        }
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        // Without a logged-in user it returns silently, with no toast, and the account becomes the
        // mobile number only when a user exists.
        if(user == null) {
            return;
        }
        houseDataBean.setMobile(user.getAccount());
        if (TextUtils.isEmpty(houseDataBean.getCardNo())) {
            getView().showToast(R.string.please_input_card_no);
            return;
        }
        if (hmCardTypeBean != null) {
            // The selection's value string is parsed as the integer certificate type.
            houseDataBean.setCardType(Integer.parseInt(hmCardTypeBean.getValue()));
        } else {
            getView().showToast(R.string.please_select_card_type);
            return;
        }

        // The ID-card branch is chosen by comparing the selected type's display name with the
        // localized id_card text.
        if (hmCardTypeBean.getName().equals(getContext().getString(R.string.id_card))) {

            if (!IdcardUtils.validateCard(houseDataBean.getCardNo())) {
                getView().showToast(R.string.id_card_incorrect);
                return;
            } else if (hmNationalityTypeBean == null) {
                getView().showToast(R.string.please_select_nationality);
                return;
            } else {
                houseDataBean.setNationality(hmNationalityTypeBean.getValue());
                if (TextUtils.isEmpty(houseDataBean.getNationSsx())) {
                    getView().showToast(R.string.please_select_nation_ssx);
                    return;
                }
                // Birth date and gender are derived from the ID card number
                String birth = IdcardUtils.getBirthByIdCard(houseDataBean.getCardNo());
                // The birth string is read as yyyyMMdd and rewritten with dashes. For example,
                // 19900101 becomes 1990-01-01.
                Date date = TimeUtils.string2Date(birth, "yyyyMMdd");
                houseDataBean.setBirthdate(TimeUtils.date2String(date, "yyyy-MM-dd"));
                String sex = IdcardUtils.getGenderByIdCard(houseDataBean.getCardNo());
                // A gender of "M" maps to 1 and any other value to 0; any sex chosen in the dialog
                // is ignored on this path.
                if (sex.equals("M")) {
                    houseDataBean.setAgender(1);
                } else {
                    houseDataBean.setAgender(0);
                }
                // Nation is set to a fixed code here rather than taken from hmNationTypeBean.
                houseDataBean.setNation("156");
            }

        } else {
            // For other card types the birth date must already be on the bean, and sex and nation
            // come from the dialog selections; nationality is not checked.
            if (TextUtils.isEmpty(houseDataBean.getBirthdate())) {
                getView().showToast(R.string.please_select_birthday);
                return;
            }
            if (hmSexTypeBean != null) {
                // The sex value string is parsed into the integer gender, using the values from
                // getSexList or from the prefilled record.
                houseDataBean.setAgender(Integer.parseInt(hmSexTypeBean.getValue()));
            } else {
                getView().showToast(R.string.please_select_sex);
                return;
            }
            if (hmNationTypeBean != null) {
                houseDataBean.setNation(hmNationTypeBean.getValue());
            } else {
                getView().showToast(R.string.please_select_nation);
                return;
            }

        }

        if (picFilePathList == null || picFilePathList.size() == 0) {
            getView().showToast(R.string.please_upload_card_pic);
        } else {
            // Joins the compressed paths with commas and no trailing separator. For example, a.jpg
            // and b.jpg become a.jpg,b.jpg.
            StringBuilder sb = new StringBuilder();
            for (int r = 0; r < picFilePathList.size(); r++) {
                if (r == 0) {
                    sb.append(picFilePathList.get(r));
                } else {
                    sb.append(",");
                    sb.append(picFilePathList.get(r));
                }
            }
            houseDataBean.setCardImage(sb.toString());
            if (getView() != null) {
                // This is the one path that hands the filled bean to the view, and only after
                // every check above has passed.
                getView().onCheckNextSuccess(houseDataBean);
            }

        }

    }
}
