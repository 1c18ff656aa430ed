/*
 * Shows a one-day door passcode for one apartment, using a door-lock SDK reached through
 * WeijuManage and the app's own server reached through DynamicCodeModel. Loading first requests an
 * SDK access token, then fetches the server's passcode list. Each listed entry is checked against
 * its SDK detail: spent entries are deleted and their counts resynced, and the first remaining
 * entry is shown. When nothing remains, the server supplies an allowed open count, the SDK creates
 * a passcode expiring at the next local midnight, and the result is registered with the server
 * before display. SDK commands run on a three-thread pool or the RxJava io scheduler, and results
 * return to the main thread through a Handler or RxJava's main scheduler.
 */
package com.dranonix.smartcommunity_remotedoor.business.dynamiccode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cynonex.weiju.WeijuManage;
import com.cynonex.weiju.callback.CommandCallback;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.command.passwords.CreateUnlockPasswordCommand;
import com.cynonex.weiju.command.passwords.DeleteUnlockPasswordCommand;
import com.cynonex.weiju.command.passwords.ObtainUnlockPasswordDetailCommand;
import com.cynonex.weiju.command.token.AccessTokenCommand;
import com.cynonex.weiju.info.CommandError;
import com.cynonex.weiju.info.Info;
import com.cynonex.weiju.info.passwords.UnlockPasswordInfo;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.R;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeContent;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeCountOutputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeListInputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeListOutputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeUpdateInputBean;
import com.dranonix.smartcommunity_remotedoor.bean.SendDynamicCodeInputBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DynamicCodePresenter extends MvpBasePersenter<DynamicCodeContract.View> implements DynamicCodeContract.Presenter {

    private static final String TAG = "DynamicCodePresenter";
    private DynamicCodeModel model;
    /**
     * Fixed pool of three threads that runs the token, delete and create SDK commands. Detail
     * lookups do not use it; they run on the RxJava io thread instead.
     */
    private ExecutorService threadPoolExecutor;

    /**
     * Bound to the main looper so that SDK callbacks, which may arrive on a pool thread, can post
     * their next step back to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A detail callback sets this once it finds a passcode with remaining uses.
     * deleteInvalidPasswordSync resets it at the start of each run and checks it at the top of
     * each loop pass, so that further entries are not checked.
     */
    private boolean checkDetailBreakFlag = false;

    /**
     * The passcode currently shown, exposed through getValidPasswordInfo. It is set either from
     * the first valid server entry or from a newly created passcode once the server has registered
     * it.
     */
    private DynamicCodeContent validPasswordInfo;
    /**
     * Zero is the intent default when the extra is absent, and it makes loadDynamicCode return
     * without doing anything.
     */
    private int apartmentId;

    public DynamicCodePresenter() {
        model = new DynamicCodeModel();
        threadPoolExecutor = Executors.newFixedThreadPool(3);
    }

    @Override
    protected void onIntent(Intent intent) {
        super.onIntent(intent);
        apartmentId = intent.getIntExtra("apartmentId", 0);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Loading starts as soon as the view exists. If apartmentId has not been set by then, it
        // is still zero and loadDynamicCode returns without changing the view.
        loadDynamicCode();
    }

    public DynamicCodeContent getValidPasswordInfo() {
        return validPasswordInfo;
    }

    /**
     * Sets the loading, failed or success view state. Each helper touches the view only while
     * getView is non-null, so callbacks that arrive after that are ignored.
     */
    private void changeViewToLoading() {
        if (getView() != null) {
            getView().showLoading();
            getView().showFailedView(false);
            getView().showCodeView(false);
        }
    }

    /**
     * The failed state also shows a toast, so each failure path that reaches this method produces
     * one message.
     */
    private void changeViewToFailed() {
        if (getView() != null) {
            getView().showToast(R.string.remotedoor_dynamic_failed);
            getView().hideLoading();
            getView().showFailedView(true);
            getView().showCodeView(false);
        }
    }

    private void changeViewToSuccess() {
        if (getView() != null) {
            getView().hideLoading();
            getView().showFailedView(false);
            getView().showCodeView(true);
        }
    }

    /**
     * 显示或刷新动态码
     */
    @Override
    public void loadDynamicCode() {
        if (apartmentId == 0)
            return;
        // A refresh repeats the whole chain (token, server list, validation and possibly creation)
        // rather than reusing validPasswordInfo.
        changeViewToLoading();

        // 调用微居sdk获取凭证
        initWeijuSDK();
    }

    /**
     * 初始化微居SDK
     */
    private void initWeijuSDK() {
        // The person id comes from the user's default quarter, and the person type code adds a
        // suffix and picks the SDK person type. For example, id P with type "4" becomes "PSTAR_1"
        // with personType 1, type "1" gives "PSTAR_0" with personType 0, and any other code leaves
        // P unchanged with 0.
        String personId = CBGUserManagerImpl.getInstance().getUser().getDefaultQuarter().getPersonId();
        int personType = 0;
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        if (user != null && user.getDefaultQuarter() != null) {
            if ("1".equals(user.getDefaultQuarter().getPersonType())) {
                personId += "STAR_0";
            } else if ("4".equals(user.getDefaultQuarter().getPersonType())) {
                personType = 1;
                personId += "STAR_1";
            }
        }
        // The token command carries the composed person id and type. Its callbacks only post to
        // the main handler, so the next step runs on the UI thread whichever thread the SDK
        // reports on.
        AccessTokenCommand tokenCommand = new AccessTokenCommand(getContext(), "YOUR_APP_MID",
                "YOUR_APP_KEY", personId, personType);

        tokenCommand.setCallback(new CommandCallback() {

            @Override
            public void onSuccess() {
                BCLLog.d(TAG, "星网锐捷申请凭证成功");

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The server list is fetched only after the token succeeds, so every later
                        // SDK command is issued after the token request has completed.
                        getPasswordList();
                    }
                });
            }

            @Override
            public void onFailure(CommandError error) {
                BCLLog.e(TAG, "星网锐捷申请凭证失败，code : " + error.getStatus() +
                        ", message : " + error.getMessage());

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        changeViewToFailed();
                    }
                });
            }
        });

        // Runs the token request on the pool, off the calling thread.
        if (threadPoolExecutor != null) {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    WeijuManage.execute(tokenCommand);
                }
            });
        }
    }

    /**
     * 获取动态码列表
     */
    private void getPasswordList() {
        DynamicCodeListInputBean inputBean = new DynamicCodeListInputBean();
        // The apartment id is sent as a decimal string, so 1203 becomes "1203".
        inputBean.setApartmentId(apartmentId + "");
        model.queryDynamicCodeList(getContext(), inputBean, new RequestListener<DynamicCodeListOutputBean>() {
            @Override
            public void onRealSuccess(int statusCode, DynamicCodeListOutputBean response) {
                BCLLog.d(TAG, "获取动态密码成功");

                if (response.getContent() != null) {
                    handlePasswordList(response.getContent());
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                BCLLog.e(TAG, "获取密码失败..." + e.getMessage());

                changeViewToFailed();
            }
        });
    }

    /**
     * 处理动态码列表
     *
     * @param list 动态码列表
     */
    private void handlePasswordList(final List<DynamicCodeContent> list) {

        BCLLog.d(TAG, "处理动态密码");
        // A null or empty list skips validation and goes straight to creating a new passcode.
        if (list == null || list.size() == 0) {
            BCLLog.d(TAG, "处理动态密码...列表为空，直接创建新密码");
            createDynamicCode();
            return;
        }

        // Validation issues one SDK detail command per entry, so it runs on the io scheduler. Its
        // single emitted list is observed on the main thread, where the view is updated.
        Observable.create(new ObservableOnSubscribe<List<DynamicCodeContent>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DynamicCodeContent>> emitter) throws Exception {
                // 删除无效的动态码
                emitter.onNext(deleteInvalidPasswordSync(list));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<DynamicCodeContent>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }


            @Override
            public void onNext(List<DynamicCodeContent> dynamicCodeInfoList) {
                // An empty result means every entry was removed, either as spent or because its
                // lookup failed, so a fresh passcode is created in their place.
                if (dynamicCodeInfoList.size() == 0) {
                    BCLLog.d(TAG, "处理动态密码...valid size <= 0");
                    // 创建一个新的密码
                    createDynamicCode();
                } else {
                    BCLLog.d(TAG, "处理动态密码...valid size > 0");

                    // The first remaining entry is shown. It can also be an entry whose id failed
                    // to parse, or one left unchecked after the early stop, because both kinds
                    // stay in the list.
                    DynamicCodeContent info = dynamicCodeInfoList.get(0);
                    BCLLog.d(TAG, "拿到第一个动态密码并显示...passwordId = " + info.getDoorPasswordId());

                    // 拿到第一个密码并显示
                    validPasswordInfo = info;
                    if (getView() != null) {
                        changeViewToSuccess();
                        getView().refreshDynamicCode(info.getDoorPassword());
                        getView().refreshDynamicUserCount(info.getCount());

                        validPasswordInfo = info;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                BCLLog.e(TAG, "处理动态密码失败..." + e.getMessage());
                changeViewToFailed();
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Checks entries in order and returns a copy of the input without the entries found spent or
     * whose lookup failed. Example with A (rest 0), B (rest 3) and C: A is removed, deleted from
     * the SDK and reported as 0; B sets the break flag and has its count synced. If B's callback
     * ran before the next pass, C is never checked and [B, C] is returned. Only removals from
     * callbacks that have run by the time the loop ends affect the result.
     */
    private List<DynamicCodeContent> deleteInvalidPasswordSync(final List<DynamicCodeContent> list) {
        BCLLog.d(TAG, "删除无效密码");

        // Callbacks remove entries from this copy, so the loop can keep iterating over the
        // original list.
        final List<DynamicCodeContent> validList = new ArrayList<>(list);

        checkDetailBreakFlag = false;
        for (final DynamicCodeContent info : list) {
            if (checkDetailBreakFlag) {
                break;
            }

            BCLLog.d(TAG, "获取详情start...passwordId = " + info.getDoorPasswordId());

            // An id that is not an integer skips the lookup entirely, and the entry stays in the
            // returned list.
            int passwordId = 0;
            try {
                passwordId = Integer.parseInt(info.getDoorPasswordId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // 继续进行
                BCLLog.e(TAG, "密码id格式错误，passwordId = " + info.getDoorPasswordId());
                continue;
            }

            ObtainUnlockPasswordDetailCommand detailCommand = new ObtainUnlockPasswordDetailCommand(getContext(),  apartmentId + "",
                    passwordId);
            detailCommand.setCallback(new InfoCallback<UnlockPasswordInfo>() {
                @Override
                public void onSuccess(UnlockPasswordInfo detail) {
                    BCLLog.d(TAG, "获取详情成功...passwordId = " + info.getDoorPasswordId());

                    // A null or zero remaining count marks the passcode as spent. Any other count
                    // means it is still usable.
                    if (detail.getRest_count() != null && detail.getRest_count() != 0) {
                        // 如果服务器上的次数和新次数不一样，刷新服务器上的次数
                        checkDetailBreakFlag = true;
                        // The server is corrected only when the counts differ; for example, server
                        // 5 and SDK 3 sends 3. The local entry takes the SDK value in every case,
                        // so the displayed count matches the lock side.
                        if (detail.getRest_count() != info.getCount()) {
                            BCLLog.d(TAG, "次数不一致，服务端count = "
                                    + info.getCount() + ", 详情count = " + detail.getRest_count());
                            updateDynamicCode(detail.getRest_count(), info.getId(), info.getDoorPasswordId());
                        }
                        info.setCount(detail.getRest_count());
                    } else {
                        // 否则就说明该密码已无效
                        // 1、从有效列表中移除
                        BCLLog.d(TAG, "删除无效密码...restCount is 0, passwordId = " + detail.getId());
                        // A spent passcode is dropped from the result, deleted from the SDK, and
                        // reported to the server with a count of 0. A null count is also sent as
                        // 0.
                        validList.remove(info);
                        // 2、从微居sdk中删除
                        deleteDynamicCodeFromSDK(detail.getId());

                        // 3、更新服务端的次数
                        updateDynamicCode(detail.getRest_count() == null ? 0 : detail.getRest_count(), info.getId(), info.getDoorPasswordId());
                    }
                }

                @Override
                public void onFailure(CommandError error) {
                    BCLLog.d(TAG, "获取详情失败...passwordId = " + info.getDoorPasswordId() + ", 错误码 "
                            + error.getStatus() + " 具体信息:" + error.getMessage());

                    // A failed lookup also drops the entry from the result, but nothing is deleted
                    // or updated on either side.
                    validList.remove(info);
                }
            });
            // Runs on the io thread that is executing this method, not on the pool.
            WeijuManage.execute(detailCommand);

            BCLLog.d(TAG, "获取详情end...passwordId = " + info.getDoorPasswordId());
        } // end for

        return validList;
    }

    /**
     * 更新动态码次数
     *
     * @param count      剩余次数
     * @param Id         服务端动态码id
     * @param passwordId 微居sdk中分配的id
     */
    private void updateDynamicCode(final int count, String Id, final String passwordId) {
        BCLLog.d(TAG, "更新动态密码次数...count = " + count + "， id = " + Id + ", passwordId = " + passwordId);

        // Only the count and the server id are sent; passwordId appears only in the log. The
        // outcome is logged and never reaches the view.
        DynamicCodeUpdateInputBean updateInputBean = new DynamicCodeUpdateInputBean();
        updateInputBean.setCount(count);
        updateInputBean.setId(Id);
        model.updateDynamicCode(getContext(), updateInputBean, new RequestListener<BaseBean>() {
            @Override
            public void onRealSuccess(int statusCode, BaseBean response) {
                BCLLog.d(TAG, "更新动态密码次数...success");
            }

            @Override
            public void onRealFailure(Throwable e) {
                e.printStackTrace();
                BCLLog.d(TAG, "更新动态密码次数...failed..." + e.getMessage());
            }
        });
    }

    /**
     * 从微居sdk中删除动态码
     *
     * @param passwordId 动态码id
     */
    private void deleteDynamicCodeFromSDK(final int passwordId) {
        BCLLog.d(TAG, "调用微居sdk删除动态码");

        // The delete runs on the pool and its result is only logged, so a failed delete does not
        // change the view or the returned list.
        final DeleteUnlockPasswordCommand deleteCommand = new DeleteUnlockPasswordCommand(getContext(),  apartmentId + "", passwordId);

        deleteCommand.setCallback(new InfoCallback<Info>() {
            @Override
            public void onSuccess(Info info) {
                BCLLog.d(TAG, "调用微居sdk删除动态码...成功");
            }

            @Override
            public void onFailure(CommandError error) {
                BCLLog.e(TAG, "调用微居sdk删除动态码 错误码 " + error.getStatus() + " message:" + error.getMessage());
            }
        });

        if (threadPoolExecutor != null) {
            threadPoolExecutor.execute(() -> WeijuManage.execute(deleteCommand));
        }
    }

    /**
     * 创建动态码
     */
    private void createDynamicCode() {
        BCLLog.d(TAG, "创建动态码");
        if (model == null) {
            changeViewToFailed();
            return;
        }

        BCLLog.d(TAG, "获取动态密码开门次数");
        // The allowed open count comes from the server. Missing content or a request failure ends
        // in the failed state instead of creating a passcode.
        model.queryDynamicCodeCount(getContext(), new RequestListener<DynamicCodeCountOutputBean>() {
            @Override
            public void onRealSuccess(int statusCode, DynamicCodeCountOutputBean response) {
                BCLLog.d(TAG, "获取动态密码开门次数...成功");
                if (response.getContent() != null) {
                    int openDoorNumber = response.getContent().getOpenDoorNumber();
                    createDynamicCodeFromSDK(openDoorNumber);
                } else {
                    changeViewToFailed();
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                BCLLog.d(TAG, "获取动态密码开门次数...失败..." + e.getMessage());
                e.printStackTrace();
                changeViewToFailed();
            }
        });
    }

    /**
     * 微居sdk创建动态码
     *
     * @param count 开门次数
     */
    private void createDynamicCodeFromSDK(final int count) {
        BCLLog.d(TAG, "微居sdk创建动态密码");
        final CreateUnlockPasswordCommand createUnlockPasswordCommand = new CreateUnlockPasswordCommand(getContext(),
                apartmentId + "");
        createUnlockPasswordCommand.setCallback(new InfoCallback<UnlockPasswordInfo>() {
            @Override
            public void onSuccess(UnlockPasswordInfo info) {
                // A null SDK result is treated as a failure.
                if (info == null) {
                    changeViewToFailed();
                    return;
                }
                BCLLog.d(TAG, "微居sdk创建动态密码...成功...id = " + info.getId());

                // The remaining count on the SDK result is overwritten with the requested count,
                // and that value is what gets sent to the server and displayed.
                info.setRest_count(count);
                // Posted to the main handler so that the server request and the view updates start
                // on the UI thread.
                handler.post(() -> sendDynamicCode(info));
            }

            @Override
            public void onFailure(CommandError error) {
                BCLLog.e(TAG, "微居sdk创建动态密码...失败...错误码 " + error.getStatus() + " message:" + error.getMessage());

                handler.post(() -> changeViewToFailed());
            }
        });
        // 设置可使用次数
        createUnlockPasswordCommand.setCount(count);
        // 过期时间为次日零点，单位为距离1970年1月1日的秒数
        Calendar calendar = Calendar.getInstance();
        // Expiry is the next local midnight. A passcode created at 23:59 expires one minute later,
        // while one created at 00:01 lasts almost 24 hours. Adding to DAY_OF_YEAR rolls over into
        // the next year when needed, and the four set calls clear the time of day in the device's
        // default time zone.
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Dividing by 1000 turns epoch milliseconds into the epoch seconds the command expects.
        createUnlockPasswordCommand.setExpired_time(calendar.getTimeInMillis() / 1000);
        if (threadPoolExecutor != null) {
            threadPoolExecutor.execute(() -> WeijuManage.execute(createUnlockPasswordCommand));
        }

    }

    /**
     * 把动态码发送给服务端
     *
     * @param content 动态码
     */
    private void sendDynamicCode(final DynamicCodeContent content) {
        BCLLog.d(TAG, "把动态密码发送给服务端，passwordId = " + content.getDoorPasswordId());

        if (model == null) {
            changeViewToFailed();
            return;
        }

        // The fields are copied one-to-one from content, except that apartmentId comes from this
        // presenter rather than from the content.
        SendDynamicCodeInputBean sendDynamicCodeInputBean = new SendDynamicCodeInputBean();
        sendDynamicCodeInputBean.setApartmentId(apartmentId + "");
        sendDynamicCodeInputBean.setCount(content.getCount());
        sendDynamicCodeInputBean.setCreateTime(content.getCreateTime());
        sendDynamicCodeInputBean.setExpiredTime(content.getExpiredTime());
        sendDynamicCodeInputBean.setDoorPassword(content.getDoorPassword());
        sendDynamicCodeInputBean.setDoorPasswordId(content.getDoorPasswordId());
        model.sendDynamicCode(getContext(), sendDynamicCodeInputBean, new RequestListener<BaseBean>() {
            @Override
            public void onRealSuccess(int statusCode, BaseBean response) {
                // A delivered response can still report failure through isSuccess. In that case
                // the server's code and message are logged and the failed state is shown.
                if (response.isSuccess()) {
                    BCLLog.d(TAG, "把动态密码发送给服务端...成功");
                    // validPasswordInfo is stored only while the view is attached. Otherwise the
                    // newly registered passcode is neither shown nor kept.
                    if (getView() != null) {
                        changeViewToSuccess();
                        // 显示动态码
                        getView().refreshDynamicCode(content.getDoorPassword());
                        getView().refreshDynamicUserCount(content.getCount());

                        // 保存起来，待会要用
                        validPasswordInfo = content;
                    }
                } else {
                    BCLLog.e(TAG, "把动态密码发送给服务端...失败，code : " + response.getStatusCode()
                            + ", message : " + response.getStatusMessage());

                    changeViewToFailed();
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                BCLLog.e(TAG, "把动态密码发送给服务端...失败 " + e.getMessage());
                e.printStackTrace();
                changeViewToFailed();
            }
        });
    }

    /**
     * 把动态码发送给服务端
     *
     * @param info 动态码
     */
    private void sendDynamicCode(final UnlockPasswordInfo info) {
        if (model == null) {
            changeViewToFailed();
            return;
        }
        // Converts an SDK passcode into the server bean form, turning the numeric id into a string
        // (42 becomes "42"). It then hands over to the other overload, which registers the
        // passcode and shows it.
        final DynamicCodeContent content = new DynamicCodeContent();

        content.setCount(info.getRest_count());
        content.setApartmentId(apartmentId + "");
        content.setCreateTime(info.getCreate_time());
        content.setExpiredTime(info.getExpired_time());
        content.setDoorPassword(info.getPassword());
        content.setDoorPasswordId(info.getId() + "");

        sendDynamicCode(content);
    }
}
