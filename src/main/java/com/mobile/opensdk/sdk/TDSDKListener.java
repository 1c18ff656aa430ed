/*
 * Declares the callback contracts through which asynchronous SDK operations hand their results
 * back to the caller, as nested interfaces inside one holder class that has no state or behavior
 * of its own. Most interfaces pair a success method with an error method that takes an int code.
 * The success method carries the result as a raw int code or mask, an org.json structure, or a
 * model object from the common po and vo packages. Each interface stands alone, so an implementer
 * takes on only the methods of the one contract it passes in. A few contracts differ: some have no
 * error method, some report failure without a code, and some add a start, progress or finish
 * method.
 */
package com.mobile.opensdk.sdk;

import com.mobile.common.po.AlarmRule;
import com.mobile.common.po.CloudAccount;
import com.mobile.common.po.CloudUpdate;
import com.mobile.common.po.CloudUpdateStat;
import com.mobile.common.po.CloudVersionInfo;
import com.mobile.common.po.ConfigBlackwhite;
import com.mobile.common.po.DeviceVersion;
import com.mobile.common.po.DiskInfo;
import com.mobile.common.po.ExtDevAlarmConfig;
import com.mobile.common.po.FaceLibraryInfo;
import com.mobile.common.po.LightStatus;
import com.mobile.common.po.RecordDaysInfo;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.common.po.ServerTimeRecordEnable;
import com.mobile.common.po.Speech;
import com.mobile.common.po.TDAlarmOutStatus;
import com.mobile.common.po.TDChannelStatus;
import com.mobile.common.po.TDHardPlayFile;
import com.mobile.common.po.UserManagementParam;
import com.mobile.common.po.VideoParam;
import com.mobile.common.vo.FaceConfigEnable;
import com.mobile.common.vo.HardPlayFile;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.sdk.bean.TDConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * sdk回调类
 */
public class TDSDKListener {
    /**
     * 设置设备的IP配置
     */
    public interface TDWifiIPConfigCallBack {
        /**
         * Success reports an int result code, while the paired error method takes no argument, so
         * the failure path of this contract gives no cause.
         */
        void setWifiConfigSuccess(int resultCode);

        void setWifiConfigError();

    }

    /**
     * 获取主机云账号信息
     */

    public interface TDGetHostCloudInfo {
        /**
         * The parameter is typed CloudAccount whatever its name suggests, and the failure path
         * carries only the int result code.
         */
        void getHostCloudInfoSuccess(CloudAccount tdDeviceSetInfo);

        void getHostCloudInfoFailed(int resultCode);

    }

    /**
     * 获取是否开启PT设备配置
     */

    public interface TDGetDevTimeEnable {
        /**
         * Delivers a single boolean, so the implementer gets a yes or no answer on success and an
         * int code on failure.
         */
        void getGetDevTimeEnableSuccess(boolean bIsPT);

        void getGetDevTimeEnableFailed(int resultCode);

    }

    /**
     * 获取网络黑白名单
     */
    public interface TDGetNetworkWhiteBlackList {
        /**
         * Success hands over the whole ConfigBlackwhite object, and failure gives only an int
         * code.
         */
        void getNetworkWhiteBlackListSuccess(ConfigBlackwhite configBlackwhite);

        void getNetworkWhiteBlackListFailed(int resultCode);

    }

    /**
     * 设置网络黑白名单
     */
    public interface TDSetNetworkWhiteBlackList {
        /**
         * Neither method carries data, so the outcome is told only by which of the two is invoked.
         */
        void getNetworkWhiteBlackListSuccess();

        void getNetworkWhiteBlackListFailed();

    }

    /**
     * 设置设备的STA配置
     */
    public interface TDWifiSTACallBack {
        /**
         * Same shape as TDWifiIPConfigCallBack: an int code on success and no cause on error.
         */
        void setWifiSTASuccess(int resultCode);

        void setWifiSTAError();

    }

    /**
     * 设置设备的设备配置
     */
    public interface TDWifiDeviceConfigCallBack {
        void setWifiDeviceConfigSuccess(int resultCode);

        void setWifiDeviceConfigError();

    }


