/*
 * Connects one cloud-managed device, known by its iotId, to the SDK's TDDeviceBaseInfo contract.
 * Most SDK calls become a JSON service call (identifier plus args) on a PanelDevice, and the JSON
 * reply is turned into the SDK callback. logonDevice starts a chain: the status query calls
 * getHostInfo, which fills channelInfos and channelThings, then onStatusChange refreshes each
 * channel, and getDeviceProperties with saveHostInfo caches versions and abilities and marks the
 * device online through sendMainMessage(3). Most other methods check getIsOnline() == 1 and
 * resolve a channel number through those two shared maps, so they only work after that chain
 * finishes. A downstream push listener keeps status current, and destroy releases everything.
 */
package com.mobile.opensdk.business;

import android.text.TextUtils;

import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.threadpool.ThreadPool;
import com.blankj.utilcode.util.BusUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.common.po.TDAlarmOutStatus;
import com.mobile.common.po.TDChannelStatus;
import com.mobile.opensdk.bean.BaseAliResponse;
import com.mobile.opensdk.bean.InvokeServiceParam;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDDeviceAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.alisdk.TDAliAPIClient;
import com.mobile.wiget.util.L;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.UserManagementParam;
import com.mobile.opensdk.bean.ConfigDevTimeAli;
import com.mobile.opensdk.bean.ConfigUserManagement;
import com.mobile.wiget.BusinessController;
import java.util.Set;
import com.alibaba.fastjson.JSON;
import com.mobile.common.po.VideoParam;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.blankj.utilcode.util.PhoneUtils;
import io.reactivex.functions.Consumer;
import java.text.DecimalFormat;
import java.util.Collections;
import com.aliyun.alink.linksdk.tools.AError;
import com.mobile.common.po.LocationPoint;
import com.mobile.common.po.RecRule;
import com.mobile.common.po.ServerTimeRecordEnable;
import com.mobile.common.po.TaskSchedule;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.VideoAlertLineConfig;
import com.mobile.common.po.AlarmRule;
import com.mobile.common.po.AlertPlanChannelsStatus;
import com.mobile.common.po.ChannelProtectEnable;
import com.mobile.common.po.Speech;
import com.mobile.common.vo.PackageFilePath;
import com.mobile.common.vo.PackageIPC;
import com.blankj.utilcode.util.LogUtils;
import com.mobile.common.po.CloudUpdate;
import com.mobile.common.po.CloudUpdateStat;
import com.mobile.common.po.CloudVersionInfo;
import com.mobile.common.po.RecordDaysInfo;
import com.mobile.common.po.DeviceVersion;
import android.content.Intent;
import com.mobile.common.po.AliAbilityBean;
import com.mobile.common.po.CloudAccount;
import com.mobile.common.po.ConfigAlarmLink;
import com.mobile.common.po.ConfigBlackwhite;
import com.mobile.common.po.ConfigCommonPara;
import com.mobile.common.po.DeploymentInfo;
import com.mobile.common.po.FormatDiskConfig;
import com.mobile.common.po.LightStatus;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.common.po.SetManualRecord;
import com.mobile.common.po.WLANInfo;
import com.mobile.common.vo.FaceConfigEnable;
import com.mobile.opensdk.bean.ConfigDevTime;

/**
 * Extends TDDeviceBaseInfo, whose getters and setters hold the state read and written here: the
 * online flag, the logon handle, the device auth object, the channel auth list and cached version
 * strings.
 */
public class TDAliDeviceInfo extends TDDeviceBaseInfo {

    /**
     * Device type chosen by getHostInfo: NetVideoServer when the cloud lists sub-devices, IpCamera
     * when it lists none. As an int field it is 0 until that reply arrives, and getDeviceType and
     * getDeviceInfo report whatever it holds at the time.
     */
    private int iDevTypeId;


    /**
     * Panel for the main device. Calls that address the whole device go through it, while
     * per-channel calls use the panels kept in channelThings; destroy uninitialises it.
     */
    PanelDevice devicePannel;
    /**
     * Channel number to channel. A TreeMap, so every walk over it (status lists, auth lists,
     * enable-config requests) runs in ascending channel order. getHostInfo clears and refills it;
     * onStatusChange and the push listener update entries in place without moving keys.
     */
    public Map<Integer, TDChannel> channelInfos = new TreeMap<>();

    /**
     * Sub-device iotId to its PanelDevice; lookups go channel number, then TDChannel.getStrid(),
     * then this map. For a camera without sub-devices the only entry is keyed by the main iotId.
     * getHostInfo adds entries without clearing first, so a later run replaces the panel stored
     * under the same iotId.
     */
    public Map<String, PanelDevice> channelThings = new HashMap<>();
    /**
     * Subscription of the heartbeat loop started by sendHearBeatWithChannelNo. Starting a new
     * heartbeat disposes the old one first, and a successful pause call with status 0 disposes it
     * and sets the field back to null.
     */
    private Disposable disposable;

    /**
     * Main device iotId; also used as the parent id of every channel and channel auth entry, and
     * as the payload of the REFRESH_HOST bus post.
     */
    private String iotId;
    //是否支持获取录像信息
    private boolean recordEnable;

    /**
     * Raw first Param value of the second ability entry read by getDeviceAbility; it is kept apart
     * from the boolean cloud-update flag that lives on the device auth object.
     */
    private int cloudUpdateEnable;

    /**
     * Binds the main panel and the identity only; no network call happens here, and both maps stay
     * empty until logonDevice runs the discovery chain. mGson is created here because the reply
     * callbacks below parse with it.
     */
    public TDAliDeviceInfo(String iotId) {
        super();
        this.devicePannel = new PanelDevice(iotId);
        this.iotId = iotId;
        setDeviceAuth(new TDDeviceAuth());
        mGson = new Gson();
    }

    /**
     * Returns the live map, not a copy, so callers see later rediscovery and refreshes, and
     * anything they change affects the lookups done by every method here.
     */
    @Override
    public Map<Integer, TDChannel> getChannelInfos() {
        return channelInfos;
    }

