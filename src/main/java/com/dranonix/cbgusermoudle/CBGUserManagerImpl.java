/*
 * Client for the community user account API. Most calls build a BaseUserRequest, post it through
 * CBGUserManagerModelImpl to a fixed endpoint and pass the text reply through Result, which
 * separates success from failure before the caller's ICallback runs. The signed-in CBGUser is held
 * in memory and mirrored as JSON in shared preferences under one key, and the constructor of the
 * singleton loads it once. Sign-in paths store the user first and then rebuild the API map and
 * headers, so later calls carry that user's token and community code. Auto sign-in reports to
 * registered delegates instead of a callback.
 */
package com.dranonix.cbgusermoudle;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.bean.BaseBean;
import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.cbgusermoudle.view.CBGSigninActivity;
import com.dranonix.commonlib.router.provider.IHomeServiceProvider;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.datacenter.local.BCLSharePreferenceConfig;
import com.dranonix.datacenter.remote.helper.UpLoadHelper;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 功能描述：用户管理：登录、注册、找回/修改密码、资料、退出；保存已登录的用户（重启后仍在），
 * 提供每个接口请求都带的请求头，并把自动登录的结果通知已注册的 CBGUserEventDelegation
 */
public class CBGUserManagerImpl {

    public static final String HOST = "https://community.example";
    private static final String URL_SIGNIN = HOST + "/communityuser/user/signin";
    private static final String URL_AUTO_SIGNIN = HOST + "/communityuser/user/autoSignin";
    private static final String URL_SIGNUP = HOST + "/communityuser/user/signup";
    private static final String URL_CHECK_EXIST = HOST + "/communityuser/user/checkExist";
    private static final String URL_CAPTCHA = HOST + "/communityuser/user/captcha";
    private static final String URL_RETRIEVE_PASSWORD = HOST + "/communityuser/user/retrievePassword";
    private static final String URL_MODIFY_PASSWORD = HOST + "/communityuser/user/modifyPassword";
    private static final String URL_UPLOAD_FACE = HOST + "/communityuser/user/uploadFace";
    private static final String URL_UPDATE_USER_INFO = HOST + "/communityuser/user/updateUserInfo";
    private static final String URL_SIGNOUT = HOST + "/communityuser/user/signout";
    private static final String URL_AGREEMENT = "https://portal.example/communityuser/app/privacy/agreement.html";
    private static final String URL_PRIVACY = "https://portal.example/communityuser/app/privacy/Privacy.html";

    /**
     * Preference key: saveUser writes the user JSON here, deleteUser removes it, and the
     * constructor reads it back.
     */
    private static final String KEY_USER = "CBGUser_user";
    public static final String HEADER_TOKEN = "aliyun-token";
    public static final String HEADER_QUARTER = "Quarter-code";

    /**
     * volatile so that a thread seeing a non-null reference in the unlocked check also sees a
     * fully constructed instance.
     */
    private static volatile CBGUserManagerImpl sInstance;

    /**
     * Guarded by this object's lock through the synchronized accessors; null while nobody is
     * signed in.
     */
    private CBGUser mUser;
    /**
     * Guarded by locking the list itself, separately from the user lock, so notifying delegates
     * never holds the user lock.
     */
    private final List<CBGUserEventDelegation> mDelegations = new ArrayList<>();

    /**
     * 自动登录结果
     */
    public static class CBGUserEventDelegation {
        public void onAutoSigninSuccess(String username) {
        }

        public void onAutoSigninFail(Throwable throwable) {
        }
    }

    private CBGUserManagerImpl() {
        // Restores the user from an earlier saveUser; a missing or empty string leaves mUser null.
        String json = BCLSharePreferenceConfig.Companion.get().getString(KEY_USER, "");
        if (!TextUtils.isEmpty(json)) {
            mUser = GsonUtils.fromJson(json, CBGUser.class);
        }
    }