    /**
     * 获取设备工厂ID
     */
    public interface TDWifiGetDeviceFactoryIDCallBack {
        /**
         * Only the success path carries data, the factory ID as a String, and the error method has
         * no code.
         */
        void GetDeviceFactoryIDSuccess(String factoryID);

        void GetDeviceFactoryIDError();

    }

    /**
     * 通过工厂ID获取主机信息
     */
    public interface TDWifiGetHostInfoByFactoryIdIDCallBack {
        /**
         * Neither method carries a value, so this contract reports only whether the lookup ended
         * well or not.
         */
        void GetHostInfoSuccess();

        void GetHostInfoError();

    }

    /**
     * 修改设备Console密码
     */
    public interface TDWifiModifyPwdCallBack {
        void ModifyPwdSuccess();

        void ModifyPwdError();

    }

    /**
     * 获取设备激活状态回调接口
     */
    public interface TDWifiActivationStatusCallBack {
        /**
         * Instead of the usual success and error pair, the outcome is split across three methods:
         * two for the activation states and one for failure.
         */
        void NotActivation();

        void Activation();

        /**
         * The failure method takes an int named isOverSea rather than an error code, so read it by
         * that name and not as a generic error value.
         */
        void ActivationError(int isOverSea);
    }

    /**
     * 激活设备回调接口
     */
    public interface TDWifiActivationCallBack {
        void ActivationSuccess();

        void ActivationFaild();
    }

    /**
     * 通过物理SN号查询设备归属
     */
    public interface TDWifiGetDevisCNCallBack {
        /**
         * The state arrives as a plain int, and this contract gives no encoding for it.
         */
        void GetDevisCNSuccess(int state);

        void GetDevisCNrror();
    }

    /**
     * 设置实时视频解密回调
     */
    public interface TDRealPlayDecryptCallBack {
        /**
         * This contract has no error method, so the boolean argument is the only outcome it
         * delivers.
         */
        void onSuccess(boolean bOK);
    }

    /**
     * 获取实时视频加密状态回调
     */
    public interface TDGetRealPlayEncryptCallBack {
        /**
         * Takes the same boolean on success as the decrypt contract above, but here failure has
         * its own method with an int code.
         */
        void onSuccess(boolean bOK);

        void onError(int eCode);
    }

    /**
     * 获取录像文件列表回调
     */
    public interface TDGetPTSDKFileCallBack {
        /**
         * Files arrive as a List of the vo HardPlayFile type, which is distinct from the po
         * TDHardPlayFile used by TDFindPlaybackFileListCallback.
         */
        void onSuccess(List<HardPlayFile> files);

        void onError(int eCode);
    }

    /**
     * 获取playBack的sessionid回调
     */
    public interface TDGetPlayBackSessonIdCallBack {
        void onSuccess(int sessionID);

        void onError(int eCode);
    }

    /**
     * 获取录像下载进度回调
     */
    public interface TDGetDownLoadProgressCallBack {
        /**
         * Progress is passed as an int named percentage, not as a fraction.
         */
        void onSuccess(int percentage);

        void onError(int errorCode);
    }

    // 成员方法：获取设备能力集回调
    public interface TDGetAbilityObjectCallBack {
        /**
         * A single int flag is the whole success result, in contrast with
         * TDGetAbilityArrayCallBack, which delivers abilities as a List of String.
         */
        void onSuccess(int flag);

        void onError(int errorCode);
    }

    // 成员方法：获取设备能力集回调
    public interface TDGetAbilityArrayCallBack {
        void onSuccess(List<String> lstAbility);

        void onError(int errorCode);
    }

    // 成员方法：获取人脸能力集回调
    public interface TDGetFacetAbilityAssembleCallBack {
        /**
         * The channel index comes back with the config, so one implementation can serve requests
         * for several channels and tell them apart.
         */
        void onSuccess(int nChannelIndex, FaceConfigEnable config);

        void onError(int errorCode);
    }

    //获取当前设备版本号和最新版本号
    public interface TDGetDeviceVersionInfoCallBack {
        /**
         * Uses the same DeviceVersion model as the two P2P version contracts further down.
         */
        void onSuccess(DeviceVersion deviceVersion);

