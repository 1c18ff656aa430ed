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

public class TDAliDeviceInfo extends TDDeviceBaseInfo {

    private int iDevTypeId;


    PanelDevice devicePannel;
    public Map<Integer, TDChannel> channelInfos = new TreeMap<>();

    public Map<String, PanelDevice> channelThings = new HashMap<>();
    private Disposable disposable;

    private String iotId;
    //是否支持获取录像信息
    private boolean recordEnable;

    private int cloudUpdateEnable;

    public TDAliDeviceInfo(String iotId) {
        super();
        this.devicePannel = new PanelDevice(iotId);
        this.iotId = iotId;
        setDeviceAuth(new TDDeviceAuth());
        mGson = new Gson();
    }

    @Override
    public Map<Integer, TDChannel> getChannelInfos() {
        return channelInfos;
    }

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
        String paramJson = new Gson().toJson(invokeServiceParam);
        this.devicePannel.invokeService(paramJson, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean b, Object o) {
                if (o != null) {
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

    private void getHostInfo() {
        //根据iotId 获取下挂通道信息
        channelInfos.clear();
        TDAliAPIClient.getInstance().getSubDeviceList(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioTResponse != null && ioTResponse.getCode() == 200) {
                            try {
                                JSONObject data = new JSONObject(ioTResponse.getData().toString());
                                JSONArray dataArray = data.optJSONArray("data");
                                String strSNVR = "^0[x|X]";
                                if (dataArray != null && dataArray.length() > 0) {
                                    iDevTypeId = TDEnumeration.DevType.NetVideoServer.getValue();
                                    setiDevTypeId(TDEnumeration.DevType.NetVideoServer.getValue());
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject object = dataArray.optJSONObject(i);
                                        TDChannel channel = new TDChannel();
                                        channel.setStrid(object.optString("iotId"));
                                        channel.setParentId(iotId);
                                        int optInt = object.optInt("status");
                                        if (optInt == 10) {
                                            channel.setStatus(1);
                                        } else {
                                            channel.setStatus(optInt);
                                        }

                                        if (channel.getStatus() == 1) {
                                            channel.setStrCaption(object.optString("deviceName"));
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
                                            channelInfos.put(channelNum, channel);
                                        }
                                    }
                                } else {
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

    private void onStatusChange() {
        Observable.fromIterable(channelInfos.values()).filter(new Predicate<TDChannel>() {
            @Override
            public boolean test(TDChannel iotDeviceChannel) throws Exception {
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
                BusUtils.post("REFRESH_HOST", iotId);
                getDeviceProperties();
            }
        }).subscribe();
    }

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

    @Override
    public void getChannelNum(TDSDKListener.TDGetChannelNumCallback getChannelNumCallback) {
        if (channelInfos == null || channelInfos.isEmpty()) {
            getChannelNumCallback.onError(-1);
        } else {
            setiChannelCount(channelInfos.size());
            getChannelNumCallback.onSuccess(channelInfos.size());
        }
    }

    private int logonFd = -1;
    private int GUI_PTZ_LOCAL_CODE_AUTO_START = 1;
    private int GUI_PTZ_LOCAL_CODE_AUTO_STOP = 0;
    private final Gson mGson;

    @Override
    public void logonDevice() {
        if (logonFd == -1 && this.devicePannel != null) {
            //模拟登陆
            logonFd = 10001;
            setLogonFd(logonFd);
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
                MobileChannel.getInstance().unRegisterDownstreamListener(iMobileDownstreamListener);
            }
            MobileChannel.getInstance().registerDownstreamListener(true, iMobileDownstreamListener);
        }
    }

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

    @Override
    public void getAlarmOut(int channelNum, final TDSDKListener.TDGetAlarmOutCallback getAlarmOutCallback) {
        if (getAlarmOutCallback == null) {
            return;
        }
        if (getIsOnline() != 1) {
            getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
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
                                JSONObject data = new JSONObject(o.toString()).optJSONObject("data");
                                List<TDAlarmOutStatus> list = new ArrayList<>();
                                int count = data.optInt("count");
                                JSONArray jsonArray = data.optJSONArray("alarmoutchn");
                                JSONArray jsonArray1 = data.optJSONArray("stat");
                                if (jsonArray.length() <= 0 || jsonArray1.length() <= 0) {
                                    L.e("jsonArray.length() <= 0");
                                    getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    return;
                                }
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
                                    getSetAlarmOutCallback().onSuccess();
                                } else {
                                    getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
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



    private IMobileDownstreamListener iMobileDownstreamListener = new IMobileDownstreamListener() {
        @Override
        public boolean shouldHandle(String topic) {
            return true;
        }

        @Override
        public void onCommand(String topic, String command) {
            try {
                JSONObject commandObject = new JSONObject(command);
                switch (topic) {
                    case "/thing/properties":
                        //子设备触发
                        JSONObject items = commandObject.optJSONObject("items");
                        if (items == null) {
                            return;
                        }
                        JSONObject sysAttChnOlineState = items.optJSONObject("sys_Att_ChnOlineState");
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
                        final String deviceIotId = commandObject.optString("iotId");
                        if (TextUtils.isEmpty(deviceIotId)) {
                            return;
                        }
                        if (devicePannel.getIotId().equals(deviceIotId)) {
                            JSONObject statusNodeResult = commandObject.optJSONObject(statusNode);
                            if (statusNodeResult == null) {
                                return;
                            }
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
}