    /**
     * Queries cloud_QueryProgress on the main device with fixed type 3 and channel 0 and reports
     * its progress field. A null reply, an unsuccessful wrapper, a non-zero result or unparsable
     * data each give TD_DEFAULT_ERROR. getDevCloudupdateGetStat sends the same identifier with a
     * caller-chosen type and channel.
     */
    @Override
    public void getDownLoadProgress(TDSDKListener.TDGetDownLoadProgressCallBack tdGetDownLoadProgressCallBack) {
        if (getIsOnline() != 1) {
            tdGetDownLoadProgressCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> parm = new HashMap<>();
        parm.put("type", 3);
        parm.put("chn", 0);
        invokeServiceParam.setIotId(this.devicePannel.getIotId());
        invokeServiceParam.setIdentifier("cloud_QueryProgress");
        invokeServiceParam.setArgs(parm);
        // InvokeServiceParam serialises to the single JSON string that invokeService takes; every
        // request in this class is built the same way, with identifier, iotId and an args map or
        // bean.
        String paramJson = new Gson().toJson(invokeServiceParam);
        this.devicePannel.invokeService(paramJson, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean b, Object o) {
                if (o != null) {
                    // The reply is parsed twice: Gson into BaseAliResponse for the success flag,
                    // then org.json on the data part for result and progress. A data value whose
                    // text is not a JSON object throws JSONException and is reported as
                    // TD_DEFAULT_ERROR.
                    BaseAliResponse baseFishResponse = mGson.fromJson(o.toString(), new TypeToken<BaseAliResponse>() {
                    }.getType());
                    if (b && baseFishResponse.isSuccess()) {
                        try {
                            JSONObject jsonObject = new JSONObject(baseFishResponse.getData().toString());
                            if (jsonObject.optInt("result") == 0) {
                                int progress = jsonObject.optInt("progress");
                                tdGetDownLoadProgressCallBack.onSuccess(progress);
                            } else {
                                tdGetDownLoadProgressCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            tdGetDownLoadProgressCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        tdGetDownLoadProgressCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    tdGetDownLoadProgressCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });

    }

    /**
     * Rebuilds the channel maps from the cloud's sub-device list for this iotId. A non-empty list
     * makes the device a NetVideoServer with one channel per online sub-device; an empty or
     * missing list makes it an IpCamera with a single channel numbered 1 that is the main device
     * itself. Both branches end in onStatusChange, which continues the logon chain. A failed
     * request or a non-200 code leaves channelInfos empty.
     */
    private void getHostInfo() {
        //根据iotId 获取下挂通道信息
        channelInfos.clear();
        // channelInfos was cleared just before this request, so until the reply is handled the
        // channel getters see an empty map and report errors, while channelThings keeps its old
        // panels.
        TDAliAPIClient.getInstance().getSubDeviceList(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // The reply is parsed and the maps are updated inside a runnable posted through
                // ThreadPool.MainThreadHandler, the same handler several other callbacks in this
                // class post to.
                ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioTResponse != null && ioTResponse.getCode() == 200) {
                            try {
                                JSONObject data = new JSONObject(ioTResponse.getData().toString());
                                JSONArray dataArray = data.optJSONArray("data");
                                // Pattern used to strip a leading hex prefix before parsing; the
                                // character class [x|X] matches 'x', '|' or 'X' after a '0'.
                                String strSNVR = "^0[x|X]";
                                // Decides the device type from whether any sub-devices exist; the
                                // type is set on both this field and the base class so
                                // getDeviceType and saveHostInfo agree.
                                if (dataArray != null && dataArray.length() > 0) {
                                    iDevTypeId = TDEnumeration.DevType.NetVideoServer.getValue();
                                    setiDevTypeId(TDEnumeration.DevType.NetVideoServer.getValue());
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject object = dataArray.optJSONObject(i);
                                        TDChannel channel = new TDChannel();
                                        channel.setStrid(object.optString("iotId"));
                                        channel.setParentId(iotId);
                                        int optInt = object.optInt("status");
                                        // A raw status of 10 is stored as 1 and any other value is
                                        // kept. Only channels whose stored status is then 1 get a
                                        // caption, a number, a panel and a map entry, so a
                                        // sub-device with any other status gets no channel at all.
                                        if (optInt == 10) {
                                            channel.setStatus(1);
                                        } else {
                                            channel.setStatus(optInt);
                                        }

                                        if (channel.getStatus() == 1) {
                                            channel.setStrCaption(object.optString("deviceName"));
                                            // The channel number is the hex text after the first
                                            // underscore of deviceName. Example: "cam_0x1A" gives
                                            // "0x1A", the prefix is removed to "1A", and base-16
                                            // parsing yields 26. Without an underscore indexOf is
                                            // -1 and the whole name is parsed; text that is not
                                            // valid hex falls back to 0.
                                            int index = channel.getStrCaption().indexOf("_");
                                            String cv = channel.getStrCaption().substring(index + 1);
                                            int channelNum = 0;
                                            try {
                                                channelNum = Integer.parseInt(cv.replaceAll(strSNVR, ""), 16);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                                channelNum = 0;
                                            }
                                            channel.setiNum(channelNum);
                                            PanelDevice channelPannel = new PanelDevice(object.optString("iotId"));
                                            channelThings.put(object.optString("iotId"), channelPannel);
                                            // Two sub-devices that parse to the same number share
                                            // one key, so the later one replaces the earlier in
                                            // channelInfos, while both keep a panel in
                                            // channelThings under their own iotId.
                                            channelInfos.put(channelNum, channel);
                                        }
                                    }
                                } else {
                                    // Camera branch: the main device doubles as channel 1, and its
                                    // panel is a second PanelDevice for the same iotId, separate
                                    // from devicePannel.
                                    iDevTypeId = TDEnumeration.DevType.IpCamera.getValue();
                                    setiDevTypeId(TDEnumeration.DevType.IpCamera.getValue());
                                    TDChannel channel = new TDChannel();
                                    channel.setStrid(iotId);
                                    channel.setParentId(iotId);
                                    channel.setStrCaption(iotId);
                                    channel.setiNum(1);
                                    channelInfos.put(channel.getiNum(), channel);
                                    PanelDevice channelPannel = new PanelDevice(iotId);
                                    channelThings.put(channel.getStrid(), channelPannel);
                                }
                                // Runs for both branches once the maps are complete, refreshing
                                // every channel's live properties before the host properties are
                                // loaded.
                                onStatusChange();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Fetches properties for each channel that has a panel, one inner Observable per channel
     * merged by flatMap. When all of them complete, or the 20-second timeout fires, it posts
     * REFRESH_HOST with the main iotId on the bus and calls getDeviceProperties. The inner sources
     * emit no items and only complete, so completion of the merged stream is the signal that the
     * refresh has finished.
     */
    private void onStatusChange() {
        Observable.fromIterable(channelInfos.values()).filter(new Predicate<TDChannel>() {
            @Override
            public boolean test(TDChannel iotDeviceChannel) throws Exception {
                // Drops channels that cannot be queried, so each inner source below starts with a
                // panel to call.
                if (iotDeviceChannel == null || TextUtils.isEmpty(iotDeviceChannel.getStrid()) || channelThings.get(iotDeviceChannel.getStrid()) == null) {
                    return false;
                }
                return true;
            }
        }).flatMap(new Function<TDChannel, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(final TDChannel channel) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        // The panel is looked up again at subscription time, because the maps can
                        // change between building the stream and running it.
                        PanelDevice channelPanel = channelThings.get(channel.getStrid());
                        if (channelPanel == null) {
                            return;
                        }
                        channelPanel.getProperties(new TDPanelCallback() {
                            @Override
                            public void onMainThreadComplete(boolean b, Object o) {
                                if (b) {
                                    if (o == null) {
                                        return;
                                    }
                                    try {
                                        JSONObject dataObject = new JSONObject((String) o);
                                        JSONObject jsonObject = dataObject.optJSONObject("data");
                                        if (jsonObject == null) {
                                            return;
                                        }
                                        JSONObject chnNameInfos = jsonObject.optJSONObject("osd_Att_ChnNameInfo");
                                        JSONObject chnAlives = jsonObject.optJSONObject("sys_Att_ChnOlineState");
                                        JSONObject chnNums = jsonObject.optJSONObject("sys_Att_ChnNum");
                                        if (chnAlives == null) {
                                            return;
                                        }
                                        // Same 10-to-1 status mapping as getHostInfo. Caption and
                                        // number are overwritten from osd_Att_ChnNameInfo and
                                        // sys_Att_ChnNum, falling back to "" and 0 when absent;
                                        // the map key is not changed, so a new number here does
                                        // not move the entry.
                                        if (chnAlives.optInt("value") == 10) {
                                            channel.setStatus(1);
                                        } else {
                                            channel.setStatus(chnAlives.optInt("value"));
                                        }
                                        channel.setStrCaption(chnNameInfos == null ? "" : chnNameInfos.optString("value"));
                                        channel.setiNum(chnNums == null ? 0 : chnNums.optInt("value"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Completes whether or not the call succeeded, so a failed channel
                                // does not hold up the others; the early returns above skip this
                                // line, and then the timeout ends the wait.
                                emitter.onComplete();
                            }
                        });
                    }
                });
            }
        }).timeout(20, TimeUnit.SECONDS, new ObservableSource<Object>() {
            @Override
            public void subscribe(Observer<? super Object> observer) {
                observer.onComplete();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // The bus event carries only the main iotId; subscribers can read the refreshed
                // channels through getChannelInfos.
                BusUtils.post("REFRESH_HOST", iotId);
                getDeviceProperties();
            }
        }).subscribe();
    }

    /**
     * Answers from the cached channel map without a device call; an empty map or an unknown number
     * gives -1, otherwise the caption stored by getHostInfo or the last onStatusChange refresh.
     */
    @Override
    public void getChannelName(int iNum, TDSDKListener.TDGetChannelsNameCallback getChannelsNameCallback) {
        if (channelInfos == null || channelInfos.isEmpty()) {
            getChannelsNameCallback.onError(-1);
        } else {
            TDChannel channel = channelInfos.get(iNum);
            if (channel == null) {
                getChannelsNameCallback.onError(-1);
            } else {
                getChannelsNameCallback.onSuccess(channel.getStrCaption());
            }
        }
    }

    /**
     * Builds the list from cached channels in ascending key order with no device call. Status
     * values are whatever getHostInfo, onStatusChange or the push listener last stored, and both
     * maps must be non-empty or the callback gets -1.
     */
    @Override
    public void getChannelsStatus(TDSDKListener.TDGetChannelsStatusCallback getChannelsStatusCallback) {
        //直接取缓存数据
        if (channelThings == null || channelThings.isEmpty() || channelInfos == null || channelInfos.isEmpty()) {
            getChannelsStatusCallback.onError(-1);
        } else {
            List<TDChannelStatus> statusList = new ArrayList<>();
            for (int i : channelInfos.keySet()) {
                TDChannel info = channelInfos.get(i);
                TDChannelStatus channelStatus = new TDChannelStatus();
                channelStatus.setChannelNo(info.getiNum());
                channelStatus.setStatus(info.getStatus());
                statusList.add(channelStatus);
            }
            getChannelsStatusCallback.onSuccess(statusList);
        }
    }

    /**
     * Reports the number of discovered channels, -1 when there are none; as a side effect it
     * stores that count on the base class through setiChannelCount.
     */
    @Override
    public void getChannelNum(TDSDKListener.TDGetChannelNumCallback getChannelNumCallback) {
        if (channelInfos == null || channelInfos.isEmpty()) {
            getChannelNumCallback.onError(-1);
        } else {
            // Example: an NVR with online sub-devices parsed to channels 1, 2 and 5 stores and
            // reports 3, not the highest channel number.
            setiChannelCount(channelInfos.size());
            getChannelNumCallback.onSuccess(channelInfos.size());
        }
    }

    /**
     * Local logon handle, -1 when not logged on. logonDevice sets it to 10001 and destroy returns
     * it to -1. getChannelAuth tests this field, while most methods test the base class copy
     * through getLogonFd().
     */
    private int logonFd = -1;
    /**
     * Cmd values sent with ptz_PathPlay by setP2PCruise: 1 when the cruise is switched on, 0 when
     * it is switched off.
     */
    private int GUI_PTZ_LOCAL_CODE_AUTO_START = 1;
    private int GUI_PTZ_LOCAL_CODE_AUTO_STOP = 0;
    /**
     * Shared Gson used to parse replies inside callbacks; requests are serialised with a fresh
     * Gson each time.
     */
    private final Gson mGson;

    /**
     * Runs only while logonFd is -1, so repeated calls do nothing until destroy resets it. The
     * handle is set before the status reply arrives, so checks on getLogonFd() != -1 pass from
     * this point on, while getIsOnline() stays unchanged until saveHostInfo calls
     * sendMainMessage(3).
     */
    @Override
    public void logonDevice() {
        if (logonFd == -1 && this.devicePannel != null) {
            //模拟登陆
            logonFd = 10001;
            setLogonFd(logonFd);
            // Status 1 starts channel discovery through getHostInfo; status 3 is passed to
            // sendMainMessage as code 4 with empty data, which sets the online flag to 2 and
            // broadcasts offline. Other statuses, a failed call or a reply without data change
            // nothing.
            this.devicePannel.getStatus(new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean b, Object o) {
                    if (b) {
                        if (o == null) {
                            return;
                        }
                        try {
                            JSONObject dataObject = new JSONObject((String) o);
                            JSONObject jsonObject = dataObject.optJSONObject("data");
                            if (jsonObject == null) {
                                return;
                            }
                            int status = jsonObject.optInt("status");
                            switch (status) {
                                case 1:
                                    getHostInfo();
                                    break;
                                case 3:
                                    sendMainMessage(4, "", 0);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            //注册异步回调
            if (iMobileDownstreamListener != null) {
                // Removes any earlier registration of this same listener before adding it again.
                MobileChannel.getInstance().unRegisterDownstreamListener(iMobileDownstreamListener);
            }
            // The listener is registered on the process-wide MobileChannel, not on this device's
            // panel, so pushes for other devices reach it too and are filtered by iotId inside.
            MobileChannel.getInstance().registerDownstreamListener(true, iMobileDownstreamListener);
        }
    }

    /**
     * Reads the version string cached by saveHostInfo; before that step it is empty and the
     * callback gets TD_DEFAULT_ERROR. A null callback is ignored without any work.
     */
    @Override
    public void getWgVersion(TDSDKListener.TDGetDeviceWgVersionCallBack tdGetDeviceWgVersionCallBack) {
        if (tdGetDeviceWgVersionCallBack == null) {
            return;
        }
        if (TextUtils.isEmpty(getWgVersion())) {
            tdGetDeviceWgVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            tdGetDeviceWgVersionCallBack.onSuccess(getWgVersion());
        }
    }

    /**
     * Reads the kernel version that saveHostInfo copies from the KernelVersion property; it stays
     * empty, and the callback gets TD_DEFAULT_ERROR, until that step has run.
     */
    @Override
    public void getKernelVersion(TDSDKListener.TDGetDeviceKernelVersionCallBack tdGetDeviceKernelVersionCallBack) {
        if (tdGetDeviceKernelVersionCallBack == null) {
            return;
        }
        if (TextUtils.isEmpty(getStrKernelVersion())) {
            tdGetDeviceKernelVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            tdGetDeviceKernelVersionCallBack.onSuccess(getStrKernelVersion());
        }
    }

    /**
     * Reads one channel's alarm-output states with alarm_OutPort in GET mode. The request carries
     * count 0 and empty arrays, and the reply's count, alarmoutchn and stat become one
     * TDAlarmOutStatus per index. An unknown channel number gives a null iotId, no panel, and the
     * not-online error.
     */
    @Override
    public void getAlarmOut(int channelNum, final TDSDKListener.TDGetAlarmOutCallback getAlarmOutCallback) {
        if (getAlarmOutCallback == null) {
            return;
        }
        if (getIsOnline() != 1) {
            getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // getChannelIotIdByNum returns null for an unknown number; channelThings is a HashMap with
        // no null key, so the lookup below finds no panel.
        final String channelIotId = getChannelIotIdByNum(channelNum);
        PanelDevice panelDevice = channelThings.get(channelIotId);
        if (panelDevice == null) {
            getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> parm = new HashMap<>();
        parm.put("op", TDConstants.GetOrSet.GET.getValue());
        parm.put("count", 0);
        parm.put("alarmoutchn", new int[]{});
        parm.put("stat", null);
        invokeServiceParam.setIotId(channelIotId);
        invokeServiceParam.setIdentifier("alarm_OutPort");
        invokeServiceParam.setArgs(parm);
        String paramJson = new Gson().toJson(invokeServiceParam);
        panelDevice.invokeService(paramJson, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(final boolean success, final Object o) {
                ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!success) {
                            getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        } else {
                            try {
                                // The reply is parsed on the main thread after the post; a reply
                                // whose data object or arrays are absent does not pass the checks
                                // below.
                                JSONObject data = new JSONObject(o.toString()).optJSONObject("data");
                                List<TDAlarmOutStatus> list = new ArrayList<>();
                                int count = data.optInt("count");
                                JSONArray jsonArray = data.optJSONArray("alarmoutchn");
                                JSONArray jsonArray1 = data.optJSONArray("stat");
                                // Either array being empty ends with TD_DEFAULT_ERROR before any
                                // entry is built.
                                if (jsonArray.length() <= 0 || jsonArray1.length() <= 0) {
                                    L.e("jsonArray.length() <= 0");
                                    getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    return;
                                }
                                // Loops to the reported count, pairing alarmoutchn[i] with
                                // stat[i]; optInt yields 0 past an array's end. Example: count 2,
                                // alarmoutchn [1, 2] and stat [0, 1] give the pairs (1, 0) and (2,
                                // 1).
                                for (int i = 0; i < count; i++) {
                                    TDAlarmOutStatus alarmOutStatus = new TDAlarmOutStatus();
                                    alarmOutStatus.setAlarmOutChannelNo(jsonArray.optInt(i));
                                    alarmOutStatus.setStatus(jsonArray1.optInt(i));
                                    list.add(alarmOutStatus);
                                }
                                getAlarmOutCallback.onSuccess(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Sets a single alarm output of one channel through alarm_OutPort in SET mode, wrapping the
     * output number and state in one-element arrays with count 1. A data.result of 0 is success;
     * any other result gives TD_HTTPS_REQUEST_ERROR, and a failed call or parse error gives
     * TD_DEFAULT_ERROR.
     */
    @Override
    public void setAlarmOut(int channelNum, int alarmoutchn, int stat, final TDSDKListener.TDSetAlarmOutCallback setAlarmOutCallback) {
        if (setAlarmOutCallback == null) {
            return;
        }
        if (getIsOnline() != 1) {
            setAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final String channelIotId = getChannelIotIdByNum(channelNum);
        PanelDevice panelDevice = channelThings.get(channelIotId);
        if (panelDevice == null) {
            setAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> parm = new HashMap<>();
        parm.put("op", TDConstants.GetOrSet.SET.getValue());
        parm.put("count", 1);
        parm.put("alarmoutchn", new int[]{alarmoutchn});
        parm.put("stat", new int[]{stat});
        invokeServiceParam.setIotId(channelIotId);
        invokeServiceParam.setIdentifier("alarm_OutPort");
        invokeServiceParam.setArgs(parm);
        String paramJson = new Gson().toJson(invokeServiceParam);
        panelDevice.invokeService(paramJson, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(final boolean success, final Object o) {
                ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!success) {
                            setAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        } else {
                            try {
                                final JSONObject data = new JSONObject(o.toString());
                                JSONObject result = data.optJSONObject("data");
                                if (result.optInt("result") == 0) {
                                    setAlarmOutCallback.onSuccess();
                                } else {
                                    setAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                setAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        }
                    }
                });
            }
        });
    }



    /**
     * Push listener shared with MobileChannel. It accepts every topic but acts only on
     * "/thing/properties" and "/thing/status": property pushes update the matching channel's
     * status in place, and status pushes for the main device rerun discovery or report it offline.
     */
    private IMobileDownstreamListener iMobileDownstreamListener = new IMobileDownstreamListener() {
        @Override
        public boolean shouldHandle(String topic) {
            return true;
        }

        @Override
        public void onCommand(String topic, String command) {
            try {
                JSONObject commandObject = new JSONObject(command);
                // A command body that is not JSON throws JSONException and is only logged; unknown
                // topics fall through the switch with no effect.
                switch (topic) {
                    case "/thing/properties":
                        //子设备触发
                        JSONObject items = commandObject.optJSONObject("items");
                        if (items == null) {
                            return;
                        }
                        // The online-state item is read once before the channel search; it is only
                        // needed when a channel matches.
                        JSONObject sysAttChnOlineState = items.optJSONObject("sys_Att_ChnOlineState");
                        // Finds the channel whose sub-device iotId equals the push's iotId. The
                        // first match ends handling, and a matching push without
                        // sys_Att_ChnOlineState also ends it without a change; a raw 10 is stored
                        // as 1 as elsewhere.
                        for (int i : channelInfos.keySet()) {
                            final TDChannel iotDeviceChannel = channelInfos.get(i);
                            if (iotDeviceChannel == null) {
                                continue;
                            }
                            String strid = iotDeviceChannel.getStrid();
                            if (commandObject.optString("iotId").equals(strid)) {
                                if (sysAttChnOlineState == null) {
                                    return;
                                }
                                if (sysAttChnOlineState.optInt("value") == 10) {
                                    iotDeviceChannel.setStatus(1);
                                } else {
                                    iotDeviceChannel.setStatus(sysAttChnOlineState.optInt("value"));
                                }
                                return;
                            }
                        }
                        break;
                    case "/thing/status":
                        //主设备触发
                        final String statusNode = "status";
                        // A status push without an iotId is dropped before the comparison with the
                        // main device.
                        final String deviceIotId = commandObject.optString("iotId");
                        if (TextUtils.isEmpty(deviceIotId)) {
                            return;
                        }
                        // Only pushes for this instance's main device are acted on; pushes naming
                        // any other iotId are ignored.
                        if (devicePannel.getIotId().equals(deviceIotId)) {
                            JSONObject statusNodeResult = commandObject.optJSONObject(statusNode);
                            if (statusNodeResult == null) {
                                return;
                            }
                            // Value 1 reruns getHostInfo, which clears and rebuilds both channel
                            // structures and the whole refresh chain; value 3 goes through
                            // sendMainMessage code 4 with empty data, setting the online flag to 2
                            // and broadcasting offline.
                            int value = statusNodeResult.optInt("value");
                            switch (value) {
                                case 1:
                                    getHostInfo();
                                    break;
                                case 3:
                                    //离线
                                    sendMainMessage(4, "", 0);
                                    break;
                            }
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Maps numeric event codes to state changes and broadcasts. The online flag becomes 1 only for
     * code 3, and codes 4, 5, 47 and 48 set it to 2. Codes 28, 49, 50 and 69 to 72 only forward to
     * callbacks registered on the base class, when present; unknown codes are ignored.
     */
    @Override
    public void sendMainMessage(int messageType, String msgData, int msgLen) {
        switch (messageType) {
            // Besides the online flag, login success grants admin auth on the device auth object,
            // which saveHostInfo relies on when it calls this with code 3.
            case 3: // login success
                L.i("EVENT_LOGIN_SUCCESS");
                setIsOnline(1);
                getDeviceAuth().setAdminAuth(true);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue());
                break;
            case 4: // login failed
                L.i("SDKMacro.EVENT_LOGIN_FAILED");
                setIsOnline(2);
                if (msgData == null || "".equals(msgData)) {
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                } else if ("486".equals(msgData) || "406".equals(msgData)) {
                    // For code 4, "486" or "406" in the message data record the busy reason and
                    // send the busy status; empty data or any other text sends plain offline
                    // without a reason.
                    setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_BUSY.getValue());
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue());
                } else
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                break;
            case 5: // disconnected
                L.i("EVENT_LOGIN_DISCONNECT");
                // Code 5 also tells a running face-picture upload, through its callback, that the
                // connection dropped.
                setIsOnline(2);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonDisconnect.getValue());
                if (getStartUploadFacePicCallBack() != null) {
                    getStartUploadFacePicCallBack().onMainCallBack(messageType, msgData, getDeviceId());
                }

                break;
            // Codes 47 and 48 record their own failure reason and broadcast status, then drop the
            // logon handle through logoffWithOutLogin.
            case 48: // too many logins, locked
                setIsOnline(2);
                setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_MORELOGON.getValue());
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonLock.getValue());
                logoffWithOutLogin();
                break;
            case 47: // wrong user name or password
                setIsOnline(2);
                setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_USERNAME.getValue());
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError.getValue());
                logoffWithOutLogin();
                break;
            // Code 28 is forwarded to both audio callbacks when each is set; either may be absent.
            case 28: // audio started
                if (getStartAudioRecordingPlayCallBack() != null) {
                    getStartAudioRecordingPlayCallBack().onMainCallBack();
                }
                if (getStartAudioAMRPlayCallBack() != null) {
                    getStartAudioAMRPlayCallBack().onMainCallBack();
                }
                break;
            case 49: // disk formatting
                if (getFormatDiskCallBack() != null) {
                    getFormatDiskCallBack().onMainCallBackFormating(msgData);
                }
                break;
            case 50: // disk format complete
                if (getFormatDiskCallBack() != null) {
                    getFormatDiskCallBack().onMainCallBackFormatSuccess(msgData);
                }
                break;
            case 69:
            case 70:
                if (getStartUploadFacePicCallBack() != null) {
                    getStartUploadFacePicCallBack().onMainCallBack(messageType, msgData, getDeviceId());
                }

                break;

            case 71:
            case 72:

                if (getStopUploadFacePicCallBack() != null) {
                    getStopUploadFacePicCallBack().onMainCallBack(messageType, msgData, getDeviceId());
                }

                break;

            default:
                break;
        }

    }

    /**
     * Releases the main panel, the push listener and every channel panel, and empties both maps.
     * The logon reset runs only when a handle is set; it returns logonFd to -1 so a later
     * logonDevice can start the chain again.
     */
    @Override
    public void destroy() {
        if (devicePannel != null) {
            devicePannel.uninit();
        }
        if (iMobileDownstreamListener != null) {
            MobileChannel.getInstance().unRegisterDownstreamListener(iMobileDownstreamListener);
        }

        // Each channel panel is uninitialised before the map is cleared, so no panel stays
        // referenced once this instance is torn down.
        if (!channelThings.isEmpty()) {
            Set<String> channelThingsKeys = channelThings.keySet();
            for (String key : channelThingsKeys) {
                PanelDevice thisThings = channelThings.get(key);
                if (thisThings != null)
                    thisThings.uninit();
            }
            channelThings.clear();
        }
        // channelInfos is cleared even when there were no panels, so every channel lookup fails
        // afterwards until the next discovery.
        channelInfos.clear();
        // The reset reads the base class handle; both the local logonFd and the base copy go back
        // to -1 together here.
        if (getLogonFd() != -1) {
            logonFd = -1;
            setIsOnline(2);
            setLogonFd(-1);
            setLogonFailedReason(-1);
        }
    }

    /**
     * Used for hard logon failures: hands a set handle to BusinessController.sdkLogoffHost, clears
     * the base handle, then writes the online flag.
     */
    private void logoffWithOutLogin() {
        if (getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(getLogonFd());
            setLogonFd(-1);
        }
        setIsOnline(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
    }

    /**
     * Reports the cached type with no device call; before getHostInfo has handled its reply the
     * value is 0.
     */
    @Override
    public void getDeviceType(final TDSDKListener.TDGetDeviceTypeCallBack tdGetDeviceTypeCallBack) {
        if (tdGetDeviceTypeCallBack != null) {
            tdGetDeviceTypeCallBack.onSuccess(iDevTypeId);

        }

    }

    /**
     * Starts or stops cruise path cruiseID on one channel through ptz_PathPlay. The reply must
     * carry code 200 and a data object; a Result of 0 is passed to onSuccess and any other Result
     * is passed to onError unchanged.
     */
    @Override
    public void setP2PCruise(int channelNum, int cruiseID, boolean value, final TDSDKListener.TDSetCruiseCallBack setPTZCruiseCallBack) {

        // Example: value true with cruiseID 2 sends Cmd 1 and Path 2; value false sends Cmd 0 with
        // the same path.
        final int cmd;
        if (value) {
            cmd = GUI_PTZ_LOCAL_CODE_AUTO_START;
        } else {
            cmd = GUI_PTZ_LOCAL_CODE_AUTO_STOP;
        }
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("Cmd", cmd);
        args.put("Path", cruiseID);

        InvokeServiceParam param = new InvokeServiceParam();
        String iotId = getChannelIotIdByNum(channelNum);
        param.setIotId(iotId);
        param.setIdentifier("ptz_PathPlay");
        param.setArgs(args);

        Gson gSon = new Gson();
        String requestParams = gSon.toJson(param);
        PanelDevice channelThing = channelThings.get(iotId);
        if (channelThing != null)
            channelThing.invokeService(requestParams, new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object o) {
                    if (success && o != null) {

                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    int Result = data.optInt("Result");
                                    if (Result == 0) {
                                        setPTZCruiseCallBack.onSuccess(Result);
                                    } else {
                                        setPTZCruiseCallBack.onError(Result);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
    }

    /**
     * Does no device work: it reports success at once with code 57 and empty strings, whatever the
     * arguments are.
     */
    @Override
    public void downLoadPic(boolean isNative, String strID, String strParam, int downloadType, int channelNum, Client_DVR_TIME beginTime, TDSDKListener.TDDownloadCallBack downloadCallBack) {
        downloadCallBack.onSuccess(57, "", "");
    }

    /**
     * Needs both the online flag and a logon handle. The deal argument is the chosen enum's own
     * value, and a null enum sends 0. A successful call is reported as 0 without reading the reply
     * body.
     */
    @Override
    public void selfTestOrRestart(final TDConstants.DeviceTestOrRestart testOrRestart, final TDSDKListener.TDSelfTestOrRestartCallBack selfTestOrRestartCallBack) {

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            selfTestOrRestartCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        int action = 0;


        InvokeServiceParam param = new InvokeServiceParam();
        if (testOrRestart == TDConstants.DeviceTestOrRestart.SELF_TEST) {
            action = TDConstants.DeviceTestOrRestart.SELF_TEST.getValue();
        } else if (testOrRestart == TDConstants.DeviceTestOrRestart.RESTART) {
            action = TDConstants.DeviceTestOrRestart.RESTART.getValue();
        }
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("deal", action);
        param.setIotId(devicePannel.getIotId());
        param.setIdentifier("sys_SystemCtrl");
        param.setArgs(args);

        Gson gSon = new Gson();
        String requestParams = gSon.toJson(param);
        devicePannel.invokeService(requestParams, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object o) {
                if (!success) {
                    selfTestOrRestartCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    selfTestOrRestartCallBack.onSuccess( 0);
                }
            }
        });
    }

    /**
     * Sets either the time zone or the clock of the main device through sys_SystemTime in SET
     * mode. Both strings must be non-empty, and the online flag and logon handle must be set. The
     * callback also gets stored on the base class after the request is sent.
     */
    @Override
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone synTZOrTime, String strZone, String strTime, final TDSDKListener.TDSynchronizeTimeAndZoneCallBack timeAndZoneCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            timeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (strZone == null || "".equals(strZone)) {
            L.e("timeZone == null");
            timeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }

        if (strTime == null || "".equals(strTime)) {
            L.e("strTime == null");
            timeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }

        InvokeServiceParam param = new InvokeServiceParam();
        ConfigDevTimeAli configDevTime = new ConfigDevTimeAli();
        Client_DVR_TIME deviceTime = new Client_DVR_TIME(strTime);
        // The request type is the enum value minus one. ZONE sends the zone with year -1; TIME
        // sends the year with timezone -1. Month through second come from strTime in both cases,
        // so strTime must parse even for a zone change. strZone goes through Integer.parseInt, so
        // "8" works but "+08:00" throws NumberFormatException.
        if (synTZOrTime == TDConstants.SynchronizeTimeAndZone.ZONE) {
            configDevTime.setType(TDConstants.SynchronizeTimeAndZone.ZONE.getValue() - 1);
            configDevTime.setYear(-1);
            configDevTime.setTimezone(Integer.parseInt(strZone));
        } else if (synTZOrTime == TDConstants.SynchronizeTimeAndZone.TIME) {
            configDevTime.setType(TDConstants.SynchronizeTimeAndZone.TIME.getValue() - 1);
            configDevTime.setYear(deviceTime.year);
            configDevTime.setTimezone(-1);
        }
        configDevTime.setMon(deviceTime.month);
        configDevTime.setDay(deviceTime.day);
        configDevTime.setHour(deviceTime.hour);
        configDevTime.setMin(deviceTime.minute);
        configDevTime.setSec(deviceTime.second);
        // The op field marks the bean as a SET request, like the op entries in the argument maps
        // of the other services.
        configDevTime.setOp(TDConstants.GetOrSet.SET.getValue());

        param.setIotId(devicePannel.getIotId());
        param.setIdentifier("sys_SystemTime");
        param.setArgs(configDevTime);

        Gson gSon = new Gson();
        String requestParams = gSon.toJson(param);
        devicePannel.invokeService(requestParams, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object o) {
                if (!success) {
                    timeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    timeAndZoneCallBack.onSuccess( 0);
                }
            }
        });
        setTimeAndZoneCallBack(timeAndZoneCallBack);
    }

    /**
     * Validates the command and builds the user array: one entry for add or modify, and for delete
     * a fresh copy of username, password and auth for every listed user. A null command, a missing
     * user or an empty delete list reports TD_HTTPS_PARAM_ERROR with the command echoed back.
     */
    @Override
    public void savUusersManage(UserManagementParam addAdmin, TDConstants.UserManageCMD addOrDeleteOrModify, List<UserManagementParam> deleteAdmin, String oldPassword, TDSDKListener.TDSetUserManegeCallBack setUserManegeCallBack) {
        if (getIsOnline() != 1) {
            setUserManegeCallBack.onError(addOrDeleteOrModify, TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (addOrDeleteOrModify == null) {
            setUserManegeCallBack.onError(null, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }

        UserManagementParam[] data = null;
        if (addOrDeleteOrModify == TDConstants.UserManageCMD.USER_ADD) {
            if (addAdmin == null) {
                setUserManegeCallBack.onError(addOrDeleteOrModify, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            data = new UserManagementParam[1];
            data[0] = addAdmin;
        } else if (addOrDeleteOrModify == TDConstants.UserManageCMD.USER_DELETE) {
            if (deleteAdmin == null || deleteAdmin.size() == 0) {
                L.e("deleteList == null || deleteList.size() == 0");
                setUserManegeCallBack.onError(addOrDeleteOrModify, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            // Copying into new UserManagementParam objects keeps the caller's list entries
            // unchanged while the array is built.
            data = new UserManagementParam[deleteAdmin.size()];
            for (int i = 0; i < deleteAdmin.size(); i++) {
                UserManagementParam param = new UserManagementParam();
                String id = deleteAdmin.get(i).getUsername();
                String pwd = deleteAdmin.get(i).getPassword();
                int power = deleteAdmin.get(i).getAuth();
                param.setUsername(id);
                param.setPassword(pwd);
                param.setAuth(power);
                data[i] = param;
            }
        } else if (addOrDeleteOrModify == TDConstants.UserManageCMD.USER_MODIFY) {
            if (addAdmin == null) {
                setUserManegeCallBack.onError(addOrDeleteOrModify, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            data = new UserManagementParam[1];
            data[0] = addAdmin;
        } else {
            setUserManegeCallBack.onError(addOrDeleteOrModify, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        // The command is stored on the base class before the ConfigUserManagement is built from
        // the command value and the array.
        setUserManageCMD(addOrDeleteOrModify);
        new ConfigUserManagement(addOrDeleteOrModify.getValue(), data);
    }

    /**
     * Face libraries are not offered on this device type; the callback gets
     * TD_SDK_SETTING_FACE_NOT_SUPPORT at once.
     */
    @Override
    public void getFaceLibList(TDSDKListener.TDGetFaceLibListCallBack faceLibListCallBack) {
        faceLibListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
    }

    /**
     * Answers from the cached count, which saveHostInfo sets to 0.
     */
    @Override
    public void getP2PAlarmInCount(final TDSDKListener.TDGetP2PAlarmInCountCallback getAlarmInCountListener) {
        getAlarmInCountListener.onSuccess(getiAlarmInCount());
    }

    /**
     * Fetches the device's notice configs from the cloud API and looks for the entry whose
     * eventName equals the fixed offline-event label. Its eventId is stored on the base class for
     * setP2POffLineAlarmEnable, so this must run first, and its noticeEnabled is reported. No
     * matching entry, a non-200 code or bad JSON reports -1.
     */
    @Override
    public void getP2POffLineAlarmEnable(final TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getP2POffLineAlarmEnableCallBack) {
        TDAliAPIClient.getInstance().getDeviceNoticeConfigList(getDeviceId(), new TDIotCallback() {
            @Override
            public void onMainThreadFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                getP2POffLineAlarmEnableCallBack.onError(-1);
            }

            @Override
            public void onMainThreadResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                if (code == 200) {
                    Object data = ioTResponse.getData();
                    if (data != null) {
                        String s = data.toString();
                        try {
                            JSONArray jsonArray = new JSONArray( s);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if (TextUtils.equals(jsonObject.optString("eventName"), "设备离线")) {
                                    // getLong and getBoolean throw when the key is missing, which
                                    // lands in the JSONException branch and reports -1.
                                    setGetOfflineAlarmEnableFd(jsonObject.getLong("eventId"));
                                    boolean isEnable = jsonObject.getBoolean("noticeEnabled");
                                    getP2POffLineAlarmEnableCallBack.onSuccess(isEnable);
                                    return;
                                }
                            }
                            getP2POffLineAlarmEnableCallBack.onError(-1);
                        } catch (JSONException e) {
                            getP2POffLineAlarmEnableCallBack.onError(-1);
                            e.printStackTrace();
                        }
                    }

                } else {
                    getP2POffLineAlarmEnableCallBack.onError(-1);
                }
            }
        });
    }

    /**
     * Writes the offline notice switch through the cloud API, using the eventId saved by
     * getP2POffLineAlarmEnable. A null data body reports -1 before the code is looked at; a
     * non-200 code is passed to onError unchanged.
     */
    @Override
    public void setP2POffLineAlarmEnable(int isTrue, final TDSDKListener.TDSetP2POffLineAlarmEnableCallBack setP2POffLineAlarmEnableCallBack) {
        TDAliAPIClient.getInstance().setDeviceNoticeConfig(isTrue, getGetOfflineAlarmEnableFd(), getDeviceId(), new TDIotCallback() {
            @Override
            public void onMainThreadFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                setP2POffLineAlarmEnableCallBack.onError(-1);
            }

            @Override
            public void onMainThreadResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Object data = ioTResponse.getData();
                if (data == null) {
                    setP2POffLineAlarmEnableCallBack.onError(-1);
                    return;
                }

                int code = ioTResponse.getCode();
                if (code == 200) {
                    setP2POffLineAlarmEnableCallBack.onSuccess();
                } else {
                    setP2POffLineAlarmEnableCallBack.onError(code);
                }
            }
        });
    }

    /**
     * Channel 0 answers from the cached AlarmPushSwitch value, set by saveHostInfo or
     * setP2PAlarmPushEnable, without a device call: 0 means false and any other value true. Other
     * channels call alert_GetAlarmSwitch with AlarmType in the wrapper's type field, and a
     * successful reply is reported as true.
     */
    @Override
    public void getP2PAlarmPushEnable(int AlarmType, int nChannelID, final TDSDKListener.TDGetP2PAlarmPushEnableCallBack getP2PAlarmPushEnableCallBack) {

        if (getIsOnline() != 1) {
            getP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (nChannelID==0){
            if (getGetAlarmPushEnableFd()==0){
                getP2PAlarmPushEnableCallBack.onSuccess(false);
            }else {
                getP2PAlarmPushEnableCallBack.onSuccess(true);
            }
        }else {
            TDChannel channel = channelInfos.get(nChannelID);
            if (channel == null) {
                return;
            }
            PanelDevice channelThing = channelThings.get(channel.getStrid());
            if (channelThing == null) {
                return;
            }
            InvokeServiceParam param = new InvokeServiceParam();
            Map<String, Object> args = new HashMap<>();

            param.setIotId(channel.getStrid());
            param.setIdentifier("alert_GetAlarmSwitch");
            param.setArgs(args);
            // The alarm type travels as a string in the wrapper's type field rather than inside
            // args, which stays an empty map.
            param.setType(String.valueOf(AlarmType));
            String jsonString = new Gson().toJson(param);
            channelThing.invokeService(jsonString, new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object o) {
                    if (o != null) {
                        BaseAliResponse baseAliResponse = mGson.fromJson(o.toString(), new TypeToken<BaseAliResponse>() {
                        }.getType());
                        if (success && baseAliResponse.isSuccess()) {
                            getP2PAlarmPushEnableCallBack.onSuccess(true);
                        } else {
                            getP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        getP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            });
        }
    }

    /**
     * alarmType 0 addresses the main device: with type 0 it writes the AlarmPushSwitch property
     * and, on success, caches state for getP2PAlarmPushEnable; any other type with alarmType 0
     * sends nothing. A non-zero alarmType is used as the channel-number key, and
     * alert_SetAlarmSwitch with Type and Enable goes to that channel's panel.
     */
    @Override
    public void setP2PAlarmPushEnable(int type, int alarmType, final int state, final TDSDKListener.TDSetP2PAlarmPushEnableCallBack setP2PAlarmPushEnableCallBack) {
        if (getIsOnline() != 1) {
            setP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (alarmType == 0) {
            if (type == 0) {
                Map<String, Object> items = new HashMap<>();
                items.put("AlarmPushSwitch", state);
                Map<String, Object> requestBody = new HashMap<>();
                requestBody.put("iotId", iotId);
                requestBody.put("items", items);
                // Property writes use fastjson with a body of iotId plus items, unlike the
                // Gson-built invokeService requests elsewhere.
                devicePannel.setProperties(JSON.toJSONString(requestBody), new TDPanelCallback() {
                    @Override
                    public void onMainThreadComplete(boolean success, Object result) {
                        if (success) {
                            setP2PAlarmPushEnableCallBack.onSuccess();
                            // The cache is updated only after a successful write, so a failed
                            // write leaves getP2PAlarmPushEnable reporting the old value.
                            TDAliDeviceInfo.this.setGetAlarmPushEnableFd(state);
                        } else {
                            setP2PAlarmPushEnableCallBack.onError(-1);
                        }
                    }
                });
            }
            return;
        }
        TDChannel channel = channelInfos.get(alarmType);
        if (channel == null) {
            return;
        }
        PanelDevice panelDevice = channelThings.get(channel.getStrid());
        if (panelDevice == null) {
            return;
        }
        InvokeServiceParam item = new InvokeServiceParam();
        Map<String, Object> owner = new HashMap<>();
        owner.put("Type", type);
        owner.put("Enable", state);
        item.setIotId(channel.getStrid());
        item.setIdentifier("alert_SetAlarmSwitch");
        item.setArgs(owner);
        panelDevice.invokeService(new Gson().toJson(item), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object result) {
                if (success) {
                    if (result != null) {
                        BaseAliResponse<BaseAliResponse.DataBean> response = mGson.fromJson(result.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                        }.getType());
                        if (success && response.isSuccess()) {
                            setP2PAlarmPushEnableCallBack.onSuccess();
                        } else {
                            setP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        setP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    setP2PAlarmPushEnableCallBack.onError(-1);
                }
            }
        });
    }

    /**
     * Asks the main device for four ability values in one sys_DeviceAbilityArray call and folds
     * them into one int per channel auth entry. Each reply is an array of 32-bit words; channel i
     * reads bit i % 32 of word i / 32, and the four replies land on bits 16, 17, 18 and 19 in
     * request order. getP2PChannelEnableConfig ORs these into its own low bits.
     */
    private void getP2PChannelAlarmAbility(int iNum, final TDSDKListener.TDGetP2PFaceAlarmEnableCallBack tdGetP2PFaceAlarmEnableCallBack) {
        if (getIsOnline() != 1) {
            tdGetP2PFaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        JSONArray jsArray = new JSONArray();
        try {
            // Request order matters: Param1 15, 18, 16 and 20 come back as strings[0] to
            // strings[3] and feed the people-enter, people-exit, region-enter and region-exit
            // variables in that order.
            jsArray.put(new JSONObject().put("Channel", Integer.MAX_VALUE).put("Type", 2).put("Param1", 15).put("Param2", 0)
                    .toString()).put(
                    new JSONObject().put("Channel", Integer.MAX_VALUE).put("Type", 2).put("Param1", 18).put("Param2", 0)
                            .toString()).put(
                    new JSONObject().put("Channel", Integer.MAX_VALUE).put("Type", 2).put("Param1", 16).put("Param2", 0)
                            .toString()).put(
                    new JSONObject().put("Channel", Integer.MAX_VALUE).put("Type", 2).put("Param1", 20).put("Param2", 0)
                            .toString());
            InvokeServiceParam item = new InvokeServiceParam();
            Map<String, Object> owner = new HashMap<>();
            // fastjson's parseArray turns the JSON array of strings back into an Object[] of
            // strings, which Gson then writes as a JSON string array in the request.
            owner.put("ParamArray", JSON.parseArray(jsArray.toString()).toArray());
            item.setIotId(devicePannel.getIotId());
            item.setIdentifier("sys_DeviceAbilityArray");
            item.setArgs(owner);
            devicePannel.invokeService(new Gson().toJson(item), new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object result) {
                    if (success) {
                        if (result != null) {
                            BaseAliResponse<BaseAliResponse.DataBean> response = mGson.fromJson(result.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                            }.getType());
                            BaseAliResponse.DataBean dataBean = response.getData();
                            String[] strings = dataBean.getParamArray();
                            try {
                                JSONArray array1 = new JSONObject(strings[0]).optJSONArray("Param");
                                JSONArray array2 = new JSONObject(strings[1]).optJSONArray("Param");
                                JSONArray array3 = new JSONObject(strings[2]).optJSONArray("Param");
                                JSONArray array4 = new JSONObject(strings[3]).optJSONArray("Param");
                                JSONArray rArray = new JSONArray();

                                // The result length follows the channel auth list, so
                                // getChannelAuth must have run; a null list reports -1.
                                List<TDChannelAuth> channelAuths = getChannelAuthList();
                                if (channelAuths == null) {
                                    tdGetP2PFaceAlarmEnableCallBack.onError(-1);
                                    return;
                                }
                                // Example: for i = 35, index is 1 and bitIndex 3; if the first
                                // reply's word 1 is 8, bit 3 is set and valuePeopleEnter is 1 <<
                                // 16 = 65536. A word missing from a reply leaves that bit 0.
                                for (int i = 0; i < channelAuths.size(); i++) {
                                    int index = i / 32;
                                    int bitIndex = i % 32;
                                    int valuePeopleEnter = 0;
                                    if (index < array1.length()) {
                                        int value = array1.optInt(index);
                                        valuePeopleEnter = ((value >> bitIndex) & 1) << 16;
                                    }

                                    int valuePeopleExit = 0;
                                    if (index < array2.length()) {
                                        int value = array2.optInt(index);
                                        valuePeopleExit = ((value >> bitIndex) & 1) << 17;
                                    }

                                    int valueRegionEnter = 0;
                                    if (index < array3.length()) {
                                        int value = array3.optInt(index);
                                        valueRegionEnter = ((value >> bitIndex) & 1) << 18;
                                    }

                                    int valueRegionExit = 0;
                                    if (index < array4.length()) {
                                        int value = array4.optInt(index);
                                        valueRegionExit = ((value >> bitIndex) & 1) << 19;
                                    }

                                    // The four flags occupy separate bits, so OR keeps all of
                                    // them; with every bit set a channel's value is 0xF0000.
                                    rArray.put((valuePeopleEnter | valuePeopleExit | valueRegionEnter | valueRegionExit));
                                }
                                tdGetP2PFaceAlarmEnableCallBack.onSuccess(rArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        tdGetP2PFaceAlarmEnableCallBack.onError(-1);
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            tdGetP2PFaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }

    }

    /**
     * Two calls in sequence: the ability bits from getP2PChannelAlarmAbility first, then
     * alert_GetAlarmSwitchArray for Types 1 to 4 of one channel, or of every channel in ascending
     * order when iNum is 0. Each group of four Enable replies becomes bits 0 to 3, ORed with the
     * ability value at the same position, giving one int per channel.
     */
    @Override
    public void getP2PChannelEnableConfig(final int iNum, final TDSDKListener.TDGetP2PChannelEnableConfigCallBack getP2PChannelEnableConfigCallBack) {

        if (getIsOnline() != 1) {
            getP2PChannelEnableConfigCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        getP2PChannelAlarmAbility(iNum, new TDSDKListener.TDGetP2PFaceAlarmEnableCallBack() {
            @Override
            public void onSuccess(final JSONArray enableArray) {
                JSONArray jsArray = new JSONArray();
                // For iNum 0 the request holds four entries per known channel, so the reply is
                // read back in groups of four in the same channel order.
                if (iNum == 0) {
                    for (TDChannel channel : channelInfos.values()) {
                        try {
                            jsArray.put(new JSONObject().put("Channel", channel.getiNum()).put("Type", 1).toString())
                                    .put(new JSONObject().put("Channel", channel.getiNum()).put("Type", 2).toString())
                                    .put(new JSONObject().put("Channel", channel.getiNum()).put("Type", 3).toString())
                                    .put(new JSONObject().put("Channel", channel.getiNum()).put("Type", 4).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        jsArray.put(new JSONObject().put("Channel", iNum).put("Type", 1).toString()).put(new JSONObject().put("Channel", iNum).put("Type", 2).toString())
                                .put(new JSONObject().put("Channel", iNum).put("Type", 3).toString())
                                .put(new JSONObject().put("Channel", iNum).put("Type", 4).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                InvokeServiceParam item = new InvokeServiceParam();
                Map<String, Object> owner = new HashMap<>();
                owner.put("ParamArray", JSON.parseArray(jsArray.toString()).toArray());
                item.setIotId(devicePannel.getIotId());
                item.setIdentifier("alert_GetAlarmSwitchArray");
                item.setArgs(owner);
                String paras = new Gson().toJson(item);
                devicePannel.invokeService(paras, new TDPanelCallback() {
                    @Override
                    public void onMainThreadComplete(boolean success, Object result) {
                        if (success && result != null) {
                            BaseAliResponse<BaseAliResponse.DataBean> response = mGson.fromJson(result.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                            }.getType());
                            if (response.isSuccess()) {
                                String[] strings = response.getData().getParamArray();
                                JSONArray rootArray = new JSONArray();
                                // Example: Enable values 1, 0, 1, 0 for a channel give 1 | 4 = 5;
                                // with an ability value of 65536 at the same index the result is
                                // 65541. A trailing group with fewer than four strings is not
                                // read.
                                for (int i = 0; i < strings.length / 4; i++) {
                                    try {
                                        int value = 0;
                                        if (new JSONObject(strings[i * 4]).optInt("Enable") != 0) {
                                            value |= 1;
                                        }
                                        if (new JSONObject(strings[i * 4 + 1]).optInt("Enable") != 0) {
                                            value |= 2;
                                        }
                                        if (new JSONObject(strings[i * 4 + 2]).optInt("Enable") != 0) {
                                            value |= 4;
                                        }
                                        if (new JSONObject(strings[i * 4 + 3]).optInt("Enable") != 0) {
                                            value |= 8;
                                        }
                                        rootArray.put(value | enableArray.optInt(i));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        getP2PChannelEnableConfigCallBack.onError(-1);
                                    }
                                }
                                getP2PChannelEnableConfigCallBack.onSuccess(rootArray);
                            } else {
                                getP2PChannelEnableConfigCallBack.onError(-1);
                            }
                        } else {
                            getP2PChannelEnableConfigCallBack.onError(-1);
                        }
                    }
                });
            }

            @Override
            public void onError(int iErrorCode) {
                getP2PChannelEnableConfigCallBack.onError(iErrorCode);
            }
        });
    }

    /**
     * Hands back the base class list as it stands; it stays null until getChannelAuth or one of
     * the audio or alert-plan methods has created it.
     */
    @Override
    public void getChannelAuthList(TDSDKListener.TDGetChannelAuthListCallBack tdGetChannelAuthListCallBack) {
        tdGetChannelAuthListCallBack.onSuccess(getChannelAuthList());
    }

    /**
     * Sets one alarm type on one channel through alert_SetAlarmSwitch; success needs both the call
     * flag and the wrapper's success flag.
     */
    @Override
    public void setP2PAlarmEnable(final int flag, final int enable, int iNum, final TDSDKListener.TDSetP2PAlarmEnableCallBack setP2PAlarmEnableCallBack) {
        if (getIsOnline() != 1) {
            setP2PAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        TDChannel channel = channelInfos.get(iNum);
        if (channel == null) {
            return;
        }
        PanelDevice panelDevice = channelThings.get(channel.getStrid());
        if (panelDevice == null) {
            return;
        }
        InvokeServiceParam item = new InvokeServiceParam();
        Map<String, Object> owner = new HashMap<>();
        owner.put("Type", flag);
        owner.put("Enable", enable);
        item.setIotId(channel.getStrid());
        item.setIdentifier("alert_SetAlarmSwitch");
        item.setArgs(owner);
        // flag and enable are sent twice: as Type and Enable inside args, and as type and enable
        // strings on the wrapper itself.
        item.setType(String.valueOf(flag));
        item.setEnable(String.valueOf(enable));
        panelDevice.invokeService(new Gson().toJson(item), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object result) {
                if (result != null) {
                    BaseAliResponse<BaseAliResponse.DataBean> response = mGson.fromJson(result.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                    }.getType());
                    if (success && response.isSuccess()) {
                        setP2PAlarmEnableCallBack.onSuccess(0);
                    } else {
                        setP2PAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    setP2PAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }

            }
        });
    }

    /**
     * Builds a JSON summary from cached fields only, with alarmInCount fixed at 0, and reports it
     * as a string with keys devTypeId, alarmInCount, kernelVersion, wgVersion, ability and
     * channelCount. It reports TD_DEFAULT_ERROR while channelInfos is empty, that is before
     * discovery has finished.
     */
    @Override
    public void getDeviceInfo(TDSDKListener.TDGetDeviceInfoCallBack getDeviceInfoCallBack) {

        if (getDeviceInfoCallBack == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devTypeId", iDevTypeId);
            jsonObject.put("alarmInCount", 0);
            jsonObject.put("kernelVersion", getStrKernelVersion());
            jsonObject.put("wgVersion", getWgVersion());
            jsonObject.put("ability", getDeviceAuth().getStrAblity());
            if (channelInfos.size() > 0) {
                jsonObject.put("channelCount", channelInfos.size());
                getDeviceInfoCallBack.onSuccess(jsonObject.toString());
            } else {
                getDeviceInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } catch (JSONException e) {
            getDeviceInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            e.printStackTrace();
        }
    }

    /**
     * Sends video_FlipType in SET mode with the fixed flip value 3 to the channel's panel; only
     * the call's success flag is checked, not the reply body. It needs the online flag and a logon
     * handle.
     */
    @Override
    public void setChannelFilp(int iChannelId, final TDSDKListener.TDSetChannelFilpCallBack setChannelFilpCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam item = new InvokeServiceParam();
        Map<String, Object> owner = new HashMap<>();
        owner.put("op", TDConstants.GetOrSet.SET.getValue());
        owner.put("flip", 3);
        TDChannel channel = channelInfos.get(iChannelId);
        PanelDevice panelDevice = channelThings.get(channel.getStrid());
        item.setIotId(channel.getStrid());
        item.setIdentifier("video_FlipType");
        item.setArgs(owner);
        panelDevice.invokeService(new Gson().toJson(item), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object result) {
                if (!success) {
                    setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    setChannelFilpCallBack.onSuccess(0);
                }
            }
        });
    }

    /**
     * Writes brightness, chroma, contrast and saturability of one channel through
     * video_TransformationColor in SET mode. A data.result of 0 is success; a missing data object
     * gives TD_HTTPS_DATA_ERROR and any other result TD_DEFAULT_ERROR.
     */
    @Override
    public void setVideoParam(int iChannelId, VideoParam videoParam, final TDSDKListener.TDSetVideoParamCallBack setVideoParamCallBack) {
        if (setVideoParamCallBack == null) {
            return;
        }
        if (getIsOnline() != 1) {
            setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        String strIot = getChannelIotIdByNum(iChannelId);
        PanelDevice panelDevice = channelThings.get(strIot);
        if (panelDevice == null) {
            setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam item = new InvokeServiceParam();
        Map<String, Object> owner = new HashMap<>();
        // The SDK's contrast getter is spelled getiVideoConrtas on VideoParam; the device key is
        // video_contrast.
        owner.put("video_brightness", videoParam.getiVideoBrightness());
        owner.put("video_chroma", videoParam.getiVideoChroma());
        owner.put("video_contrast", videoParam.getiVideoConrtas());
        owner.put("video_saturability", videoParam.getiVideoSaturability());
        owner.put("op", TDConstants.GetOrSet.SET.getValue());
        item.setIotId(strIot);
        item.setIdentifier("video_TransformationColor");
        item.setArgs(owner);
        panelDevice.invokeService(new Gson().toJson(item), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object result) {
                if (!success) {
                    setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject object = new JSONObject(result.toString());
                        JSONObject dataObject = object.optJSONObject("data");
                        if (dataObject == null) {
                            setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        int iResult = dataObject.optInt("result");
                        if (iResult == 0) {
                            setVideoParamCallBack.onSuccess(iResult);
                        } else {
                            setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }

                }
            }
        });

    }

    /**
     * Reads the same four colour values with video_TransformationColor in GET mode; the zeros in
     * the request only fill the argument shape.
     */
    @Override
    public void getVideoParam(int iChannelId, final TDSDKListener.TDGetVideoParamCallBack getVideoParamCallBack) {
        if (getVideoParamCallBack == null) {
            return;
        }
        if (getIsOnline() != 1) {
            getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        String strIot = getChannelIotIdByNum(iChannelId);
        PanelDevice panelDevice = channelThings.get(strIot);
        if (panelDevice == null) {
            getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam item = new InvokeServiceParam();
        Map<String, Object> owner = new HashMap<>();
        owner.put("video_brightness", 0);
        owner.put("video_chroma", 0);
        owner.put("video_contrast", 0);
        owner.put("video_saturability", 0);
        owner.put("op", TDConstants.GetOrSet.GET.getValue());
        item.setIotId(strIot);
        item.setIdentifier("video_TransformationColor");
        item.setArgs(owner);
        panelDevice.invokeService(new Gson().toJson(item), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object result) {
                if (!success) {
                    getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject object = new JSONObject(result.toString());
                        JSONObject dataObject = object.optJSONObject("data");
                        VideoParam videoParam = new VideoParam();
                        if (dataObject == null) {
                            getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        // getInt throws when any of the four keys is missing, which ends in
                        // TD_DEFAULT_ERROR instead of a partly filled VideoParam.
                        videoParam.setiVideoBrightness(dataObject.getInt("video_brightness"));
                        videoParam.setiVideoChroma(dataObject.getInt("video_chroma"));
                        videoParam.setiVideoConrtas(dataObject.getInt("video_contrast"));
                        videoParam.setiVideoSaturability(dataObject.getInt("video_saturability"));
                        getVideoParamCallBack.onSuccess(videoParam);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    /*
     * 此文件为 部份视频报警相关的操作
     */

    /**
     * 获取能力集
     *
     * @param channelNo 通道号
     * @param getAlertAndPresetAbilityCallBack 回调
     */
    @Override
    public void getAlertAndPresetAbility(final int channelNo, final TDSDKListener.TDGetAlertAndPresetAbilityCallBack getAlertAndPresetAbilityCallBack) {
        if (null == getAlertAndPresetAbilityCallBack){
            return;
        }
        if (getIsOnline() != 1){
            getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        String channelIotIdByNum = getChannelIotIdByNum(channelNo);
        final PanelDevice device = channelThings.get(channelIotIdByNum);
        if (device == null){
            getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Queries two abilities of the channel in one sys_DeviceAbilityArray call sent through the
        // channel's panel, while the args name the main device's iotId. The tags 12 and 16 select
        // Param2 8 and 13, and the reply's first and second entries become presetAbility and the
        // alert ability.
        final int[] params = {12,16};
        List<String> jsonStrings = new ArrayList<>();
        for (int param : params){    // 12,16
            Map<String, Object> p = new HashMap<>();
            p.put("Channel",channelNo);
            p.put("Type",0);
            p.put("Param1",16);
            // Example: the first loop pass builds Channel n, Type 0, Param1 16, Param2 8 and the
            // second the same with Param2 13.
            p.put("Param2",param == 12 ? 8:13);
            jsonStrings.add(new Gson().toJson(p));
        }
        Map<String, Object> paramConfig = new HashMap<>();
        paramConfig.put("ParamArray",jsonStrings);

        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(devicePannel.getIotId());
        param.setIdentifier("sys_DeviceAbilityArray");
        param.setArgs(paramConfig);
        String tmpRequest = new Gson().toJson(param);

        device.invokeService(tmpRequest, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                if (!isOk){
                    getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject((String) tmpResponse);
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (null == data) {
                            getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONArray paramArray = data.optJSONArray("ParamArray");
                        if (null == paramArray || paramArray.length() <=0){
                            getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        int presetAbility = 0;
                        int allertAbility = 0;
                        // Replies are matched by position: entry i answers params[i], so entry 0
                        // gives the preset ability and entry 1 the alert ability. Each value is
                        // the first element of that entry's Param array, and any missing or empty
                        // part reports TD_DEFAULT_ERROR.
                        for (int i = 0; i < params.length; i++) {
                            String string = paramArray.optString(i);
                            if (TextUtils.isEmpty(string)){
                                getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            JSONObject obj = new JSONObject(string);
                            JSONArray Param = obj.optJSONArray("Param");
                            if (null == Param || Param.length() <= 0){
                                getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            int itemValue = Param.optInt(0);
                            if (params[i] == 12){
                                presetAbility = itemValue;
                            }else {
                                allertAbility = itemValue;

                            }
                        }
                        getAlertAndPresetAbilityCallBack.onSuccess(presetAbility,allertAbility);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    /**
     * 获取旧的报警通道配置
     * @param channelNo
     * @param getOldAlertChannelsCallBack
     */
    @Override
    public void getOldAlertChannels(int channelNo, final TDSDKListener.TDGetOldAlertChannelsCallBack getOldAlertChannelsCallBack) {
        // Reads sys_DeviceAbility Type 2, Param1 22 for the channel and expands each returned int
        // into its lowest 8 bits, lowest first, then reports the bit at index channelNo - 1.
        if (getIsOnline() != 1){
            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final TDChannel info = channelInfos.get(channelNo);
        if (info == null) return;
        PanelDevice panel = channelThings.get(info.getStrid());
        if (panel == null) return;
        final int channel = channelNo;
        InvokeServiceParam param = new InvokeServiceParam();
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("Type",2);
        paramMap.put("Param1",22);
        paramMap.put("Param2",0);
        param.setIotId(info.getStrid());
        param.setIdentifier("sys_DeviceAbility");
        param.setArgs(paramMap);
        Gson gson = new Gson();
        String paramStr = gson.toJson(param);
        panel.invokeService(paramStr, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                if (tmpResponse != null){
                    BaseAliResponse response=mGson.fromJson(tmpResponse.toString(),new TypeToken<BaseAliResponse>(){}.getType());
                    if (isOk&&response.isSuccess()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.getData().toString());
                            JSONArray list = jsonObject.optJSONArray("Param");
                            JSONArray baseTarray = new JSONArray();
                            // Example: Param [5] expands to 1, 0, 1, 0, 0, 0, 0, 0, so channel 3
                            // reads index 2 and gets 1. A channel beyond the expanded bits makes
                            // get throw JSONException, reported as TD_DEFAULT_ERROR.
                            for (int i = 0; i < list.length(); i++) {
                                int b= list.getInt(i);
                                for (int i1 = 0; i1 < 8; i1++) {
                                    baseTarray.put((b>>i1) & 1);
                                }
                            }
                            int e = (int)baseTarray.get(channel-1);
                            getOldAlertChannelsCallBack.onSuccess(e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }else {
                        getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });

    }

    /**
     * 报警计划
     *
     * @param channel
     * @param alertType
     * @param getAlertPlanListCallBack
     */
    @Override
    public void getAlertPlanList(int channel,int alertType, final TDSDKListener.TDGetAlertPlanListCallBack getAlertPlanListCallBack) {
        // Reads a channel's alarm plan with alert_AlarmConfig in GET mode, passing alertType as
        // select_type, and repacks enable, plan_list, setenable, modle_type, select_type, count
        // and select_index into one JSON object for the callback.
        if (getIsOnline() != 1){
            getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final TDChannel info = channelInfos.get(channel);
        if (info == null) return;
        PanelDevice panel = channelThings.get(info.getStrid());
        if (panel == null) return;
        final int channelNo = channel;
        final int selectType = alertType;
        InvokeServiceParam param = new InvokeServiceParam();
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("op", TDConstants.GetOrSet.GET.getValue());
        paramMap.put("channel",channelNo);
        paramMap.put("enable",0);
        paramMap.put("select_index",0);
        paramMap.put("plan_list",new int[]{});
        paramMap.put("count",0);
        paramMap.put("modle_type",new int[]{});
        paramMap.put("setenable",new int[]{});
        paramMap.put("select_type",selectType);
        param.setIotId(info.getStrid());
        param.setIdentifier("alert_AlarmConfig");
        param.setArgs(paramMap);
        Gson gson = new Gson();
        String paramStr = gson.toJson(param);
        panel.invokeService(paramStr, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                if (tmpResponse != null){
                    BaseAliResponse response=mGson.fromJson(tmpResponse.toString(),new TypeToken<BaseAliResponse>(){}.getType());
                    if (isOk&&response.isSuccess()) {
                        int enable = 0;
                        try {
                            JSONObject data = new JSONObject(response.getData().toString());
                            enable = data.getInt("enable");
                            JSONObject object = new JSONObject();
                            object.put("enable",enable);
                            JSONArray pl = new JSONArray();
                            JSONArray plan_list = data.optJSONArray("plan_list");
                            for (int i = 0; i < plan_list.length(); i++) {
                                // Values can arrive as decimals such as 3.0 after the Gson round
                                // trip of the reply data; DecimalFormat("0") renders 3.0 as "3" so
                                // parseInt accepts it.
                                pl.put(Integer.parseInt(new DecimalFormat("0").format(plan_list.opt(i))));
                            }
                            object.put("plan_list",pl);

                            JSONArray s = new JSONArray();
                            JSONArray setenable = data.optJSONArray("setenable");
                            for (int i = 0; i < setenable.length(); i++) {
                                s.put(Integer.parseInt(new DecimalFormat("0").format(setenable.opt(i))));
                            }
                            object.put("setenable",s);

                            JSONArray modle_type = new JSONArray();
                            JSONArray modle_type1 = data.optJSONArray("modle_type");
                            for (int i = 0; i < modle_type1.length(); i++) {
                                modle_type.put(Integer.parseInt(new DecimalFormat("0").format(modle_type1.opt(i))));
                            }
                            // The repacked object uses the key model_type for the device's
                            // modle_type array.
                            object.put("model_type",modle_type);
                            object.put("select_type",data.get("select_type"));
                            object.put("count",data.get("count"));
                            object.put("select_index",data.get("select_index"));
                            // For the old plan type the first callback argument is the plan's
                            // enable value; for any other type it is the requested select type.
                            if (selectType == TDConstants.AlertType.PLAN_TYPE_OLD.getValue()){
                                getAlertPlanListCallBack.onSuccess(enable,object);
                            }else {
                                getAlertPlanListCallBack.onSuccess(selectType,object);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }else {
                        getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    /**
     * 设置视频报警暂停状态
     * @param channel
     * @param pause
     * @param setVideoAlertPauseCallBack
     */
    @Override
    public void setVideoAlertPause(final int channel,final int pause, final TDSDKListener.TDSetVideoAlertPauseCallBack setVideoAlertPauseCallBack) {
        // Pauses or resumes video alarms on one channel by handing pause to
        // alertStateControlWithStatus with progress 0.
        if (getIsOnline() != 1){
            setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final TDChannel info = channelInfos.get(channel);
        if (info == null) return;
        PanelDevice panel = channelThings.get(info.getStrid());
        if (panel == null) return;
        alertStateControlWithStatus(pause,channel,info.getStrid(),0,setVideoAlertPauseCallBack);
    }

    /**
     * Sends alert_StateCtrl through the main panel, naming the channel's iotId, with the phone
     * serial from PhoneUtils as session. A reply result of 3 re-sends the same request with
     * progress 1 instead of reporting; any other result is reported. A result of 0 then starts the
     * heartbeat when status is 1, or stops a running one when status is 0.
     */
    private void alertStateControlWithStatus(final int status, final int channel, final String strid, final int progress, final TDSDKListener.TDSetVideoAlertPauseCallBack setVideoAlertPauseCallBack){
        InvokeServiceParam param = new InvokeServiceParam();
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("op", TDConstants.GetOrSet.SET.getValue());
        paramMap.put("progress",progress);
        paramMap.put("state",status);
        paramMap.put("chn",channel);
        paramMap.put("session",PhoneUtils.getSerial());
        param.setIotId(strid);
        param.setIdentifier("alert_StateCtrl");
        param.setArgs(paramMap);
        Gson gson = new Gson();
        String paramStr = gson.toJson(param);
        devicePannel.invokeService(paramStr, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                if (tmpResponse != null){
                    BaseAliResponse response=mGson.fromJson(tmpResponse.toString(),new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>(){}.getType());
                    if (isOk&&response.isSuccess()) {
                        int result = ((BaseAliResponse.DataBean)response.getData()).getResult();
                        // Each result of 3 triggers another request with progress 1, and the
                        // callback is called only once a different result comes back.
                        if (result == 3){
                            alertStateControlWithStatus(status,channel,strid,1,setVideoAlertPauseCallBack);
                        }else {
                            setVideoAlertPauseCallBack.onSuccess(result);
                            if (result == 0 && status == 1){
                                sendHearBeatWithChannelNo(channel);
                            }else if (result == 0 && status == 0 && disposable != null) {
                                disposable.dispose();
                                disposable = null;
                            }
                        }
                    }else {
                        setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    /**
     * Replaces any running heartbeat, then sends heart_beat with the phone serial to the channel
     * every 10 seconds, the first at once, ignoring replies. The channel and its panel are looked
     * up on each tick, so a channel missing after rediscovery just skips that tick.
     */
    private void sendHearBeatWithChannelNo(final int channelNo) {
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
        // Observable.interval ticks on RxJava's computation scheduler by default, so the requests
        // are built off the main thread.
        disposable =   Observable.interval(0,10, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        final TDChannel info = channelInfos.get(channelNo);
                        if (info == null) return;
                        PanelDevice panel = channelThings.get(info.getStrid());
                        if (panel == null) return;
                        InvokeServiceParam param = new InvokeServiceParam();
                        Map<String,Object> paramMap = new HashMap<>();
                        paramMap.put("session",PhoneUtils.getSerial());
                        param.setIotId(info.getStrid());
                        param.setIdentifier("heart_beat");
                        param.setArgs(paramMap);
                        Gson gson = new Gson();
                        String paramStr = gson.toJson(param);
                        panel.invokeService(paramStr, new TDPanelCallback() {
                            @Override
                            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                            }
                        });
                    }
                }).subscribe();
    }

    /**
     * 获取视频报警类型配置
     * @param channel
     * @param getVideoAlertTypeCallBack
     */
    @Override
    public void getVideoAlertType(int channel, final TDSDKListener.TDGetVideoAlertTypeCallBack getVideoAlertTypeCallBack) {
        // Reads the channel's alarm type list with alert_NewAlertList and reports one selected
        // type, or 0.
        if (getIsOnline() != 1){
            getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final TDChannel info = channelInfos.get(channel);
        if (info == null) return;
        PanelDevice panel = channelThings.get(info.getStrid());
        if (panel == null) return;
        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(info.getStrid());
        param.setIdentifier("alert_NewAlertList");
        param.setArgs(new HashMap<String, Object>());
        panel.invokeService(new Gson().toJson(param), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                if (tmpResponse != null){
                    BaseAliResponse response=mGson.fromJson(tmpResponse.toString(),new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>(){}.getType());
                    if (isOk&&response.isSuccess()) {
                        BaseAliResponse.DataBean dataBean = (BaseAliResponse.DataBean) response.getData();
                        // Only a single selected type is reported as itself; an empty list or a
                        // count other than 1 reports 0.
                        if (dataBean.getSelect_type_list() != null
                                && dataBean.getSelect_type_list().length > 0
                                && dataBean.getSelect_type_count() == 1){
                            getVideoAlertTypeCallBack.onSuccess(dataBean.getSelect_type_list()[0]);
                        }else {
                            getVideoAlertTypeCallBack.onSuccess(0);
                        }
                    }else {
                        getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    /**
     * 获取视频报警线点
     * @param channelNo
     * @param linePointType
     * @param getVideoAlertLinePointCallBack
     */
    @Override
    public void getVideoAlertLinePoint(int channelNo, int linePointType, final TDSDKListener.TDGetVideoAlertLinePointCallBack getVideoAlertLinePointCallBack) {
        // Reads the line or area points of one alert type with alert_DrawLine in GET mode; the
        // reply's x and y arrays are paired by index into {x, y} objects. Example: x [10, 20] and
        // y [5, 6] give [{x:10, y:5}, {x:20, y:6}]. A successful reply without data yields an
        // empty array.
        if (getIsOnline() != 1){
            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final TDChannel info = channelInfos.get(channelNo);
        if (info == null) return;
        PanelDevice panel = channelThings.get(info.getStrid());
        if (panel == null) return;
        final int alertType = linePointType;
        InvokeServiceParam param = new InvokeServiceParam();
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("op", TDConstants.GetOrSet.GET.getValue());
        paramMap.put("alert_type",alertType);
        paramMap.put("chn",channelNo);
        paramMap.put("point_count",0);
        paramMap.put("x",Collections.emptyList());
        paramMap.put("y",Collections.emptyList());
        param.setIotId(info.getStrid());
        param.setIdentifier("alert_DrawLine");
        param.setArgs(paramMap);
        panel.invokeService(new Gson().toJson(param), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                if (tmpResponse != null){
                    BaseAliResponse response=mGson.fromJson(tmpResponse.toString(),new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>(){}.getType());
                    if (isOk&&response.isSuccess()) {
                        JSONArray for_return = new JSONArray();
                        BaseAliResponse.DataBean dataBean = (BaseAliResponse.DataBean) response.getData();
                        if (dataBean != null){
                            int [] pX = dataBean.getX();
                            int [] pY = dataBean.getY();
                            for (int i = 0; i < pX.length; i++) {
                                try {
                                    for_return.put(new JSONObject().put("x", pX[i]).put("y", pY[i]));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        getVideoAlertLinePointCallBack.onSuccess(for_return);
                    }else {
                        getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

        /**
         * config.getChanNo() is zero-based: the channel is looked up at chanNo + 1 while the
         * request sends chanNo itself. Example: chanNo 0 uses channel 1's panel and sends channel
         * 0. Success needs the call flag, the wrapper's success flag and a data.result of 0; a
         * missing data object counts as result -1.
         */
        @Override
        public void setOldAlertPlanState(final AlertConfig config, final TDSDKListener.TDSetOldAlertPlanStateCallBack setOldAlertPlanStateCallBack) {
            if (getIsOnline() != 1) {
                setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }
                TDChannel channel = channelInfos.get(config.getChanNo()+1);
                if (channel==null) {
                    return;
                }
                PanelDevice mTypedDevice = channelThings.get(channel.getStrid());
                if (mTypedDevice==null){
                    return;
                }

                final InvokeServiceParam param = new InvokeServiceParam();

                Map map = new HashMap();
                map.put("op",TDConstants.GetOrSet.SET.getValue());
                map.put("channel",config.getChanNo());
                map.put("enable",config.getEnable());
                map.put("select_index",config.getSelectIndex());
                map.put("plan_list",config.getPlanList());
                map.put("count",config.getPlanCount());
                map.put("modle_type",config.getModelType());
                map.put("setenable",config.getSetEnable());
                map.put("select_type",config.getSelectType());

                param.setIotId(channel.getStrid());
                param.setIdentifier("alert_AlarmConfig");
                param.setArgs(map);
                mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                    @Override
                    public void onMainThreadComplete(boolean success, Object obj) {
                        if (obj != null) {
                            // An AError object in place of a reply string counts as failure before
                            // any parsing.
                            if (obj instanceof AError) {
                                setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            } else {
                                BaseAliResponse response = mGson.fromJson(obj.toString(), new TypeToken<BaseAliResponse>() {
                                }.getType());
                                if (success && response.isSuccess()) {
                                    try {
                                        JSONObject object = new JSONObject(obj.toString()).optJSONObject("data");
                                        int result = object == null ? -1 : object.optInt("result");
                                        if (result == 0) {
                                            setOldAlertPlanStateCallBack.onSuccess(result);
                                        } else {
                                            setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    }
                                } else {
                                    setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                }
                            }
                        } else {
                            setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                });
            }

        /**
         * Saves the points of one alert line or area with alert_DrawLine in SET mode, splitting
         * the LocationPoint array into parallel x and y arrays in the same order. point_count
         * comes from config, not from the array length, so both should agree.
         */
        @Override
        public void saveAlertPointList(final int channelNum, final VideoAlertLineConfig config, final TDSDKListener.TDSaveAlertPointListCallBack saveAlertPointListCallBack) {
                if (getIsOnline() != 1) {
                    saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                    return;
                }
                TDChannel channel = channelInfos.get(channelNum);
                if (channel==null) {
                    return;
                }
                PanelDevice mTypedDevice = channelThings.get(channel.getStrid());
                if (mTypedDevice==null){
                    return;
                }
                final InvokeServiceParam param = new InvokeServiceParam();
                LocationPoint[] linePoint = config.getLinePoint();
                List X =  new ArrayList<>();
                List Y =  new ArrayList<>();
                for (LocationPoint point : linePoint) {
                    X.add(point.getXP());
                    Y.add(point.getYP());
                }
                Map map = new HashMap();
                map.put("op",TDConstants.GetOrSet.SET.getValue());
                map.put("alert_type",config.getAlertType());
                map.put("chn",channelNum);
                // Example: points (10, 5) and (20, 6) send x [10, 20] and y [5, 6].
                map.put("point_count",config.getPointCount());
                map.put("x",X.toArray());
                map.put("y",Y.toArray());
                param.setIotId(channel.getStrid());
                param.setIdentifier("alert_DrawLine");
                param.setArgs(map);
                mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                    @Override
                    public void onMainThreadComplete(boolean success, Object obj) {
                        if (obj != null) {
                            BaseAliResponse response = mGson.fromJson(obj.toString(), new TypeToken<BaseAliResponse>() {
                            }.getType());
                            if (success && response.isSuccess()) {
                                    int result = 0;
                                    saveAlertPointListCallBack.onSuccess(result);
                            } else {
                                    saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } else {
                            saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                });
            }

        /**
         * Switches alarms of one channel on or off with alert_EnableCtrl in SET mode with type 1,
         * sending state 1 or 0; the device's data.result is passed to onSuccess.
         */
        @Override
        public void setAlterEnableState(int channelNum, boolean enable, final TDSDKListener.TDSetAlterEnableStateCallBack setAlterEnableStateCallBack) {
                if (getIsOnline() != 1) {
                    setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                    return;
                }
                TDChannel channel = channelInfos.get(channelNum);
                if (channel==null) {
                    return;
                }
                PanelDevice mTypedDevice = channelThings.get(channel.getStrid());
                if (mTypedDevice==null){
                    return;
                }

                final InvokeServiceParam param = new InvokeServiceParam();

                Map map = new HashMap();
                map.put("op", TDConstants.GetOrSet.SET.getValue());
                map.put("state",enable ? 1 : 0);
                map.put("type",1);
                param.setIotId(channel.getStrid());
                param.setIdentifier("alert_EnableCtrl");
                param.setArgs(map);
                mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                    @Override
                    public void onMainThreadComplete(boolean success, Object obj) {
                        if (obj != null) {
                            BaseAliResponse response = mGson.fromJson(obj.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                            }.getType());
                            if (success && response.isSuccess()) {
                                    int result = ((BaseAliResponse.DataBean) response.getData()).getResult();
                                    setAlterEnableStateCallBack.onSuccess(result);
                            } else {
                                setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } else {
                            setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                });
            }

        /**
         * Reads the same switch with alert_EnableCtrl in GET mode with type 1 and reports the
         * reply's stats value; the state 1 in the request only fills the argument.
         */
        @Override
        public void getAlterEnableState(int channelNum, final TDSDKListener.TDGetAlterEnableStateCallBack getAlterEnableStateCallBack) {
                if (getIsOnline() != 1) {
                    getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                    return;
                }
                TDChannel channel = channelInfos.get(channelNum);
                if (channel==null) {
                    return;
                }
                PanelDevice mTypedDevice = channelThings.get(channel.getStrid());
                if (mTypedDevice==null){
                    return;
                }

                final InvokeServiceParam param = new InvokeServiceParam();

                Map map = new HashMap();
                map.put("op",TDConstants.GetOrSet.GET.getValue());
                map.put("state",1);
                map.put("type",1);
                param.setIotId(channel.getStrid());
                param.setIdentifier("alert_EnableCtrl");
                param.setArgs(map);
                mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                    @Override
                    public void onMainThreadComplete(boolean success, Object obj) {
                        if (obj != null) {
                            BaseAliResponse response = mGson.fromJson(obj.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                            }.getType());
                            if (success && response.isSuccess()) {
                                    int stats = ((BaseAliResponse.DataBean) response.getData()).getStats();
                                    getAlterEnableStateCallBack.onSuccess(stats);
                            } else {
                                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } else {
                            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                });
            }

        /**
         * Renames one channel on the device through osd_NameInfo in SET mode and reports 0 on the
         * call's success flag alone. The caption cached in channelInfos is left as is and changes
         * on the next onStatusChange refresh, which reads osd_Att_ChnNameInfo.
         */
        @Override
        public void modifyChannelName(final int channelNum, final String name, final TDSDKListener.TDModifyChannelNameCallBack modifyChannelNameCallBack) {
            if (getIsOnline() != 1 || getLogonFd() == -1) {
                modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }
            final InvokeServiceParam param = new InvokeServiceParam();

            Map map = new HashMap();
            map.put("op",TDConstants.GetOrSet.SET.getValue());
            map.put("chn_name",name);
            TDChannel channel = channelInfos.get(channelNum);
            if (channel == null) {
                modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }
            PanelDevice mTypedDevice = channelThings.get(channel.getStrid());
            param.setIotId(channel.getStrid());
            param.setIdentifier("osd_NameInfo");
            param.setArgs(map);
            mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object obj) {
                        if (!success) {
                            modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        } else {
                            int result = 0;
                            modifyChannelNameCallBack.onSuccess(result);
                        }
                }
            });
        }

        /**
         * Reads a channel's weekly record plan with sys_GetRecordTemplate. RecDay is an array of
         * JSON strings, one per day, each holding a JSON array of rules with Enable, Type, StartTm
         * and EndTm. Each day becomes a TaskSchedule in a 7-slot array and each rule a RecRule in
         * a 4-slot array; slots the reply does not fill stay null.
         */
        @Override
        public void getRecordModeInfo(int channelNum, final TDSDKListener.TDGetRecordModeInfoCallBack getRecordModeInfoCallBack) {
            if (getRecordModeInfoCallBack==null){
                return;
            }
            if (getIsOnline() != 1) {
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }
            String channelIotIdByNum = getChannelIotIdByNum(channelNum);

            PanelDevice mTypedDevice = channelThings.get(channelIotIdByNum);
            if (mTypedDevice==null){
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }

            final InvokeServiceParam param = new InvokeServiceParam();

            Map map = new HashMap();
            param.setIotId(channelIotIdByNum);
            param.setIdentifier("sys_GetRecordTemplate");
            param.setArgs(map);
            mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object obj) {
                     // The reply is handled in a runnable posted through
                     // ThreadPool.MainThreadHandler, so the callback runs there.
                     ThreadPool.MainThreadHandler.getInstance().post(new Runnable(){
                         @Override
                         public void run() {
                             if (!success) {
                                 getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                             } else{
                                 try {
                                     JSONObject objectBase = new JSONObject(obj.toString());
                                     JSONObject object = objectBase.optJSONObject("data");
                                     ServerTimeRecordEnable recordEnableBack = new ServerTimeRecordEnable();
                                     JSONArray recDay = object.optJSONArray("RecDay");
                                     // The fixed sizes bound the reply: up to 7 days and up to 4
                                     // rules per day fit.
                                     TaskSchedule[] task_schedule = new TaskSchedule[7];
                                     for (int i = 0; i < recDay.length(); i++) {
                                         TaskSchedule schedule = new TaskSchedule();
                                         String item = recDay.getString(i);
                                         JSONArray array = new JSONArray(item);
                                         RecRule[] recRule =  new RecRule[4];
                                         for (int j = 0; j < array.length(); j++) {
                                             RecRule recRuleBack = new RecRule();
                                             JSONObject recRuleJo = (JSONObject)array.get(j);
                                             recRuleBack.setEnable(recRuleJo.getInt("Enable"));
                                             // the device's record types 1 and 3 are swapped against the SDK's modes
                                             int type = recRuleJo.getInt("Type");
                                             if (type==3){
                                                 recRuleBack.setMode(1);
                                             }else if (type==1){
                                                 recRuleBack.setMode(3);
                                             }else {
                                                 recRuleBack.setMode(type);
                                             }

                                             recRuleBack.setStart_time(recRuleJo.getInt("StartTm"));
                                             recRuleBack.setEnd_time(recRuleJo.getInt("EndTm"));
                                             // Rule j goes to slot j; the same rule array is set
                                             // on the schedule after each rule.
                                             recRule[j] = recRuleBack;
                                             schedule.setRec_rule(recRule);

                                         }
                                         task_schedule[i] = schedule;
                                     }
                                     recordEnableBack.setTime_record(task_schedule);

                                     getRecordModeInfoCallBack.onSuccess(recordEnableBack);
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                     getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                 }
                             }
                         }
                     });

                }
            });
        }

        /**
         * Writes a channel's weekly record plan with sys_SetRecordTemplate, turning each
         * TaskSchedule into a JSON string holding its rules with StartTm, EndTm, Enable and Type.
         * A null plan reports TD_SDK_DEVICE_NOT_ONLINE; a data.Result of 0 is success.
         */
        @Override
        public void saveRecordMode(int channelNum, ServerTimeRecordEnable timePlanEntity, final TDSDKListener.TDSaveRecordModeCallBack saveRecordModeCallBack) {
            if (saveRecordModeCallBack==null){
                return;
            }
            if (getIsOnline() != 1) {
                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }
            String channelIotIdByNum = getChannelIotIdByNum(channelNum);

            PanelDevice mTypedDevice = channelThings.get(channelIotIdByNum);
            if (mTypedDevice==null){
                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }

            final InvokeServiceParam param = new InvokeServiceParam();

            Map map = new HashMap();
            if (timePlanEntity == null) {
                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }
            // RecDay has 7 slots; days beyond the given schedules stay null in the request.
            String[] recDay =  new String[7];
            TaskSchedule[] timeRecord = timePlanEntity.getTime_record();
            for (int i = 0; i < timeRecord.length; i++) {
                RecRule[] rec_rule = timeRecord[i].getRec_rule();
                JSONArray array = new JSONArray();
                for (int j = 0; j < rec_rule.length; j++) {
                    RecRule recRule = rec_rule[j];
                    JSONObject recRuleJson = new JSONObject();

                    try {
                        recRuleJson.put("StartTm",recRule.getStart_time());
                        recRuleJson.put("EndTm",recRule.getEnd_time());
                        recRuleJson.put("Enable",recRule.getEnable());
                        // the SDK's modes 1 and 3 are swapped against the device's record types
                        if (recRule.getMode()==1){
                            recRuleJson.put("Type",3);
                        }else if (recRule.getMode()==3){
                            recRuleJson.put("Type",1);
                        }else {
                            recRuleJson.put("Type",recRule.getMode());
                        }

                        array.put(recRuleJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Example: a day with one rule of mode 1, enabled from 0 to 86400, becomes the
                // string [{"StartTm":0,"EndTm":86400,"Enable":1,"Type":3}].
                recDay[i] = array.toString();

            }
            map.put("RecDay",recDay);
            param.setIotId(channelIotIdByNum);
            param.setIdentifier("sys_SetRecordTemplate");
            param.setArgs(map);
            mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object obj) {
                    if (!success) {
                        saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    } else{
                        try {
                            JSONObject object = new JSONObject(obj.toString());
                            JSONObject dataObject = object.optJSONObject("data");
                            final int Result = dataObject.optInt("Result");
                            // Result is read on the callback thread but reported through the
                            // main-thread handler; a parse error is reported directly from the
                            // callback.
                            ThreadPool.MainThreadHandler.getInstance().post(new Runnable(){
                                @Override
                                public void run() {
                                    if (Result==0) {
                                        saveRecordModeCallBack.onSuccess(Result);
                                    }else{
                                        saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }
            });
        }

        /**
         * Reads per-channel audio attributes from the main device with alert_GetAudioAttribute and
         * writes them into the channel auth list, creating an empty list when none exists. Each of
         * voice_upload, audio_format and package_format updates only the first min(list size,
         * array length) entries. Example: 4 entries and 8 values, or 8 entries and 4 values, both
         * update entries 0 to 3.
         */
        @Override
        public void getAudioChannelDetails(final int channelNum, final TDSDKListener.TDGetAudioChannelDetailsCallBack getAudioChannelDetailsCallBack) {
            final InvokeServiceParam param = new InvokeServiceParam();
            Map map = new HashMap();
            param.setIotId(devicePannel.getIotId());
            param.setIdentifier("alert_GetAudioAttribute");
            param.setArgs(map);
            String jsons = new Gson().toJson(param);
            devicePannel.invokeService(jsons, new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object obj) {
                    if (!success){
                        getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject((String) obj);
                        JSONObject audioJson = json.optJSONObject("data");
                        if (audioJson == null){
                            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                            return;
                        }
                        int result = audioJson.optInt("result");

                        if (result == 0) {
                            JSONArray voice_upload =  audioJson.getJSONArray("voice_upload");
                            JSONArray audio_format =  audioJson.getJSONArray("audio_format");
                            JSONArray package_format =  audioJson.getJSONArray("package_format");

                            // A newly created list is empty, so the loops below write nothing into
                            // it and the callback gets an empty list.
                            if (getChannelAuthList()==null) {
                                L.e("SDK getChannelAuthList() == null");
                                setChannelAuthList(new ArrayList<TDChannelAuth>());
                            }
                            if (getChannelAuthList().size() < voice_upload.length()) {
                                for (int i = 0; i < getChannelAuthList().size(); i++) {
                                    getChannelAuthList().get(i).setVoiceUploadEnable(((Integer) voice_upload.opt(i)));
                                }
                            } else {
                                for (int i = 0; i < voice_upload.length(); i++) {
                                    getChannelAuthList().get(i).setVoiceUploadEnable(((Integer) voice_upload.opt(i)));
                                }
                            }
                            if (getChannelAuthList().size() < audio_format.length()) {
                                for (int i = 0; i < getChannelAuthList().size(); i++) {
                                    getChannelAuthList().get(i).setVoiceType(((Integer) audio_format.opt(i)));
                                }
                            } else {
                                for (int i = 0; i < audio_format.length(); i++) {
                                    getChannelAuthList().get(i).setVoiceType(((Integer) audio_format.opt(i)));
                                }
                            }
                            if (getChannelAuthList().size() < package_format.length()) {
                                for (int i = 0; i < getChannelAuthList().size(); i++) {
                                    getChannelAuthList().get(i).setBoxPackage(((Integer) package_format.opt(i)));
                                }
                            } else {
                                for (int i = 0; i < package_format.length(); i++) {
                                    getChannelAuthList().get(i).setBoxPackage(((Integer) package_format.opt(i)));
                                }
                            }
                            getAudioChannelDetailsCallBack.onSuccess(getChannelAuthList());
                        } else {
                            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            });

        }

    /**
     * Queries sys_DeviceAbility Type 2, Param1 22 on the main device, expands each returned int
     * into 32 bits lowest first, and sets alertPlanEnable on each channel auth entry by position,
     * up to the shorter of the two. getOldAlertChannels reads the same query as 8 bits per value
     * instead.
     */
    @Override
    public void  getAlertPlanChannel(int channelId, TDSDKListener.TDGetAlertPlanChannelCallBack getAlertPlanChannelCallBack) {
        if (getAlertPlanChannelCallBack == null) {
            L.e("getAlertPlanChannelCallBack == null");
            return;
        }
        if (getIsOnline() != 1) {
            getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map args = new HashMap();
        args.put("Type", 2);
        args.put("Param1", 22);
        args.put("Param2", 0);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("sys_DeviceAbility");
        invokeServiceParam.setArgs(args);
        String data = new Gson().toJson(invokeServiceParam);
        devicePannel.invokeService(data, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object returnData) {
                if (!success) {
                    getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(returnData.toString());
                        JSONArray param = jsonObject.optJSONObject("data").optJSONArray("Param");
                        JSONArray paramToList = new JSONArray();
                        int i;
                        //遍历数组
                        for (i = 0; i < param.length(); i++) {
                            int item = param.getInt(i);
                            //将int转为32位bit
                            int j;
                            //以每2^j划分
                            for (j = 0; j < 32; j++) {
                                // Example: Param [6] expands to 0, 1, 1, 0 and then zeros, so auth
                                // entries 0, 1 and 2 get 0, 1 and 1.
                                paramToList.put((item >> j) & 1);
                            }
                        }
                        if (getChannelAuthList() == null) {
                            L.e("SDK getChannelAuthList() == null");
                            setChannelAuthList(new ArrayList<TDChannelAuth>());
                        }
                        // Writes stop at the shorter of the list and the expanded bits, so a list
                        // longer than 32 times the word count keeps its later entries unchanged.
                        if (getChannelAuthList().size() > paramToList.length()) {
                            for (int index = 0; index < paramToList.length(); index++) {
                                TDChannelAuth tdChannelAuth = getChannelAuthList().get(index);
                                tdChannelAuth.setAlertPlanEnable((Integer) (paramToList.get(index)));
                            }
                        } else {
                            for (int index = 0; index < getChannelAuthList().size(); index++) {
                                TDChannelAuth tdChannelAuth = getChannelAuthList().get(index);
                                tdChannelAuth.setAlertPlanEnable((Integer) (paramToList.get(index)));
                            }
                        }
                        getAlertPlanChannelCallBack.onSuccess(getChannelAuthList());
                    } catch (JSONException e) {
                        e.printStackTrace();

                        getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    /**
     * Lists the audio clip names of a channel through alert_GetAudioNameList on the main device,
     * turning each name into a Speech in reply order.
     */
    @Override
    public void getSpeechList(int channelId, TDSDKListener.TDGetSpeechListCallBack getSpeechListCallBack) {
        if(getIsOnline() != 1){
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if(devicePannel == null){
            return;
        }

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map data = new HashMap();
        data.put("op", TDConstants.GetOrSet.GET.getValue());
        data.put("channel", channelId);
        data.put("audio_count", 0);
        invokeServiceParam.setIdentifier("alert_GetAudioNameList");
        invokeServiceParam.setArgs(data);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        Gson gson = new Gson();
        String json = gson.toJson(invokeServiceParam);
        devicePannel.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object returnData) {
                if(returnData ==  null){
                    getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                BaseAliResponse<BaseAliResponse.DataBean> baseAliResponse = mGson.fromJson(returnData.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                }.getType());
                if (success && baseAliResponse.isSuccess()) {
                    // The names come from the typed data bean, so the reply must match
                    // BaseAliResponse.DataBean's audio_name field.
                    String[] audioNames = baseAliResponse.getData().getAudio_name();

                    List<Speech> supperMap = new ArrayList<>();
                    for (String audioName : audioNames) {
                        supperMap.add(new Speech(audioName));
                    }

                    getSpeechListCallBack.onSuccess(supperMap);

                } else {
                    getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });

    }

    /**
     * Plays a named audio clip on one channel through alert_ChnPlayAudio, sent to that channel's
     * own panel; success needs both the call flag and the wrapper's success flag.
     */
    @Override
    public void playSpeech(int channelId, String speechName, TDSDKListener.TDPlaySpeechCallBack playSpeechCallBack) {
        if(getIsOnline() != 1){
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        TDChannel tdChannel = channelInfos.get(channelId);

        if(tdChannel == null){
            return;
        }

        //根据通道id 获取对应的产品
        PanelDevice pl = channelThings.get(tdChannel.getStrid());

        if(pl == null){
            return;
        }

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map data = new HashMap();
        data.put("op", TDConstants.GetOrSet.SET.getValue());
        data.put("channel", channelId);
        data.put("audio_name", speechName);

        invokeServiceParam.setIotId( tdChannel.getStrid());
        invokeServiceParam.setIdentifier("alert_ChnPlayAudio");
        invokeServiceParam.setArgs(data);

        Gson gson = new Gson();
        String json = gson.toJson(invokeServiceParam);

        pl.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object returnData) {
                if(returnData == null){
                    playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                BaseAliResponse baseAliResponse = mGson.fromJson(returnData.toString(), new TypeToken<BaseAliResponse>() {
                }.getType());

                if(success && baseAliResponse.isSuccess()){
                    playSpeechCallBack.onSuccess(0);
                }else{
                    playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    /**
     * Returns -1 without a file name, while offline or without a logon handle, otherwise the
     * BusinessController result. The record type comes from the channel auth entry at channelId -
     * 1 when the list is long enough, else 1, and the SDK channel passed on is 1. Example:
     * channelId 2 with a 3-entry list uses entry 1's voice type.
     */
    @Override
    public int startRecorder(int channelId, String fileName) {
        if(fileName == null || "".equals(fileName) ||  getIsOnline() != 1 || getLogonFd() == -1 ){
            return -1;
        }

        int eAudioRecordType = 1;

        int standard_channel_no = 1;

        if(getChannelAuthList() != null && getChannelAuthList().size() != 0){
            if(getChannelAuthList().size() > channelId - 1){
                eAudioRecordType = getChannelAuthList().get(channelId - 1).getVoiceType();
            }
        }

       return BusinessController.getInstance().sdkStartAudioRecordingEx(standard_channel_no, eAudioRecordType, fileName);
    }

    /**
     * Mirrors startRecorder's lookup of the record type, with a default of 0 instead of 1, and
     * hands the task handle to BusinessController to stop.
     */
    @Override
    public int stopRecorder(int channelId, int taskHandle) {
        if(getIsOnline() != 1 || getLogonFd() == -1 ){
            return -1;
        }

        int eAudioRecordType = 0;

        if(getChannelAuthList() != null && getChannelAuthList().size() != 0){
            if(getChannelAuthList().size() > channelId - 1){
                eAudioRecordType = getChannelAuthList().get(channelId - 1).getVoiceType();
            }
        }

        return BusinessController.getInstance()
                .sdkStopAudioRecordingEx(eAudioRecordType,  taskHandle);
    }

    /**
     * Wraps a recording into a device package through BusinessController: fixed package type 3,
     * company 0, sub-version 0xffff, reboot flag and file count 1, and main version 8 for record
     * type 1 or 7 otherwise. The file is targeted at /nvs/syssound/ plus deviceSoundPath on the
     * device. Returns -1 when offline or without a logon handle.
     */
    @Override
    public int packageSpeech(int channelId, String deviceSoundPath, String recordPath, String packagePath) {
        if(getIsOnline() != 1 || getLogonFd() == -1 ){
            return -1;
        }
        int eAudioRecordType = 1;

        int standard_channel_no = 1;

        if(getChannelAuthList() != null && getChannelAuthList().size() != 0){
            if(getChannelAuthList().size() > channelId - 1){
                eAudioRecordType = getChannelAuthList().get(channelId - 1).getVoiceType();
            }
        }

        PackageIPC packageIPC = new PackageIPC();
        packageIPC.setiPackageType(0x3);
        packageIPC.setiCompany(0x0);
        // The record type is looked up exactly as in startRecorder, so packaging and recording
        // agree on the format for the same channel.
        if(eAudioRecordType == 1){

            packageIPC.setiMainVersion(0x8);
        }else{
            packageIPC.setiMainVersion(0x7);
        }

        packageIPC.setiSubVerSion(0xffff);
        packageIPC.setiIsReboot(0x1);
        packageIPC.setiFileCount(0x1);
        packageIPC.setcPackagePath(packagePath);
        packageIPC.setiMainVerification(1);
        packageIPC.setiChipVersion(1);

        PackageFilePath packageFilePath = new PackageFilePath();
        packageFilePath.setcLocalPath(recordPath);


        packageFilePath.setcTargetlPath("/nvs/syssound/" + deviceSoundPath);

        return BusinessController.getInstance()
                .sdkPackageFileEx(standard_channel_no, 1, packageIPC, packageFilePath);
    }

    /**
     * Reads one ability value with sys_DeviceAbilityArray (Type 2, Param1 24) and reports it with
     * the fixed tag 18; any missing layer of the reply gives TD_DEFAULT_ERROR, a failed call
     * TD_HTTPS_REQUEST_ERROR.
     */
    @Override
    public void getHostNewVigilanceEnable(TDSDKListener.TDGetHostNewVigilanceEnableCallBack getHostNewVigilanceEnableCallBack) {
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        List<Object> invArray = new ArrayList<>();
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("Channel",Integer.MAX_VALUE);
        objectMap.put("Type",2);
        objectMap.put("Param1",24);
        objectMap.put("Param2",0);
        invArray.add( new Gson().toJson(objectMap));
        Map data = new HashMap();
        data.put("ParamArray", invArray);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("sys_DeviceAbilityArray");
        invokeServiceParam.setArgs(data);
        String json = new Gson().toJson(invokeServiceParam);
        devicePannel.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object returnData) {
                if(!success){
                    getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    return;
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject((String) returnData);
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        if(jsonData == null){
                            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONArray jsonArray = jsonData.optJSONArray("ParamArray");
                        if(jsonArray == null || jsonArray.length() <= 0){
                            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        String jsonArrayStr = jsonArray.optString(0);
                        if(TextUtils.isEmpty(jsonArrayStr)){
                            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(jsonArrayStr);
                        JSONArray jsonArray1 = jsonObject1.optJSONArray("Param");
                        if(jsonArray1 == null || jsonArray1.length() <= 0){
                            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        int vigilanceType = jsonArray1.optInt(0);
                        getHostNewVigilanceEnableCallBack.onSuccess(18,vigilanceType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    /**
     * Reads pre-record and delay times of a channel from sys_GetRecordTemplate and reports them as
     * an AlarmRule for that single channel. pre_enable is 0 only when both times are 0. Example:
     * DelayTm 0 and PreRcdTm 5 give pre_enable 1.
     */
    @Override
    public void getSettingAlarmParam(int channelId, TDSDKListener.TDGetSettingAlarmParamCallBack getSettingAlarmParamCallBack) {
        if(getSettingAlarmParamCallBack == null){
            return;
        }

        if(getIsOnline() != 1){
            getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        String iotId = getChannelIotIdByNum(channelId);
        PanelDevice pl = channelThings.get(iotId);
        if(pl == null){
            getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map data = new HashMap();
        invokeServiceParam.setIotId(iotId);
        invokeServiceParam.setIdentifier("sys_GetRecordTemplate");
        invokeServiceParam.setArgs(data);

        Gson gson = new Gson();
        String json = gson.toJson(invokeServiceParam);
        pl.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object returnData) {
                if(!success){
                    getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(returnData.toString());
                        JSONObject jsonData = jsonObject.optJSONObject("data");

                        AlarmRule alarmRule = new AlarmRule();
                        int[] channel = new int[]{channelId};
                        alarmRule.setChannal(channel);
                        int delayTime = jsonData.optInt("DelayTm");
                        int preTime = jsonData.optInt("PreRcdTm");
                        alarmRule.setDelay_time(delayTime);
                        alarmRule.setPre_time(preTime);
                        if(delayTime == 0 && preTime == 0) {
                            alarmRule.setPre_enable(0);
                        }else{
                            alarmRule.setPre_enable(1);
                        }
                        getSettingAlarmParamCallBack.onSuccess(alarmRule);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }

            }
        });
    }

    /**
     * Writes only PreRcdTm and DelayTm through sys_SetRecordTemplate, the identifier
     * saveRecordMode uses for RecDay; pre_enable is not sent. The caller's AlarmRule has its
     * channel list replaced with this channel before anything is sent.
     */
    @Override
    public void setSettingAlarmParam(int channelId, AlarmRule alarmRule, TDSDKListener.TDSetSettingAlarmParamCallBack setSettingAlarmParamCallBack) {
        if(setSettingAlarmParamCallBack == null){
            return;
        }

        if(getIsOnline() != 1){
            setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        alarmRule.setChannal(new int[]{channelId});

        String iotId = getChannelIotIdByNum(channelId);
        PanelDevice pl = channelThings.get(iotId);
        if(pl == null){
            setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }


        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map data = new HashMap<>();
        data.put("PreRcdTm",alarmRule.getPre_time());
        data.put("DelayTm",alarmRule.getDelay_time());

        invokeServiceParam.setIotId(iotId);
        invokeServiceParam.setIdentifier("sys_SetRecordTemplate");
        invokeServiceParam.setArgs(data);

        Gson gson = new Gson();
        String json = gson.toJson(invokeServiceParam);

        pl.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object returnData) {
                if(!success){
                    setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(returnData.toString());
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        int result = jsonData.optInt("Result");
                        if(result == 0){
                            setSettingAlarmParamCallBack.onSuccess(result);
                        }else{
                            setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }

            }
        });
    }

    /**
     * Sends one {"Channel": n} string per entry of chn_list, up to count, in a single
     * alert_GetDefensive call to the main device, and reports each reply entry's Enable in the
     * same order. count must not exceed chn_list's length. Channel numbers are sent as given,
     * unlike setChannelsAlertPlanEnable, which adds one.
     */
    @Override
    public void getChanelAlertPlanStatus(AlertPlanChannelsStatus alertPlanChannelsStatus, TDSDKListener.TDGetChanelAlertPlanStatusCallBack getChanelAlertPlanStatusCallBack) {
        if (getChanelAlertPlanStatusCallBack == null || alertPlanChannelsStatus == null) {
            return;
        }
        if (getIsOnline() != 1) {
            getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map data = new HashMap<>();
        final int count = alertPlanChannelsStatus.getCount();
        String[] strings = new String[count];
        for (int i = 0; i < count; i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Channel", alertPlanChannelsStatus.getChn_list()[i]);
                strings[i] = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        data.put("ParamArray", strings);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("alert_GetDefensive");
        invokeServiceParam.setArgs(data);
        String json = new Gson().toJson(invokeServiceParam);
        devicePannel.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(final boolean success, final Object returnData) {
                ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {

                        if (!success) {
                            getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(returnData.toString());
                                JSONObject jsonData = jsonObject.optJSONObject("data");
                                JSONArray paramArrays = jsonData.optJSONArray("ParamArray");
                                JSONArray array = new JSONArray();
                                // Replies are read by index up to count; an entry that is missing
                                // or lacks Enable throws JSONException and the whole call reports
                                // TD_DEFAULT_ERROR.
                                for (int i = 0; i < count; i++) {
                                    String j = paramArrays.optString(i);
                                    JSONObject jsonObject1 = new JSONObject(j);
                                    int enable = jsonObject1.getInt("Enable");
                                    array.put(enable);
                                }
                                getChanelAlertPlanStatusCallBack.onSuccess(array);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * 设置多个通道的布防状态
     *
     * @param channelProtectEnable
     * @param setChannelsAlertPlanEnableCallBack
     */
    @Override
    public void setChannelsAlertPlanEnable(ChannelProtectEnable channelProtectEnable, TDSDKListener.TDSetChannelsAlertPlanEnableCallBack setChannelsAlertPlanEnableCallBack) {
        // Arms or disarms several channels with alert_SetDefensive on the main device. Channels
        // are given zero-based and sent one-based, all with the same Enable value. Example: chn
        // [0, 2] becomes Channel 1 and Channel 3. A data.Result of 0 is success; a failed call or
        // non-zero Result reports TD_HTTPS_DATA_ERROR.
        if (setChannelsAlertPlanEnableCallBack == null) {
            return;
        }

        if (getIsOnline() != 1) {
            setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map data = new HashMap<>();
        String[] strings = new String[channelProtectEnable.getCount()];
        for (int i = 0; i < channelProtectEnable.getCount(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Channel", channelProtectEnable.getChn()[i] +1);
                jsonObject.put("Enable",channelProtectEnable.getEnable());
                strings[i] = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        data.put("ParamArray", strings);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("alert_SetDefensive");
        invokeServiceParam.setArgs(data);
        String json = new Gson().toJson(invokeServiceParam);
        devicePannel.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(final boolean success, final Object returnData) {
                ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                            if (!success) {
                                setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(returnData.toString());
                                    JSONObject jsonData = jsonObject.optJSONObject("data");
                                    int result = jsonData.optInt("Result");
                                    if (result == 0) {
                                        setChannelsAlertPlanEnableCallBack.onSuccess(result);
                                    } else {
                                        setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                }
                            }
                    }
                });

            }
        });
    }

    /**
     * 获取设备某个通道某个月的录像信息
     * @param channelNo 通道号
     * @param channelType 通道类型
     * @param year  年
     * @param month 月
     */
    @Override
    public void getRecordDaysWithChannelNo(int channelNo, int channelType, final int year, final int month, final TDSDKListener.TDGetRecordDaysCallBack tdGetRecordDaysCallBack) {
        // Asks the channel's panel for its file map of one month through playback_GetFileMap, with
        // FileType 1 and RecordType 0, and reports a single RecordDaysInfo carrying the requested
        // year and month with a day list taken from the reply's FileMap array.
        if (getIsOnline() != 1) {
            tdGetRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        TDChannel channel = channelInfos.get(channelNo);
        if (null == channel) {
            return;
        }
        PanelDevice panelDevice = channelThings.get(channel.getStrid());
        if (null == panelDevice) {
            return;
        }
        // ChannelType is passed through from the caller unchanged; only the record and file types
        // are fixed here.
        Map<String, Object> map = new HashMap<>();
        map.put("ChannelType", channelType);
        map.put("Year", year);
        map.put("Mon", month);
        map.put("FileType", 1);
        //录像类型，固定为 0
        map.put("RecordType", 0);

        invokeServiceParam.setIotId(panelDevice.getIotId());
        invokeServiceParam.setIdentifier("playback_GetFileMap");
        invokeServiceParam.setArgs(map);

        panelDevice.invokeService(new Gson().toJson(invokeServiceParam),  new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if (!success) {
                    tdGetRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject jsonSource = new JSONObject(data.toString());
                        JSONObject response = jsonSource.getJSONObject("data");
                        List<RecordDaysInfo> retList = new ArrayList<>();
                        RecordDaysInfo recordDaysInfo = new RecordDaysInfo();
                        recordDaysInfo.setMonth(month);
                        recordDaysInfo.setYear(year);
                        JSONArray jsonArray = response.optJSONArray("FileMap");
                        int[] dayArray = new int[jsonArray.length()];
                        for (int i = 1; i < jsonArray.length(); i++) {
                            dayArray[i - 1] = jsonArray.optInt(i);
                        }
                        recordDaysInfo.setDayList(dayArray);
                        retList.add(recordDaysInfo);
                        tdGetRecordDaysCallBack.onSuccess(retList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tdGetRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    /**
     * 获取设备通道的OV云更新版本信息
     *
     * @param iType 为2时获取设备全部通道的OV云更新版本信息
     * @param iChn  通道号数组
     * @param iChnLen  数组长度
     */
    @Override
    public void getDevCloudupdateGetVersionInfo(final int iType, final int[] iChn, final int iChnLen, final TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack getDevCloudupdateGetVersionInfoallBack) {
        // Reads cloud-update version info through cloud_UpgradeVersionInfo on the main device,
        // passing iType as op. A result of 0 yields a CloudVersionInfo with the reply's channel
        // list. For iType 4 it also copies the ver, date and reserv arrays, index by index; a
        // non-zero result gives TD_HTTPS_DATA_ERROR.
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> map = new HashMap<>();
        map.put("op", iType);
        if (iType == 2) {
            int[] chnall = new int[] {Integer.MAX_VALUE};
            map.put("chn", chnall);
        } else {
            map.put("chn", iChn);
        }
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("cloud_UpgradeVersionInfo");
        invokeServiceParam.setArgs(map);

        String jsonParam = new Gson().toJson(invokeServiceParam);

        devicePannel.invokeService(jsonParam, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if (!success) {
                    getDevCloudupdateGetVersionInfoallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject jsonSource = new JSONObject(data.toString());
                        JSONObject response = jsonSource.getJSONObject("data");
                        int result = response.optInt("result");
                        if (result == 0) {
                            JSONArray jsonArray1 = response.getJSONArray("chn");
                            CloudVersionInfo info = new CloudVersionInfo();
                            info.setiCount(jsonArray1.length());
                            info.setiType(iType);
                            int[] ichn = new int[jsonArray1.length()];
                            for (int i = 0; i< jsonArray1.length(); i++) {
                                ichn[i] = jsonArray1.optInt(i);
                            }
                            info.setiChn(ichn);
                            // Only type 4 replies are read for version strings; for other types
                            // those fields of CloudVersionInfo stay unset.
                            if(iType == 4){
                                JSONArray jsonArray2 = response.optJSONArray("ver");
                                JSONArray jsonArray3 = response.optJSONArray("date");
                                JSONArray jsonArray4 = response.optJSONArray("reserv");
                                String[] ver = new String[jsonArray2.length()];
                                for(int i=0;i<jsonArray2.length();i++){
                                    ver[i] = jsonArray2.optString(i);
                                }
                                String[] date = new String [jsonArray3.length()];
                                for(int i=0;i<jsonArray3.length();i++){
                                    date[i] = jsonArray3.optString(i);
                                }
                                String[] reserv = new String[jsonArray4.length()];
                                for(int i=0;i<jsonArray4.length();i++){
                                    reserv[i] = jsonArray4.optString(i);
                                }
                                info.setStrDate(date);
                                info.setStrReserv(reserv);
                                info.setStrVer(ver);
                            }
                            getDevCloudupdateGetVersionInfoallBack.onSuccess(info);
                        } else {
                            getDevCloudupdateGetVersionInfoallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getDevCloudupdateGetVersionInfoallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });

    }

    /**
     * 启动OV云更新
     * @param iChn 通道号
     */
    @Override
    public void startDevCloudupdateBeginUpdate(final int iChn, final TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack startDevCloudupdateBeginUpdateCallBack) {
        // Starts a cloud update for one channel through cloud_UpgradeRequest; a result of 0 is
        // reported as a CloudUpdate carrying the result, the channel and the reply's stat value.
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> map = new HashMap<>();
        map.put("chn", iChn);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("cloud_UpgradeRequest");
        invokeServiceParam.setArgs(map);

        String jsonParam = new Gson().toJson(invokeServiceParam);

        devicePannel.invokeService(jsonParam, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if (!success) {
                    startDevCloudupdateBeginUpdateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject jsonSource = new JSONObject(data.toString());
                        JSONObject response = jsonSource.getJSONObject("data");
                        int result = response.optInt("result");
                        if (result == 0) {
                            CloudUpdate update = new CloudUpdate();
                            int stat = response.optInt("stat");
                            update.setiResult(result);
                            update.setiChn(iChn);
                            update.setiStat(stat);
                            startDevCloudupdateBeginUpdateCallBack.onSuccess(update);
                        } else {
                            startDevCloudupdateBeginUpdateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        startDevCloudupdateBeginUpdateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    /**
     * 获取OV云升级进度
     * @param iChn 通道号
     * @param iType 查询类型
     */
    @Override
    public void getDevCloudupdateGetStat(final int iChn, final int iType, final TDSDKListener.TDGetDevCloudupdateGetStatCallBack getDevCloudupdateGetStatCallBack) {
        // Polls cloud update state through cloud_QueryProgress with the caller's type and channel;
        // a result of 0 is reported with stat, progress and the reply's flagid as the update id.
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> map = new HashMap<>();
        map.put("type", iType);
        map.put("chn", iChn);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("cloud_QueryProgress");
        invokeServiceParam.setArgs(map);

        String jsonParam = new Gson().toJson(invokeServiceParam);

        devicePannel.invokeService(jsonParam, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if (!success) {
                    getDevCloudupdateGetStatCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject jsonSource = new JSONObject(data.toString());
                        JSONObject response = jsonSource.getJSONObject("data");
                        int result = response.optInt("result");
                        if (result == 0) {
                            CloudUpdateStat stat = new CloudUpdateStat();
                            int istat = response.optInt("stat");
                            stat.setiStat(istat);
                            stat.setiType(iType);
                            stat.setiChn(iChn);
                            stat.setiResult(result);
                            stat.setiProgress(response.optInt("progress"));
                            stat.setiUpdateId(response.optInt("flagid"));
                            getDevCloudupdateGetStatCallBack.onSuccess(stat);
                        } else {
                            getDevCloudupdateGetStatCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getDevCloudupdateGetStatCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    /**
     * 获取设备OV云升级能力
     */
    @Override
    public void getCloudUpdateEnable(final TDSDKListener.TDGetCloudUpdateEnableCallBack getCloudUpdateEnableCallBack) {
        // Sends the same ability query that getDeviceAbility sends as its second entry (Param1 64,
        // Param2 2) and reports the first Param value with the fixed tag 20.
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        List<String> array = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();

        param.put("Channel", Integer.MAX_VALUE);
        param.put("Type", 0);
        //固定写死的能力查询参数
        param.put("Param1", 64);
        param.put("Param2", 2);

        array.add(new Gson().toJson(param));
        Map<String, Object> ret = new HashMap<>();
        ret.put("ParamArray", array);

        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("sys_DeviceAbilityArray");
        invokeServiceParam.setArgs(ret);
        String jsonParam = new Gson().toJson(invokeServiceParam);
        devicePannel.invokeService(jsonParam, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if (!success) {
                    getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                } else {
                    try {
                        JSONObject response = new JSONObject((String)data);
                        JSONObject jsonSrc = response.optJSONObject("data");
                        if (jsonSrc == null) {
                            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONArray jsonArray = jsonSrc.optJSONArray("ParamArray");
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        String strJson = jsonArray.optString(0);
                        if (TextUtils.isEmpty(strJson)) {
                            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONObject jsonInfo = new JSONObject(strJson);
                        JSONArray jsonArray2 = jsonInfo.optJSONArray("Param");
                        if (jsonArray2 == null || jsonArray2.length() <= 0) {
                            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        int ability = jsonArray2.optInt(0);
                        // Any missing layer of the reply (data, ParamArray, its first string,
                        // Param) gives TD_DEFAULT_ERROR before this point.
                        getCloudUpdateEnableCallBack.onSuccess(20,
                                ability);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });

    }

    /**
     * 获取支不支持全景巡航和定时巡航,也就是3D巡航的能力
     * @param channelNo 通道号
     */
    @Override
    public void get3DPresetCruiseEnable(int channelNo, final TDSDKListener.TDGet3DPresetCruiseAuthorityListener tdGet3DPresetCruiseAuthorityListener) {
        // Asks the channel for three abilities through sys_ChannelDeviceAbilityArray and reports a
        // 3-slot enable array: slot 0 is bit 0x02 of the first reply, slots 1 and 2 are bit 0x01
        // of the second and third. A missing, empty or negative reply gives 0 for that slot.
        // Example: replies 3, 0 and 1 give [1, 0, 1].
        TDChannel channel = channelInfos.get(channelNo);
        if (channel == null || channelThings.get(channel.getStrid()) == null) {
            if (tdGet3DPresetCruiseAuthorityListener != null) {
                tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
            return;
        }
        PanelDevice panelDevice = channelThings.get(channel.getStrid());
        List<String> array = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        //是否支持3D模式
        param.put("Type", 0);
        param.put("Param1", 8);
        param.put("Param2", 0);
        array.add(new Gson().toJson(param));

        //3D巡航线路
        Map<String, Object> param1 = new HashMap<>();
        param1.put("Type", 0);
        param1.put("Param1", 16);
        param1.put("Param2", 13);
        array.add(new Gson().toJson(param1));
        //3D定时巡航
        Map<String, Object> param2 = new HashMap<>();
        param2.put("Type", 0);
        param2.put("Param1", 16);
        param2.put("Param2", 14);
        array.add(new Gson().toJson(param2));
        Map<String, Object> ret = new HashMap<>();
        ret.put("ParamArray", array);

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        invokeServiceParam.setIotId(channel.getStrid());
        invokeServiceParam.setIdentifier("sys_ChannelDeviceAbilityArray");
        invokeServiceParam.setArgs(ret);
        String jsonParam = new Gson().toJson(invokeServiceParam);

        // Both arrays are final so the callback can fill them; enables starts as zeros, which
        // stand for any slot the reply does not reach.
        final Boolean[] results = new Boolean[3];
        final int[] enables = new int[3];

        panelDevice.invokeService(jsonParam, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if(!success){
                    tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return ;
                }
                try {
                    JSONObject jsonObject = new JSONObject((String) data).optJSONObject("data");
                    if (jsonObject == null) {
                        tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONArray jsonArray = jsonObject.optJSONArray("ParamArray");
                    if (jsonArray == null || jsonArray.length() == 0) {
                        tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    if (jsonArray.length() >= 1) {
                        String itemStr0 = jsonArray.optString(0);
                        if (TextUtils.isEmpty(itemStr0)) {
                            results[0] = false;
                        } else {
                            JSONArray param0Array = new JSONObject(itemStr0).optJSONArray("Param");
                            if (param0Array == null || param0Array.length() == 0) {
                                results[0] = false;
                            } else {
                                int result1 = param0Array.optInt(0);
                                if (result1 < 0) {
                                    results[0] = false;
                                } else {
                                    results[0] = (result1 & 0x02) == 0x02;
                                }
                            }
                        }
                    } else {
                        results[0] = false;
                    }
                    if (jsonArray.length() >= 2) {
                        String itemStr1 = jsonArray.optString(1);
                        if (TextUtils.isEmpty(itemStr1)) {
                            results[1] = false;
                        } else {
                            JSONArray param1Array = new JSONObject(itemStr1).optJSONArray("Param");
                            if (param1Array == null || param1Array.length() == 0) {
                                results[1] = false;
                            } else {
                                int result2 = param1Array.optInt(0);
                                if (result2 < 0) {
                                    results[1] = false;
                                } else {
                                    results[1] = (result2 & 0x01) == 0x01;
                                }
                            }
                        }
                    } else {
                        results[1] = false;
                    }
                    if (jsonArray.length() >= 3) {
                        String itemStr1 = jsonArray.optString(2);
                        if (TextUtils.isEmpty(itemStr1)) {
                            results[2] = false;
                        } else {
                            JSONArray param0Array = new JSONObject(itemStr1).optJSONArray("Param");
                            if (param0Array == null || param0Array.length() == 0) {
                                results[2] = false;
                            } else {
                                int result3 = param0Array.optInt(0);
                                if (result3 < 0) {
                                    results[2] = false;
                                } else {
                                    results[2] = (result3 & 0x01) == 0x01;
                                }
                            }
                        }
                    } else {
                        results[2] = false;
                    }
                    // Each enable slot is copied from its result only when the reply had that many
                    // entries, matching the checks above.
                    if (jsonArray.length() >= 1) {
                        enables[0] = (results[0] ? 1 : 0);
                    }
                    if (jsonArray.length() >= 2) {
                        enables[1] = results[1] ? 1 : 0;
                    }

                    if (jsonArray.length() >= 3) {
                        enables[2] = results[2] ? 1 : 0;
                    }

                    tdGet3DPresetCruiseAuthorityListener.onSuccess(0, enables);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置planCount布防Id的开关
     * @param iChn 通道号
     * @param config  AlertConfig {@link AlertConfig AlertConfig}
     * @param setAlertPlanStateCallBack callback
     */
    @Override
    public void setAlertPlanState(int iChn, final AlertConfig config, final TDSDKListener.TDSetAlertPlanStateCallBack setAlertPlanStateCallBack) {
        // Writes one channel's alarm plan through alert_AlarmConfig in SET mode with every field
        // taken from config. Unlike setOldAlertPlanState, iChn is both the lookup key and the
        // channel sent, and success needs only the call flag and the wrapper's success flag, not
        // data.result.
        if(getIsOnline() != 1){
            setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        TDChannel channel = channelInfos.get(iChn);
        if(null == channel){
            return;
        }
        PanelDevice panelDevice = channelThings.get(channel.getStrid());
        if(null == panelDevice){
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> map = new HashMap<>();
        // The argument keys, including modle_type, match those of getAlertPlanList's GET request
        // so the device sees the same layout.
        map.put("op", TDConstants.GetOrSet.SET.getValue());
        map.put("channel", iChn);
        map.put("enable", config.getEnable());
        map.put("select_index", config.getSelectIndex());
        map.put("plan_list", config.getPlanList());
        map.put("count", config.getPlanCount());
        map.put("modle_type", config.getModelType());
        map.put("setenable", config.getSetEnable());
        map.put("select_type", config.getSelectType());

        invokeServiceParam.setIotId(channel.getStrid());
        invokeServiceParam.setIdentifier("alert_AlarmConfig");
        invokeServiceParam.setArgs(map);

        String jsonParam = new Gson().toJson(invokeServiceParam);
        panelDevice.invokeService(jsonParam, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if (data != null) {
                    BaseAliResponse aliResponse = mGson.fromJson(data.toString(),
                            new TypeToken<BaseAliResponse>() {
                            }.getType());
                    if (success) {
                        if (!aliResponse.isSuccess()) {
                            setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        } else {
                            setAlertPlanStateCallBack.onSuccess(0);
                        }
                    } else {
                        setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    /**
     * Last step of the discovery chain: loads the main device's properties and hands the data
     * object to saveHostInfo. A non-string reply or one without data stops the chain there, so the
     * device is not marked online.
     */
    private void getDeviceProperties() {
        devicePannel.getProperties(new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                try {
                    if (data instanceof String) {
                        JSONObject jsonSrc = new JSONObject((String) data);
                        jsonSrc = jsonSrc.optJSONObject("data");
                        if (jsonSrc == null) {
                            return;
                        }
                        saveHostInfo(jsonSrc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Caches the kernel version, the colon-separated DeviceAbility string and the AlarmPushSwitch
     * value, then marks the device online with sendMainMessage(3). getDeviceAbility runs first
     * when the auth allows it, and getChannelAuth afterwards when channels exist, because it reads
     * the ability string saved here. A missing KernelVersion or DeviceAbility throws inside its
     * own try and skips only that field.
     */
    private void saveHostInfo(JSONObject jsonObject) {
        if (null == jsonObject) {
            L.e("savehostinfo jsoninfo == null");
            return;
        }

        // Re-applies the type chosen by getHostInfo to the base class before anything else reads
        // it.
        setiDevTypeId(iDevTypeId);
        try {
            //内核版本
            JSONObject version = jsonObject.getJSONObject("KernelVersion");
            if (version != null) {
                setStrKernelVersion(version.optString("value"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //p2p版本 P2P_V3.1.0.20200715
        setWgVersion("P2P_V3.1.0.20200715");
        //报警输入数量
        setiAlarmInCount(0);

        try {
            JSONObject deviceAbility = jsonObject.getJSONObject("DeviceAbility");
            if (deviceAbility != null) {
                String deviceAblity = deviceAbility.optString("value");
                getDeviceAuth().setStrAblity(deviceAblity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //是否开启了推送功能
        JSONObject alarmPushSwitch = jsonObject.optJSONObject("AlarmPushSwitch");
        // A missing switch counts as 0, which getP2PAlarmPushEnable then reports as disabled for
        // channel 0.
        int result = alarmPushSwitch == null ? 0 : alarmPushSwitch.optInt("value",0);
        LogUtils.d("alarmPushSwitch",result);
        setGetAlarmPushEnableFd(result);

        // getDeviceAbility's reply arrives after this method returns, so the online broadcast and
        // getChannelAuth below do not wait for it.
        if(getDeviceAuth().isNewAbilityGetEnable()){
            getDeviceAbility();
        }
        // This is where isOnline turns to 1 and the online broadcast goes out; nearly every
        // guarded method starts working only from here.
        sendMainMessage(3, "", 0);
        //有通道信息时获取通道能力
        if(!channelInfos.isEmpty()){
            // Rebuilds the channel auth list from the ability string just stored; without channels
            // there is nothing to build.
            getChannelAuth();
        }
    }

    //获取设备本身权限能力
    private void getDeviceAbility() {
        // Sets the channel-alarm-type and one-hole flags without a query, then sends four ability
        // queries in one call and applies the replies by position. Entry 0 holds per-channel bits;
        // entry 1's first value goes to cloudUpdateEnable; entries 2 and 3 set the front-talk and
        // talk flags when their first value is 1.
        getDeviceAuth().setChannelAlarmTypeEnable(true);
        getDeviceAuth().setOneHoleEnable(true);
        // recordEnable is set only for a NetVideoServer, here and in getAbilityArray.
        if(iDevTypeId == TDEnumeration.DevType.NetVideoServer.getValue()) {
            recordEnable = true;
        }
        List<Object> objects = new ArrayList<>();
        Map<String,Object> abilityMap = new HashMap<>();
        abilityMap.put("Type",0);
        abilityMap.put("Channel",Integer.MAX_VALUE);
        abilityMap.put("Param1",9);
        abilityMap.put("Param2", 38);
        objects.add(new Gson().toJson(abilityMap));

        abilityMap = new HashMap<>();
        abilityMap.put("Type",0);
        abilityMap.put("Channel",Integer.MAX_VALUE);
        abilityMap.put("Param1",64);
        abilityMap.put("Param2", 2);
        objects.add(new Gson().toJson(abilityMap));

        abilityMap = new HashMap<>();
        abilityMap.put("Type",2);
        abilityMap.put("Channel",Integer.MAX_VALUE);
        abilityMap.put("Param1",257);
        abilityMap.put("Param2", 0);
        objects.add(new Gson().toJson(abilityMap));

        abilityMap = new HashMap<>();
        abilityMap.put("Type",2);
        abilityMap.put("Channel",Integer.MAX_VALUE);
        abilityMap.put("Param1",258);
        abilityMap.put("Param2", 0);
        objects.add(new Gson().toJson(abilityMap));

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String,Object> args = new HashMap<>();
        args.put("ParamArray", objects);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("sys_DeviceAbilityArray");
        invokeServiceParam.setArgs(args);
        String params =new Gson().toJson(invokeServiceParam);
        devicePannel.invokeService(params, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object data) {

                if (isSuccess){
                    try {
                        JSONObject jsonObject = new JSONObject((String) data).optJSONObject("data");
                        if (jsonObject == null) return;
                        JSONArray jsonArray = jsonObject.optJSONArray("ParamArray");
                        if (jsonArray == null || jsonArray.length() == 0) return;

                        String string = jsonArray.optString(0);
                        JSONObject object = new JSONObject(string);
                        JSONArray param = object.optJSONArray("Param");

                        if (param == null || param.length() == 0) return;
                        // Per-channel bits need the channel auth list, so on the first logon, when
                        // getChannelAuth has not yet built it, only the later entries are applied.
                        List<TDChannelAuth> authL = getChannelAuthList();
                        if(authL != null && !authL.isEmpty()) {
                            for (int i = 0; i < authL.size(); i++) {
                                // 每个值按位保存32个通道的标志
                                int iValueIndex = i / 32;
                                // Example: auth index 33 reads bit 1 of word 1; for word 1 = 2
                                // that flag is 1.
                                int iOffset = i % 32;
                                if (iValueIndex < param.length()) {
                                    int flag = (param.optInt(iValueIndex) >> iOffset) & 1;
                                    TDChannelAuth chn = authL.get(i);

                                    // Reads the second word of entry 0 on every pass, so the
                                    // device flag is true only when that word equals 1.
                                    getDeviceAuth().setCloudUpdateEnable((param.optInt(1) == 1));

                                    // The intelligent-alarm flags change only while the device
                                    // auth still reports intel alarm enabled and the device is an
                                    // IpCamera; each channel's bit then sets both its own flag and
                                    // the device flag, so a 0 bit stops updates for the channels
                                    // after it.
                                    if (getDeviceAuth().isIntelAlarmEnable() && iDevTypeId == TDEnumeration.DevType.IpCamera.getValue()) {

                                        if (getChannelAuthList().size() > 0) {
                                            getChannelAuthList().get(0).setEnableIntelAlarm(true);
                                            chn.setEnableIntelAlarm(flag == 1);
                                            getDeviceAuth().setIntelAlarmEnable(flag == 1);
                                        } else {
                                            authL.get(i).setEnableIntelAlarm(false);
                                        }
                                    }
                                }
                            }
                        }

                        // Entry 1's first value is stored raw; getCloudUpdateEnable sends the same
                        // query on demand.
                        if (jsonArray.length() >= 2 && jsonArray.get(1) != null) {
                            String s3 = jsonArray.optString(1);
                            JSONObject o3 = new JSONObject(s3);
                            JSONArray param3 = o3.optJSONArray("Param");
                            cloudUpdateEnable = param3.optInt(0);
                        }

                        if (jsonArray.length() >= 3 && jsonArray.get(2) != null) {
                            String s3 = jsonArray.optString(2);
                            JSONObject o3 = new JSONObject(s3);
                            JSONArray param3 = o3.optJSONArray("Param");
                            int val = param3.optInt(0);
                            getDeviceAuth().setTalkFrontGetEnable(val == 1);
                        }

                        if (jsonArray.length() >= 4 && jsonArray.get(3) != null) {
                            String s4 = jsonArray.optString(3);
                            JSONObject o4 = new JSONObject(s4);
                            JSONArray param4 = o4.optJSONArray("Param");
                            int val = param4.optInt(0);
                            getDeviceAuth().setTalkEnable(val == 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the channel auth list from scratch, one entry per known channel in ascending order,
     * and derives permissions from the ability string split on ':'. Positions 0, 1 and 4 control
     * remote VC, remote talk and one-hole playback; 5 the secret type; 6 whether audio sample
     * rates are requested. Realplay, hardplay and PTZ are granted without condition, and front
     * talk follows the device auth flag.
     */
    @Override
    public void getChannelAuth() {
        // Checks the local field, which logonDevice sets before the discovery chain reaches
        // saveHostInfo.
        if (logonFd == -1) return; // 没有登录句柄，不做查询用户权限
        List<TDChannelAuth> list = new ArrayList<>();
        for (int channel : this.channelInfos.keySet()) {
            TDChannelAuth chn  = new TDChannelAuth();
            chn.setParentId(iotId);
            chn.setiNum(channel);
            list.add(chn);
        }
        // Example: "1:0" grants remote VC and denies talk; positions 4 to 6 are absent, so
        // one-hole playback is denied and the secret type is 0.
        String[] vals = getDeviceAuth().getStrAblity().split(":"); //ali本地设备能力值

        if(vals.length == 0)return;
        ///给tdchannel赋值
        for (TDChannelAuth chn : list) {
            if("1".equals(vals[0]))
                chn.setRmtVCAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());
            else
                chn.setRmtVCAuth(TDEnumeration.TDChannelAuthStatus.TDChannelNoAuth.getValue());

            if(vals.length > 1 && "1".equals(vals[1]))
                chn.setRmtTalkAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());
            else
                chn.setRmtTalkAuth(TDEnumeration.TDChannelAuthStatus.TDChannelNoAuth.getValue());

            chn.setRmtRealplayAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());

            chn.setRmtHardplayAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());

            chn.setRmtPtzcontrolAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());

            if(this.getDeviceAuth().isTalkFrontGetEnable())
                chn.setRmtFrontTalkAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());
            else
                chn.setRmtFrontTalkAuth(TDEnumeration.TDChannelAuthStatus.TDChannelNoAuth.getValue());

            if(vals.length  > 4 && "1".equals(vals[4]))
                chn.setPlaybackOneHoleAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());
            else
                chn.setPlaybackOneHoleAuth(TDEnumeration.TDChannelAuthStatus.TDChannelNoAuth.getValue());
        }

        LogUtils.d("setChannelAuthList","给通道数组重新赋值");
        // Replacing the list drops per-channel values written into the old entries by the audio,
        // alert-plan and ability methods.
        this.setChannelAuthList(list);
        if(vals.length > 5) {
            if ("1".equals(vals[5])) this.getDeviceAuth().setSecretType(1);
            else this.getDeviceAuth().setSecretType(0);
        }else{
            this.getDeviceAuth().setSecretType(0);
        }

        if(vals.length > 6) {
            if ("1".equals(vals[6])) {
                // 按每组32个通道分批查询
                int iSuupportChnCount = list.size();
                // Sample rates are requested in groups of up to 32 channels. Example: 70 channels
                // give iSurplus 6 and iLen 3, so the calls are (0, 32), (1, 32) and (2, 6).
                int iSurplus = iSuupportChnCount % 32;
                int iLen = iSuupportChnCount / 32;
                if (iSurplus > 0) iLen += 1;
                int iLoop = 0;
                for (int i = 0; i < iLen; i++) {
                    int iSize = 32;
                    if (i == iLen - 1 && iSurplus > 0) iSize = iSurplus;
                    this.getAudioSampleRate(iLoop, iSize);
                    iLoop++;
                }
            }
        }
    }

    /**
     * Queries two abilities of a channel through sys_DeviceAbilityArray, sent via the channel's
     * panel with the main device's iotId. Ids 13 and 14 map to Param2 11 and 12, and the callback
     * gets the values and ids as parallel arrays. getDevAbilityEnableFinish follows the parse
     * attempt unless an early return fired.
     */
    @Override
    public void getDevAbilityEnable(int channel, TDSDKListener.TDGetDevAbilityEnableCallBack getDevAbilityEnableCallBack) {

        if (getDevAbilityEnableCallBack == null) return;
        if (getIsOnline() != 1) {
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        String channel_iotId = getChannelIotIdByNum(channel);
        PanelDevice channel_thing = this.channelThings.get(channel_iotId);
        if (channel_thing == null)  {
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        List<Object> objects = new ArrayList<>();
        int idArr[] = {13, 14};
        for (int i = 0; i < idArr.length; i++) {
            int id = idArr[i];

            Map<String, Object> abilityMap = new HashMap<>();
            abilityMap.put("Channel", channel);
            abilityMap.put("Type", 0);
            abilityMap.put("Param1", 0x10);
            int param2 = 0;
            // Example: id 13 sends Param1 0x10 (16) with Param2 11; id 14 sends Param2 12.
            if (id == 13)
                param2 = 11;
            else if (id == 14)
                param2 = 12;
            abilityMap.put("Param2", param2);

            objects.add(new Gson().toJson(abilityMap));
        }
        Map<String, Object> abilityArray = new HashMap<>();
        abilityArray.put("ParamArray", objects);

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("sys_DeviceAbilityArray");
        invokeServiceParam.setArgs(abilityArray);
        String param = new Gson().toJson(invokeServiceParam);

        channel_thing.invokeService(param, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object data) {
                if (!isSuccess){
                    getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject((String) data).optJSONObject("data");
                        if (jsonObject == null) {
                            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONArray jsonArray = jsonObject.optJSONArray("ParamArray");
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }

                        // Results stay in request order, so joArr[i] belongs to joArrId[i].
                        JSONArray joArr = new JSONArray();
                        JSONArray joArrId = new JSONArray();
                        for (int i = 0; i < idArr.length; i++) {
                            String s = jsonArray.optString(i);
                            if(TextUtils.isEmpty(s)) {
                                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }

                            JSONObject jo = new JSONObject(s);
                            int value = 0;
                            int id = 0;
                            JSONArray jsonArray1 = jo.optJSONArray("Param");
                            if (jsonArray1 == null || jsonArray1.length() <= 0) {
                                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }

                            value = jsonArray1.optInt(0);
                            id = idArr[i];
                            joArr.put(value);
                            joArrId.put(id);
                        }

                        getDevAbilityEnableCallBack.onSuccess(joArr, joArrId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                    getDevAbilityEnableCallBack.getDevAbilityEnableFinish();
                }
            }
        });

    }

    /**
     * Reads the white-light state of a channel through alert_WhiteLight in GET mode and reports
     * the reply's stats; the finish callback follows only a successful read.
     */
    @Override
    public void getFlashState(int channel, TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {

        if (getIsOnline() != 1) {
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        TDChannel tdChannel = channelInfos.get(channel);
        if (tdChannel == null) return;
        PanelDevice pannel = channelThings.get(tdChannel.getStrid());
        if (pannel == null) return;

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String,Object> args = new HashMap<>();
        args.put("op", TDConstants.GetOrSet.GET.getValue());
        args.put("chn", channel);
        args.put("cmd", TDConstants.ALI_DEVICE_CMD.TD_CMD_TYPE_WHITELIGHT.getValue());
        args.put("stats",1);
        invokeServiceParam.setIotId(tdChannel.getStrid());
        invokeServiceParam.setIdentifier("alert_WhiteLight");
        invokeServiceParam.setArgs(args);
        String params = new Gson().toJson(invokeServiceParam);

        pannel.invokeService(params, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object data) {
                if(data != null) {
                    BaseAliResponse<BaseAliResponse.DataBean> response = mGson.fromJson(data.toString(),
                            new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                            }.getType());
                    if(isSuccess && response.isSuccess()) {
                        getFlashOrLasterCallBack.onSuccess(response.getData().getStats());
                        getFlashOrLasterCallBack.getFlashOrLasterFinish();
                    }else{
                        getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else{
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    /**
     * Same shape as getFlashState, but for the laser through alert_AlarmLaserCtrl with the laser
     * command value.
     */
    @Override
    public void getLasterState(int channel, TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {

        if (getIsOnline() != 1) {
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        TDChannel tdChannel = channelInfos.get(channel);
        if (tdChannel == null) return;
        PanelDevice pannel = channelThings.get(tdChannel.getStrid());
        if (pannel == null) return;

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> args = new HashMap<>();
        args.put("op", TDConstants.GetOrSet.GET.getValue());
        args.put("chn", channel);
        args.put("cmd", TDConstants.ALI_DEVICE_CMD.TD_CMD_TYPE_LASTER.getValue());
        args.put("stats", 1);
        invokeServiceParam.setIotId(tdChannel.getStrid());
        invokeServiceParam.setIdentifier("alert_AlarmLaserCtrl");
        invokeServiceParam.setArgs(args);
        String params = new Gson().toJson(invokeServiceParam);

        pannel.invokeService(params, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object data) {
                if (data != null) {
                    BaseAliResponse<BaseAliResponse.DataBean> response = mGson.fromJson(data.toString(),
                            new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                            }.getType());
                    if (isSuccess && response.isSuccess()) {
                        getFlashOrLasterCallBack.onSuccess(response.getData().getStats());
                        getFlashOrLasterCallBack.getFlashOrLasterFinish();
                    } else {
                        getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    /**
     * Switches the white light or the laser of a channel, sending stats 1 or 0. type 2 selects the
     * laser service and its cmd, type 1 the white light and its cmd.
     */
    @Override
    public void setFlashOrLasterState(int channel,boolean state, int type, TDSDKListener.TDSetFlashOrLasterCallBack setFlashOrLasterCallBack) {

        if (getIsOnline() != 1) {
            setFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        TDChannel tdChannel = channelInfos.get(channel);
        if (tdChannel == null) return;
        PanelDevice pannel = channelThings.get(tdChannel.getStrid());
        if (pannel == null) return;
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String,Object> args = new HashMap<>();
        args.put("op", TDConstants.GetOrSet.SET.getValue());
        args.put("chn", channel);
        args.put("stats",state ? 1 : 0);
        invokeServiceParam.setIotId(tdChannel.getStrid());
        if(type == 2) { // 激光
            invokeServiceParam.setIdentifier("alert_AlarmLaserCtrl");
            args.put("cmd", TDConstants.ALI_DEVICE_CMD.TD_CMD_TYPE_LASTER.getValue());
        }
        if(type == 1) { // 白光灯
            invokeServiceParam.setIdentifier("alert_WhiteLight");
            args.put("cmd", TDConstants.ALI_DEVICE_CMD.TD_CMD_TYPE_WHITELIGHT.getValue());
        }
        invokeServiceParam.setArgs(args);
        String params = new Gson().toJson(invokeServiceParam);

        pannel.invokeService(params, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object data) {
                if(data != null) {
                    BaseAliResponse response = mGson.fromJson(data.toString(), BaseAliResponse.class);
                    if(isSuccess && response.isSuccess()){
                        setFlashOrLasterCallBack.onSuccess();
                    }else{
                        setFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    setFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    /**
     * Has nothing to query on this device type; the callback only gets onFinish.
     */
    @Override
    public void getHostEnableAbility(TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack) {
        getP2PHostEnableAbilityCallBack.onFinish();
    }

    /**
     * Rebroadcasts an externally supplied logon status with the same intent that sendMainMessage
     * uses.
     */
    @Override
    public void notifyDeviceLogonStatus(int logonStatus) {
        sendBroadCast(logonStatus);
    }

    /**
     * Reports the cached kernel version as the device version; it stays empty until saveHostInfo
     * has run.
     */
    @Override
    public void getDeviceVersionInfo(TDSDKListener.TDGetDeviceVersionInfoCallBack getDeviceVersionInfoCallBack) {
        if (getDeviceVersionInfoCallBack == null) return;
        if (getIsOnline() != 1){
            getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DeviceVersion deviceVersion = new DeviceVersion();
        deviceVersion.setVersion(getStrKernelVersion());
        getDeviceVersionInfoCallBack.onSuccess(deviceVersion);
    }

	@Override
	public void setWifiIPCConfig(WLANInfo wlanInfo,
			TDSDKListener.TDWifiIPConfigCallBack tdWifiIPConfigCallBack) {

	}

	@Override
	public void changeDeviceWifiWorkMode(TDSDKListener.TDWifiSTACallBack callBack) {

	}

	@Override
	public void formatDisk(FormatDiskConfig formatDiskConfig, TDSDKListener.TDFormatDiskCallBack tdFormatDiskCallBack) {

	}

	@Override
	public void getAlarmRecordEnable(int channel, TDSDKListener.TDGetAlarmRecordEnableCallBack tdGetAlarmRecordEnableCallBack) {
		
	}

	@Override
	public void setAlarmRecordEnable(int channel, int enable, TDSDKListener.TDSetAlarmRecordEnableCallBack tdSetAlarmRecordEnableCallBack) {

	}

	@Override
	public void getTFCardInformation(TDSDKListener.TDGetTFCardInformationCallBack tfCardInformationCallBack) {

	}

	@Override
	public void getNetworkWhiteBlackList(final TDSDKListener.TDGetNetworkWhiteBlackList networkWhiteBlackList) {

	}

	@Override
	public void setNetworkWhiteBlackList(ConfigBlackwhite configBlackwhite,
			final TDSDKListener.TDSetNetworkWhiteBlackList networkWhiteBlackList) {

	}

	@Override
	public void getInfraredLamStatus(TDSDKListener.TDGetInfraredLamStatusCallBack tdGetInfraredLamStatusCallBack) {

	}

	@Override
	public void setInfraredLamStatus(ConfigCommonPara configCommonPara,
									 TDSDKListener.TDSetInfraredLamStatusCallBack tdSetInfraredLamStatusCallBack) {

	}

	@Override
	public void getP2PUpdateStatus(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PUpdateStatusCallBack tdGetP2PUpdateStatusCallBack) {

	}

	@Override
	public void modifyPwdToActiveDevice(String pwd, final TDSDKListener.TDWifiModifyPwdCallBack tdWifiModifyPwdCallBack) {

	}

	/**
	 * Queries sys_AbilityAssemble with the bean's major and minor type on the main device and
	 * reports 1 only when the first Param value is exactly 1, otherwise 0.
	 */
	@Override
	public void getAbilityObject(AliAbilityBean aliAbilityBean, TDSDKListener.TDGetAbilityObjectCallBack abilityObjectCallBack) {
		InvokeServiceParam request = new InvokeServiceParam();
		Map<String, Object> args = new HashMap<>();
		args.put("Channel", Integer.MAX_VALUE);
		args.put("MajorType", aliAbilityBean.getMajorType());
		args.put("MinorType", aliAbilityBean.getMinorType());
		request.setIotId(devicePannel.getIotId());
		request.setIdentifier("sys_AbilityAssemble");
		request.setArgs(args);
		Gson gson = new Gson();
		String tileJson = gson.toJson(request);
		devicePannel.invokeService(tileJson, new TDPanelCallback() {
			@Override
			public void onMainThreadComplete(boolean b, Object obj) {
				if (!b) {
					abilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				} else {
					try {
						JSONObject jsonObject = new JSONObject((String) obj).optJSONObject("data");
						if (jsonObject == null) {
							abilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							return;
						}
						JSONArray paramArray = jsonObject.optJSONArray("Param");
						if (paramArray == null) {
							abilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							return;
						}
						if(paramArray.optInt(0) == 1){
							abilityObjectCallBack.onSuccess(1);
						}else{
							abilityObjectCallBack.onSuccess(0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Sends two ability queries and, for each reply entry with a Param array, sets intel alarm
	 * from its first value and cloud update from its second, so the last such entry decides both
	 * flags. The callback gets an empty list; the results live on the device auth object.
	 */
	@Override
	public void getAbilityArray(final TDSDKListener.TDGetAbilityArrayCallBack abilityArrayCallBack) {
		if (iDevTypeId == TDEnumeration.DevType.NetVideoServer.getValue()) {
			recordEnable = true;
		}
		// Example: the first entry asks Param1 0x09 with Param2 0x26 (9 and 38), the second Param1
		// 0x40 with Param2 0x02 (64 and 2), the same pairs getDeviceAbility sends first.
		List<Map> paramList = new ArrayList<Map>();
		Map param = new HashMap<String, Object>();
		param.put("Type", 0);
		param.put("Channel", Integer.MAX_VALUE);
		param.put("Param1", 0X09);
		param.put("Param2", 0X26);
		paramList.add(param);
		param = new HashMap<String, Object>();
		param.put("Type", 0);
		param.put("Channel", Integer.MAX_VALUE);
		param.put("Param1", 0X40);
		param.put("Param2", 0X02);
		paramList.add(param);
		InvokeServiceParam request = new InvokeServiceParam();
		final List configAbilityItemBeanList = new ArrayList<>();
		Map<String, Object> args = new HashMap<>();
		args.put("ParamArray", paramList);
		request.setIotId(devicePannel.getIotId());
		request.setIdentifier("sys_DeviceAbilityArray");
		request.setArgs(args);
		Gson gson = new Gson();
		String tileJson = gson.toJson(request);
		devicePannel.invokeService(tileJson, new TDPanelCallback() {
			@Override
			public void onMainThreadComplete(boolean b, Object obj) {
				if (!b) {
					abilityArrayCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				} else {
					try {
						JSONObject jsonObject = new JSONObject((String) obj).optJSONObject("data");
						if (jsonObject == null) {
							abilityArrayCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							return;
						}
						JSONArray paramArray = jsonObject.optJSONArray("ParamArray");

						if (paramArray == null) {
							abilityArrayCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							return;
						}

						// Example: entries whose Param arrays are [1, 0] then [0, 1] leave intel
						// alarm off and cloud update on, because the second entry is applied last.
						for (int i = 0; i < paramArray.length(); i++) {
							String tempJsob = paramArray.optString(i);
							if (tempJsob != null) {
								JSONObject tempObj = new JSONObject(tempJsob);
								JSONArray aJsonArray = tempObj.optJSONArray("Param");
								if (aJsonArray != null) {
									if (getDeviceAuth() == null) {
										TDDeviceAuth tdDeviceAuth = new TDDeviceAuth();
										setDeviceAuth(tdDeviceAuth);
									}
									if(aJsonArray.optInt(0) == 1){
										getDeviceAuth().setIntelAlarmEnable(true);
									}else{
										getDeviceAuth().setIntelAlarmEnable(false);
									}
									if(aJsonArray.optInt(1) == 1){
										getDeviceAuth().setCloudUpdateEnable(true);
									}else{
										getDeviceAuth().setCloudUpdateEnable(false);
									}
								}
							}
						}
						getDeviceAuth().setChannelAlarmTypeEnable(true);
						getDeviceAuth().setOneHoleEnable(true);
						abilityArrayCallBack.onSuccess(configAbilityItemBeanList);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public void addAudioRecord(RecordingAudioEx record, TDSDKListener.TDAddAudioRecordCallBack tdAddAudioRecordCallBack) {

	}

	@Override
	public void modifyAudioRecording(RecordingAudioEx audio, TDSDKListener.TDModifyAudioRecordingCallBack tdModifyAudioRecordingCallBack) {

	}

	@Override
	public void deleteAudioRecording(String sId, TDSDKListener.TDDeleteAudioRecordingCallBack tdDeleteAudioRecordingCallBack) {

	}

	@Override
	public void notifyCameraUpdateAudio(RecordingAudioEx audio, TDSDKListener.TDNotifyCameraUpdateAudioCallBack tdNotifyCameraUpdateAudioCallBack) {

	}

	@Override
	public void getSmartAudios(final TDSDKListener.TDGetSmartAudiosCallBack tdGetSmartAudiosCallBack) {

	}

	@Override
	public void playSmartAudio(String listId, TDSDKListener.TDPlaySmartAudioCallBack tdPlaySmartAudioCallBack) {

	}

	@Override
	public void setLightStatus(LightStatus lightStatus, TDSDKListener.TDSetLightStatusCallBack setLightStatusCallBack) {

	}

	@Override
	public void getLightStatus(TDSDKListener.TDGetLightStatusCallBack tdGetLightStatusCallBack) {

	}

	@Override
	public void setManualRecord(int channel, SetManualRecord record,
			TDSDKListener.TDSetManualRecordCallBack tdSetManualRecordCallBack) {

	}

	@Override
	public void getManualRecord(int channel, SetManualRecord manualRecord,
			final TDSDKListener.TDGetManualRecordCallBack tdGetManualRecordCallBack) {

	}

	@Override
	public void addFaceLib(String libName, String libType, TDSDKListener.TDAddFaceLibListCallBack tdAddFaceLibListCallBack) {

	}

	@Override
	public void set3DPoint(int point, int playbackHandle, LocationPoint[] pLocationPoint, TDSDKListener.TDSet3DPointCallBack tdSet3DPointCallBack) {

	}

	/**
	 * Admin checks pass for this device type regardless of the logon result.
	 */
	@Override
	public boolean isAdminAuth() {

		return true;

	}

	@Override
	public void modifyDeviceVersion(DeviceVersion deviceVersion,
			TDSDKListener.TDModifyDeviceVersionCallBack tdModifyDeviceVersionCallBack) {

	}

	@Override
	public void getP2PDeviceVersionInfo(
			TDSDKListener.TDGetP2PDeviceVersionInfoCallBack tdGetP2PDeviceVersionInfoCallBack) {

	}

	@Override
	public void getP2PDeviceUpdateVersionInfo(DeviceVersion deviceVersion,
			TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack tdGetP2PDeviceUpdateVersionInfoCallBack) {

	}

	@Override
	public void startP2PDeviceUpdate(DeviceVersion deviceVersion, TDSDKListener.TDStartP2PDeviceUpdateCallBack tdStartP2PDeviceUpdateCallBack) {

	}

	@Override
	public void getUsersManage(TDSDKListener.TDGetUserManegeCallBack tdGetUserManegeCallBack) {

	}

	@Override
	public int startUploadFacePic(DeploymentInfo deploymentInfo, TDSDKListener.TDStartUploadFacePicCallBack tdStartUploadFacePicCallBack) {
		return 0;
	}

	@Override
	public int uploadFacePicFile(int context, byte[] data) {
		return 0;
	}

	@Override
	public int stopUploadFacePic(int context, TDSDKListener.TDStopUploadFacePicCallBack tdStopUploadFacePicCallBack) {
		return 0;
	}

	@Override
	public void activateDeviceP2PConfig(final TDSDKListener.TDWifiDeviceConfigCallBack tdWifiDeviceConfigCallBack) {

	}

	/**
	 * 激活P2P设备
	 * @param Pwd 密码
	 * @param confirmPwd 确认密码
	 * @param tdWifiActivationCallBack 激活设备回调
	 */
	@Override
	public void activationDevice(String Pwd, String confirmPwd, final TDSDKListener.TDWifiActivationCallBack tdWifiActivationCallBack) {

	}

	@Override
	public void getP2PFaceAlarmEnable(TDSDKListener.TDGetP2PFaceAlarmEnableCallBack tdGetP2PFaceAlarmEnableCallBack) {

	}

	@Override
	public void getAlertPlanState(int channel, final TDSDKListener.TDGetAlertPlanStateCallBack tdGetAlertPlanStateCallBack) {

	}

	@Override
	public void getAlertAlarmDetail(final TDSDKListener.TDGetAlertAlarmDetailCallBack  tdGetAlertAlarmDetailCallBack){

	}

	@Override
	public void setSmartAlarmLink(ConfigAlarmLink configAlarmLink, final TDSDKListener.TDSetSmartAlarmLinkCallBack tdSetSmartAlarmLinkCallBack) {

	}

	@Override
	public void setDevTimeEnable(ConfigDevTime para, TDSDKListener.TDGetDevTimeEnable tdSetDevTimeEnable) {

	}

	@Override
	public void getDevTimeEnable(ConfigDevTime para, TDSDKListener.TDGetDevTimeEnable tdGetDevTimeEnable) {

	}

	@Override
	public void getProgressNum(final TDSDKListener.TDGetProgressNumCallBack tdGetProgressNumCallBack) {

	}

	@Override
	public void setP2PFaceAlarmEnable(final int enable, final TDSDKListener.TDSetP2PFaceAlarmEnableCallBack  tdSetP2PFaceAlarmEnableCallBack) {

	}

	@Override
	public void getP2PFaceAlarmEnableIsShow(int isShowP2PFaceAlarm, TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack
			tdGetP2PFaceAlarmEnableIsShowCallBack) {

	}

	@Override
	public void getDevctivationStatus(final TDSDKListener.TDWifiActivationStatusCallBack tdWifiActivationStatusCallBack){

	}

	@Override
	public void getDevisCN(final TDSDKListener.TDWifiGetDevisCNCallBack tdWifiGetDevisCNCallBack) {

	}

	@Override
	public void getDeviceFactoryID(final TDSDKListener.TDWifiGetDeviceFactoryIDCallBack tdWifiGetDeviceFactoryIDCallBack ) {

	}

	@Override
	public void getHostInfoByFactoryId(String factoryId, final TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack tdWifiGetHostInfoByFactoryIdIDCallBackList ) {

	}

	/**
	 * Reads the face-alarm ability word through sys_AbilityAssemble (major 0x40, minor 0x0C).
	 * Example: 0x47 is binary 1000111, so bit 0 enables the new format, the bit array is [1, 1, 1,
	 * 0, 0, 0, 1], bit 1 makes face alarm config supported and bit 6 shows the face setting. A
	 * word with bit 0 clear marks only the old format.
	 */
	@Override
	public void getAbilityAssembleForFaceAlarmConfig(final TDSDKListener.TDGetFacetAbilityAssembleCallBack tdGetFacetAbilityAssembleCallBack){
		InvokeServiceParam request = new InvokeServiceParam();
		Map<String, Object> args = new HashMap<>();
		args.put("MajorType", 0X40);
		args.put("MinorType", 0X0C);
		request.setIotId(devicePannel.getIotId());
		request.setIdentifier("sys_AbilityAssemble");
		request.setArgs(args);
		Gson gson = new Gson();
		String tileJson = gson.toJson(request);
		devicePannel.invokeService(tileJson, new TDPanelCallback() {
			@Override
			public void onMainThreadComplete(boolean b, Object obj) {
				if (!b) {
					tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				} else {
					try {
						JSONObject jsonObject = new JSONObject((String) obj).optJSONObject("data");
						if (jsonObject == null) {
							tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							return;
						}
						FaceConfigEnable faceConfigEnable = new FaceConfigEnable();
						JSONArray array = jsonObject.optJSONArray("Param");
						// An empty or missing Param array reports TD_HTTPS_REQUEST_ERROR instead
						// of a FaceConfigEnable with default flags.
						if(array != null && array.length() > 0){
							int param = array.optInt(0);
							// bit 0 marks the new ability format, bits 0..6 are per-feature flags
							if((param &0X01) == 0X01){
								faceConfigEnable.setSupportNewAbility(true);
								int arr[] = new int[7];
								for(int i = 0; i < 7; i++){
									arr[i] = param >> i &0X01;
								}
								faceConfigEnable.setFaceAlarmConfigAbilityArr(arr);
								// Any of bits 1 to 4 is enough for face alarm configuration to
								// count as supported.
								if(arr[1] == 0X01 || arr[2] == 0X01 || arr[3] == 0X01 || arr[4] == 0X01){
									faceConfigEnable.setSupportFaceAlarmConfig(true);
								}else{
									faceConfigEnable.setSupportFaceAlarmConfig(false);
								}
								if((param >> 6 & 0X01) == 1){
									faceConfigEnable.setSupportShowFaceSetting(true);
								}else{
									faceConfigEnable.setSupportShowFaceSetting(false);
								}
							}else{
								faceConfigEnable.setSupportNewAbility(false);
							}
							tdGetFacetAbilityAssembleCallBack.onSuccess(0, faceConfigEnable);
						}else{
							tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
						}
					} catch (JSONException e) {
						e.printStackTrace();
						tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
					}
				}
			}
		});
	}

	@Override
    public void logoffDevice() {

	}

	/**
	 * Returns null for an unknown channel number. Callers pass that null to channelThings, a
	 * HashMap without a null key, find no panel, and report not-online.
	 */
	@Override
	public String getChannelIotIdByNum(int channel) {
		String channelIotId = null;
		TDChannel tdChannel = channelInfos.get(channel);
		if (tdChannel != null) {
			channelIotId = tdChannel.getStrid();
		}
		return channelIotId;
	}

	@Override
	public void changeLogonHostInfo(String ip, String port, final TDSDKListener.TDChangeLogonHostInfoCallBack changeLogonHostInfoCallBack) {

	}

	@Override
    public CloudAccount getHostCloudInfo(String ip) {
		return null;
    }

	public void onPropertyChange(final String id, final Map<String, String> property) {

	}

	public void didThingTslLoad() {

	}

	/**
	 * Sends the device id and the event code as extras on a fixed action through the context from
	 * the base class; each sendMainMessage status change ends here.
	 */
	private void sendBroadCast(int code) {
		Intent intent = new Intent();
		intent.putExtra("deviceId", getDeviceId());
		intent.putExtra("event", code);
		intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
		getContext().sendBroadcast(intent);
	}

	private void getAudioSampleRate(int channel, int type) {

	}

	@Override
	public int startRecordAMR(String path) {
		return 0;
	}

	@Override
	public int rejectCall(int i) {
		return 0;
	}

	@Override
	public int stopRecordAMR(int i) {
		return 0;
	}

	@Override
	public long startAudioAMRPlay(String path,
			TDSDKListener.TDStartAudioAMRPlayCallBack tdStartAudioAMRPlayCallBack) {
		return 0;
	}

	@Override
	public int stopAudioAMRPlay(long i) {
		return 0;
	}
}