        void onError(int errorCode);
    }

    //成员方法：获取手动录像方式和手动录像通道掩码
    public interface TDGetManualRecordCallBack {
        void onSuccess(int mask);

        void onError(int eCode);
    }

    //成员方法：设置手动录像方式和手动录像通道掩码
    public interface TDSetManualRecordCallBack {
        /**
         * The setter's success carries an int mask in the same shape as the getter above.
         */
        void onSuccess(int mask);

        void onError(int eCode);
    }

    //成员方法：校验是否支持P2P
    public interface TDGetP2PHostEnableAbilityCallBack {
        /**
         * A single method with no arguments, so the contract says only that the check ended, not
         * what it found.
         */
        void onFinish();
    }

    //获取设备的升级进度、状态回调
    public interface TDGetP2PUpdateStatusCallBack {
        /**
         * Success delivers two ints together, a status and a progress value, the latter spelled
         * precent in the signature.
         */
        void onSuccess(int status, int precent);

        void onError(int eCode);
    }
    //成员方法：修改版本接口

    public interface TDModifyDeviceVersionCallBack {
        /**
         * Both methods take an int named eCode, so success and failure differ only by which method
         * is invoked.
         */
        void onSuccess(int eCode);

        void onError(int eCode);
    }
    //成员方法：开启设备升级方法

    public interface TDStartP2PDeviceUpdateCallBack {
        void onSuccess(int eCode);

        void onError(int eCode);
    }

    //成员方法：获取设备升级版本号最新版本号回调
    public interface TDGetP2PDeviceUpdateVersionInfoCallBack {
        /**
         * Shares the DeviceVersion type with TDGetDeviceVersionInfoCallBack and
         * TDGetP2PDeviceVersionInfoCallBack, so one parser of that model serves all three.
         */
        void onSuccess(DeviceVersion deviceVersion);

        void onError(int eCode);

    }

    //成员方法：获取设备当前版本号回调
    public interface TDGetP2PDeviceVersionInfoCallBack {
        void onSuccess(DeviceVersion deviceVersion);

        void onError(int eCode);

    }

    //成员方法：3D放大缩小函数
    public interface TDSet3DCallBack {
        /**
         * A three-stage contract: onStart is declared alongside the final onError and onSuccess
         * and gives a hook before the outcome.
         */
        void onStart();

        void onError(int error);

        void onSuccess();
    }

    //成员方法：设置闪灯和激光回调
    public interface TDSetFlashOrLasterCallBack {
        void onSuccess();

        void onError(int eCode);
    }

    //成员方法：获取可以设置的闪灯或激光回调
    public interface TDGetFlashOrLasterCallBack {
        /**
         * Success delivers an int named eChannelList rather than a list object.
         */
        void onSuccess(int eChannelList);

        void onError(int eCode);

        /**
         * A third method with no arguments, declared apart from success and error.
         */
        void getFlashOrLasterFinish();

    }

    //获取设备能力使能回调
    public interface TDGetDevAbilityEnableCallBack {
        /**
         * Success passes two org.json JSONArray values, typeArray and enableArray, rather than a
         * parsed model, so reading them is left to the implementer.
         */
        void onSuccess(JSONArray typeArray, JSONArray enableArray);

        void onError(int eCode);

        void getDevAbilityEnableFinish();

    }

    //成员方法：设置报警布控状态回调函数
    public interface TDSetAlertPlanStateCallBack {
        void onSuccess(int eChannelList);

        void onError(int eCode);
    }

    //成员方法：获取通道报警布控状态回调函数
    public interface TDGetAlertPlanStateCallBack {
        /**
         * Success passes a raw org.json JSONObject, and parsing it is left to the implementer.
         */
        void onSuccess(JSONObject jsonObject);

        void onError(int eCode);
    }

    /**
     * The returned channel index lets one listener serve several channels, and the error method's
     * int is named ichannelex rather than being an error code.
     */
    public interface TDGet3DPresetCruiseAuthorityListener {
        /**
         * 获取3D巡航列表成功
         *
         * @param nChannelIndex 通道号
         * @param nIDArray      3d点id
         */
        void onSuccess(int nChannelIndex, int[] nIDArray);