    public static CBGUserManagerImpl getInstance() {
        // The first check skips locking once the instance exists, and the second check, inside the
        // lock, stops two threads that both saw null from each constructing one.
        if (sInstance == null) {
            synchronized (CBGUserManagerImpl.class) {
                if (sInstance == null) {
                    sInstance = new CBGUserManagerImpl();
                }
            }
        }
        return sInstance;
    }

    public synchronized CBGUser getUser() {
        return mUser;
    }

    public synchronized void saveUser(CBGUser user) {
        // Memory and preferences are updated under the same lock, so getUser and the saved JSON
        // change together.
        mUser = user;
        BCLSharePreferenceConfig.Companion.get().setString(KEY_USER, GsonUtils.toJson(user));
    }

    public synchronized void deleteUser() {
        mUser = null;
        // Clears both copies, so a restart also finds no user.
        BCLSharePreferenceConfig.Companion.get().remove(KEY_USER);
    }

    /** 每个接口请求都带的请求头：token 与当前小区 */
    public synchronized HashMap<String, String> getRefreshHeaderMap() {
        // A new map is built on each call, so callers may change it freely. With no user the map
        // is empty, and the community header is added only when the user has a default community.
        // For example, token T with community code Q gives {token header: T, community header: Q}.
        HashMap<String, String> headers = new HashMap<>();
        if (mUser != null) {
            headers.put(HEADER_TOKEN, mUser.getToken());
            if (mUser.getDefaultQuarter() != null) {
                headers.put(HEADER_QUARTER, mUser.getDefaultQuarter().getQuarterCode());
            }
        }
        return headers;
    }

    public void registerCBGUserEventDelegate(CBGUserEventDelegation delegation) {
        synchronized (mDelegations) {
            // No duplicate check is made: a delegate registered twice is notified twice, and each
            // unregister removes only one occurrence.
            mDelegations.add(delegation);
        }
    }

    public void unregisterCBGUserEventDelegate(CBGUserEventDelegation delegation) {
        synchronized (mDelegations) {
            mDelegations.remove(delegation);
        }
    }

    private List<CBGUserEventDelegation> delegations() {
        synchronized (mDelegations) {
            // Returns a copy, so a delegate may register or unregister while being notified
            // without a ConcurrentModificationException, and callbacks run outside the lock.
            return new ArrayList<>(mDelegations);
        }
    }

    /**
     * 用保存的 token 自动登录，结果通知已注册的 CBGUserEventDelegation
     */
    public void autoLogin(Context context) {
        final CBGUser user = getUser();
        // With no stored user or an empty token, every delegate fails at once with a localized
        // prompt, and no request is sent.
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            for (CBGUserEventDelegation delegation : delegations()) {
                delegation.onAutoSigninFail(new Throwable(context.getString(R.string.please_input_account_password)));
            }
            return;
        }
        BaseUserRequest request = new BaseUserRequest();
        request.setAccount(user.getAccount());
        request.setToken(user.getToken());
        // Auto sign-in sends the account and the saved token, without a password.
        CBGUserManagerModelImpl.signin(context, URL_AUTO_SIGNIN, request, new Result(new ICallback() {
            @Override
            public void onSuccess(String result) {
                // The new user is stored first, so delegates already see the refreshed user and
                // headers. The account reported to them is the one captured before the request.
                onSignedIn(result);
                for (CBGUserEventDelegation delegation : delegations()) {
                    delegation.onAutoSigninSuccess(user.getAccount());
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                for (CBGUserEventDelegation delegation : delegations()) {
                    delegation.onAutoSigninFail(throwable);
                }
            }
        }));
    }

