/*
 * Singleton facade that routes account, device, alarm, sharing, record-file and favourite-group
 * operations either to the native business controllers or to TDAliAPIClient's cloud calls. Most
 * async methods share one pattern: create a native task bound to a MessageCallBackController,
 * treat -1 as creation failure, start the task, and in MessageNotify hand the reply buffer to the
 * listener and release the task id. Hosts of connection type ALI are first bound, renamed or
 * unbound in the cloud and then mirrored in the local store. Login zips the TD and Ali logins with
 * RxJava, and device sync chains them with concatMap; both read the shared isALiLogin flag.
 */
package com.mobile.datasdk.business;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.framework.utils.ThreadUtils;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.threadpool.ThreadPool;
import com.aliyun.iot.push.PushManager;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.http.utils.LogUtils;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.FavouriteGroup;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.datasdk.bean.Channel;
import com.mobile.datasdk.bean.DirectoryServerCfg;
import com.mobile.datasdk.bean.Host;
import com.mobile.datasdk.bean.SmartIpcInfo;
import com.mobile.datasdk.sdk.TDDataConstants;
import com.mobile.datasdk.sdk.TDDataSDK;
import com.mobile.datasdk.sdk.TDDataSDKLisenter;
import com.mobile.jni.BusinessJNIAPI;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.business.TDIotCallback;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.TDDataBusinessController;
import com.mobile.wiget.alisdk.TDAliAPIClient;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Business 类
 *
 */
public class TDDataSDKManager {

    /**
     * Single shared instance, created on the first getInstance call. Code that runs in a static
     * context, such as the relogin handler, reaches the manager through getInstance rather than
     * through this field.
     */
    private static TDDataSDKManager uniqueInstance;


    // 处理阿里云重新登录
    private static Handler handler = null;
    /**
     * Message code that TDDataSDKHandler reacts to. A sender must attach a Bundle holding phoneNum
     * and password strings, which are passed to loginAli with no listener.
     */
    private static final int RELOGIN = 1001;

    /**
     * Ali login state shared by the login, sync and logout paths: 0 after a successful Ali login,
     * -1 after a failed one, and -101 at start and after logout. isALiLogin() treats only 0 as
     * logged in, so both -1 and -101 read as logged out.
     */
    private int isALiLogin = -101;