        void onError(int ichannelex);
    }

    /**
     * Both success values are plain ints, so no model object is involved in this query.
     */
    public interface TDGetCloudUpdateEnableCallBack {
        /**
         * 云升级使能查询回调
         *
         * @param abilityIndex    设备能力
         * @param cloudUpdateable 是否支持云升级：云升级使能，0不可用，1可用
         */
        void onSuccess(int abilityIndex, int cloudUpdateable);

        void onError(int eCode);
    }

    /**
     * The result is wrapped in the po CloudUpdateStat model, while failure gives only an int code.
     */
    public interface TDGetDevCloudupdateGetStatCallBack {
        /**
         * 状态查询回调
         *
         * @param cloudUpdateStat 状态查询结果
         */
        void onSuccess(CloudUpdateStat cloudUpdateStat);

        void onError(int eCode);
    }

    /**
     * The result is wrapped in the po CloudUpdate model, so success and failure carry different
     * types.
     */
    public interface TDStartDevCloudupdateBeginUpdateCallBack {
        /**
         * 启动升级回调
         *
         * @param cloudUpdate 启动设备升级结果
         */
        void onSuccess(CloudUpdate cloudUpdate);

        void onError(int eCode);
    }

    /**
     * Version data arrives as one CloudVersionInfo object rather than as separate strings.
     */
    public interface TDGetDevCloudupdateGetVersionInfoCallBack {
        /**
         * 云升级版本查询
         *
         * @param version 版本信息封装类
         */
        void onSuccess(CloudVersionInfo version);

        void onError(int eCode);
    }

    public interface TDStopUploadFacePicCallBack {
        /**
         * Declares one method with a return code and two String parameters and no separate error
         * method, so nRet is the only outcome indicator.
         */
        void onMainCallBack(int nRet, String param1, String param2);
    }

    public interface TDStartUploadFacePicCallBack {
        /**
         * Has the same signature as the stop-upload contract, so one class can implement both.
         */
        void onMainCallBack(int nRet, String param1, String param2);
    }

    //回调设备升级进度
    public interface TDGetProgressNumCallBack {
        //设备升级成功回调
        void onSuccess(int arg);

        //设备升级失败回调
        void onError(int eCode);

    }

    //成一键布防回调接口
    public interface TDSetChannelsAlertPlanEnableCallBack {
        void onSuccess(int eChannelList);

        void onError(int eCode);
    }

    //成员方法：获取通道布控状态接口
    public interface TDGetChanelAlertPlanStatusCallBack {

        /**
         * Channel status arrives as a raw org.json JSONArray rather than typed objects.
         */
        void onSuccess(JSONArray jsonArray);

        void onError(int eCode);
    }

    //成员方法：添加声音文件
    public interface TDAddAudioRecordCallBack {
        void onSuccess(int eCode);

        void onError(int eCode);
    }

    //成员方法：试听，从客户端播放AMR录音文件  主线程回调接口
    public interface TDStartAudioAMRPlayCallBack {
        /**
         * No arguments and no error method, so this contract signals only that the event occurred.
         */
        void onMainCallBack();
    }

    //更改指定序号的录音内容
    public interface TDModifyAudioRecordingCallBack {
        void onSuccess(int eCode);

        void onError(int eCode);

    }

    //录音文件录音信息删除接口(删除录音文件)
    public interface TDDeleteAudioRecordingCallBack {
        void onSuccess(int eCode);

        void onError(int eCode);

    }

    //成员方法：设置智能联动预案接口
    public interface TDSetSmartAlarmLinkCallBack {
        void onSuccess(int eCode);

        void onError(int eCode);

    }

    //成员方法：智能布控语音播放
    public interface TDPlaySmartAudioCallBack {
        void onSuccess(int eCode);

        void onError(int eCode);
    }

    //成员方法：获取智能联动预案接口
    public interface TDGetSmartAudiosCallBack {
        /**
         * Success gives a List of RecordingAudioEx, and failure gives an int code.
         */
        void onSuccess(List<RecordingAudioEx> audioExList);
        void onError(int eCode);
    }