    /**
     * 手动登录；成功后与自动登录一样进入主页（有默认小区）或选择小区
     */
    public void signin(Context context, String account, final String password, final ICallback callback) {
        BaseUserRequest request = new BaseUserRequest();
        request.setAccount(account);
        request.setPassword(password);
        // On success the order is: store the user and reload the API map, then the caller's
        // callback, then navigation, then closing the sign-in screen. The callback therefore runs
        // while that screen is still open.
        CBGUserManagerModelImpl.signin(context, URL_SIGNIN, request, new Result(new ICallback() {
            @Override
            public void onSuccess(String result) {
                onSignedIn(result);
                callback.onSuccess(result);
                // Returns the user that onSignedIn has just saved.
                CBGUser user = getUser();
                if (user.getDefaultQuarter() != null) {
                    IHomeServiceProvider home = (IHomeServiceProvider) ARouter.getInstance()
                            .build("/smartcommunity_home/main/HomeServiceProvider").navigation();
                    // With a default community, the main activity class comes from the home
                    // service provider looked up through ARouter.
                    ActivityUtils.startActivity(home.getMainActivityClassInstance());
                } else {
                    // Without a default community, the community picker opens with hideBack set to
                    // true.
                    ARouter.getInstance().build("/choosecommunity/CCSelectCommunityActivity")
                            .withBoolean("hideBack", true)
                            .navigation(context);
                }
                ActivityUtils.finishActivity(CBGSigninActivity.class);
            }

            @Override
            public void onFail(Throwable throwable) {
                callback.onFail(throwable);
            }
        }));
    }

    /** 保存登录结果，按新用户的小区重新加载接口地址 */
    private void onSignedIn(String result) {
        // The TypeToken subclass keeps the generic type, so Gson builds BaseBean<CBGUser> rather
        // than an untyped map.
        BaseBean<CBGUser> bean = GsonUtils.fromJson(result, new TypeToken<BaseBean<CBGUser>>() {
        }.getType());
        CBGUser user = bean.getContent();
        // The user is saved before reloadApiMap so that getRefreshHeaderMap reads the new user's
        // token. In the reverse order, the previous user's headers would be sent.
        saveUser(user);
        LoginBean.DefaultQuarterBean quarter = user.getDefaultQuarter();
        // When there is no default community, a null code is passed.
        CBGApiManager.getInstance().reloadApiMap(quarter == null ? null : quarter.getQuarterCode(), getRefreshHeaderMap());
    }

    public void signup(Context context, String mobile, String password, String code, ICallback callback) {
        BaseUserRequest request = new BaseUserRequest();
        request.setAccount(mobile);
        request.setPassword(password);
        request.setCode(code);
        // The mobile number travels in the account field, as it does for retrieval, captcha and
        // the existence check.
        CBGUserManagerModelImpl.signup(context, URL_SIGNUP, request, new Result(callback));
    }

    public void retrievePassword(Context context, String mobile, String password, String code, ICallback callback) {
        BaseUserRequest request = new BaseUserRequest();
        request.setAccount(mobile);
        request.setPassword(password);
        request.setCode(code);
        CBGUserManagerModelImpl.retrievePassword(context, URL_RETRIEVE_PASSWORD, request, new Result(callback));
    }

    /** 获取验证码；type："1" 注册，"2" 找回密码 */
    public void getCaptcha(Context context, String phone, String type, ICallback callback) {
        BaseUserRequest request = new BaseUserRequest();
        request.setAccount(phone);
        request.setType(type);
        CBGUserManagerModelImpl.getCaptcha(context, URL_CAPTCHA, request, new Result(callback));
    }

    public void checkUserExist(Context context, String mobile, ICallback callback) {
        BaseUserRequest request = new BaseUserRequest();
        request.setAccount(mobile);
        CBGUserManagerModelImpl.checkUserExist(context, URL_CHECK_EXIST, request, new Result(callback));
    }

    public void modifyPassword(Context context, String oldPassword, String newPassword, ICallback callback) {
        BaseUserRequest request = new BaseUserRequest();
        request.setPassword(oldPassword);
        request.setNewPassword(newPassword);
        // This, updateUserInfo and signout send the token headers; sign-in, sign-up, captcha,
        // retrieval and the existence check do not.
        CBGUserManagerModelImpl.modifyPassword(context, URL_MODIFY_PASSWORD, request, new Result(callback), getRefreshHeaderMap());
    }