    /**
     * Creates the instance and its Handler together under the class lock, so the handler exists
     * whenever the instance does. The no-argument Handler constructor binds to the calling
     * thread's Looper, so the first call must come from a thread that has one, such as the main
     * thread; otherwise Android throws a RuntimeException.
     */
    public static synchronized TDDataSDKManager getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new TDDataSDKManager();
            handler = new TDDataSDKHandler();
        }
        return uniqueInstance;
    }

    /**
     * 初始化数据库及设置服务器地址
     */
    public void initDataSDK(String dbPath, String dbName, String StrWeb) {
        // The database is initialised before the web server address is set; both calls go to the
        // same controller singleton.
        initDataSDK(dbPath, dbName);
        setWebServer(StrWeb);
    }

    /**
     * 初始化数据库
     */
    public void initDataSDK(String dbPath, String dbName) {
        TDDataBusinessController.getInstance().initDB(dbPath, dbName);
    }

    /**
     * 设置服务器地址
     */
    public void setWebServer(String StrWeb) {
        TDDataBusinessController.getInstance().sdkSetWebServer(StrWeb);
    }

    /**
     * 获取sip 账号ID
     */
    public String getSipUserId() {
        return TDDataBusinessController.getInstance().getSipUserid();
    }

    /**
     * 结束任务
     *
     * @param taskId
     */
    public void stopTask(long taskId) {
        // Releases a native task id. The async wrappers below call this from their MessageNotify
        // callbacks once the reply has been handled, and nothing is returned to the caller.
        TDDataBusinessController.getInstance().stopTaskEx(taskId);
    }

    public boolean isLogin() {
        // The native islogin call reports 0 for a logged-in session; any other value, error codes
        // included, counts as logged out here.
        return (TDDataBusinessController.getInstance().islogin() == 0);
    }

    public boolean isALiLogin() {
        return (isALiLogin == 0);
    }

    /**
     * Used only by synchronizedAndBindALiDevice, which clears the local hosts before copying in
     * the cloud device list when no TD session exists.
     */
    private int deleteAllLocalHost() {
        return TDDataBusinessController.getInstance().deleteAllLocalHost();
    }

    /*
     * 登录接口
     */
    public void login(String userName, String password, int type, final int systemType, String strIMEI,
                      String mobileGUID, String mobileName, String pushSysVersion, String model, int deviceType, final
                      TDDataSDKLisenter.loginListener loginLisenter) {

        // Runs the TD login and the Ali login as two Observables and zips their single results
        // into one JSON string, for example {"tdResult":"<raw TD reply>","aliResult":"0"}, where
        // aliResult is "0" or "-1". No scheduler is set, so both logins start on the calling
        // thread and the zip fires on whichever callback thread delivers the later result. The
        // listener only ever gets onSuccess, so the caller must inspect both fields.
        Observable.zip(loginTDUser(userName, password, type, systemType, strIMEI, mobileGUID, mobileName,
                pushSysVersion, model, deviceType), loginAliUser(userName, password), new
                BiFunction<String, String, String>() {
                    @Override
                    public String apply(String tdResult, String aliResult) throws Exception {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("tdResult", tdResult);
                        jsonObject.put("aliResult", aliResult);
                        return jsonObject.toString();
                    }
                }).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String result) {
                // The combined JSON goes to onSuccess whatever the two results say. The
                // onComplete() call that follows runs this observer's own empty method; it neither
                // disposes nor ends the zipped upstream.
                loginLisenter.onSuccess(result);
                //结束请求
                onComplete();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Emits one string describing the TD login: a canned reply {"ret":0,"content":""} when a
     * session already exists, the reply buffer of the native login task, or "" when the task
     * cannot be created or started.
     */
    private Observable<String> loginTDUser(final String userName, final String password, final int type, final int
            systemType, final String strIMEI, final String mobileGUID, final String mobileName, final String
                                                   pushSysVersion, final String model, final int deviceType) {
        // Observable.create runs this body on each subscription, so every subscribe starts a new
        // native login; login subscribes once, through its zip.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // 已登录时直接返回成功
                if (isLogin()) {
                    // Already logged in: no native call is made, and a reply shaped like a success
                    // with empty content is emitted, so the zip in login still receives a TD
                    // value.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ret", 0);
                    jsonObject.put("content", "");
                    emitter.onNext(jsonObject.toString());
                    emitter.onComplete();
                } else {
                    // Creates the login task. Its callback fires from native code with the server
                    // reply in buf; cmd and result are not used. The task id is released first,
                    // then the reply is emitted and the stream completed.
                    long loginFd = TDDataBusinessController.getInstance().loginEx(userName, password, type,
                            systemType, strIMEI, mobileGUID, mobileName, pushSysVersion, model, deviceType, new
                                    MessageCallBackController(new MessageCallBackController
                                    .MessageCallBackControllerListener() {
                                @Override
                                public void MessageNotify(long fd, String buf, int cmd, int result) {
                                    stopTask(fd);
                                    emitter.onNext(buf);
                                    emitter.onComplete();
                                }
                            }));

                    // -1 means the native task could not be created; "" is emitted in place of a
                    // reply, so the zipped login still yields a result, with an empty tdResult.
                    if (loginFd == -1) {
                        L.e("loginFd == -1");
                        emitter.onNext("");
                    } else {

                        // A non-zero startTask result is treated as failure: "" is emitted and the
                        // stream completed here.
                        if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                            emitter.onNext("");
                            emitter.onComplete();
                        }
                    }
                }
            }
        });
    }

    /**
     * Wraps the Ali username login as an Observable that emits "0" on success or "-1" on failure
     * and completes in both cases. isALiLogin is updated before the emission, so code that reads
     * isALiLogin() after receiving the value sees the new state.
     */
    public Observable<String> loginAliUser(final String userName, final String password) {

        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Emission happens inside the login callback, on whatever thread TDAliAPIClient
                // uses to deliver it.
                TDAliAPIClient.getInstance().userLoginWithUserName(userName, password, new ILoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        L.e("userLoginWithUserName onLoginSuccess");
                        isALiLogin = 0;
                        emitter.onNext("0");
                        emitter.onComplete();
                    }

                    @Override
                    public void onLoginFailed(int i, String s) {
                        L.e("userLoginWithUserName onLoginFailed");
                        // A failed Ali login also drops the push binding for the current user
                        // before the state is set to -1.
                        PushManager.getInstance().unbindUser();
                        isALiLogin = -1;
                        emitter.onNext("-1");
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Callback form of the Ali login. The relogin handler calls it with a null listener, which is
     * why each listener call is guarded. Unlike loginAliUser, the listener is told first and
     * isALiLogin is updated afterwards.
     */
    public void loginAli(String userName, String password, final TDDataSDKLisenter.listener loginLisenter) {
        TDAliAPIClient.getInstance().userLoginWithUserName(userName, password, new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                L.e("userLoginWithUserName onLoginSuccess");

                if (loginLisenter != null) {
                    loginLisenter.onSuccess("");
                }

                isALiLogin = 0;
            }

            @Override
            public void onLoginFailed(int i, String s) {
                L.e("userLoginWithUserName onLoginFailed");
                PushManager.getInstance().unbindUser();

                if (loginLisenter != null) {
                    loginLisenter.onFailed(-1);
                }

                isALiLogin = -1;
            }

        });
    }

    /*
     * 获取邮箱验证码
     */
    public void getIdentifycodeByEmail(String strMail, String strTelePhone, int strPlatform, int type, int flag,
                                       final TDDataSDKLisenter.listener linister) {

        // Same task pattern as the other request wrappers: create a native task, check for -1,
        // start it, and on MessageNotify pass buf to onSuccess and release the task. The server's
        // own result code stays inside buf, so onSuccess does not by itself mean the request
        // succeeded.
        long loginFd = TDDataBusinessController.getInstance().getCloudSynIdentifycodeByEmail(strMail, strTelePhone,
                strPlatform, type, flag, new MessageCallBackController(new MessageCallBackController
                        .MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String buf, int cmd, int result) {
                        linister.onSuccess(buf);
                        stopTask(fd);
                    }
                }));

        if (loginFd == -1) {
            L.e("loginFd == -1");
            // The failure code here is the task id itself cast to int, that is -1, whereas the
            // sibling wrappers report TD_DEFAULT_ERROR.
            linister.onFailed((int) loginFd);
        } else {
            // A non-zero startTask result is also reported as failure, with TD_DEFAULT_ERROR.
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

    }

    /**
     * 获取手机验证码
     */
    public void getIdentifycodeByPhone(String strMail, String strTelePhone, int strPlatform, int type, int flag,
                                       final TDDataSDKLisenter.listener linister) {

        // Phone-code request with the same flow as the email variant, except that a task-creation
        // failure reports TD_DEFAULT_ERROR.
        long loginFd = TDDataBusinessController.getInstance().getIdentifycodeByPhone(strMail, strTelePhone,
                strPlatform, type, flag, new MessageCallBackController(new MessageCallBackController
                        .MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String buf, int cmd, int result) {
                        linister.onSuccess(buf);
                        stopTask(fd);
                    }
                }));
        if (loginFd == -1) {
            L.e("loginFd == -1");
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /*
     * 验证验证码
     */
    public void checkIdentityCode(String strName, String strCode, String strPlatform, final TDDataSDKLisenter
            .listener linister) {

        // Checks a code through checkIdentityCodeForEasyLive. strPlatform is a String here,
        // although the two code-request methods take it as an int.
        long loginFd = TDDataBusinessController.getInstance().checkIdentityCodeForEasyLive(strName, strCode, strPlatform,
                new MessageCallBackController(new MessageCallBackController
                        .MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String buf, int cmd, int result) {
                        linister.onSuccess(buf);
                        stopTask(fd);
                    }
                }));
        if (loginFd == -1) {
            L.e("loginFd == -1");
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /*
     * 用户注册
     */
    public void userRegiste(String strAccount, String strPwd, int type, final TDDataSDKLisenter.listener linister) {

        // Registration request. The reply buffer goes to onSuccess untouched, so the caller parses
        // the server's result code itself.
        long loginFd = TDDataBusinessController.getInstance().userRegiste(strAccount, strPwd, type, new
                MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                linister.onSuccess(buf);
                stopTask(fd);
            }
        }));
        if (loginFd == -1) {
            L.e("loginFd == -1");
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /*
     * 找回密码
     */
    public void userFindPassword(String strAccount, String strPwd, final TDDataSDKLisenter.listener linister) {

        // strAccount and strPwd are passed straight to resetPassword; the reply is forwarded
        // unparsed, like the other wrappers.
        long loginFd = TDDataBusinessController.getInstance().resetPassword(strAccount, strPwd, new
                MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                linister.onSuccess(buf);
                stopTask(fd);
            }
        }));
        if (loginFd == -1) {
            L.e("loginFd == -1");
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /**
     * Captcha variant of login: zips the TD captcha login with the same Ali username login and
     * delivers {"tdResult":...,"aliResult":...} to onSuccess. Unlike login, the TD side has no
     * already-logged-in shortcut and always issues a native request.
     */
    public void loginWithCaptcha(final String strName, final String strPwd, final String strValiCode, final String
            strValiId, final String mobileGUID, final String mobileName, final String pushSysVersion, final String
                                         model, final String strAppMsg, final int flag, final TDDataSDKLisenter.listener
                                         loginLisenter) {

        Observable.zip(loginTDWithCaptcha(strName, strPwd, strValiCode, strValiId, mobileGUID, mobileName,
                pushSysVersion, model, strAppMsg, flag), loginAliUser(strName, strPwd), new BiFunction<String, String,
                String>() {
            @Override
            public String apply(String tdResult, String aliResult) throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tdResult", tdResult);
                jsonObject.put("aliResult", aliResult);
                return jsonObject.toString();
            }
        }).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                // As in login, the result is always reported through onSuccess, and the inner
                // onComplete() only calls this observer's own empty method.
                loginLisenter.onSuccess(result);
                //结束请求
                onComplete();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Emits the native captcha-login reply buffer, or "" when the task cannot be created or
     * started; each of these paths both emits and completes.
     */
    private Observable<String> loginTDWithCaptcha(final String strName, final String strPwd, final String
            strValiCode, final String strValiId, final String mobileGUID, final String mobileName, final String
                                                          pushSysVersion, final String model, final String strAppMsg,
                                                  final int flag) {

        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Creates the captcha login task. cmd and result are ignored, and the reply buffer
                // is emitted after the task is released.
                long loginFd = TDDataBusinessController.getInstance().loginWithCaptcha(strName, strPwd, strValiCode,
                        strValiId, mobileGUID, mobileName, pushSysVersion, model, strAppMsg, flag, new
                                MessageCallBackController(new MessageCallBackController
                                .MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long fd, String buf, int cmd, int result) {
                                stopTask(fd);
                                emitter.onNext(buf);
                                emitter.onComplete();
                            }
                        }));
                if (loginFd == -1) {
                    L.e("loginFd == -1");
                    emitter.onNext("");
                    emitter.onComplete();
                } else {
                    if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                }
            }
        });
    }


    /*
     * 获取目录服务器信息
     */
    public void getDirectoryServerInfo(DirectoryServerCfg directoryServerCfg) {
        // Passes the caller's configuration object straight through; any output is whatever the
        // controller writes into it.
        TDDataBusinessController.getInstance().getDirectoryServerInfo(directoryServerCfg);
    }

    /**
     * 添加本地p2p设备
     *
     * @param host 设备
     */
    public int addLocalP2pDevice(Host host) {

        // The creation time is stored in whole seconds: a currentTimeMillis of 1234567890 ms
        // becomes 1234567, and the remainder is dropped.
        host.setCreateTime(System.currentTimeMillis() / 1000);

        // Return codes seen elsewhere in this class: 0 means added, -30 a duplicate device name
        // and -32 an existing device ID, as the log messages in addHostById and in the sync code
        // state.
        int ret = TDDataBusinessController.getInstance().addLocalP2PHost(host);
        return ret;
    }

    /**
     * 根据Id添加设备
     *
     * @param host               host
     * @param listenerEx 回调 void
     */
    public void addHostById(final Host host, final TDDataSDKLisenter.ListenerEx listenerEx) {

        // ALI hosts go through three steps in order: bindDevice in the cloud,
        // updateHostNameByDeviceId, then addLocalP2pDevice. Other connection types use a single
        // native addHostById task.
        if (host.getiConnType() == com.mobile.opensdk.common.macro.Enum.ConnType.ALI.getValue()) {

            // Binding uses the host's product key and device name; the cloud id is not known until
            // the reply arrives.
            TDAliAPIClient.getInstance().bindDevice(host.getProductKey(), host.getDeviceName(), new IoTCallback() {
                @Override
                public void onFailure(IoTRequest request, Exception e) {
                    L.e("loginFd == -1");
                    listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }

                @Override
                public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                    // A non-200 bind reply passes its own code and localized message on. The
                    // TD_ALI_DEVICE_NOT_IN_WINDOWS branch is taken only when the code equals that
                    // constant, so both branches report the same number.
                    if (ioTResponse == null || ioTResponse.getCode() != 200) {
                        L.e("ioTResponse == null || code != 200");

                        if (ioTResponse != null) {
                            if (ioTResponse.getCode() == TDConstants.TDMessageCode
                                    .TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue()) {
                                listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS
                                        .getValue(), ioTResponse.getLocalizedMsg());
                            } else {
                                listenerEx.onFailed(ioTResponse.getCode(), ioTResponse.getLocalizedMsg());
                            }
                        }

                        return;
                    }
                    // The bind reply's data is the cloud device id. It becomes both the host id
                    // and its product id, and later cloud calls, such as the rename below, address
                    // the device by it.
                    host.setStrId(ioTResponse.getData().toString());
                    host.setStrProductId(ioTResponse.getData().toString());
                    // The rename is a separate cloud call after binding; it uses the id just
                    // returned and the caption chosen by the caller.
                    TDAliAPIClient.getInstance().updateHostNameByDeviceId(host.getStrId(), host.getStrCaption(), new
                            IoTCallback() {
                        @Override
                        public void onFailure(IoTRequest request, Exception e) {
                            listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }

                        @Override
                        public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                            // A failed rename reply is only logged, and the host is still added
                            // locally. Only an exception in the rename request (onFailure) stops
                            // the flow, with TD_DEFAULT_ERROR.
                            if (ioTResponse == null || ioTResponse.getCode() != 200) {
                                L.e("updateHostNameByDeviceId ioTResponse == null || code != 200");
                            }

                            int ret = addLocalP2pDevice(host);

                            // -30 and -32 are logged for diagnosis, but any non-zero result, these
                            // included, reaches the listener as TD_DEFAULT_ERROR.
                            if (ret == -30) {
                                LogUtils.error("addLocalP2pDevice___设备名重复---" + ret);
                            }

                            if (ret == -32) {
                                LogUtils.error("addLocalP2pDevice___设备ID已存在---" + ret);
                            }

                            // Only 0 counts as success; the listener then gets an empty string
                            // rather than any reply data.
                            if (ret == 0) {
                                listenerEx.onSuccess("");
                            } else {
                                listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        }
                    });
                }
            });

        } else {
            // Non-ALI hosts get the same seconds-based creation time that addLocalP2pDevice sets.
            // They are then added by a native task whose reply buf is passed to onSuccess as it
            // is.
            host.setCreateTime(System.currentTimeMillis() / 1000);
            long loginFd = TDDataBusinessController.getInstance().addHostById(host, new
                    MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int cmd, int result) {
                    listenerEx.onSuccess(buf);
                    stopTask(fd);
                }
            }));
            if (loginFd == -1) {
                L.e("loginFd == -1");
                listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            } else {
                if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                    listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }


    }

    /*
     * 修改本地设备
     */
    public void modifyLocalP2PHost(final Host host, final TDDataSDKLisenter.listener listener) {

        // For ALI hosts the cloud name is updated first, and the local modify task runs only after
        // a 200 reply; on its success every channel is renamed in the cloud as well. Other hosts
        // only get the local modify task, with no channel renaming.
        if (host.getiConnType() == TDEnumeration.ConnType.ALI.getValue()) {
            TDAliAPIClient.getInstance().updateHostNameByDeviceId(host.getStrId(), host.getStrCaption(), new
                    IoTCallback() {
                @Override
                public void onFailure(IoTRequest request, Exception e) {
                    L.e("updateHostNameByDeviceId onFailure");
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }

                @Override
                public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                    // A null or non-200 rename reply stops here, before any local change is made.
                    if (ioTResponse == null || ioTResponse.getCode() != 200) {
                        L.e("updateHostNameByDeviceId onFailure");
                        listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }

                    long loginFd = TDDataBusinessController.getInstance().modifyLocalP2PHost(host, new
                            MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener
                            () {
                        @Override
                        public void MessageNotify(long fd, String buf, int cmd, int result) {
                            listener.onSuccess(buf);
                            // Channel renaming follows the listener call and is fire-and-forget;
                            // its results are never reported.
                            updateChannelNameByLotid(host.getStrCaption(), host.getChannels());
                            stopTask(fd);
                        }
                    }));
                    if (loginFd == -1) {
                        L.e("loginFd == -1");
                        listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    } else {
                        if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }

                }
            });
        } else {
            // Non-ALI path: only the local store is changed, by a native task whose reply is
            // forwarded unparsed.
            long loginFd = TDDataBusinessController.getInstance().modifyLocalP2PHost(host, new
                    MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int cmd, int result) {
                    listener.onSuccess(buf);
                    stopTask(fd);
                }
            }));
            if (loginFd == -1) {
                L.e("loginFd == -1");
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            } else {
                if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }

        }

    }

    /**
     * Renames each channel in the cloud to the localized host_caption string followed by the host
     * caption, a hyphen and the channel caption: host "Gate" with channel "Cam1" becomes prefix +
     * "Gate-Cam1". A null or empty list does nothing, and the outcome of every request is ignored.
     */
    public void updateChannelNameByLotid(String hostCaption, List<Channel> channels) {
        if (channels == null || channels.size() == 0) {
            return;
        }
        for (Channel c : channels) {
            String channelCaption = StringUtils.getString(com.mobile.opensdk.R.string.host_caption) + hostCaption + "-"
                    + c.getStrCaption();
            // Each channel is renamed by its own id; the requests run independently and may finish
            // in any order.
            TDAliAPIClient.getInstance().updateHostNameByDeviceId(c.getStrId(), channelCaption, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest request, Exception e) {
                }

                @Override
                public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                }
            });
        }
    }

    /*
     * 获取二维码 (通道)
     */
    public String getQrCodeEx(String DevId, String DevUser, String DevPwd, String ChannelExp) {

        // Device id, user, password and channel expression are passed through, and the
        // controller's string is returned unchanged.
        return TDDataBusinessController.getInstance().getQrCodeEx(DevId, DevUser, DevPwd, ChannelExp);

    }

    /*
     * 二维码转换 成图片
     */
    public int sdkMakeQrcodePicture(String strText, String strPicName) {

        return TDDataBusinessController.getInstance().sdkMakeQrcodePicture(strText, strPicName);

    }

    /*
     * 获取Wifi信息
     */
    public String getWifiInfo(String pszConfName) {

        return TDDataBusinessController.getInstance().getWiFiInfo(pszConfName);
    }

    /*
     * 启动定时器搜索 设备
     */
    public int startSearchSmartIPCByDeviceCode(int iSearchMode, String pszDevCode, String pszWifiName, String
            pszWifiPwd, String pszProductKey, String pszDevUserId, final TDDataSDKLisenter.listener listener) {

        // Starts a search task and returns its int id for stopSearchSmartIPC. Every MessageNotify
        // is forwarded to onSuccess, and the task is not released here; stopping is left to
        // stopSearchSmartIPC with the returned id.
        int fd = TDDataBusinessController.getInstance().startSearchSmartIPCByDeviceCodeEx(iSearchMode, pszDevCode,
                pszWifiName, pszWifiPwd, pszProductKey, pszDevUserId, new MessageCallBackController(new
                        MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String buf, int cmd, int result) {
                        // Results pass through as raw strings; cmd and result are ignored.
                        listener.onSuccess(buf);
                    }
                }));
        // A creation failure is reported as onFailed(-1), and the same -1 is returned to the
        // caller.
        if (fd == -1) {
            L.e("loginFd == -1");
            listener.onFailed(fd);
        }
        return fd;

    }

    /*
     * 停止定时器搜索 设备
     */
    public void stopSearchSmartIPC(int iFd) {
        // -1, the failure value of the start call, is skipped, so callers can pass the returned id
        // back unchecked.
        if (iFd == -1) {
            return;
        }
        TDDataBusinessController.getInstance().stopSearchSmartIPC(iFd);

    }

    /*
     * 根据二维码信息获取设备信息
     */
    public Host getHostInfoByQRcode(String pszCode) {

        return TDDataBusinessController.getInstance().getHostInfoByQRcode(pszCode);

    }

    /*
    *  设置网络
    */
    public int setWiFiInfo(String pszWiFiName, String pszWiFiPwd, boolean bOpenWifi) {

        return TDDataBusinessController.getInstance().setWiFiInfo(pszWiFiName, pszWiFiPwd, bOpenWifi);
    }

    /*
    *  搜索设备之后的处理
    */
    public int searchFinishedResponse(SmartIpcInfo searchHostResultData) {

        return TDDataBusinessController.getInstance().searchFinishedResponse(searchHostResultData);

    }

    /*
     * 退出
     */
    public int logOutUser() {

        // Push is unbound first in every case. With both sessions active, the native logout runs,
        // and only if it does not return -1 is the Ali state reset, an Ali logout requested and 0
        // returned; a -1 native logout falls through to the final -1. With only TD, the native
        // logout result is returned. With only Ali: reset, Ali logout, 0. With neither: -1.
        com.blankj.utilcode.util.LogUtils.d("logOutUser");
        PushManager.getInstance().unbindUser();
        if (isLogin() && isALiLogin()) {
            if (TDDataBusinessController.getInstance().logoutEx() != -1) {
                // isALiLogin is reset before the asynchronous Ali logout finishes, so isALiLogin()
                // reads false straight away; the logout callbacks only log.
                isALiLogin = -101;
                TDAliAPIClient.getInstance().userLogout(new ILogoutCallback() {
                    @Override
                    public void onLogoutSuccess() {
                        L.e("TDAliAPIClient onLogoutSuccess");
                    }

                    @Override
                    public void onLogoutFailed(int i, String s) {
                        L.e("TDAliAPIClient onLogoutFailed");
                    }
                });
                return 0;
            }
        } else if (isLogin()) {
            return TDDataBusinessController.getInstance().logoutEx();
        } else if (isALiLogin()) {
            isALiLogin = -101;
            TDAliAPIClient.getInstance().userLogout(new ILogoutCallback() {
                @Override
                public void onLogoutSuccess() {
                    L.e("TDAliAPIClient onLogoutSuccess");
                }

                @Override
                public void onLogoutFailed(int i, String s) {
                    L.e("TDAliAPIClient onLogoutFailed");
                }
            });
            return 0;
        }
        return -1;

    }

    /*
     * 修改用户名
     */
    public long modifyUserName(String userName, final TDDataSDKLisenter.listener lisenter) {
        // Returns the task id, so -1 tells the caller that creation failed. A later startTask
        // failure is reported only through the listener, and the id is still returned.
        long fd = TDDataBusinessController.getInstance().modifyUsername(userName, new MessageCallBackController
                (new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                lisenter.onSuccess(buf);
                stopTask(fd);
            }
        }));
        if (fd == -1) {
            L.e("loginFd == -1");
            lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(fd) != 0) {
                lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

        return fd;
    }

    /*
     * 修改用户密码
     */
    public long modifyUserPwd(String oldPwd, String newPwd, final TDDataSDKLisenter.listener lisenter) {
        // Same contract as modifyUserName: the task id is returned, and the reply buffer reaches
        // onSuccess untouched.
        long fd = TDDataBusinessController.getInstance().modifyPassword(oldPwd, newPwd, new MessageCallBackController
                (new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                lisenter.onSuccess(buf);
                stopTask(fd);
            }
        }));
        if (fd == -1) {
            L.e("loginFd == -1");
            lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(fd) != 0) {
                lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

        return fd;
    }

    /*
     * 添加DDNS设备
     */
    public long addDDNSHost(Host host, final TDDataSDKLisenter.listener listener) {
        // Stamps the creation time in seconds before the native add, matching addLocalP2pDevice.
        host.setCreateTime(System.currentTimeMillis() / 1000);
        long fd = TDDataBusinessController.getInstance().addDDNSHost(host, new MessageCallBackController(new
                MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                listener.onSuccess(buf);
                stopTask(fd);
            }
        }));
        if (fd == -1) {
            L.e("loginFd == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(fd) != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

        return fd;
    }

    /*
     * 获取报警信息通过 host (分页)
     */
    public void getAlarmInfoByHostList(List<Host> hostList, int alertType, List<Channel> cList, final int
            startIndex, final int endIndex, final String start, final String end, final TDDataSDKLisenter.listener
                                               listener) {

        // A null or empty host list is answered with onSuccess(""). Only the first host's
        // connection type chooses between the cloud event query and the native alarm task, so a
        // mixed list follows its first entry.
        if (hostList == null || hostList.size() == 0) {
            listener.onSuccess("");
            return;
        }

        Host host = hostList.get(0);
        if (host.getiConnType() == TDEnumeration.ConnType.ALI.getValue()) {

            // Created once and reused by later calls. The pattern yyyy-MM-dd HH:mm:ss must match
            // both the epoch default below and any start and end strings the caller passes.
            if (mSimpleDateFormat == null) {
                mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            }

            try {

                // Missing bounds widen the range: an empty start becomes the epoch and an empty
                // end the current time. Both are parsed in the default time zone into milliseconds
                // for the cloud query.
                String startTime = TextUtils.isEmpty(start) ? "1970-01-01 00:00:00" : start;
                String stopTime = TextUtils.isEmpty(end) ? TimeUtils.getNowString() : end;
                final long beginStamp = mSimpleDateFormat.parse(startTime).getTime();
                final long endStamp = mSimpleDateFormat.parse(stopTime).getTime();

                // With no channel list given, the first host's channels are queried; if it has
                // none either, onSuccess("") is returned without any request.
                if (cList == null || cList.size() == 0) {

                    if (host.getChannels() == null || host.getChannels().size() == 0) {
                        listener.onSuccess("");
                        return;
                    }

                    cList = host.getChannels();
                }

                // The cloud query identifies channels by their ids, collected in list order.
                final List<String> iotIds = new ArrayList<>();

                for (Channel channel : cList) {
                    iotIds.add(channel.getStrId());
                }

                com.blankj.utilcode.util.LogUtils.d(iotIds.toString());
                // The request is issued from the default thread pool, and both outcomes are handed
                // to ThreadUtils.retryInMain with a zero delay before the listener runs.
                ThreadPool.DefaultThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        TDAliAPIClient.getInstance().loadEventListWithDeviceIdArray(startIndex, endIndex, "NOTICE",
                                beginStamp, endStamp, 0, "device", "", iotIds, 0, -1, alertType, new IoTCallback() {
                                    @Override
                                    public void onFailure(IoTRequest request, Exception e) {
                                        e.printStackTrace();
                                        ThreadUtils.retryInMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue
                                                        ());
                                            }
                                        }, 0);
                                    }

                                    @Override
                                    public void onResponse(IoTRequest request, final IoTResponse ioTResponse) {
                                        ThreadUtils.retryInMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A 200 reply passes the data's string form, or ""
                                                // when data is null; any other code becomes
                                                // onFailed(-1).
                                                if (ioTResponse.getCode() == 200) {
                                                    Object obj = ioTResponse.getData();
                                                    listener.onSuccess(obj == null ? "" : obj.toString());
                                                } else {
                                                    listener.onFailed(-1);
                                                }
                                            }
                                        }, 0);
                                    }
                                });
                    }
                });

            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // Non-ALI hosts: the native alarm task receives the raw start and end strings and the
            // list bounds, and its reply is forwarded unparsed.
            long fd = TDDataBusinessController.getInstance().getAlarmInfoByHostList(hostList, alertType, cList,
                    startIndex, endIndex, start, end, new MessageCallBackController(new MessageCallBackController
                            .MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long fd, String buf, int cmd, int result) {
                            listener.onSuccess(buf);
                            stopTask(fd);
                        }
                    }));
            if (fd == -1) {
                L.e("loginFd == -1");
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
            if (TDDataBusinessController.getInstance().startTask(fd) != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

    }

    /*
     * 检测文件大小
     */
    public void checkFileSize() {
        TDDataBusinessController.getInstance().checkFileSize();
    }

    /*
     * 获取系统配置
     */
    public SystemConfig getSystemConfig() {
        return TDDataBusinessController.getInstance().getSystemConfig();
    }

    /*
     * 设置系统配置
     */
    public int setSystemConfig(SystemConfig systemConfig) {
        return TDDataBusinessController.getInstance().setSystemConfig(systemConfig);
    }

    /*
     * start任务id
     */
    public long startTask(int taskId) {
        // int overload of the task start; the long task ids used elsewhere in this class go to the
        // controller directly.
        return TDDataBusinessController.getInstance().startTask(taskId);
    }

    /*
     * 维护通知
     */
    public long getMaintenance(final TDDataSDKLisenter.listener lisenter) {
        // The task is created through TDDataBusinessController but started through
        // BusinessController. Returns -1 when the task cannot be created and 0 otherwise, even
        // when starting fails, so the return value is not the task id.
        long serverInfoFd = TDDataBusinessController.getInstance().getMaintenance(new MessageCallBackController(new
                MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                lisenter.onSuccess(buf);
                stopTask(fd);
            }
        }));

        if (serverInfoFd == -1) {
            L.e("serverInfoFd == -1");
            lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return serverInfoFd;
        } else {
            long ret = BusinessController.getInstance().startTask(serverInfoFd);
            if (ret != 0) {
                L.e("serverInfoFd != 0");
                lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        return 0;
    }

    /*
     * 获取最新版本信息
     */
    public long getLastestVersion(int softType, int system, final TDDataSDKLisenter.listener lisenter) {

        // Returns the task id; the version reply buffer goes to onSuccess unparsed.
        long lastestVersion = TDDataBusinessController.getInstance().getLastestVersion(softType, system, new
                MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                lisenter.onSuccess(buf);
                stopTask(fd);
            }
        }));

        if (lastestVersion == -1) {
            L.e("lastestVersion == -1");
            lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(lastestVersion) != 0) {
                lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

        return lastestVersion;
    }

    /*
     * 获取下载地址
     */
    public long getDownLoadurl(int download_type, int soft_type, final TDDataSDKLisenter.listener lisenter) {

        long downLoadurl = TDDataBusinessController.getInstance().getDownLoadurl(download_type, soft_type, new
                MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                lisenter.onSuccess(buf);
                stopTask(fd);
            }
        }));

        if (downLoadurl == -1) {
            L.e("downLoadurl == -1");
            lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(downLoadurl) != 0) {
                lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

        return downLoadurl;
    }

    /*
     * 意见反馈
     */
    public long addFeedback(String title, String desc, String type, String appKey, String version, String email,
                            String telePhone, final TDDataSDKLisenter.listener lisenter) {

        // All seven feedback fields are passed through unchecked; the returned value is the task
        // id or -1.
        long addFeedback = TDDataBusinessController.getInstance().addFeedback(title, desc, type, appKey, version,
                email, telePhone, new MessageCallBackController(new MessageCallBackController
                        .MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String buf, int cmd, int result) {
                        lisenter.onSuccess(buf);
                        stopTask(fd);
                    }
                }));

        if (addFeedback == -1) {
            L.e("addFeedback == -1");
            lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(addFeedback) != 0) {
                lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

        return addFeedback;
    }

    /*
     * 查找设备密码
     */
    public String deviceFindPwd(String pszDevCode) {

        return TDDataBusinessController.getInstance().deviceFindPwd(pszDevCode);

    }

    /*
     * 设置日志配置
     */
    public int setLogConfig(int flowLogctl, int p2pLogctl) {

        return TDDataBusinessController.getInstance().setLogConfig(flowLogctl, p2pLogctl);

    }

    /*
     * 根据类型排序
     */
    public List<Host> getAllHostsBySortType(int hostSortType) {

        // Maps the view's sort codes to controller sort types: 0 gives creation time, 2 gives
        // name, 1 gives use count. Any other value falls back to creation time, as 0 does.
        if (hostSortType == VIEW_DEV_SORT_ADD_TIME) {
            return TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType
                    .TDHostSortCreateTime);
        } else if (hostSortType == VIEW_DEV_SORT_DEV_NAME) {
            return TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType
                    .TDHostSortName);
        } else if (hostSortType == VIEW_DEV_SORT_USE_COUNTS) {
            return TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType
                    .TDHostSortUseCount);
        } else {
            return TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType
                    .TDHostSortCreateTime);
        }
    }

    /*
     * 根据设备ID 获取该设备下的所有通道
     */
    public List<Channel> getAllChannels(String devId) {

        return TDDataBusinessController.getInstance().getAllChannels(devId);
    }

    /*
     * 设置加密
     */
    public int setVideoDecryptWithType(int type, String channelId, String videoDecrypt) {

        return TDDataBusinessController.getInstance().setVideoDecrypt(type, channelId, videoDecrypt);
    }

    /*
     * 获取加密
     */
    public String getVideoDecryptWithType(int type, String channelId) {

        return TDDataBusinessController.getInstance().getVideoDecrypt(type, channelId);
    }

    /*
     * 设置通道索引
     */
    public int updateChannelIndex(String param, int param1, int param2) {

        return TDDataBusinessController.getInstance().updateChannelIndex(param, param1, param2);
    }

    /*
     * 更新通道缩略图
     */
    public int updateChannelThumbnail(String channelId, int type, String thumbnail) {
        return TDDataBusinessController.getInstance().updateChannelThumbnail(channelId, type, thumbnail);
    }

    /*
     * 添加录像文件
     */
    public int addRecordFile(String HostId, String ChannelId, Client_DVR_TIME StartTime,
                             Client_DVR_TIME EndTime, int alarm_type, String strFileName, final int fileType, String
                                     thumbnail) {

        return TDDataBusinessController.getInstance().addRecordFile(HostId, ChannelId, StartTime, EndTime, alarm_type,
                strFileName, fileType, thumbnail);
    }

    /*
     * 添加通道
     */
    public long addChannels(String hostId, Channel[] list) {

        return TDDataBusinessController.getInstance().addChannels(hostId, list);
    }

    /*
     * 根据ID 获取host
     */
    public Host getHostById(String hostid) {

        return TDDataBusinessController.getInstance().getHostById(hostid);
    }

    /*
     * 获取所有的Host
     */
    public List<Host> getHosts() {

        return TDDataBusinessController.getInstance().getHosts();
    }

    /*
     * 通过报警ID获取报警信息
     */
    public long getAlarmInfoByAlarmId(String alarmId, final TDDataSDKLisenter.listener listener) {

        // The reply buffer is passed on unparsed; the variable holds the task id, which is
        // returned to the caller.
        long addFeedback = TDDataBusinessController.getInstance().getAlarmInfoByAlarmId(alarmId, new
                MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                listener.onSuccess(buf);
                stopTask(fd);
            }
        }));

        if (addFeedback == -1) {
            L.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(addFeedback) != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

        return addFeedback;
    }

    /*
     * 批量修改报警状态
     */
    public long signAlarmsAsReaded(String strId, final TDDataSDKLisenter.signReadListener listener) {

        // Unlike most wrappers, this one parses the reply: ret 0 calls onSuccess(0), and any other
        // ret calls onFailed with the server's code, so ret -5 gives onFailed(-5). An empty buffer
        // gives TD_DEFAULT_ERROR.
        long addFeedback = TDDataBusinessController.getInstance().signAlarmsAsReaded(strId, new
                MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(buf);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        listener.onSuccess(ret);
                    } else {
                        listener.onFailed(ret);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                stopTask(fd);
            }
        }));

        if (addFeedback == -1) {
            L.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(addFeedback) != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

        return addFeedback;
    }

    /*
     * 删除多个报警信息
     */
    public long deleteAlarms(String strId, final TDDataSDKLisenter.listener listener) {

        long addFeedback = TDDataBusinessController.getInstance().deleteAlarms(strId, new MessageCallBackController
                (new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                listener.onSuccess(buf);
                stopTask(fd);
            }
        }));

        if (addFeedback == -1) {
            L.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(addFeedback) != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

        return addFeedback;
    }

    /*
     * 更新Host
     */
    public int updateHostInfo(Host host) {

        return TDDataBusinessController.getInstance().updateHostInfo(host);
    }

    /*
     * 删除Host
     */
    public void deleteHost(final String hostId, final TDDataSDKLisenter.listener listener) {

        // The host is looked up in the local store and must exist there. ALI hosts are unbound in
        // the cloud before the local delete: shared hosts unbind each channel and then the host id
        // through unbindAccountAndDev, while owned hosts use unbindDeviceByDeviceId. Other hosts
        // are deleted locally only. Cloud failures report TD_HTTPS_DATA_ERROR.
        Host host = getHostById(hostId);
        if (host.getiConnType() == com.mobile.opensdk.common.macro.Enum.ConnType.ALI.getValue()) {
            if (host.isShare()) {
                List<Channel> cList = TDDataSDK.getInstance().getAllChannels(hostId);
                if (cList != null && cList.size() > 0) {
                    // 剩余待解绑的通道数，全部解绑后再解绑设备
                    final int[] num = {cList.size()};
                    for (Channel channel : cList) {
                        if (channel == null || TextUtils.isEmpty(channel.getStrId())) {
                            continue;
                        }
                        String iotId = channel.getStrId();
                        TDAliAPIClient.getInstance().unbindAccountAndDev(iotId, new IoTCallback() {
                            @Override
                            public void onFailure(IoTRequest request, Exception e) {
                                listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }

                            @Override
                            public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                                if (ioTResponse.getCode() == 200) {
                                    num[0] = num[0] - 1;
                                    if (num[0] == 0) {
                                        // Host unbinding starts from inside the callback that
                                        // brings the counter to zero, so it runs after the last
                                        // successful channel reply.
                                        TDAliAPIClient.getInstance().unbindAccountAndDev(hostId, new IoTCallback() {
                                            @Override
                                            public void onFailure(IoTRequest request, Exception e) {
                                                listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR
                                                        .getValue());
                                            }

                                            @Override
                                            public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                                                if (ioTResponse.getCode() == 200) {
                                                    deleteHostOnLocal(hostId, listener);
                                                } else {
                                                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR
                                                            .getValue());
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        });
                    }
                } else {
                    // A shared host with no stored channels is unbound by host id directly.
                    TDAliAPIClient.getInstance().unbindAccountAndDev(hostId, new IoTCallback() {
                        @Override
                        public void onFailure(IoTRequest request, Exception e) {
                            listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                        @Override
                        public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                            if (ioTResponse.getCode() == 200) {
                                deleteHostOnLocal(hostId, listener);
                            } else {
                                listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }
                    });
                }
            } else {
                // Owned ALI hosts are unbound by device id in a single request before the local
                // delete.
                TDAliAPIClient.getInstance().unbindDeviceByDeviceId(hostId, new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest request, Exception e) {
                        listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }

                    @Override
                    public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                        if (ioTResponse.getCode() == 200) {
                            deleteHostOnLocal(hostId, listener);
                        } else {
                            listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                });
            }

        } else {
            deleteHostOnLocal(hostId, listener);
        }

    }

    /**
     * Parses the native delete reply: ret 0 gives onSuccess("0"), while any other ret, an empty
     * buffer or unparseable JSON gives TD_HTTPS_DATA_ERROR. The task is released on every branch.
     */
    private void deleteHostOnLocal(String hostId, final TDDataSDKLisenter.listener listener) {
        long loginFd = TDDataBusinessController.getInstance().deleteHost(hostId, new MessageCallBackController(new
                MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    stopTask(fd);
                    return;
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(buf);
                    int ret = jsonObject.getInt("ret");
                    // Success is reported as the string "0", the ret value converted.
                    if (ret == 0) {
                        listener.onSuccess(String.valueOf(ret));
                    } else {
                        listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
                stopTask(fd);
            }
        }));
        if (loginFd == -1) {
            L.e("loginFd == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

    }

    /*
     * 修改通道名称
     */
    public void modifyChannelName(String channelId, String channelCaption) {

        // Local caption change only; the return code is logged and not reported to the caller.
        int ret = TDDataBusinessController.getInstance().modifyChannelCaption(channelId, channelCaption);
        LogUtils.error("modifyChannelName___" + ret);

    }

    /*
     * 修改DDNS 设备
     */
    public void modifyDDNSHost(Host host, final TDDataSDKLisenter.listener listener) {

        long loginFd = TDDataBusinessController.getInstance().modifyDDNSHost(host, new MessageCallBackController(new
                MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                listener.onSuccess(buf);
                stopTask(fd);
            }
        }));
        if (loginFd == -1) {
            L.e("loginFd == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /**
     * Holds the TD sync reply between the two steps of synchronizedAndBindDevice: written in
     * concatMap and read in the final consumer.
     */
    private String tdResult;
    /**
     * Last Ali sync result, set in the same consumer.
     */
    private String aliResult;
    /**
     * Date formatter for alarm time bounds, created on first use in getAlarmInfoByHostList.
     */
    private SimpleDateFormat mSimpleDateFormat;

    /**
     * The TD device sync runs first, and concatMap starts the Ali sync only after the TD result
     * arrives. Failure is reported when either result equals the string form of TD_DEFAULT_ERROR;
     * otherwise onSuccess gets the TD reply. For example, TD {"ret":0} and Ali "0" give
     * onSuccess("{\"ret\":0}").
     */
    public void synchronizedAndBindDevice(final TDDataSDKLisenter.listener listener) {
        synchronizedAndBindTDDevice().concatMap(new Function<String, ObservableSource<?>>() {
            @Override
            public ObservableSource<String> apply(String result) throws Exception {
                tdResult = result;
                return synchronizedAndBindALiDevice();
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object aliResultObj) throws Exception {
                // concatMap is typed with ObservableSource<?>, so the consumer receives Object and
                // acts only on String results.
                if (aliResultObj instanceof String) {
                    String resultCode = String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    aliResult = (String) aliResultObj;
                    if (tdResult.equals(resultCode) || aliResult.equals(resultCode)) {
                        listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    } else {
                        listener.onSuccess(tdResult);
                    }
                }
            }
        });
    }

    private Observable<String> synchronizedAndBindTDDevice() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {

                // Without a TD session, {"ret":0} is emitted, so the combined sync is not reported
                // as failed and the Ali step still runs.
                if (!isLogin()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ret", 0);
                    emitter.onNext(jsonObject.toString());
                    emitter.onComplete();
                    return;
                }

                // Native sync task: its reply buffer becomes tdResult, and a creation or start
                // failure emits the TD_DEFAULT_ERROR code as a string instead.
                long loginFd = TDDataBusinessController.getInstance().synchronizedAndBindDevice(new
                        MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String buf, int cmd, int result) {
                        stopTask(fd);
                        emitter.onNext(buf);
                        emitter.onComplete();
                    }
                }));

                if (loginFd == -1) {
                    emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
                    emitter.onComplete();
                } else {

                    if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                        emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
                        emitter.onComplete();
                    }
                }

            }
        });
    }

    public Observable<String> synchronizedAndBindALiDevice() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Without an Ali session this step emits {"ret":0}, which differs from the error
                // code and so counts as success.
                if (!isALiLogin()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ret", 0);
                    emitter.onNext(jsonObject.toString());
                    emitter.onComplete();
                    return;
                }

                // When only the Ali session exists, all local hosts are deleted first, so the
                // local store ends up holding only the devices added from the cloud list below.
                if (!isLogin()) {
                    deleteAllLocalHost();
                }

                // A failed request, a non-200 code or an unparseable body emits the error code; an
                // absent or empty "data" array emits "0".
                TDAliAPIClient.getInstance().getDeviceList(new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest request, Exception e) {
                        emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
                        emitter.onComplete();
                    }

                    @Override
                    public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                        if (ioTResponse == null || ioTResponse.getCode() != 200) {
                            emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
                            emitter.onComplete();
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(ioTResponse.getData().toString());
                            // optJSONArray returns null rather than throwing when data is missing
                            // or not an array.
                            JSONArray deviceArray = jsonObject.optJSONArray("data");
                            if (deviceArray == null || deviceArray.length() <= 0) {
                                emitter.onNext("0");
                                emitter.onComplete();
                                return;
                            }
                            for (int i = 0; i < deviceArray.length(); i++) {
                                JSONObject obj = deviceArray.optJSONObject(i);
                                // Each cloud entry becomes an ALI Host: iotId serves as both id
                                // and product id, nickName as caption, gmtModifi as creation time
                                // and description as owner caption. The owner id comes from the
                                // device's Build.SERIAL, not from the cloud entry.
                                Host host = new Host();
                                host.setStrId(obj.optString("iotId"));
                                host.setStrCaption(obj.optString("nickName"));
                                host.setStrProductId(obj.optString("iotId"));
                                host.setProductKey(obj.optString("productKey"));
                                host.setDeviceName(obj.optString("deviceName"));
                                host.setCreateTime(obj.optLong("gmtModifi"));

                                // owned 0 marks a shared device and owned 1 an owned one; any
                                // other value leaves the Host's own default.
                                if (obj.optInt("owned") == 0) {
                                    host.setShare(true);
                                }

                                if (obj.optInt("owned") == 1) {
                                    host.setShare(false);
                                }
                                host.setStrOwnerId(Build.SERIAL);
                                host.setStrAddress("");
                                host.setStrDevTypeCaption(com.mobile.opensdk.common.macro.Enum.ConnType.ALI.getName());
                                host.setiConnType(com.mobile.opensdk.common.macro.Enum.ConnType.ALI.getValue());
                                host.setOwnerCaption(obj.optString("description"));

                                // Shared devices without a nickname are added asynchronously: the
                                // tdNickName share attribute supplies the caption, with the
                                // description as fallback, and then the host is added locally and
                                // its cloud name updated. The continue skips the synchronous add
                                // below, so the device is not added twice.
                                if (host.isShare()) {
                                    if (TextUtils.isEmpty(host.getStrCaption())) {
                                        // 分享的设备没有昵称时，先查询分享时设置的设备名
                                        TDAliAPIClient.getInstance().getShareDeviceName(host.getStrId(), "tdNickName",
                                                new IoTCallback() {

                                                    @Override
                                                    public void onFailure(IoTRequest request, Exception e) {
                                                        // On a request failure the caption falls back to the
                                                        // description, and the host is still added locally,
                                                        // without any name being pushed to the cloud.
                                                        host.setStrCaption(obj.optString("description"));
                                                        int ret = addLocalP2pDevice(host);
                                                        if (ret == 0) {
                                                            LogUtils.error("addLocalP2pDevice___设备添加成功---" + ret);
                                                        }

                                                        if (ret == -30) {
                                                            LogUtils.error("addLocalP2pDevice___设备名重复---" + ret);
                                                        }

                                                        if (ret == -32) {
                                                            LogUtils.error("addLocalP2pDevice___设备ID已存在---" + ret);
                                                        }

                                                    }

                                                    @Override
                                                    public void onResponse(IoTRequest request,
                                                                           IoTResponse ioTResponse) {
                                                        // 查询不到分享设备名时使用设备描述
                                                        if (ioTResponse != null && ioTResponse.getCode() == 200 &&
                                                                ioTResponse.getData() != null) {
                                                            // A 200 reply with data supplies the shared name;
                                                            // otherwise the description is used.
                                                            host.setStrCaption(ioTResponse.getData().toString());
                                                        } else {
                                                            host.setStrCaption(obj.optString("description"));
                                                        }

                                                        // Added only after the name lookup completes, so the
                                                        // caption stored locally matches the one pushed to
                                                        // the cloud next.
                                                        int ret = addLocalP2pDevice(host);
                                                        if (ret == 0) {
                                                            LogUtils.error("addLocalP2pDevice___设备添加成功---" + ret);
                                                        }

                                                        if (ret == -30) {
                                                            LogUtils.error("addLocalP2pDevice___设备名重复---" + ret);
                                                        }

                                                        if (ret == -32) {
                                                            LogUtils.error("addLocalP2pDevice___设备ID已存在---" + ret);
                                                        }

                                                        // 更新设备昵称
                                                        TDAliAPIClient.getInstance().updateHostNameByDeviceId(host
                                                                .getStrId(), host.getStrCaption(), new IoTCallback() {
                                                            @Override
                                                            public void onFailure(IoTRequest request, Exception e) {

                                                            }

                                                            @Override
                                                            public void onResponse(IoTRequest request,
                                                                                   IoTResponse ioTResponse) {

                                                            }
                                                        });

                                                    }
                                                });
                                        continue;
                                    }
                                } else {

                                    // Owned devices with no nickname but with a device name get a
                                    // caption from decryPt applied to the device name. That
                                    // caption is also written back to the cloud, and the result of
                                    // the update is ignored.
                                    if (TextUtils.isEmpty(host.getStrCaption()) && !TextUtils.isEmpty(host
                                            .getDeviceName())) {
                                        String cation = TDDataSDK.getInstance().decryPt(host.getDeviceName());
                                        host.setStrCaption(cation);
                                        TDAliAPIClient.getInstance().updateHostNameByDeviceId(host.getStrId(), host
                                                .getStrCaption(), new IoTCallback() {
                                            @Override
                                            public void onFailure(IoTRequest request, Exception e) {

                                            }

                                            @Override
                                            public void onResponse(IoTRequest request, IoTResponse ioTResponse) {

                                            }
                                        });
                                    }
                                }

                                // Every device not handled asynchronously above is added here.
                                // Duplicate names (-30) and existing ids (-32) are only logged, so
                                // re-syncing devices that are already stored does not fail the
                                // sync.
                                int ret = addLocalP2pDevice(host);
                                LogUtils.error("addLocalP2pDevice___设备添加---" + ret + "---hostid:" + host
                                        .getStrId());

                                if (ret == 0) {
                                    LogUtils.error("addLocalP2pDevice___设备添加成功---" + ret);

                                }

                                if (ret == -30) {
                                    LogUtils.error("addLocalP2pDevice___设备名重复---" + ret);

                                }

                                if (ret == -32) {
                                    LogUtils.error("addLocalP2pDevice___设备ID已存在---" + ret);

                                }

                            }
                            // "0" is emitted once the loop finishes, possibly before the
                            // asynchronous shared-name lookups have added their hosts.
                            emitter.onNext("0");
                            emitter.onComplete();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
                            emitter.onComplete();
                        }

                    }
                });
            }
        });
    }

    /**
     * 设备排序方式
     */
    private static final int VIEW_DEV_SORT_ADD_TIME = 0;
    /**
     * Sort codes accepted by getAllHostsBySortType; values other than these three fall back to
     * creation-time order.
     */
    private static final int VIEW_DEV_SORT_USE_COUNTS = 1;
    private static final int VIEW_DEV_SORT_DEV_NAME = 2;

    /*
     * 获取录像文件列表
     */
    public ArrayList<RecodeFile> getAllRecordFiles() {

        return TDDataBusinessController.getInstance().getAllRecordFiles();
    }

    /*
     * 删除录像文件
     */
    public int deleteRecordFile(int fileId) {
        return TDDataBusinessController.getInstance().deleteRecordFile(fileId);
    }

    /**
     * Reads record files straight from the JNI layer as a JSON array, and the list index is the
     * array position. Each start_time and end_time value must contain a space: "D T" is split into
     * date D and time T, and a value without one makes index 1 throw
     * ArrayIndexOutOfBoundsException, which is not caught here. A null string or any JSONException
     * returns null.
     */
    public ArrayList<RecodeFile> getSeniorSearch(String strDate, String strChannelId, String[] chkTypes) {

        String strJson = BusinessJNIAPI.GetInstance().buss_get_senior_search_record_files(strDate, strChannelId,
                chkTypes);
        if (strJson == null) {
            Log.e("BusinessController", "strJson == null");
            return null;
        }

        ArrayList<RecodeFile> recodeList = new ArrayList<RecodeFile>();
        try {
            JSONArray recodeArray = new JSONArray(strJson);
            for (int i = 0;
                 i < recodeArray.length();
                 i++) {
                RecodeFile recodeFileInfo = new RecodeFile();
                JSONObject jsonObject = recodeArray.optJSONObject(i);
                recodeFileInfo.setStrId(jsonObject.getString("id"));
                recodeFileInfo.setStrFileName(jsonObject.getString("name"));
                recodeFileInfo.setStrSavePath(jsonObject.getString("save_path"));
                String start_time = jsonObject.getString("start_time");
                String[] start_time_args = start_time.split("\\ ");
                recodeFileInfo.setStrStartDate(start_time_args[0]);
                recodeFileInfo.setStrStartTime(start_time_args[1]);
                String end_time = jsonObject.getString("end_time");
                String[] end_time_args = end_time.split("\\ ");
                recodeFileInfo.setStrEndDate(end_time_args[0]);
                recodeFileInfo.setStrEndTime(end_time_args[1]);
                recodeFileInfo.setiFileSize(jsonObject.getInt("size"));
                recodeFileInfo.setiFileType(jsonObject.getInt("type"));
                recodeFileInfo.setStrChannelId(jsonObject.getString("channelId"));
                recodeFileInfo.setStrImage(jsonObject.getString("thumbnail"));
                recodeFileInfo.setIndex(i);
                recodeList.add(recodeFileInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("BusinessController", "getAllRecodeFile error");
            return null;
        }
        return recodeList;
    }

    /*
     * 根据录像文件路径删除录像文件
     */
    public int deleteRecordFileByPath(String filePath) {

        return TDDataBusinessController.getInstance().deleteRecordFileByPath(filePath);
    }

    /**
     * 获取共享通道列表
     */

    public long getShareChannelList(String shareChannelListId, final TDDataSDKLisenter.listener listener) {

        // Returns the task id, and the share-channel reply reaches onSuccess unparsed. Unlike the
        // other wrappers, a creation failure is not logged.
        long loginFd = TDDataBusinessController.getInstance().getShareChannelList(shareChannelListId, new
                MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                listener.onSuccess(buf);
                stopTask(fd);
            }
        }));

        if (loginFd == -1) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        return loginFd;
    }


    /**
     * 修改本地设备Ex2
     */

    public int modifyLocalP2pDeviceEx2(Host host) {
        return TDDataBusinessController.getInstance().modifyLocalP2pDeviceEx2(host);
    }

    /**
     * 修改本地DDNS设备
     */
    public int modifyLocalDDNSDevice(Host host) {
        return TDDataBusinessController.getInstance().modifyLocalDDNSDevice(host);
    }


    /**
     * 改变局域网Ip写到缓存
     */

    public int changeAreaIp(int type, String host) {
        return TDDataBusinessController.getInstance().changeAreaIp(type, host);
    }


    /**
     * 刷新缓存中host
     */
    public void refershCacheHost(Host host) {
        TDDataBusinessController.getInstance().refershCacheHost(host);

    }

    /**
     * 获取所有缓存中host
     */
    public List<Host> getAllCachHost() {
        return TDDataBusinessController.getInstance().getAllCachHost();

    }

    /**
     * Releases the task first, then parses the reply: ret 0 passes the content array, which is
     * null if content is missing or is not an array. Any other ret, a missing ret or bad JSON
     * gives TD_HTTPS_DATA_ERROR, as do creation and start failures.
     */
    public long getShareChannelsUser(String hostId, final TDSDKListener.TDGetShareChannelsUserCallBack
            getShareChannelsUserCallBack) {
        long fd = TDDataBusinessController.getInstance().getShareHostChannelUserInfo(hostId, new
                MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                stopTask(fd);
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            JSONArray jsonArray = jsonObject.optJSONArray("content");
                            getShareChannelsUserCallBack.onSuccess(jsonArray);
                        } else {
                            getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR
                                    .getValue());
                        }
                    } else {
                        getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    L.e("e " + e.getMessage());
                    getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (fd == -1) {
            getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(fd) != 0) {
                getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
        }
        return fd;
    }

    /**
     * Same parsing as getShareChannelsUser, but success carries no data.
     */
    public long canncelChannel(String channelId, final TDSDKListener.TDCannelChannelCallBack cannelChannelCallBack) {
        long fd = TDDataBusinessController.getInstance().disShareHostChannelToUser(channelId, new
                MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                stopTask(fd);
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            cannelChannelCallBack.onSuccess();
                        } else {
                            cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    L.e("e " + e.getMessage());
                    cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (fd == -1) {
            cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(fd) != 0) {
                cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
        }
        return fd;
    }

    public long shareChannelToUser(String channelId, String strAccount, String strDevName, final TDSDKListener
            .TDShareChannelToUserCallBack shareChannelToUserCallBack) {
        final long fd = TDDataBusinessController.getInstance().shareHostChannelToUser(channelId, strAccount, strDevName,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                // The task is released before parsing, so it is already freed on every reply path
                // below.
                stopTask(fd);
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            shareChannelToUserCallBack.onSuccess();
                        } else if (ret == -25) {
                            shareChannelToUserCallBack.onError(TDConstants.TDMessageCode
                                    .TD_SDK_DEVICE_SHARE_USER_NOT_SELF.getValue());
                        } else {
                            shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR
                                    .getValue());
                        }
                    } else {
                        shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    L.e("e " + e.getMessage());
                    shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (fd == -1) {
            shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(fd) != 0) {
                shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
        }
        return fd;
    }

    /*
     * 根据邮箱或手机号获取用户信息
     */
    public long getUserInfoByContact(int type, String strEmailOrTel, final TDSDKListener
            .TDGetUserInfoByContactCallBack getUserInfoByContactCallBack) {
        // The callback is required: without it no task is created and -1 is returned, the same
        // value a creation failure returns.
        if (getUserInfoByContactCallBack == null) {
            L.e("getUserInfoByContactCallBack == null");
            return -1;
        }

        long fd = TDDataBusinessController.getInstance().getPersonInfoByConnectInfo(type, strEmailOrTel, new
                MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                stopTask(fd);
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            // content must carry phoneNum, sCaption, sId and email; a missing key
                            // throws JSONException and is reported as TD_HTTPS_DATA_ERROR.
                            JSONObject obj = jsonObject.getJSONObject("content");
                            String phoneNum = obj.getString("phoneNum");
                            String sCaption = obj.getString("sCaption");
                            String sId = obj.getString("sId");
                            String strMail = obj.getString("email");

                            getUserInfoByContactCallBack.onSuccess(phoneNum, sCaption, sId, strMail);
                        } else if (ret == -11) {
                            getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode
                                    .TD_SDK_DEVICE_SHARE_USER_NOT_EXIST.getValue());
                        } else {
                            getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR
                                    .getValue());
                        }
                    } else {
                        getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    L.e("e " + e.getMessage());
                    getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // Creation and start failures here report TD_DEFAULT_ERROR, while problems with the reply
        // report TD_HTTPS_DATA_ERROR.
        if (fd == -1) {
            L.e("getUserInfoByContactFd == -1");
            getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(fd) != 0) {
                getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        return fd;
    }

    /**
     * 设备分享给用户
     */
    public void shareDeviceWithIotId(final String iotId, String strAccount, final List<String> userList, final String
            loginAccount, final TDSDKListener.TDALIShareChannelToUserCallBack callBack) {
        // Two cloud steps in order: store strAccount as the tdNickName share attribute of iotId,
        // then share with the user list. The second step runs only after a 200 reply to the first.
        // The sync code reads the same attribute back as a shared device's caption.
        TDAliAPIClient.getInstance().setShareDeviceName(iotId, "tdNickName", strAccount, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                callBack.onError(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                // Non-200 errors are posted through ThreadPool.MainThreadHandler, while onFailure
                // calls the callback directly on the thread that delivers it.
                if (200 != ioTResponse.getCode()) {
                    final String error = ioTResponse.getLocalizedMsg();
                    ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(error);
                        }
                    });
                    return;
                }
                TDAliAPIClient.getInstance().shareDeviceWithIotId(userList, loginAccount, new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest request, Exception e) {
                        callBack.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(IoTRequest request, final IoTResponse ioTResponse) {
                        // Both success and error replies of the share step are posted through
                        // ThreadPool.MainThreadHandler before the callback runs.
                        ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (200 != ioTResponse.getCode()) {
                                    final String localizedMsg = ioTResponse.getLocalizedMsg();
                                    callBack.onError(localizedMsg);
                                } else {
                                    callBack.onSuccess();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Lists the users bound to a device. On success the callback receives the "data" array of the
     * reply data, or null when it is absent. Exceptions are reported with the exception's hashCode
     * as the code, and other errors with TD_HTTPS_DATA_ERROR.
     */
    public void getListBindingWithIotId(String iotId, final TDSDKListener.TDGetShareChannelsUserCallBack callBack) {
        TDAliAPIClient.getInstance().getListBindingWithIotId(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                callBack.onError(e.hashCode());
            }

            @Override
            public void onResponse(IoTRequest request, final IoTResponse ioTResponse) {
                ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (200 != ioTResponse.getCode()) {
                            ioTResponse.getLocalizedMsg();
                            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(ioTResponse.getData().toString());
                                JSONArray deviceArray = jsonObject.optJSONArray("data");
                                callBack.onSuccess(deviceArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Any failure, a null reply included, becomes TD_HTTPS_DATA_ERROR; a 200 reply gives onSuccess
     * with no data.
     */
    public void unBindByManagerWithUserId(String manager, List<String> list, final TDSDKListener
            .TDShareChannelToUserCallBack callBack) {
        TDAliAPIClient.getInstance().unBindByManagerWithUserId(manager, list, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                if (ioTResponse == null || ioTResponse.getCode() != 200) {
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                callBack.onSuccess();
            }
        });
    }


    public void getAliAlarmInfoByAlarmId(String alarmId, List<String> list, final TDDataSDKLisenter.ListenerEx
            listener) {
        // Alarm details come from getEventInfoByIotIds. A reply with null data or a non-200 code
        // passes the code and the localized message, and a request exception passes
        // TD_DEFAULT_ERROR.
        TDAliAPIClient.getInstance().getEventInfoByIotIds(alarmId, list, true, true, new TDIotCallback() {

            @Override
            public void onMainThreadFailure(IoTRequest request, Exception e) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

            @Override
            public void onMainThreadResponse(IoTRequest request, IoTResponse ioTResponse) {
                if (ioTResponse.getData() == null || ioTResponse.getCode() != 200) {
                    listener.onFailed(ioTResponse.getCode(), ioTResponse.getLocalizedMsg());
                } else {
                    listener.onSuccess(ioTResponse.getData().toString());
                }
            }
        });
    }

    /**
     * Null data or a non-200 code reports the reply code alone; success passes the data as a
     * string.
     */
    public void getSpeechUrlUrl(String recordId, String domain, String language, final TDDataSDKLisenter.listener
            listener) {
        TDAliAPIClient.getInstance().getSpeechUrlUrl(recordId, domain, language, new IoTCallback() {

            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getData() == null || ioTResponse.getCode() != 200) {
                    listener.onFailed(ioTResponse.getCode());
                } else {
                    listener.onSuccess(ioTResponse.getData().toString());
                }
            }
        });
    }

    public String md5ToBase64Code(String str) {
        return TDDataBusinessController.getInstance().md5ToBase64Code(str);
    }


    /*
     * 批量修改报警状态
     */
    public void signAliAlarmsAsReaded(final String strId, final TDDataSDKLisenter.AliClientListener aliClientListener) {

        // Failures reach the listener as text, either the exception message or the reply's
        // localized message. Success requires both a 200 code and non-null data.
        TDAliAPIClient.getInstance().modifyAlarmReadStatus(strId, new TDIotCallback() {

            @Override
            public void onMainThreadFailure(IoTRequest ioTRequest, Exception e) {
                aliClientListener.onFailed(e.getMessage());
            }

            @Override
            public void onMainThreadResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getData() == null || ioTResponse.getCode() != 200) {
                    aliClientListener.onFailed(ioTResponse.getLocalizedMsg());
                }else{
                    aliClientListener.onSuccess();
                }
            }

        });
    }

    /*
      * 根据收藏夹组ID删除收藏夹组
     */
    public int deleteFavoriteGroup(String groupId) {
        // The favourite-group edits from here on are thin pass-throughs: their int results come
        // straight from the controller.
        return TDDataBusinessController.getInstance().deleteFavoriteGroup(groupId);
    }

    /*
        根据ID 添加收藏夹通道
     */
    public int addFavoriteGroupChannel(String groupId, String channelid) {

        return TDDataBusinessController.getInstance().addFavoriteGroupChannel(groupId, channelid);
    }

    /*
       更新收藏夹名称
    */
    public int modifyFavoriteGroup(String groupId, String name) {
        return TDDataBusinessController.getInstance().modifyFavoriteGroup(groupId, name);
    }

    /*
       添加收藏夹
    */
    public int addFavoriteGroupEx(String name, int paramInt, String streamName) {
        return TDDataBusinessController.getInstance().addFavoriteGroupEx(name, paramInt, streamName);
    }

    /*
      * 添加收藏夹
     */
    public int addFavoriteGroup(String name, String tag) {
        return TDDataBusinessController.getInstance().addFavoriteGroup(name, tag);
    }

    /*
     * 删除收藏夹组通道
     */
    public int deleteFavoriteGroupChannel(String groupId, String channelid) {
        return TDDataBusinessController.getInstance().deleteFavoriteGroupChannel(groupId, channelid);
    }

    /**
     * Stream-name variant of addFavoriteGroupChannel; streamName is passed unchanged.
     */
    public int addFavoriteGroupChannelEx(String groupId, String channelid, String streamName) {

        return TDDataBusinessController.getInstance().addFavoriteGroupChannelEx(groupId, channelid, streamName);
    }


    public int addFavouriteGroupWithNameAndTag(String name, String tag, String streamName) {

        return TDDataBusinessController.getInstance().addFavouriteGroupWithNameAndTag(name, tag, streamName);
    }

    /**
     * 获取本地收藏夹
     *
     * @return List<FavouriteGroup>
     */
    public List<FavouriteGroup> getAllFavoriteGroup() {
        // Builds groups from the controller's JSON array. Each entry needs groupId, groupName and
        // a channels array whose items carry channelId and channelCaption. A channel's index is
        // its position in the group, and channelCount equals the list size.
        try {
            List<FavouriteGroup> favouriteGroups = new ArrayList<FavouriteGroup>();

            // 获取收藏夹组
            String lit = TDDataBusinessController.getInstance().getAllFavoriteGroup();
            // An empty string makes JSONArray throw JSONException, so an empty controller result
            // yields null here rather than an empty list.
            JSONArray jsonArray = new JSONArray(lit);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject type = jsonArray.getJSONObject(i);
                FavouriteGroup favouriteGroup = new FavouriteGroup();
                // getString throws on a missing key, which drops out to the catch and discards
                // every group parsed so far, so the whole call returns null.
                favouriteGroup.setGroupId(type.getString("groupId"));
                favouriteGroup.setGroupName(type.getString("groupName"));
                // 获取收藏组的通道列表
                JSONArray channels = type.getJSONArray("channels");
                List<Channel> cameras = new ArrayList<Channel>();
                for (int j = 0; j < channels.length(); j++) {
                    JSONObject cameraType = channels.getJSONObject(j);
                    Channel camera = new Channel();
                    camera.setStrId(cameraType.getString("channelId"));
                    camera.setStrCaption(cameraType.getString("channelCaption"));
                    camera.setIndex(j);
                    cameras.add(camera);
                }
                favouriteGroup.setChannels(cameras);
                favouriteGroup.setChannelCount(cameras.size());
                favouriteGroups.add(favouriteGroup);
            }

            return favouriteGroups;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * 获取收藏夹
     *
     * @return List<FavouriteGroup>
     */
    public List<FavouriteGroup> getAllFavoriteGroupEx() {
        // Same parsing as getAllFavoriteGroup, but the JSON comes directly from the JNI call
        // buss_get_all_favorite_group_ex rather than from the controller.
        try {

            List<FavouriteGroup> favouriteGroups = new ArrayList<FavouriteGroup>();
            // 获取收藏夹组
            String lit = BusinessJNIAPI.GetInstance().buss_get_all_favorite_group_ex();
            JSONArray jsonArray = new JSONArray(lit);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject type = jsonArray.getJSONObject(i);
                FavouriteGroup favouriteGroup = new FavouriteGroup();
                favouriteGroup.setGroupId(type.getString("groupId"));
                favouriteGroup.setGroupName(type.getString("groupName"));
                // 获取收藏组的通道列表
                JSONArray channels = type.getJSONArray("channels");
                List<Channel> cameras = new ArrayList<Channel>();
                for (int j = 0; j < channels.length(); j++) {
                    JSONObject cameraType = channels.getJSONObject(j);
                    Channel camera = new Channel();
                    camera.setStrId(cameraType.getString("channelId"));
                    camera.setStrCaption(cameraType.getString("channelCaption"));
                    camera.setIndex(j);
                    cameras.add(camera);
                }
                favouriteGroup.setChannels(cameras);
                favouriteGroup.setChannelCount(cameras.size());
                favouriteGroups.add(favouriteGroup);
            }

            return favouriteGroups;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * 根据groupId获取FavouriteGroup列表
     *
     * @return List<FavouriteGroup>
     */
    public List<FavouriteGroup> getFavoriteListGroupByGroupId(String groupId) {
        // Parses the string from buss_get_group_by_groupid as an array of groups; unlike the list
        // methods above, channel indexes are not set.
        try {

            List<FavouriteGroup> listGroups = new ArrayList<FavouriteGroup>();
            // 获取收藏夹组
            String buf = BusinessJNIAPI.GetInstance().buss_get_group_by_groupid(groupId);
            JSONArray jsonArray = new JSONArray(buf);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject type = jsonArray.getJSONObject(i);
                FavouriteGroup favouriteGroup = new FavouriteGroup();
                favouriteGroup.setGroupId(type.getString("groupId"));
                favouriteGroup.setGroupName(type.getString("groupName"));
                // 获取收藏组的通道列表
                JSONArray channels = type.getJSONArray("channels");
                List<Channel> cameras = new ArrayList<Channel>();
                for (int j = 0; j < channels.length(); j++) {
                    JSONObject cameraType = channels.getJSONObject(j);
                    Channel camera = new Channel();
                    camera.setStrId(cameraType.getString("channelId"));
                    camera.setStrCaption(cameraType.getString("channelCaption"));
                    cameras.add(camera);
                }
                favouriteGroup.setChannels(cameras);
                favouriteGroup.setChannelCount(cameras.size());
                listGroups.add(favouriteGroup);
            }

            return listGroups;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * 根据groupId获取FavouriteGroup
     *
     * @return FavouriteGroup
     */
    public FavouriteGroup getFavoriteGroupByGroupId(String groupId) {
        // Parses the same JNI result as getFavoriteListGroupByGroupId, but as a single JSON
        // object, so a string holding an array makes this return null.
        try {

            FavouriteGroup favouriteGroup = new FavouriteGroup();
            // 获取收藏夹组
            String buf = BusinessJNIAPI.GetInstance().buss_get_group_by_groupid(groupId);

            JSONObject type = new JSONObject(buf);

            favouriteGroup.setGroupId(type.getString("groupId"));
            favouriteGroup.setGroupName(type.getString("groupName"));
            // 获取收藏组的通道列表
            JSONArray channels = type.getJSONArray("channels");
            List<Channel> cameras = new ArrayList<Channel>();
            for (int j = 0; j < channels.length(); j++) {
                JSONObject cameraType = channels.getJSONObject(j);
                Channel camera = new Channel();
                camera.setStrId(cameraType.getString("channelId"));
                camera.setStrCaption(cameraType.getString("channelCaption"));
                cameras.add(camera);
            }
            favouriteGroup.setChannels(cameras);
            favouriteGroup.setChannelCount(cameras.size());


            return favouriteGroup;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 添加收藏夹通道(带索引)
     *
     * @return int
     */

    public int addFavouriteGroupWithIDAndIndex(String groupId, String channelId, int index, String streamType) {

        // Inserts a channel at a given index; the JNI result code is returned unchanged.
        return BusinessJNIAPI.GetInstance().buss_add_favorite_group_channel_ex_with_index(groupId, channelId, index,
                streamType);

    }

    /**
     * 获取收藏夹
     *
     * @return FavouriteGroup
     */
    public FavouriteGroup getFavoriteGroupByGroupIdEx(String groupId) {
        // Single-object parse of the _ex JNI group lookup; channels get no index.
        try {

            FavouriteGroup favouriteGroup = new FavouriteGroup();
            // 获取收藏夹组
            String buf = BusinessJNIAPI.GetInstance().buss_get_group_by_groupid_ex(groupId);

            JSONObject type = new JSONObject(buf);

            favouriteGroup.setGroupId(type.getString("groupId"));
            favouriteGroup.setGroupName(type.getString("groupName"));
            // 获取收藏组的通道列表
            JSONArray channels = type.getJSONArray("channels");
            List<Channel> cameras = new ArrayList<Channel>();
            for (int j = 0; j < channels.length(); j++) {
                JSONObject cameraType = channels.getJSONObject(j);
                Channel camera = new Channel();
                camera.setStrId(cameraType.getString("channelId"));
                camera.setStrCaption(cameraType.getString("channelCaption"));
                cameras.add(camera);
            }
            favouriteGroup.setChannels(cameras);
            favouriteGroup.setChannelCount(cameras.size());


            return favouriteGroup;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取收藏夹组
     *
     * @return List<FavouriteGroup>
     */
    public List<FavouriteGroup> getFavoriteGroupByGroupTagEx(String groupTag) {
        // Groups for a tag, parsed like getAllFavoriteGroup, with channel indexes set.
        try {
            List<FavouriteGroup> favouriteGroups = new ArrayList<FavouriteGroup>();
            String lit = BusinessJNIAPI.GetInstance().buss_get_group_by_grouptag_ex(groupTag);
            // An empty or null JNI string returns an empty list here, whereas malformed JSON still
            // returns null.
            if (TextUtils.isEmpty(lit)) {
                return favouriteGroups;
            }

            JSONArray jsonArray = new JSONArray(lit);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject type = jsonArray.getJSONObject(i);
                FavouriteGroup favouriteGroup = new FavouriteGroup();
                favouriteGroup.setGroupId(type.getString("groupId"));
                favouriteGroup.setGroupName(type.getString("groupName"));
                // 获取收藏组的通道列表
                JSONArray channels = type.getJSONArray("channels");
                List<Channel> cameras = new ArrayList<Channel>();
                for (int j = 0; j < channels.length(); j++) {
                    JSONObject cameraType = channels.getJSONObject(j);
                    Channel camera = new Channel();
                    camera.setStrId(cameraType.getString("channelId"));
                    camera.setStrCaption(cameraType.getString("channelCaption"));
                    camera.setIndex(j);
                    cameras.add(camera);
                }
                favouriteGroup.setChannels(cameras);
                favouriteGroup.setChannelCount(cameras.size());
                favouriteGroups.add(favouriteGroup);
            }

            return favouriteGroups;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * 录像文件查询
     */
    public void getRecTemplate(String strDev, String strChannel, String start_time, String end_time, final int
            alarm_type, final TDDataSDKLisenter.GetRecTemplateListener listener) {

        // Recording-template query; the reply buffer is passed to onSuccess unparsed, and the task
        // is released.
        long loginFd = TDDataBusinessController.getInstance().ptGetRecTemplate(strDev, strChannel, start_time, end_time,
                alarm_type, new MessageCallBackController(new MessageCallBackController
                        .MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String buf, int cmd, int result) {
                        listener.onSuccess(buf);
                        stopTask(fd);
                    }
                }));
        if (loginFd == -1) {
            L.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /*
     * 录像文件查询
     */

    public void getRecTemplateEx(String strDev, String strChannel, String start_time, String end_time, final int
            alarm_type, String strAlarmId, final int type, final TDDataSDKLisenter.GetRecTemplateListener listener) {

        // Extended form that also sends an alarm id and a type; otherwise the flow is identical.
        long loginFd = TDDataBusinessController.getInstance().ptGetRecTemplateEx(strDev, strChannel, start_time,
                end_time, alarm_type, strAlarmId, type, new MessageCallBackController(new MessageCallBackController
                        .MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String buf, int cmd, int result) {
                        listener.onSuccess(buf);
                        stopTask(fd);
                    }
                }));
        if (loginFd == -1) {
            L.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /**
     * 调用阿里云 kickoff 接口
     *
     * @param host
     * @param listenerEx
     */
    public void kickoff(Host host, final TDDataSDKLisenter.ListenerEx listenerEx) {
        // Calls the cloud kickoff with the host's product key, device name and id. Exceptions give
        // onFailed(-1), and non-200 replies give the code with its localized message.
        TDAliAPIClient.getInstance().kickoff(host.getProductKey(), host.getDeviceName(), host.getStrId(), new
                IoTCallback() {

                    @Override
                    public void onFailure(IoTRequest ioTRequest, Exception e) {
                        listenerEx.onFailed(-1);
                    }

                    @Override
                    public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                        if (ioTResponse.getCode() == 200) {
                            listenerEx.onSuccess("");
                        } else {
                            listenerEx.onFailed(ioTResponse.getCode(), ioTResponse.getLocalizedMsg());
                        }

                    }
                });
    }

    /**
     * 根据channelId 查找包含该channelId的Host
     *
     * @param channelId
     * @return 找不到时返回 null
     */
    public Host getHostByChannelId(String channelId) {

        // Linear scan over all hosts and their channels that returns the first host owning the id.
        // TextUtils.equals lets a null id match only a channel whose id is also null. Each host's
        // channel list must be non-null.
        List<Host> hosts = getHosts();

        for (Host host : hosts) {
            for (Channel channel : host.getChannels()) {
                if (TextUtils.equals(channelId, channel.getStrId())) {
                    return host;
                }
            }
        }
        return null;
    }

    /*
     * 更新Host _ex
     */
    public void modifyHostCaptionex(String strSn, String caption, final TDDataSDKLisenter.signReadListener listener) {


        // Uses BusinessController for creation, start and release. Any parsed ret, zero or not,
        // goes to onSuccess, so the caller must check it; only unparseable JSON gives
        // onFailed(-1).
        long fd = BusinessController.getInstance().modifyHostCaptionex(strSn, caption, new MessageCallBackController
                (new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                // The task is released through BusinessController before the reply is parsed.
                BusinessController.getInstance().stopTaskEx(fd);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(buf);
                    int ret = jsonObject.getInt("ret");
                    listener.onSuccess(ret);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(-1);
                }
            }
        }));

        if (fd == -1) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (BusinessController.getInstance().startTask(fd) != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /**
     * 拿到设备树
     *
     * @param requestListener
     */
    public void ptQueryDevTree(String treeRootId, final TDDataSDKLisenter.PtGetItemByIdExListener
            requestListener) {
        // The task is created through TDDataBusinessController but released and started through
        // BusinessController, and the start result is not checked. An empty reply ends the call
        // with neither listener method invoked; otherwise the parsed object goes to onSuccess, and
        // a JSON error goes to onFailed.
        int fd = TDDataBusinessController.getInstance().ptQueryDevTree(treeRootId, new
                MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || buf.equals("")) {
                    L.e("buf == null || buf.equals('')");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    requestListener.onSuccess(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestListener.onFailed();
                }
            }
        }));
        BusinessController.getInstance().startTask(fd);
    }

    /**
     * 根据父节点ID拿到设备树
     *
     * @param requestListener
     */
    public void ptQueryObjByParentId(String arg, String parentId, String strChnMask, long deviceMask, String
            treeRootId, final TDDataSDKLisenter.PtGetItemByIdExListener requestListener) {
        int fd = TDDataBusinessController.getInstance().ptQueryObjByParentId(arg, parentId, strChnMask, deviceMask,
                treeRootId, new MessageCallBackController(new MessageCallBackController
                        .MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long fd, String buf, int cmd, int result) {

                        BusinessController.getInstance().stopTaskEx(fd);
                        if (buf == null || buf.equals("")) {
                            L.e("buf == null || buf.equals('')");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            // The ret value is read only to require the key: a reply without ret
                            // throws JSONException and is reported through onFailed instead of
                            // onSuccess.
                            jsonObject.getInt("ret");
                            requestListener.onSuccess(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            requestListener.onFailed();
                        }
                    }
                }));
        BusinessController.getInstance().startTask(fd);
    }

    /**
     * 根据ID获取设备树节点
     *
     * @param requestListener
     */
    public void ptGetItemByIdEx(String types, String id, final TDDataSDKLisenter.PtGetItemByIdExListener
            requestListener) {
        // Same flow as ptQueryDevTree, for a single item looked up by types and id.
        int fd = TDDataBusinessController.getInstance().ptGetItemByIdEx(types, id, new MessageCallBackController(new
                MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || buf.equals("")) {
                    L.e("buf == null || buf.equals('')");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    requestListener.onSuccess(jsonObject);
                } catch (JSONException e) {
                    requestListener.onFailed();
                    e.printStackTrace();
                }
            }
        }));
        BusinessController.getInstance().startTask(fd);
    }

    /**
     * 拿到分组下的设备树
     *
     * @param requestListener
     */
    public void ptGetObjsByAreaId(String treeRootId, String types, final TDDataSDKLisenter.PtGetItemByIdExListener
            requestListener) {
        // Area-based object query with the same reply handling as ptQueryDevTree.
        long fd = TDDataBusinessController.getInstance().ptGetObjsByAreaId(treeRootId, types, new MessageCallBackController
                (new MessageCallBackController
                        .MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String buf, int cmd, int result) {
                        BusinessController.getInstance().stopTaskEx(fd);
                        if (buf == null || buf.equals("")) {
                            L.e("buf == null || buf.equals('')");
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            requestListener.onSuccess(jsonObject);
                        } catch (JSONException e) {
                            requestListener.onFailed();
                            e.printStackTrace();
                        }
                    }
                }));
        BusinessController.getInstance().startTask(fd);
    }

    /**
     * 获取相应分组下的通道信息
     *
     * @param requestListener
     */
    public void ptQueryAreaChannelNum(String treeRootId, final TDDataSDKLisenter.PtGetItemByIdExListener
            requestListener) {
        // Per-area channel count query with the same reply handling as ptQueryDevTree.
        long fd = TDDataBusinessController.getInstance().ptQueryAreaChannelNum(treeRootId, new
                MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int cmd, int result) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || buf.equals("")) {
                    L.e("buf == null || buf.equals('')");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    requestListener.onSuccess(jsonObject);
                } catch (JSONException e) {
                    requestListener.onFailed();
                    e.printStackTrace();
                }
            }
        }));
        BusinessController.getInstance().startTask(fd);
    }

    /**
     * Static nested class, so it holds no reference to a manager instance and reaches the
     * singleton through getInstance(). A relogin is triggered by sending it a RELOGIN message
     * whose Bundle carries the credentials.
     */
    private static class TDDataSDKHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RELOGIN:
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        break;
                    }

                    String phoneNum = bundle.getString("phoneNum");
                    String password = bundle.getString("password");
                    // Either credential is null if the Bundle lacks its key, and both are passed
                    // on as they are. With a null listener, the outcome shows only in isALiLogin
                    // and the log.
                    getInstance().loginAli(phoneNum, password, null);
                    break;
                default:
                    break;
            }
        }
    }
}