    /**
     * 格式化磁盘回调
     */
    public interface TDFormatDiskCallBack {
        /**
         * Four methods: onSuccess with an int, two String-carrying methods for the formatting and
         * format-success stages, and onError.
         */
        void onSuccess(int nRet);

        /**
         * Takes a String named tsp, the same parameter the format-success method below receives.
         */
        void onMainCallBackFormating(String tsp);

        void onMainCallBackFormatSuccess(String tsp);

        void onError(int eCode);

    }

    /**
     * 获取磁盘信息回调
     */
    public interface TDGetTFCardInformationCallBack {
        /**
         * Declared with ArrayList rather than List, so implementers receive the concrete list
         * type.
         */
        void onSuccess(ArrayList<DiskInfo> diskInfos);

        void onError(int eCode);
    }

    /**
     * 设置红外灯状态回调
     */
    public interface TDSetInfraredLamStatusCallBack {
        /**
         * The switch value comes back as an int named iswitch, not a boolean.
         */
        void onSuccess(int iswitch);

        void onError(int eCode);
    }

    /**
     * 获取红外灯状态回调
     */
    public interface TDGetInfraredLamStatusCallBack {
        void onSuccess(int switchStatus);

        void onError(int eCode);
    }

    /**
     * 设置灯亮度
     */
    public interface TDSetLightStatusCallBack {
        /**
         * Success echoes an int named nMask rather than a LightStatus object, unlike the getter
         * below.
         */
        void onSuccess(int nMask);

        void onError(int eCode);
    }

    /**
     * 获取灯亮度
     */
    public interface TDGetLightStatusCallBack {
        /**
         * Brightness details arrive as one LightStatus object.
         */
        void onSuccess(LightStatus lightStatus);

        void onError(int eCode);
    }

    /**
     * 获取告警详情的告警极坐标
     */
    public interface TDGetAlertAlarmDetailCallBack {
        /**
         * The result is wrapped in ExtDevAlarmConfig, and failure gives only an int code.
         */
        void onSuccess(ExtDevAlarmConfig extDevAlarmConfig);

        void onError(int eCode);
    }

    /**
     * 设置报警参数
     */
    public interface TDSetSettingAlarmParamCallBack {
        /**
         * The parameter is an int despite its boolean-style name bOK.
         */
        void onSuccess(int bOK);

        void onError(int eCode);
    }

    /**
     * 获取报警参数
     */
    public interface TDGetSettingAlarmParamCallBack {
        /**
         * Alarm parameters arrive as one AlarmRule object.
         */
        void onSuccess(AlarmRule alarmRule);

        void onError(int eCode);
    }

    /**
     * 获取有录像的日期回调
     */
    public interface TDGetRecordDaysCallBack {
        /**
         * Success delivers a List of RecordDaysInfo, one element per entry the SDK reports.
         */
        void onSuccess(List<RecordDaysInfo> recordDaysInfos);

        void onError(int eCode);

    }

    //获取当前状态值和当前状态的使用时间

    /**
     * 获取主机新布防查询回调接口
     */
    public interface TDGetHostNewVigilanceEnableCallBack {
        /**
         * Success delivers two ints at once, the vigilance state and the defence time.
         */
        void onSuccess(int vigilanceState, int defenceTime);

        void onError(int eCode);
    }

    /**
     * 通知摄像机更新音频回调
     */
    public interface TDNotifyCameraUpdateAudioCallBack {
        void onSuccess(int eCode);

        void onError(int eCode);
    }

    /**
     * 语音留言 开始播放录音文件回调
     */
    public interface TDStartAudioRecordingPlayCallBack {
        /**
         * No arguments and no error method, like the AMR play contract above.
         */
        void onMainCallBack();
    }

    /**
     * 语音留言，播放指定录音回调
     */
    public interface TDPlaySpeechCallBack {
        void onSuccess(int resultCode);

        void onError(int eCode);
    }

    /**
     * 语音留言，获取录音列表回调
     */
    public interface TDGetSpeechListCallBack {
        /**
         * Recordings arrive as a List of Speech objects.
         */
        void onSuccess(List<Speech> speeches);