    public void uploadFace(Context context, File file, final ICallback callback) {
        // The file is sent as a single multipart part under the form field "file", using the
        // file's own name and path.
        UpLoadHelper.FilePart part = new UpLoadHelper.FilePart();
        part.setFileKey("file");
        part.setFileName(file.getName());
        part.setFilePath(file.getPath());
        new UpLoadHelper<Object>().upLoadFile(context, URL_UPLOAD_FACE, getRefreshHeaderMap(), null,
                Collections.singletonList(part), "multipart/form-data", new RequestSateListener<Object>() {
                    @Override
                    public void onSuccess(int statusCode, Object data) {
                        // This reply does not pass through Result. Whatever reaches onSuccess is
                        // serialized back to JSON and handed to the callback.
                        callback.onSuccess(GsonUtils.toJson(data));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFail(throwable);
                    }
                });
    }

    /** 修改头像与昵称；成功后保存到当前用户 */
    public void updateUserInfo(Context context, String faceId, String nickName, final ICallback callback) {
        BaseUserRequest request = new BaseUserRequest();
        request.setFaceId(faceId);
        request.setNickName(nickName);
        CBGUserManagerModelImpl.updateUserInfo(context, URL_UPDATE_USER_INFO, request, new Result(new ICallback() {
            @Override
            public void onSuccess(String result) {
                BaseBean<CBGUser> bean = GsonUtils.fromJson(result, new TypeToken<BaseBean<CBGUser>>() {
                }.getType());
                CBGUser user = getUser();
                // Only faceId, faceUrl and nickname are copied onto the stored user, so the token
                // and community are kept. With no stored user or no content nothing is saved, but
                // the callback still reports success.
                if (user != null && bean.getContent() != null) {
                    user.setFaceId(bean.getContent().getFaceId());
                    user.setFaceUrl(bean.getContent().getFaceUrl());
                    user.setNickname(bean.getContent().getNickname());
                    saveUser(user);
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable throwable) {
                callback.onFail(throwable);
            }
        }), getRefreshHeaderMap());
    }

    public void signout(Context context, ICallback callback) {
        BaseUserRequest request = new BaseUserRequest();
        CBGUser user = getUser();
        // The account is null when nobody is signed in. The stored user is not removed here.
        request.setAccount(user == null ? null : user.getAccount());
        CBGUserManagerModelImpl.signout(context, URL_SIGNOUT, request, new Result(callback), getRefreshHeaderMap());
    }

    /** 头像等图片地址：已是完整地址的原样返回，否则按图片 key 拼出 */
    public String getCompletationImageUrl(String url) {
        // Null or empty values are returned unchanged, and the "http" prefix also matches https.
        // For example, "a1" becomes the showImage resource address followed by "?key=a1".
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return CBGApiManager.getInstance().getFullUrlByResourceId("others_showImage") + "?key=" + url;
    }

    public String getRegisterAgreementUrl() {
        return URL_AGREEMENT;
    }

    public String getRegisterPrivacyStatementUrl() {
        return URL_PRIVACY;
    }

    /**
     * 把服务器的响应文本交给 ICallback：statusCode 为成功码时 onSuccess(原文)，否则 onFail(ApiException)
     */
    private static class Result implements RequestSateListener<String> {
        private final ICallback mCallback;

        Result(ICallback callback) {
            mCallback = callback;
        }

        @Override
        public void onSuccess(int statusCode, String data) {
            // Parsed only as a plain BaseBean to read the success flag; the caller receives the
            // original text and parses its own content type.
            BaseBean<?> bean = GsonUtils.fromJson(data, BaseBean.class);
            if (bean != null && bean.isSuccess()) {
                mCallback.onSuccess(data);
            } else {
                // A null bean, as Gson returns for an empty body, becomes a Throwable carrying the
                // raw text. Otherwise the server's status code and message become an ApiException.
                mCallback.onFail(bean == null ? new Throwable(data)
                        : new ApiException(bean.getStatusCode(), bean.getStatusMessage()));
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            // Transport failures pass straight through without any parsing.
            mCallback.onFail(throwable);
        }
    }
}
