/*
 * Backs the add-resident or tenant screen. The card type, nation, nationality and relationship
 * lists are fetched on first use and cached, while sex options are built locally; picking a
 * position stores that entry in the matching selection field. For a reapplication,
 * setDataSaveImages and dealHeadImg refill those selections and download the stored pictures.
 * Submitting runs checkInfo, which validates the input and copies the selections into the info. It
 * then compresses the head and card pictures on an io thread, uploads them, writes the returned
 * URLs into submitInfo and finally posts that object as JSON.
 */
package com.dranonix.smartcommunity.house.business.addperson.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.commonlib.utils.CheckInput;
import com.dranonix.commonlib.utils.FileUtil;
import com.dranonix.commonlib.utils.IdcardUtils;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMDataTypeBean;
import com.dranonix.smartcommunity.house.bean.web.HMHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDataTypeBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMSaveHousePersonBean;
import com.dranonix.smartcommunity.house.business.addperson.contract.HMHouseAddPersonContract;
import com.dranonix.smartcommunity.house.business.addperson.model.HMHouseAddPersonModel;

import io.reactivex.Observable;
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

/**
 * 添加居住人/租户：字典选择、重新申请时回填、校验后压缩上传照片并提交审核
 */
public class HMHouseAddPersonPresenter extends MvpBasePersenter<HMHouseAddPersonContract.View>
        implements HMHouseAddPersonContract.Presenter {

    /**
     * Receives a dictionary list once a response with non-null content arrives; each caller
     * supplies the follow-up for its own list.
     */
    private interface DataTypeCallBack {
        void onLoaded(List<HMDataTypeBean> list);
    }

    private final HMHouseAddPersonModel hmHouseAddPersonModel = new HMHouseAddPersonModel();
    /**
     * Cached dictionary lists, null until first loaded; a cached empty list counts as not loaded,
     * so the next call fetches again.
     */
    private List<HMDataTypeBean> cardTypeList;
    private List<HMDataTypeBean> sexList;
    private List<HMDataTypeBean> nationList;
    private List<HMDataTypeBean> nationalityList;
    private List<HMDataTypeBean> relationshipList;
    /**
     * Current selections, where null means nothing chosen; checkInfo reads them to fill the
     * submitted info.
     */
    private HMDataTypeBean cardTypeBean;
    private HMDataTypeBean sexBean;
    private HMDataTypeBean nationBean;
    private HMDataTypeBean nationalityBean;
    private HMDataTypeBean relationshipBean;
    /**
     * 校验通过、等待照片上传后提交的人员信息
     */
    private HMHousePersonInfo submitInfo;

    @Override
    public List<String> getSexList() {
        // Built once from string resources. Each value is the SexType code as text, which
        // checkInfo later parses back to an int.
        if (sexList == null) {
            sexList = new ArrayList<>();
            sexList.add(new HMDataTypeBean(getContext().getString(R.string.man), String.valueOf(RequestEnum.SexType.Man.getSex())));
            sexList.add(new HMDataTypeBean(getContext().getString(R.string.female), String.valueOf(RequestEnum.SexType.Female.getSex())));
        }
        return names(sexList);
    }

    @Override
    public HMDataTypeBean getRelationshipType(int position) {
        // Requires relationshipList to be loaded and position to fall within it; the entry is kept
        // for checkInfo.
        relationshipBean = relationshipList.get(position);
        return relationshipBean;
    }

    @Override
    public String getCardType(int position) {
        // Same rule for each picker getter below: the list must already be loaded and position
        // must be in range.
        cardTypeBean = cardTypeList.get(position);
        return cardTypeBean.getName();
    }

    @Override
    public String getSexType(int position) {
        sexBean = sexList.get(position);
        return sexBean.getName();
    }

    @Override
    public String getNationType(int position) {
        nationBean = nationList.get(position);
        return nationBean.getName();
    }

    @Override
    public String getNationalityType(int position) {
        nationalityBean = nationalityList.get(position);
        return nationalityBean.getName();
    }

    @Override
    public void getCarTypeList() {
        // Returning early matters because dataTypeListener calls showLoading on the view without a
        // null check.
        if (getView() == null) {
            return;
        }
        // A cached, non-empty list opens the dialog without a request.
        if (cardTypeList != null && cardTypeList.size() > 0) {
            getView().showSelectCardTypeDialog(names(cardTypeList));
            return;
        }
        // Unlike the other dictionaries, the first load opens the dialog only if a card type was
        // already refilled; otherwise it preselects an entry and shows it in the form.
        hmHouseAddPersonModel.getCarTypeList(getContext(), dataTypeListener(R.string.get_certificatetype_failed, list -> {
            cardTypeList = list;
            if (cardTypeBean != null) {
                // 重新申请：证件类型已回填，直接弹出选择
                getView().showSelectCardTypeDialog(names(list));
                return;
            }
            // 默认选中身份证
            for (HMDataTypeBean bean : list) {
                // Matching compares display names with the localized id_card string; if none
                // matches, nothing is preselected and no dialog appears.
                if (bean.getName().equals(getContext().getString(R.string.id_card))) {
                    cardTypeBean = bean;
                    getView().reloadCarTypeList(bean.getName());
                    break;
                }
            }
        }));
    }

    @Override
    public void getNationality() {
        if (getView() == null) {
            return;
        }
        if (nationalityList != null && nationalityList.size() > 0) {
            getView().showSelectNationalityTypeDialog(names(nationalityList));
            return;
        }
        // The fetched list is cached and its dialog shown at once; the nation and relationship
        // loaders below work the same way.
        hmHouseAddPersonModel.getNationality(getContext(), dataTypeListener(R.string.get_nationality_failed, list -> {
            nationalityList = list;
            getView().showSelectNationalityTypeDialog(names(list));
        }));
    }

    @Override
    public void getNation() {
        if (getView() == null) {
            return;
        }
        if (nationList != null && nationList.size() > 0) {
            getView().showSelectNationTypeDialog(names(nationList));
            return;
        }
        hmHouseAddPersonModel.getNation(getContext(), dataTypeListener(R.string.get_nation_failed, list -> {
            nationList = list;
            getView().showSelectNationTypeDialog(names(list));
        }));
    }

    @Override
    public void getRelationshipType() {
        if (getView() == null) {
            return;
        }
        if (relationshipList != null && relationshipList.size() > 0) {
            getView().showSelectShipTypeDialog(names(relationshipList));
            return;
        }
        hmHouseAddPersonModel.getRelationshipType(getContext(), dataTypeListener(R.string.hm_get_relationship_failed, list -> {
            relationshipList = list;
            getView().showSelectShipTypeDialog(names(list));
        }));
    }

    /**
     * Loading is shown when the listener is built, before the request goes out, and both outcomes
     * hide it. A null response or null content shows failedMsg, while an empty content list still
     * reaches the callback.
     */
    private RequestListener<HMQueryDataTypeBean> dataTypeListener(final int failedMsg, final DataTypeCallBack callBack) {
        getView().showLoading();
        return new RequestListener<HMQueryDataTypeBean>() {
            @Override
            public void onRealSuccess(int code, HMQueryDataTypeBean response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                if (response == null || response.getContent() == null) {
                    getView().showToast(failedMsg);
                } else {
                    callBack.onLoaded(response.getContent());
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(failedMsg);
                }
            }
        };
    }

    /**
     * Keeps list order, so a dialog position maps straight back to get(position) on the same list.
     */
    private static List<String> names(List<HMDataTypeBean> list) {
        List<String> names = new ArrayList<>();
        for (HMDataTypeBean bean : list) {
            names.add(bean.getName());
        }
        return names;
    }

    @Override
    public void getPersonDetail(String personId) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        JSONObject body = new JSONObject();
        try {
            // The key is a literal; with a null personId, org.json's put stores nothing and the
            // body becomes {}.
            body.put("id", personId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hmHouseAddPersonModel.getPersonDetail(getContext(), body.toString(), new RequestListener<HMQueryHouseDetailBean>() {
            @Override
            public void onRealSuccess(int code, HMQueryHouseDetailBean response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // Null content is reported with the same message as a network failure.
                if (response == null || response.getContent() == null) {
                    getView().showToast(R.string.hm_get_person_failed);
                } else {
                    getView().showPersonInfo(response.getContent());
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.hm_get_person_failed);
                }
            }
        });
    }

    @Override
    public void setDataSaveImages(HMHouseDetailBean detail, String headImagePic, final List<String> cardPictures) {
        // Each selection is refilled from the detail's name and code; an empty name leaves it null
        // (see dataType), so checkInfo asks for it again.
        cardTypeBean = dataType(detail.getCardTypeName(), detail.getCardType());
        nationBean = dataType(detail.getNationName(), detail.getNation());
        nationalityBean = dataType(detail.getNationalityName(), detail.getNationality());
        sexBean = dataType(detail.getAgenderName(), detail.getAgender());
        relationshipBean = dataType(detail.getHousePersonCodeName(), detail.getHousePersonCode());
        // Without card pictures only the selections are refilled and the view gets no picture
        // list.
        if (cardPictures == null || cardPictures.isEmpty()) {
            return;
        }
        // Downloads run one after another on an io thread. Failed ones are skipped, so the view
        // may get fewer Uris than URLs, or an empty list.
        Observable.create((ObservableOnSubscribe<List<Uri>>) emitter -> {
            List<Uri> uris = new ArrayList<>();
            for (String url : cardPictures) {
                File file = download(url);
                if (file != null) {
                    uris.add(Uri.fromFile(file));
                }
            }
            emitter.onNext(uris);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uris -> {
            if (getView() != null) {
                getView().showDocumentPic(uris);
            }
        });
    }

    /**
     * Example: ("A", "1") gives an entry, while ("", "1") or (null, "1") gives null.
     */
    private static HMDataTypeBean dataType(String name, String value) {
        return TextUtils.isEmpty(name) ? null : new HMDataTypeBean(name, value);
    }

    @Override
    public void dealHeadImg(final String headImage) {
        // An empty URL downloads nothing and onDealHeadSuccess is not called.
        if (TextUtils.isEmpty(headImage)) {
            return;
        }
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // The stored URL is formatted by ImageUrlUtils first. If the download fails nothing is
            // emitted and the view is never called.
            File file = download(ImageUrlUtils.formatImageUrl(headImage));
            if (file != null) {
                emitter.onNext(file.getAbsolutePath());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(path -> {
            if (getView() != null) {
                getView().onDealHeadSuccess(path);
            }
        });
    }

    /**
     * 下载图片到本地图片目录
     */
    private File download(String url) {
        // Downloads with the current refresh headers, copies the result to a path from
        // FileUtil.getImageSavePath and returns that copy. Any exception or null download gives
        // null. Both callers run this on Schedulers.io().
        try {
            File loadFile = GlideUtils.downloadImageWithHeader(getContext(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), url);
            if (loadFile != null) {
                File saveFile = new File(FileUtil.getImageSavePath(getContext()));
                FileUtil.copyFile(loadFile, saveFile);
                return saveFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClicksubmitForReview(HMHousePersonInfo info, List<String> cardPictures) {
        if (getView() == null) {
            return;
        }
        // Validation stops at the first failing rule and shows its message; nothing is compressed
        // or uploaded.
        Integer error = checkInfo(info, cardPictures);
        if (error != null) {
            getView().showToast(error);
            return;
        }
        // Kept in a field because the upload callback adds the image URLs to it before submitting.
        submitInfo = info;
        // Order matters: the head picture goes first, then the card pictures, since
        // uploadPersonnelImage reads content[0] as the person image.
        final List<String> pictures = new ArrayList<>();
        pictures.add(getView().getHeadImagePic());
        pictures.addAll(cardPictures);
        getView().showLoading();
        // Compression runs on an io thread; ignoreBy(0) means no file is skipped for being small.
        Observable.create((ObservableOnSubscribe<List<File>>) emitter ->
                emitter.onNext(Luban.with(getContext()).load(pictures).ignoreBy(0).get()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<File> files) {
                        uploadPersonnelImage(files);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure hides loading and shows the upload error; no
                        // request is made.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showToast(R.string.upload_file_failed);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 校验填写的信息，通过时补全证件、性别、关系等取值
     *
     * @return 提示语，通过时为 null
     */
    private Integer checkInfo(HMHousePersonInfo info, List<String> cardPictures) {
        // Checks run in a fixed order: pictures, head image, name, mobile, card type and number,
        // then card-specific fields, nationality, relationship and lease. The first failure
        // returns its message id.
        if (cardPictures == null || cardPictures.isEmpty()) {
            return R.string.please_upload_card_pic;
        }
        if (TextUtils.isEmpty(getView().getHeadImagePic())) {
            return R.string.please_input_avater;
        }
        // Trimming writes back into the caller's info even when a later check fails; a blank name
        // becomes empty and fails the next check.
        info.setName(info.getName() == null ? null : info.getName().trim());
        info.setCardNo(info.getCardNo() == null ? null : info.getCardNo().trim());
        if (TextUtils.isEmpty(info.getName())) {
            return R.string.please_input_name;
        }
        if (TextUtils.isEmpty(info.getMobile()) || !CheckInput.checkPhoneNum(info.getMobile())) {
            return R.string.hm_please_input_mobile;
        }
        if (cardTypeBean == null) {
            return R.string.please_select_card_type;
        }
        if (TextUtils.isEmpty(info.getCardNo())) {
            return R.string.please_input_card_no;
        }
        // The card type value must be numeric text; otherwise parseInt throws
        // NumberFormatException out of onClicksubmitForReview.
        info.setCardType(Integer.parseInt(cardTypeBean.getValue()));
        info.setCardTypeName(cardTypeBean.getName());
        // ID-card branch: the number must pass IdcardUtils.validateCard, and nationality and the
        // NationSsx field are required. The form's birth date and sex are then replaced by values
        // derived from the number.
        if (cardTypeBean.getName().equals(getContext().getString(R.string.id_card))) {
            if (!IdcardUtils.validateCard(info.getCardNo())) {
                return R.string.id_card_incorrect;
            }
            if (nationalityBean == null) {
                return R.string.please_select_nationality;
            }
            if (TextUtils.isEmpty(info.getNationSsx())) {
                return R.string.please_select_nation_ssx;
            }
            // 出生日期与性别取自身份证号码
            info.setBirthdate(TimeUtils.date2String(TimeUtils.string2Date(IdcardUtils.getBirthByIdCard(info.getCardNo()), "yyyyMMdd"), "yyyy-MM-dd"));
            // The birth digits in yyyyMMdd are rewritten as yyyy-MM-dd. A gender result of "M"
            // maps to Man's code, and any other result maps to Female's.
            info.setAgender("M".equals(IdcardUtils.getGenderByIdCard(info.getCardNo()))
                    ? RequestEnum.SexType.Man.getSex() : RequestEnum.SexType.Female.getSex());
        } else {
            // Other card types: the user must supply birth date, sex and nation, and the chosen
            // sex and nation values are copied into the info.
            if (TextUtils.isEmpty(info.getBirthdate())) {
                return R.string.please_select_birthday;
            }
            if (sexBean == null) {
                return R.string.please_select_sex;
            }
            if (nationBean == null) {
                return R.string.please_select_nation;
            }
            info.setAgender(Integer.parseInt(sexBean.getValue()));
            info.setNation(nationBean.getValue());
            info.setNationName(nationBean.getName());
        }
        // Nationality is copied whenever one is chosen; outside the ID-card branch it is optional.
        if (nationalityBean != null) {
            info.setNationality(nationalityBean.getValue());
            info.setNationalityName(nationalityBean.getName());
        }
        if (relationshipBean == null) {
            return R.string.hm_please_select_relationship;
        }
        info.setHousePersonCode(relationshipBean.getValue());
        // Tenants, whose relationship value equals HouseTenant's role code, need both lease dates,
        // and the end must be strictly later than the start. The comparison is on strings, so it
        // orders dates only when both share one fixed-width format; equal values fail.
        if (Integer.parseInt(relationshipBean.getValue()) == RequestEnum.RoleType.HouseTenant.getRoleType()) {
            if (TextUtils.isEmpty(info.getLesseeStartTime()) || TextUtils.isEmpty(info.getLesseeEndTime())) {
                return R.string.hm_please_select_lease;
            }
            if (info.getLesseeEndTime().compareTo(info.getLesseeStartTime()) <= 0) {
                return R.string.hm_lease_end_before_start;
            }
        } else {
            // Non-tenants have the lease dates cleared, so values from an earlier tenant choice
            // are not submitted.
            info.setLesseeStartTime(null);
            info.setLesseeEndTime(null);
        }
        return null;
    }

    @Override
    public void uploadPersonnelImage(final List<File> imageFiles) {
        // data is turned back into JSON with Gson and read with org.json. content must be an array
        // holding one URL per uploaded file, or the upload counts as failed.
        hmHouseAddPersonModel.uploadPersonnelImage(getContext(), imageFiles, new RequestSateListener<Object>() {
            @Override
            public void onSuccess(int code, Object data) {
                if (getView() == null) {
                    return;
                }
                try {
                    JSONArray content = new JSONObject(GsonUtils.toJson(data)).getJSONArray("content");
                    if (content.length() != imageFiles.size()) {
                        getView().hideLoading();
                        getView().showToast(R.string.upload_file_failed);
                        return;
                    }
                    // 第一张为人像，其余为证件照片
                    submitInfo.setPersonImage(content.getString(0));
                    // Example: three files give content [p, c1, c2], so the person image is p and
                    // the card image is "c1,c2".
                    StringBuilder cardImages = new StringBuilder();
                    for (int i = 1; i < content.length(); i++) {
                        cardImages.append(i > 1 ? "," : "").append(content.getString(i));
                    }
                    submitInfo.setCardImage(cardImages.toString());
                    // Loading stays visible; submitForReview hides it when the save finishes.
                    submitForReview(submitInfo);
                } catch (JSONException e) {
                    // A missing content key or a non-array value lands here.
                    getView().hideLoading();
                    getView().showToast(R.string.upload_file_failed);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (getView() != null) {
                    getView().hideLoading();
                    // showFailure prefers ApiException's display message, so server and HTTP
                    // errors show their own text.
                    showFailure(e, R.string.upload_file_failed);
                }
            }
        });
    }

    private void submitForReview(HMHousePersonInfo info) {
        // Sends the whole info object, now holding the image URLs and copied selections, as Gson
        // JSON.
        hmHouseAddPersonModel.submitForReview(getContext(), GsonUtils.toJson(info), new RequestListener<HMSaveHousePersonBean>() {
            @Override
            public void onRealSuccess(int code, HMSaveHousePersonBean response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(R.string.hm_submit_success);
                getView().finishActivity();
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (getView() != null) {
                    getView().hideLoading();
                    showFailure(e, R.string.save_house_failed);
                }
            }
        });
    }

    /**
     * Both callers check getView() for null before calling this.
     */
    private void showFailure(Throwable e, int defaultMsg) {
        if (e instanceof ApiException) {
            getView().showToast(((ApiException) e).getDisplayMessage());
        } else {
            getView().showToast(defaultMsg);
        }
    }
}