        void onError(int eCode);
    }


    /**
     * 获取报警通道布控回调
     */
    public interface TDGetAlertPlanChannelCallBack {
        /**
         * Uses a List of TDChannelAuth, the same element type as TDGetAudioChannelDetailsCallBack
         * and TDGetChannelAuthListCallBack.
         */
        void onSuccess(List<TDChannelAuth> channelAuthList);

        void onError(int eCode);
    }

    /**
     * 获取语音文件详情的回调
     */
    public interface TDGetAudioChannelDetailsCallBack {
        void onSuccess(List<TDChannelAuth> channelAuthList);

        void onError(int eCode);
    }

    /**
     * 保存录像模式配置的回调
     */
    public interface TDSaveRecordModeCallBack {
        void onSuccess(int bOK);

        void onError(int eCode);
    }

    /**
     * 设置报警后录像开关
     */
    public interface TDSetAlarmRecordEnableCallBack {
        /**
         * The switch value is passed as an int named reManual.
         */
        void onSuccess(int reManual);

        void onError(int eCode);
    }

    /**
     * 获取报警后录像开关
     */
    public interface TDGetAlarmRecordEnableCallBack {
        void onSuccess(int iswitch);

        void onError(int eCode);
    }

    /**
     * 获取录像模式设置
     */
    public interface TDGetRecordModeInfoCallBack {
        /**
         * Mode settings arrive as one ServerTimeRecordEnable object.
         */
        void onSuccess(ServerTimeRecordEnable serverTimeRecordEnable);

        void onError(int eCode);
    }

    /**
     * 获取P2P在线报警总数
     */
    public interface TDGetP2PAlarmInCountCallback {
        /**
         * 获取P2P在线报警总数
         *
         * @param pCount 报警总数
         */
        public void onSuccess(int pCount);


        /**
         * 失败回调
         *
         * @param error 错误码
         */
        void onError(int error);
    }

    /**
     * 获取智能报警状态
     */
    public interface TDGetChannelIntelAlarmCallback {
        /**
         * A boolean on success plus a separate error method with an int code.
         */
        void onSuccess(boolean bSuccess);

        void onError(int error);
    }

    //修改通道名称
    public interface TDModifyChannelNameCallBack {
        /**
         * 回调函数为成功的状态，执行成功的回调
         */
        void onSuccess(int eCode);

        void onError(int eCode);
    }

    //平台布控/撤防，获取布控/撤防状态
    public interface TDGetAlterEnableStateCallBack {
        /**
         * Success passes an int named bOK, matching the setter and point-list contracts that
         * follow.
         */
        void onSuccess(int bOK);

        void onError(int errorCode);
    }

    //平台布控/撤防，设置布控/撤防状态
    public interface TDSetAlterEnableStateCallBack {
        void onSuccess(int bOK);

        void onError(int eCode);
    }

    //选择平台布控/撤防，设置布控/撤防点
    public interface TDSaveAlertPointListCallBack {
        void onSuccess(int bOK);

        void onError(int eCode);
    }

    /**
     * 保存报警布控回调
     */
    public interface TDSetOldAlertPlanStateCallBack {
        /**
         * The saved result comes back as an int named channelBit.
         */
        void onSuccess(int channelBit);

        void onError(int eCode);
    }


    //获取平台布控/撤防各个位置的报警类型
    public interface TDGetVideoAlertLinePointCallBack {
        /**
         * Alarm types per position arrive as a raw org.json JSONArray.
         */
        void onSuccess(JSONArray array);

        void onError(int eCode);

    }

    //获取视频报警类型
    public interface TDGetVideoAlertTypeCallBack {
        /**
         * The alarm types come back as a single int named alertmask.
         */
        void onSuccess(int alertmask);

        void onError(int eCode);


    }

    //设置视频报警接口，用于开始视频布控
    //设置视频撤防接口，用于暂停视频布控
    public interface TDSetVideoAlertPauseCallBack {
        /**
         * A single int result serves both the start and pause operations.
         */
        void onSuccess(int bOK);

        void onError(int eCode);

    }

    //切换登录主机信息
    public interface TDChangeLogonHostInfoCallBack {
        void onSuccess(int resultCode);

        void onError(int nErrorCode);
    }

    //获取主机布控回调接口
    public interface TDGetAlertPlanListCallBack {
        /**
         * 主机布控回调
         *
         * @param error       错误码
         * @param channelMask 通道掩码
         */
        void onSuccess(int error, JSONObject channelMask);

        /**
         * The error method is declared alongside a success method that itself carries an int named
         * error plus the JSONObject mask.
         */
        void onError(int errorCode);
    }

    //主机布控/设防，获取布控通道
    public interface TDGetOldAlertChannelsCallBack {
        void onSuccess(int channelMask);

        void onError(int eCode);
    }

    //获取是否支持主机布控和预置点
    public interface TDGetAlertAndPresetAbilityCallBack {
        /**
         * Success carries two ints at once, one for the alert ability and one for the preset
         * ability.
         */
        void onSuccess(int alertState, int presentState);

        void onError(int eCode);
    }

    public interface TDGetVideoParamCallBack {
        /**
         * Video settings arrive as one VideoParam object, while the setter below returns only an
         * int.
         */
        void onSuccess(VideoParam param);

        void onError(int errorCode);
    }

    public interface TDSetVideoParamCallBack {
        void onSuccess(int result);

        void onError(int errorCode);

    }

    public interface TDSetChannelFilpCallBack {
        void onSuccess(int bok);

        void onError(int errorCode);
    }

    public interface TDSetP2PAlarmEnableCallBack {
        void onSuccess(int result);

        void onError(int errorCode);
    }

    public interface TDCannelChannelCallBack {
        /**
         * Success has no arguments, so only the error path carries a value.
         */
        void onSuccess();

        void onError(int errorCode);
    }

    public interface TDGetShareChannelsUserCallBack {
        /**
         * Share users arrive as a raw org.json JSONArray.
         */
        void onSuccess(JSONArray jsonArray);

        void onError(int errCode);
    }

    //共享通道给ali
    public interface TDALIShareChannelToUserCallBack {
        void onSuccess();

        /**
         * Unlike the other sharing contracts, failure carries a String message instead of an int
         * code.
         */
        void onError(String msg);
    }


    public interface TDShareChannelToUserCallBack {
        void onSuccess();

        void onError(int errCode);
    }

    public interface TDGetUserInfoByContactCallBack {
        /**
         * Four Strings are passed separately rather than in a model object, and the parameter
         * names start with capitals.
         */
        void onSuccess(String Contact, String Phone, String NickName, String PID);

        void onError(int errorCode);
    }

    public interface TDGetChannelAuthListCallBack {
        void onSuccess(List<TDChannelAuth> authList);

        void onError(int errorCode);
    }

    public interface TDSetP2PChannelEnableConfigCallBack {
        void onSuccess();

        void onError(int errorCode);
    }

    public interface TDGetDeviceInfoCallBack {
        /**
         * Device information is delivered as one String, and parsing it is left to the
         * implementer.
         */
        void onSuccess(String deviceInfo);

        void onError(int errCode);
    }

    public interface TDGetP2PChannelEnableConfigCallBack {
        void onSuccess(JSONArray jsonArray);

        void onError(int errorCode);
    }

    public interface TDSetP2PFaceAlarmEnableCallBack {
        void onSuccess(int iStatus);

        void onError(int errorCode);
    }

    public interface TDGetP2PFaceAlarmEnableCallBack {
        /**
         * Enable states arrive as a raw org.json JSONArray, while the setter above returns a
         * single int status.
         */
        void onSuccess(JSONArray jsonArray);

        void onError(int errorCode);
    }

    public interface TDGetP2PFaceAlarmEnableIsShowCallBack {
        /**
         * A boolean tells whether the option is shown, and failure is reported through a separate
         * error code.
         */
        void onSuccess(boolean bIsShow);

        void onError(int errCode);
    }

    public interface TDSetP2POffLineAlarmEnableCallBack {
        void onSuccess();

        void onError(int errorCode);
    }

    public interface TDGetP2POffLineAlarmEnableCallBack {
        /**
         * The getter returns a boolean, while the setter above has no success argument.
         */
        void onSuccess(boolean bEnable);

        void onError(int errorCode);
    }

    public interface TDSetP2PAlarmPushEnableCallBack {
        void onSuccess();

        void onError(int errorCode);
    }

    public interface TDGetP2PAlarmPushEnableCallBack {
        /**
         * Same boolean shape as the offline-alarm getter above.
         */
        void onSuccess(boolean bEnable);

        void onError(int errorCode);
    }

    public interface TDGetDeviceTypeCallBack {
        void onSuccess(int deviceType);

        void onError(int errCode);
    }

    public interface TDGetDeviceKernelVersionCallBack {
        /**
         * The kernel version is delivered as a raw String.
         */
        void onSuccess(String kernelVersion);

        void onError(int errCode);
    }

    public interface TDGetDeviceWgVersionCallBack {
        void onSuccess(String wgVersion);

        void onError(int errCode);
    }

    public interface TDSet3DPointCallBack {
        void onSuccess(int iResult);

        void onError(int errCode);
    }

    public interface TDSetCruiseCallBack {
        /**
         * Success returns an int named nCruise.
         */
        void onSuccess(int nCruise);

        void onError(int errCode);
    }

    public interface TDDownloadCallBack {
        /**
         * Success returns the handle together with both paths, so a shared implementation can
         * match each result to its request.
         */
        void onSuccess(int iHandle, String localPath, String remotePath);

        void onError(int errorCode);
    }

    public interface TDSelfTestOrRestartCallBack {
        void onSuccess(int resultCode);

        void onError(int errorCode);
    }

    public interface TDSynchronizeTimeAndZoneCallBack {
        void onSuccess(int resultCode);

        void onError(int errorCode);
    }


    public interface TDGetUserManegeCallBack {
        void onSuccess(List<UserManagementParam> userManagementParams);

        void onError(int errCode);
    }

    public interface TDSetUserManegeCallBack {
        /**
         * The command is passed to both methods, so one implementation can handle several
         * user-management commands and tell which one finished or failed.
         */
        void onSuccess(TDConstants.UserManageCMD cmd);

        void onError(TDConstants.UserManageCMD cmd, int eCode);
    }

    public interface TDGetFaceLibListCallBack {
        void onSuccess(List<FaceLibraryInfo> faceLibraryInfos);

        void onError(int errCode);
    }

    public interface TDAddFaceLibListCallBack {
        void onSuccess(int nAssemble);

        void onError(int errCode);
    }

    public interface TDFindPlaybackFileListCallback {
        /**
         * Delivers po TDHardPlayFile items, not the vo HardPlayFile used by
         * TDGetPTSDKFileCallBack.
         */
        void onSuccess(List<TDHardPlayFile> playFileList);

        void onError(int errorCode);
    }

    public interface TDInitDeviceCallback {
        /**
         * Success hands over a TDDevice from this package.
         */
        void onSuccess(TDDevice device);

        void onError(int e);
    }


    public interface TDOpenTalkCallback {
        void onSuccess();

        void onError(int e);
    }

    public interface TDSetAlarmOutCallback {
        void onSuccess();

        void onError(int e);
    }

    public interface TDGetAlarmOutCallback {
        /**
         * Alarm output states arrive as a List of TDAlarmOutStatus.
         */
        void onSuccess(List<TDAlarmOutStatus> outStatuses);

        void onError(int e);
    }

    public interface TDGetChannelsNameCallback {
        /**
         * Channel names arrive as a single String rather than a list, and parsing them is left to
         * the implementer.
         */
        void onSuccess(String data);

        void onError(int i);
    }

    public interface TDGetChannelNumCallback {
        void onSuccess(int num);

        void onError(int e);
    }

    public interface TDGetChannelsStatusCallback {
        /**
         * Channel states arrive as a List of TDChannelStatus.
         */
        void onSuccess(List<TDChannelStatus> channelStatusList);

        void onError(int e);
    }

    public interface TDSetAccessTokenCallback {
        /**
         * Success has no arguments, so only failure carries a value, an int code.
         */
        void onSuccess();

        void onError(int e);
    }
}
