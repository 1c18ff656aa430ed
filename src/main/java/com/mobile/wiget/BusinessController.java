/*
 * Singleton facade over the native business layer. getInstance loads the native libraries once and
 * builds the instance; most other methods forward their arguments to BusinessJNIAPI and return its
 * result unchanged. The class keeps a map from SurfaceView ids to SurfaceViewEx render
 * descriptors, which the live-play start methods fill and isMaxHwSurfaceView counts. The sdkInit*
 * methods pass the singleton itself to the native layer. Notifications that arrive through
 * MainNotifyFun update the P2P registration flag, are converted to strings and are posted to the
 * main looper, where up to four listeners receive them in a fixed order.
 */
package com.mobile.wiget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.Client_PTZ_Command;
import com.mobile.common.po.HardPlayInfo;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.common.po.TalkInfo;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SipConfig;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.jni.BusinessJNIAPI;
import com.mobile.opensdk.bean.StunInfos;
import com.mobile.opensdk.bean.TDSipInfo;
import com.mobile.opensdk.business.TDDeviceInfo;
import com.mobile.opensdk.business.TDDeviceManage;
import com.mobile.opensdk.business.TDServerManage;
import com.mobile.wiget.audiovideo.HW_PlayerController;
import com.mobile.wiget.audiovideo.SW_PlayerController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 业务控制类
 *
 */
public class BusinessController {

    /**
     * The what-code of every message MainNotifyFun posts; MyHandler ignores messages with any
     * other code.
     */
    private static final int MESSAGE_CALLBACK = 1;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread called
     * MainNotifyFun.
     */
    private Handler handler = new MyHandler(Looper.getMainLooper());

    /**
     * General listener slot, set by setMainNotifyListener and notified last of the four in
     * handleMessage.
     */
    private MainNotifyListener mListener = null;
    /**
     * Each of these three slots holds at most one listener and is filled only by its own setter; a
     * later call replaces the earlier listener.
     */
    private MainNotifyListener mListenerLogonController = null;
    private MainNotifyListener mListenerPlayManage = null;
    private MainNotifyListener mListenerServerManage = null;

    /**
     * Only stored and returned here; no method in this class reads the flag.
     */
    public boolean isUseApiEnable() {
        return useApiEnable;
    }

    public void setUseApiEnable(boolean useApiEnable) {
        this.useApiEnable = useApiEnable;
    }

    /**
     * Starts false until setUseApiEnable is called.
     */
    private boolean useApiEnable;

    //定时器
    private Timer sipRegTimer;
    private List<TDDeviceInfo> osts = new ArrayList<>();
    static final String TAG = "BusinessController";

    /**
     * Keyed by SurfaceView.getId(), so each view id maps to at most one descriptor and a later
     * store for the same id replaces the earlier one. The map is not synchronized, so callers must
     * keep its use on one thread.
     */
    private Map<Integer,SurfaceViewEx> mapSurfaceViewEx = new HashMap<Integer, SurfaceViewEx>();

    /**
     * Set true by MainNotifyFun when param1 is 0, and false when it is 1 or 2; other values leave
     * it unchanged.
     */
    private boolean isP2pRegister;
    private boolean isPlatform = false;


    // 单例模式实现
    private static BusinessController uniqueInstance;

    /**
     * Synchronized so that the libraries load and the instance is built only once. If loading
     * fails this returns null and keeps uniqueInstance null, so the next call tries loading again;
     * callers must handle null.
     */
    public static synchronized BusinessController getInstance()
    {
        if (null == uniqueInstance)
        {
            if (!loadLib())
            {
                Log.e(TAG, "!loadLib()");
                return null;
            }
            uniqueInstance = new BusinessController();
        }
        return uniqueInstance;
    }

    // 用于so库加载
    private static boolean loadLib(){
        // Libraries load one by one in this fixed order; the first failure skips the rest,
        // including the player registrations below, and loadLib reports false.
        try
        {
            System.loadLibrary("os");
            System.loadLibrary("json");
            System.loadLibrary("crypto");
            System.loadLibrary("ssl");
            System.loadLibrary("curl");
            System.loadLibrary("pjsua");
            System.loadLibrary("nvssdk");
            System.loadLibrary("avdecsdk");
            System.loadLibrary("avplaysdk");
            System.loadLibrary("ossdk");
            System.loadLibrary("avfiltersdk");
            System.loadLibrary("webservice_sdk");
            System.loadLibrary("p2pprotocol");
            System.loadLibrary("p2pcore");
            System.loadLibrary("cloudsdk");
            System.loadLibrary("clientsdk");
            System.loadLibrary("p2pclient");
            System.loadLibrary("qrencode");
            System.loadLibrary("sqlite3");
            System.loadLibrary("business");
            System.loadLibrary("NetAdmin");
            System.loadLibrary("BusinessJNIAPI");
            System.loadLibrary("SW_DecodePlayerJNIAPI");
            System.loadLibrary("HW_DecodePlayerJNIAPI");
            System.loadLibrary("NetAdminJNIAPI");
            System.loadLibrary("iconv");
            System.loadLibrary("NetDevice");
            System.loadLibrary("NetDeviceAPI");
            // 两个默认的回调
            SW_PlayerController.getInstance().registerPlayerController(1,null);
            // Registers the hardware player controller with 0, while the software one above is
            // registered with 1; both pass a null second argument.
            HW_PlayerController.getInstance().registerPlayerController(0,null);
        }
        catch ( Exception | UnsatisfiedLinkError e)
        {
            // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch type;
            // without it a missing library would escape getInstance instead of yielding null.
            Log.e(TAG, "error " + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 业务层开始任务
     * @param handle 任务句柄
     * @return 错误码
     */
    public long startTask(long handle){
        // The native result is returned as is; per the doc comment it is an error code.
        return BusinessJNIAPI.GetInstance().buss_start_task(handle);
    }

    /**
     * 业务层停止任务
     * @param handle 任务句柄
     * @return 错误码
     */
    public long stopTaskEx(long handle){
        return BusinessJNIAPI.GetInstance().buss_stop_task_ex(handle);
    }

    /**
     * 设置view属性
     * @param id 句柄
     * @param sur 封装类
     * @return 错误码
     */
    public  int setSurfaceView(int id,SurfaceViewEx sur){
        // A null descriptor is rejected with -1 before the map is touched.
        if(sur == null){
            Log.e(TAG, "sur == null");
            return -1;
        }

        // A missing map is recreated empty, yet this call still returns -1 without storing sur;
        // only a later call stores it.
        if(mapSurfaceViewEx == null){
            Log.e(TAG, "mapSurfaceViewEx == null");
            mapSurfaceViewEx = new HashMap<Integer, SurfaceViewEx>();
            return -1;
        }

        // Both branches leave id mapped to sur, so an existing descriptor for the view is
        // replaced.
        if(mapSurfaceViewEx.get(id) == null){
            mapSurfaceViewEx.put(id,sur);
        }
        else{
            mapSurfaceViewEx.remove(id);
            mapSurfaceViewEx.put(id,sur);
        }
        return 0;
    }

    /**
     * 获取view属性
     * @param id 句柄
     * @return SurfaceViewEx 封装类
     */
    public SurfaceViewEx getSurfaceViewEx(int id){
        // Returns null both when the map is missing and when no descriptor is stored for id.
        if(mapSurfaceViewEx == null){
            Log.e(TAG, "mapSurfaceViewEx == null");
            return null;
        }
        return mapSurfaceViewEx.get(id);
    }

    /**
     * 获取host信息
     * @param strHID 设备id
     * @param callback 任务回调
     * @return 错误码
     */
    public  long getHostinfo(String strHID,Object callback){
        // The result arrives through callback; the returned long comes straight from the native
        // call.
        return BusinessJNIAPI.GetInstance().buss_get_Hostinfo(strHID,callback);
    }


    /**
     *
     * @param lHandle 设备句柄
     * @return int
     */
    public int sdkLogoffHost(int lHandle){
        return  BusinessJNIAPI.GetInstance().buss_sdk_logoff_host(lHandle);
    }


    /**
     * 获取所有的录像文件
     * @return RecodeFile 录像文件集合
     */
    public ArrayList<RecodeFile>getAllRecordFiles(){
        // The native layer returns all records as one JSON array string; null there yields null
        // here.
        String strJson =BusinessJNIAPI.GetInstance().buss_get_all_record_files();
        if(strJson == null){
            Log.e(TAG, "strJson == null");
            return null;
        }
        // Each element needs the keys id, name, save_path, start_time, end_time, size, type,
        // channelId and thumbnail; getString and getInt throw JSONException for a missing key,
        // which discards the whole list.
        ArrayList<RecodeFile> array_list = new ArrayList<RecodeFile>();
        RecodeFile recodeFile;
        try{
            JSONArray jSONArray =  new JSONArray(strJson);
            for (int i = 0; i < jSONArray.length(); i++) {
                recodeFile = new RecodeFile();
                JSONObject jsonObject = jSONArray.optJSONObject(i);
                // Only records whose save_path is non-empty and names an existing file are kept.
                // Index is the position in the JSON array, not in the result, so it can have gaps:
                // if element 1's file is gone, the list holds indexes 0 and 2.
                if((!TextUtils.isEmpty(jsonObject.getString("save_path"))) && new File(jsonObject.getString("save_path")).exists()){
                    recodeFile.setStrId(jsonObject.getString("id"));
                    recodeFile.setStrFileName(jsonObject.getString("name"));
                    recodeFile.setStrSavePath(jsonObject.getString("save_path"));
                    // start_time is split on a single space; part 0 becomes the start date and
                    // part 1 the start time, so the value must hold a date, a space and a time.
                    String[] datetime = jsonObject.getString("start_time").toString().split("\\ ");
                    recodeFile.setStrStartDate(datetime[0]);
                    recodeFile.setStrStartTime(datetime[1]);
                    // end_time is split the same way into end date and end time.
                    datetime = jsonObject.getString("end_time").toString().split("\\ ");
                    recodeFile.setStrEndDate(datetime[0]);
                    recodeFile.setStrEndTime(datetime[1]);
                    recodeFile.setiFileSize(jsonObject.getInt("size"));
                    recodeFile.setIndex(i);
                    recodeFile.setiFileType(jsonObject.getInt("type"));
                    recodeFile.setStrChannelId(jsonObject.getString("channelId"));
                    recodeFile.setStrImage(jsonObject.getString("thumbnail"));
                    array_list.add(recodeFile);
                }
            }
        }
        catch(JSONException ex) {
                // Any JSON error drops the entries built so far and returns null, the same as a
                // null native reply; an empty list means only that no stored file exists.
                ex.printStackTrace();
                Log.e(TAG, "getAllRecodeFile error");
                return null;
        }
        return array_list;
    }

    /**
     * 删除录像文件
     * @param tableId
     * @return int
     */
    public int deleteRecordFile(int tableId){
        // Forwards the record's table id to the native delete and returns its result.
        return  BusinessJNIAPI.GetInstance().buss_delete_record_file(tableId);
    }

    /**
     * 实时视频预览
     * @param lHandle 句柄
     * @param realPlayInfo RealPlayInfo
     * @param surface SurfaceView
     * @return int
     */
    public int sdkRealplayStart(int lHandle, RealPlayInfo realPlayInfo,SurfaceView surface){
        // Either argument being null returns -1 before any descriptor is stored.
        if(realPlayInfo == null || surface == null){
            L.e("info == null || surface == null");
            return -1;
        }
        // An existing descriptor for this view is reused, so fields not reset below keep their
        // values; a new one is made only when none is stored.
        SurfaceViewEx sur = getSurfaceViewEx(surface.getId());
        if(sur == null){
            sur = new SurfaceViewEx();
        }
        // Zoom is off and the geometry covers the whole view from 0,0. The size comes from layout
        // params, which can hold MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixels.
        sur.setOpenZoom(false);
        sur.setSurfaceView(surface);
        sur.setX(0);
        sur.setY(0);
        sur.setWidth(surface.getLayoutParams().width);
        sur.setHeight(surface.getLayoutParams().height);
        sur.setCount(0);
        sur.setIndex(0);
        // The decode type comes from factory_index; isMaxHwSurfaceView counts descriptors whose
        // decode type is 0.
        sur.setDecodeType(realPlayInfo.factory_index);
        // getInstance returns this same singleton once it exists, so the descriptor goes into this
        // object's map.
        getInstance().setSurfaceView(surface.getId(),sur);
        // The view id goes to the native call as m_lHwnd, the same id that keys the descriptor
        // just stored.
        realPlayInfo.m_lHwnd = surface.getId();
        return  BusinessJNIAPI.GetInstance().buss_sdk_realplay_start(lHandle,realPlayInfo, null, null);
    }

    /**
     * 实时视频预览停止
     * @param lHandle 句柄
     * @return int
     */
    public int sdkRealplayStop(int lHandle){
        return BusinessJNIAPI.GetInstance().buss_sdk_realplay_stop(lHandle);
    }

    /**
     * 实时视频预览数据部分截屏
     * @param lHandle 句柄
     * @param lChannel 通道id
     * @param strPicPath 截屏保存的图片文件路径
     * @return int
     */
    public int sdkRealplayCapturePic(int lHandle, int lChannel, String strPicPath){
        // The snapshot is written to strPicPath; the native result is returned unchanged.
        return BusinessJNIAPI.GetInstance().buss_sdk_realplay_capture_pic(lHandle, lChannel, strPicPath);
    }

    /**
     * 云台控制命令
     * @param lHandle 句柄
     * @param command 控制命令(如转倍，切换)
     * @param dwStop 停止/开始
     * @return int
     */
    public  int sdkPTZControlEx2(int lHandle, Client_PTZ_Command command,int dwStop){
        // Ex2 and Ex3 take the same arguments and differ only in the native entry point they call.
        return   BusinessJNIAPI.GetInstance().buss_sdk_ptz_control_ex2(lHandle,command,dwStop);
    }


    /**
     * 云台控制命令
     * @param lHandle 句柄
     * @param command 控制命令(如转倍，切换)
     * @param dwStop 停止/开始
     * @return int
     */
    public  int sdkPTZControlEx3(int lHandle, Client_PTZ_Command command,int dwStop){
        return   BusinessJNIAPI.GetInstance().buss_sdk_ptz_control_ex3(lHandle,command,dwStop);
    }

    /**
     *
     * @param lHandle 句柄
     * @param channel 语音通道号
     * @param param 对讲音频编码格式
     * @param nType 设备类型
     * @param callback  任务回调
     * @return int
     */
    public int sdkStartTalkByType(int lHandle,int channel,TalkInfo param,int nType,Object callback){
        // Forwards to buss_sdk_start_channel_talk, passing the talk channel, audio format and
        // device type; later results come through callback.
        return  BusinessJNIAPI.GetInstance().buss_sdk_start_channel_talk(lHandle,channel,param,nType,callback);
    }

    /**
     *
     * @param lHandle 句柄
     * @return int
     */
    public int sdkStopTalk(int lHandle){
        return  BusinessJNIAPI.GetInstance().buss_sdk_stop_talk(lHandle);
    }

    /**
     * 开始录像
     * @param lHandle 句柄
     * @param strFileName 录像文件名
     * @return int
     */
    public int sdkStartRecord(int lHandle,String strFileName){
        return  BusinessJNIAPI.GetInstance().buss_sdk_start_record(lHandle,strFileName);
    }

    /**
     * 结束录像
     * @param lHandle 句柄
     * @return int
     */
    public int sdkStopRecord(int lHandle){
        return  BusinessJNIAPI.GetInstance().buss_sdk_stop_record(lHandle);
    }

    /**
     * 打开声音
     * @param lHandle 句柄
     * @return int
     */
    public int sdkRealplayOpenSound(int lHandle){
        return  BusinessJNIAPI.GetInstance().buss_sdk_realplay_open_sound(lHandle);
    }

    /**
     * 关闭声音
     * @param lHandle 句柄
     * @return int
     */
    public int sdkRealplayCloseSound(int lHandle){
        return  BusinessJNIAPI.GetInstance().buss_sdk_realplay_close_sound(lHandle);
    }

    /**
     * 开始查询录像文件
     * @param lHandle 句柄
     * @param lChannel 设备通道号
     * @param streamType 数据流码流类型
     * @param strDeviceID 当lHandle不是设备句柄时，该变量是需要查询录像的设备id
     * @param strStartTime 起始时间
     * @param strEndTime 结束时间
     * @param callback 任务回调
     * @return long
     */
    public long sdkFindFile(int lHandle, int lChannel, int streamType, String strDeviceID,
                            Client_DVR_TIME strStartTime, Client_DVR_TIME strEndTime, Object callback){
        // Per the doc comment, strDeviceID names the device only when lHandle is not a device
        // handle; found files are reported through callback.
        return   BusinessJNIAPI.GetInstance().buss_sdk_find_file(lHandle,lChannel,streamType,strDeviceID,strStartTime, strEndTime, callback);
    }


    /**
     * 监控点直播数据部分截屏
     * @param lHandle 句柄
     * @param lChannel 通道id
     * @param strPicPath 截屏保存的图片文件路径
     * @return int
     */
    public int sdkHardplayCapturePic(int lHandle,int lChannel,String strPicPath){
        return   BusinessJNIAPI.GetInstance().buss_sdk_hardplay_capture_pic(lHandle,lChannel,strPicPath);
    }

    /**
     * 监控点直播
     * @param lHandle 句柄
     * @param lChannel 监控点通道号
     * @param streamType 码流类型
     * @param param HardPlayInfo
     * @param surface SurfaceView
     * @return int
     */
    public int  sdkHardplayStartEx2(int lHandle,int lChannel,int streamType,HardPlayInfo param,SurfaceView surface){
        if(param == null || surface == null){
            L.e("info == null || surface == null");
            return -1;
        }

        // Unlike sdkRealplayStart, this always stores a fresh descriptor, replacing any stored
        // one. Zoom and decode type are left as a new SurfaceViewEx has them, so the decode type
        // is not taken from param.
        SurfaceViewEx sur = new SurfaceViewEx();
        sur.setSurfaceView(surface);
        sur.setX(0);
        sur.setY(0);
        sur.setWidth(surface.getLayoutParams().width);
        sur.setHeight(surface.getLayoutParams().height);
        sur.setCount(0);
        sur.setIndex(0);

        getInstance().setSurfaceView(surface.getId(),sur);
        param.m_lHwnd = surface.getId();

        return  BusinessJNIAPI.GetInstance().buss_sdk_hardplay_start_ex2(lHandle,lChannel,streamType,param, null, null);
    }


    /**
     * 监控点直播
     * @param lHandle 句柄
     * @param streamType 码流类型
     * @param iReserved 未使用
     * @param param HardPlayInfo
     * @param surface SurfaceView
     * @return int
     */
    public int sdkHardplayStartEx(int lHandle,int streamType,int iReserved,HardPlayInfo param,SurfaceView surface){
        if(param == null || surface == null){
            L.e("info == null || surface == null");
            return -1;
        }

        // Builds the same full-view descriptor as sdkHardplayStartEx2; iReserved is not forwarded
        // and no channel is passed.
        SurfaceViewEx sur = new SurfaceViewEx();
        sur.setSurfaceView(surface);
        sur.setX(0);
        sur.setY(0);
        sur.setWidth(surface.getLayoutParams().width);
        sur.setHeight(surface.getLayoutParams().height);
        sur.setCount(0);
        sur.setIndex(0);

        getInstance().setSurfaceView(surface.getId(),sur);
        param.m_lHwnd = surface.getId();

        return  BusinessJNIAPI.GetInstance().buss_sdk_hardplay_start_ex(lHandle,streamType,param, null, null);
    }


    /**
     * 监控点直播停止
     * @param lHandle 句柄
     * @param isNeedCloseTask 是否需要通知上层.
     * @return int
     */
    public int sdkHardplayStop(int lHandle,boolean isNeedCloseTask){
        // isNeedCloseTask only selects the code handed to native: 99 when the upper layer is to be
        // told, 98 otherwise.
        if(isNeedCloseTask){
            return  BusinessJNIAPI.GetInstance().buss_sdk_hardplay_stop(lHandle, 99);
        }
        return  BusinessJNIAPI.GetInstance().buss_sdk_hardplay_stop(lHandle, 98);
    }

    /**
     * 监控点直播停止
     * @param lHandle 句柄
     * @return int
     */
    public int sdkMSHardplayStop(int lHandle){
        // Stops through a separate native entry, buss_ms_sdk_hardplay_stop, which takes only the
        // handle.
        return  BusinessJNIAPI.GetInstance().buss_ms_sdk_hardplay_stop(lHandle);
    }


    /**
     * 监控点直播控制
     * @param lHandle 句柄
     * @param iCommand 命令(打开声音,关闭声音,打开对讲,关闭对讲)
     * @param callback 任务回调
     * @param iSize iValue大小
     * @param iValue 命令参数
     * @return int
     */
    public int sdkHardplayControl(int lHandle,int iCommand,
                                  Object callback,int iSize,int[] iValue ){
        // iValue carries the command's arguments and iSize gives how many of them are used.
        return   BusinessJNIAPI.GetInstance().buss_sdk_hardplay_control(lHandle,iCommand, callback,iSize, iValue);
    }

    public  long sdkPlayOpenFile(int lHandle,Object callback,String strFilePaht){
        // Opens a local file for playback; the sdkPlay* methods that follow address a playback by
        // a long task id.
        return  BusinessJNIAPI.GetInstance().buss_sdk_play_open_file(lHandle, callback, strFilePaht);
    }


    public  int sdkPlayCloseFile(long lTaskID){
        return  BusinessJNIAPI.GetInstance().buss_sdk_play_close_file(lTaskID);
    }

    public  int sdkPlayPause(long lTaskID){
        return  BusinessJNIAPI.GetInstance().buss_sdk_play_pause(lTaskID);
    }

    public  long sdkPlayOpenAudio(long lTaskID){
        return  BusinessJNIAPI.GetInstance().buss_sdk_play_open_audio(lTaskID);
    }

    public  int sdkPlayCloseAudio(long lTaskID){
        return  BusinessJNIAPI.GetInstance().buss_sdk_play_close_audio(lTaskID);
    }

    public  int sdkPlayGetPlayTime(long lTaskID){
        return  BusinessJNIAPI.GetInstance().buss_sdk_play_get_play_time(lTaskID);
    }

    /**
     * ipos is passed to native unchanged; sdkPlayGetPos reads the position back.
     */
    public  int sdkPlaySetPos(long lTaskID,int ipos){
        return  BusinessJNIAPI.GetInstance().buss_sdk_play_set_pos(lTaskID, ipos);
    }

    public  int sdkPlayGetPos(long lTaskID){
        return  BusinessJNIAPI.GetInstance().buss_sdk_play_get_pos(lTaskID);
    }

    /**
     *
     * @param lHandle 句柄
     * @param  lCommand 搜索参数用于分类
     * @param  lChannel 搜索设备参数
     * @param  lpOutBuffer 搜索数据存放返回
     * @return int
     */
    public int sdkGetConfig(int lHandle, int lCommand, int lChannel, Object lpOutBuffer){
        // Native fills lpOutBuffer in place; the int result is returned as is.
        return  BusinessJNIAPI.GetInstance().buss_sdk_get_config(lHandle,lCommand, lChannel,  lpOutBuffer);
    }

    /**
     *
     * @param lHandle 句柄
     * @param  lCommand 搜索参数用于分类
     * @param  lChannel 搜索设备参数
     * @param  lpOutBuffer 搜索数据存放返回
     * @return int
     */
    public int sdkSetConfig(int lHandle, int lCommand, int lChannel, Object lpOutBuffer){
        // The buffer is passed to native as the settings to apply, despite its name.
        return  BusinessJNIAPI.GetInstance().buss_sdk_set_config(lHandle, lCommand, lChannel,  lpOutBuffer);
    }


    /**
     * The Ex variants take a callback for the outcome and return a long from native.
     */
    public  long sdkSetconfigEx(int lHandle, int lCommand, int lChannel, Object lpInBuffer,Object callback){
        return  BusinessJNIAPI.GetInstance().buss_sdk_set_config_ex(lHandle,lCommand, lChannel, lpInBuffer, callback);
    }


    public  long sdkGetConfigEx(int lHandle, int lCommand, int lChannel, Object lpOutBuffer, Object callback){
        return  BusinessJNIAPI.GetInstance().buss_sdk_get_config_ex(lHandle, lCommand, lChannel, lpOutBuffer,  callback);
    }

    /**
     * 语音对讲控制函数
     * @param lHandle
     * @param lTalkControl
     * @param lTalkObject
     * @return
     */
    public  int sdkTalkControl(int lHandle,int lTalkControl,int lTalkObject){
        // Both the control code and the talk target are forwarded unchanged.
        return  BusinessJNIAPI.GetInstance().buss_sdk_talk_control(lHandle,lTalkControl,lTalkObject);
    }

    public int sdkPlayPlay(long lTaskID){
        return  BusinessJNIAPI.GetInstance().buss_sdk_play_play(lTaskID);
    }

    public int sdkPlayStop(long TaskID){
        return  BusinessJNIAPI.GetInstance().buss_sdk_play_stop(TaskID);
    }

    /**
     * Passes the new network type to native so it can react to the change.
     */
    public  int netChangeNotify(int iChangedNetType){
        return  BusinessJNIAPI.GetInstance().buss_net_change_notify(iChangedNetType);
    }



    public int sdkLogonHostByType(int a_type,String a_svr, int a_port, int a_stream, LogonHostInfo a_callback){
        // The LogonHostInfo argument is forwarded as the logon callback.
        return   BusinessJNIAPI.GetInstance().buss_sdk_logon_host_by_type( a_type, a_svr,  a_port, a_stream, a_callback);
    }

    public  String getIpByHostId(String host){
        return   BusinessJNIAPI.GetInstance().buss_get_ip_by_hostid(host);
    }


    /**
     * 回放录像
     * @param lHandle 句柄
     * @param strRecordFilePath 保存路径
     * @param index 回调函数最后传递的指针对象。
     * @return int
     */
    public int sdkPlaybackStartRecord(int lHandle,String strRecordFilePath,int index){
        // index is passed to native and, per the doc comment, returned in the callback.
        return BusinessJNIAPI.GetInstance().buss_sdk_playback_start_record(lHandle,strRecordFilePath,index);
    }
    /**
     * 回放停止录像
     * @param lHandle 句柄
     * @return int
     */
    public int sdkPlaybackStopRecord(int lHandle){
        return BusinessJNIAPI.GetInstance().buss_sdk_playback_stop_record(lHandle);
    }

    /**
     * 登录sip服务器(NAT服务器)
     * @param a_callback sip服务器配置结构
     * @return int
     */
    public  int loginSipServer(Object a_callback){
        // Takes any Object; sdkLoginSipServer calls this with a SipConfig built from a TDSipInfo.
        return BusinessJNIAPI.GetInstance().buss_login_sip_server(a_callback);
    }
    /**
     * 注销sip服务器(NAT服务器)
     * @param iSipId
     * @return int
     */
    public int logoffSipServer(int iSipId){
        return BusinessJNIAPI.GetInstance().buss_logoff_sip_server(iSipId);
    }
    /**
     * 修改pjsip加密请求
     * @param btlsEnable 开启标志
     * @return int 成功时返回值为0，否则失败
     */
    public int modifyPjsipByTlsEnable(boolean btlsEnable){
        // resetPjsipTlsConfig relies on 0 meaning success here.
        return BusinessJNIAPI.GetInstance().buss_modify_pjsip_by_tls_enable(btlsEnable);
    }

    /**
     * 从对象服务器添加用户
     * @param cfg 登录对象服务器请求的信息
     * @return long 是否能正常运作
     */
    public long addUserToServer(Object cfg) {
        // The Object is handed to native as the server request configuration.
        return BusinessJNIAPI.GetInstance().buss_add_user_to_server(cfg);
    }


    /**
     * param1 0 marks P2P as registered and stops the SIP registration timer; 1 or 2 mark it
     * unregistered. msg and param1 travel to listeners as arg1 and arg2; param3 and param4 are
     * dropped.
     */
    void MainNotifyFun(int msg, int param1, byte[] param2, int param3, Object param4) {
        switch (param1) {
            case 0:
                isP2pRegister = true;
                // The timer may never have been set; clearing the field after cancel keeps a later
                // 0 from cancelling it twice.
                if (sipRegTimer != null) {
                    sipRegTimer.cancel();
                    sipRegTimer = null;
                }
                break;
            case 1:
            case 2:
                isP2pRegister = false;
                break;
            default:
                break;
        }
        // A null payload reaches listeners as a null string.
        String strparam = param2 != null ? byteArrayToStr(param2) : null;
        Message message = new Message();
        message.what = MESSAGE_CALLBACK;
        message.arg1 = msg;
        message.arg2 = param1;
        message.obj = strparam;
        // Posting returns at once; listeners run later on the main thread, so a listener never
        // runs inside this call.
        handler.sendMessage(message);
    }

    /**
     * new String uses the platform default charset, which is UTF-8 on Android.
     */
    static String byteArrayToStr(byte[] ba)
    {
        if (ba == null)
            return null;
        String str = new String(ba);
        return str;
    }
    /**
     * Non-static inner class so it can read the listener fields of the singleton.
     */
    private class MyHandler extends Handler {

        MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other what-code is ignored after the base handling.
            if (msg.what == MESSAGE_CALLBACK) {
                int arg1 = msg.arg1;
                int arg2 = msg.arg2;
                String obj = (String) msg.obj;

                // Listeners are called in this fixed order: logon, play manage, server manage,
                // then the general one; each gets param3 0 and param4 null.
                if (mListenerLogonController != null) {
                    mListenerLogonController.MainNotifyFun(arg1, arg2, obj, 0, null);
                }
                if (mListenerPlayManage != null) {
                    mListenerPlayManage.MainNotifyFun(arg1, arg2, obj, 0, null);
                }
                if (mListenerServerManage != null) {
                    mListenerServerManage.MainNotifyFun(arg1, arg2, obj, 0, null);
                }
                if (mListener != null) {
                    mListener.MainNotifyFun(arg1, arg2, obj, 0, null);
                }
            }
        }
    }

    /**
     * Passing null empties this slot, so that channel stops receiving notifications.
     */
    public void setMainNotifyListenerFromLogonController(MainNotifyListener mListener){
        this.mListenerLogonController = mListener;
    }

    public void setMainNotifyListenerFromPlayManege(MainNotifyListener mListener){
        this.mListenerPlayManage = mListener;
    }

    public void setMainNotifyListenerFromServerManege(MainNotifyListener mListener){
        this.mListenerServerManage = mListener;
    }

    /**
     * Reads the received byte rate of one live play from native.
     */
    public long sdkRealplayGetRxBytesPerSec( int handle) {
        return BusinessJNIAPI.GetInstance().buss_sdk_realplay_get_rx_bytes_per_sec(handle);
    }

    public long sdkGetRxBytesPerSec( int handle,int channel) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_rx_bytes_per_sec(1,channel);
    }

    /**
     *
     * @param lHandle 云播句柄
     * @param password 解密密码
     * @return int
     */
    public int sdkVideoDecrypt(int lHandle,String password){
        // The password is forwarded to native to decrypt the stream behind lHandle.
        return  BusinessJNIAPI.GetInstance().buss_sdk_video_decrypt(lHandle,password);
    }
    /**
     *
     * @param lTaskID 云播句柄
     * @param password 解密密码
     * @return long
     */
    public long sdkLocalPlayVideoDecrypt(long lTaskID,String password){
        // Same as sdkVideoDecrypt but for a local playback task id.
        return  BusinessJNIAPI.GetInstance().buss_sdk_play_set_video_decrypt(lTaskID,password);
    }

    /**
     * Replaces the general listener; null disables it.
     */
    public void setMainNotifyListener(MainNotifyListener mListener) {
        this.mListener = mListener;
    }

    public long modifyHostCaptionex(String strHostId, String strName, MessageCallBackController callBackController){
        // The caption change result arrives through callBackController.
        return BusinessJNIAPI.GetInstance().buss_modify_host_caption_ex(strHostId,strName,callBackController);
    }

    /**
     * param2 is the payload decoded as a string; as dispatched by MyHandler, param3 is always 0
     * and param4 null.
     */
    public interface MainNotifyListener {
        void MainNotifyFun(int msg, int param1, String param2, int param3, Object param4);
    }

    /**
     * Only iTlsEnable equal to 1 turns TLS on; any other value turns it off.
     */
    public void resetPjsipTlsConfig(int iTlsEnable){
        int iResult = -1;
        iResult =  getInstance().modifyPjsipByTlsEnable(iTlsEnable == 1);
        // Sessions are restarted only if the native change returned 0: P2P devices and SIP servers
        // are logged off first, then SIP servers are logged on again. A non-zero result leaves
        // every session as it was.
        if(iResult == 0){
            //注销掉所有的P2P设备
            TDDeviceManage.getInstance().logoffP2PDevice();
            //注销掉所有的服务器
            TDServerManage.getInstance().logoffAllSipServer();
            //对象服务器上登录所有sip服务器
            TDServerManage.getInstance().logonAllSipServer();
        }
    }

    /**
     * Maps the native result to a boolean: 0 becomes true, any other value false.
     */
    public boolean sdkLogoffSipServer(int iSipId){
        boolean isSuccess = false;
       int iresult=  getInstance().logoffSipServer(iSipId);
        if(iresult == 0){
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Copies server id, SIP address and port, and STUN address and port into a new SipConfig;
     * sipInfo must not be null.
     */
    public int sdkLoginSipServer(TDSipInfo sipInfo){
        SipConfig sipConfig = new SipConfig();
        sipConfig.setsId(sipInfo.getStrServerId());
        sipConfig.setSipIp(sipInfo.getStrSipIp());
        sipConfig.setSipPort(sipInfo.getSipPort());
        sipConfig.setSipStunIp(sipInfo.getStrStunIp());
        sipConfig.setStunPort(sipInfo.getStunPort());
       return getInstance().loginSipServer(sipConfig);
    }

    public int sdkInitOpenSdk(String openSdkContext,int timeout,StunInfos stunInfos){
        long lInitP2PResult = -1;
        // Native reports success as 1, which this maps to 0; any other value, including -1,
        // becomes 1.
        lInitP2PResult = BusinessJNIAPI.GetInstance().buss_init_open_sdk(openSdkContext, timeout, stunInfos, uniqueInstance);
        if(lInitP2PResult == 1){
            return 0;
        }
        return 1;
    }

    public int sdkInitDDNSOpenSdk(){
        long lInitP2PResult = -1;
        // Same mapping as sdkInitOpenSdk: native 1 gives 0, anything else gives 1.
        lInitP2PResult = BusinessJNIAPI.GetInstance().buss_init_ddns_sdk(uniqueInstance);
        if(lInitP2PResult == 1){
            return 0;
        }
        return 1;
    }

    public int sdkInitP2POpenSdk(String openSdkContext,boolean isStun,StunInfos stunInfos){
        long lInitP2PResult = -1;
        // isStun and stunInfos are forwarded as given; the result uses the same 1 to 0 mapping.
        lInitP2PResult = BusinessJNIAPI.GetInstance().buss_init_p2p_sdk(openSdkContext, isStun, stunInfos, uniqueInstance);
        if(lInitP2PResult == 1){
            return 0;
        }
        return 1;
    }

    public  String sdkAddUserToOpenSdkServer(String cfg){
        // The configuration string is forwarded and native's string reply is returned.
        return  BusinessJNIAPI.GetInstance().buss_open_sdk_add_user_to_server(cfg);
    }

    /**
     *
     * @param Url 网络服务器
     * @return int
     */
    public int sdkSetWebServer(String Url){
        // Sets the web service URL in native; the result is returned unchanged.
        return  BusinessJNIAPI.GetInstance().buss_init_webservice_info(Url);
    }

    /**
     * 判断硬解SurfaceView 是否超过最大数量
     * @return boolean
     */
    public boolean isMaxHwSurfaceView(){
        // A missing map counts as no views, so the limit is not reached.
        if(mapSurfaceViewEx == null){
            Log.e(TAG, "mapSurfaceViewEx == null");
            return false;
        }
       // Counts descriptors whose decode type is 0 and stops at the fourth. Example: three such
       // entries plus two others give false; a fourth such entry gives true.
       Iterator iter = mapSurfaceViewEx.keySet().iterator();
       int i = 0;
         while (iter.hasNext() ){
             // Keys are boxed Integers and are unboxed here.
             int id = (int) iter.next();
             if(mapSurfaceViewEx.get(id).getDecodeType() == 0){
                 i++;
             }
             if(i >= 4){
                 return true;
             }
         }
         return false;
    }

    /**
     * 移除 map 中SurfaceViewEx
     * @param id 句柄
     */
    public void removeSurfaceView(int id){
        // Removing an id that has no descriptor does nothing.
        if(mapSurfaceViewEx.get(id) != null){
            mapSurfaceViewEx.remove(id);
        }
    }

    /**
     * 获取SDK 错误码
     * @return int
     */
    public int getLastErrorCode(){
       // Returns native's last recorded error code, for calls that reported failure.
       return BusinessJNIAPI.GetInstance().buss_get_last_error_code();
    }

    /**
     * 获取REC图片
     * @param SourceHostId 设备id
     * @param DestHostId 用户id
     * @param DestDir 图片保存目录
     * @param startTime 开始时间
     * @param EndTime 结束时间
     * @param operateId 操作Id
     * @param lWidth 宽
     * @param lHeight 高
     * @param callback 任务回调
     * @return long
     *
     */
    public long sdkGetPicture(String SourceHostId, String DestHostId, String DestDir, int startTime, int EndTime, Object operateId, int lWidth, int lHeight, Object callback){
        // All arguments, including the size and time range, go to native; pictures are saved under
        // DestDir and reported through callback.
        return BusinessJNIAPI.GetInstance().buss_sdk_get_picture(SourceHostId,DestHostId,DestDir,startTime,EndTime,operateId,lWidth,lHeight,callback);
    }

    public long sdkGetPictureEx(int userId,int type,String SourceHostId, String DestHostId, String DestDir, int startTime, int EndTime, Object operateId,int PlateID, int lWidth, int lHeight, Object callback){
        // Extends sdkGetPicture with a user id, a type and PlateID.
        return BusinessJNIAPI.GetInstance().buss_sdk_get_picture_ex(userId,type,SourceHostId,DestHostId,DestDir,startTime,EndTime,operateId,PlateID,lWidth,lHeight,callback);
    }

    public long sdkGetfaceLibConfig(int iLogonId,int iCommond,int iChannel,Object o){
        // Reads face library settings for a logon; the reply goes to o.
        return BusinessJNIAPI.GetInstance().buss_sdk_get_face_lib_config(iLogonId,iCommond,iChannel,o);
    }

    public long sdkSetfaceLibConfig(int iLogonId,int iCommond,String strLibId,String strTaskId, Object o){
        // Sends face library settings with a library id and task id; the reply goes to o.
        return BusinessJNIAPI.GetInstance().buss_sdk_set_face_lib_config(iLogonId,iCommond,strLibId,strTaskId,o);
    }

    public int sdkStartUploadFacePic(int iTaskId,Object o,Object iType){
        // Starts an upload task; chunks are sent with sdkUploadFacePicSend and it ends with
        // sdkStopUploadFacePic.
        return BusinessJNIAPI.GetInstance().buss_sdk_start_upload_face_pic(iTaskId,o,iType);
    }

    public int sdkStopUploadFacePic(int iTaskId){
        return BusinessJNIAPI.GetInstance().buss_sdk_stop_upload_face_pic(iTaskId);
    }

    public int sdkUploadFacePicSend(int iTaskId, byte[] data, int iLen){
        // iLen tells native how many bytes of data to send.
        return BusinessJNIAPI.GetInstance().buss_sdk_upload_face_pic_send(iTaskId,data,iLen);
    }

    public long sdkGetUploadfacePicProgress(int iTaskId,int iTaskIndex,Object o){
        // Progress of one picture, chosen by iTaskIndex, is reported through o.
        return BusinessJNIAPI.GetInstance().buss_sdk_get_upload_face_pic_progress(iTaskId,iTaskIndex,o);
    }


    public long getOfflineAlarmEnable(String userId,Object callback){
       // The user's offline alarm setting is returned through callback.
       return BusinessJNIAPI.GetInstance().buss_get_offline_alarm_enable(userId,callback);
    }
    public long setOfflineAlarmEnable(int mode, String PushToken,Object callback){
        // mode and PushToken are forwarded; the outcome is reported through callback.
        return BusinessJNIAPI.GetInstance().buss_set_offline_alarm_enable(mode,PushToken,callback);
    }
    public long getPersonInfoByConnectInfo(int mode, String connectInfo,Object callback){
        return BusinessJNIAPI.GetInstance().buss_get_user_by_connectinfo(mode,connectInfo,callback);
    }
    public long shareHostChannelToUser(String deviceId, String channelId, String connectInfo, Object callback){
        // Shares one channel of a device with the user found by connectInfo.
        return BusinessJNIAPI.GetInstance().buss_share_host_channel_to_user(deviceId,channelId,connectInfo,callback);
    }
    public long getShareHostChannelUserInfo(String deviceId,Object callback){
        // Lists the users a device's channels are shared with; results go to callback.
        return BusinessJNIAPI.GetInstance().buss_get_share_host_channel_user_info(deviceId,callback);
    }
    public long sdkUploadAlertChannelConfig(int iLogonId,Object a,Object b){
        return BusinessJNIAPI.GetInstance().buss_sdk_upload_alert_channel_config(iLogonId,a,b);
    }
    public long disShareHostChannelToUser(String user,Object b){
        return BusinessJNIAPI.GetInstance().buss_dis_share_host_channel_to_user(user,b);
    }
    public long sdkGetAudioChannelListEx(int iLogonId,Object b){
        return BusinessJNIAPI.GetInstance().buss_sdk_get_audio_channel_list_ex(iLogonId,b);
    }
    public long sdkGetAlertChannelList(int iLogonId,Object b){
        return BusinessJNIAPI.GetInstance().buss_sdk_get_alert_channel_list(iLogonId,b);
    }
    public long sdkGetAudioRecordingListEx(int iLogonId,int iChannel,Object b){
        return BusinessJNIAPI.GetInstance().buss_sdk_get_audio_recording_list_ex(iLogonId,iChannel,b);
    }
    public long  sdkPlayAudioRecordingEx(int iLogonId,int iChannel,String iIndex,Object b){
        return BusinessJNIAPI.GetInstance().buss_sdk_play_audio_recording_ex(iLogonId,iChannel,iIndex,b);
    }
    public long sdkStartAudioRecordingPlayEx(int iLogonId, int iTransactionId, String iIndex){
        // Starts playback of the recording at iIndex within an existing transaction.
        return BusinessJNIAPI.GetInstance().buss_sdk_start_audio_recording_play_ex(iLogonId,iTransactionId,iIndex);
    }
    public long sdkBatchAddAudioRecordingEx(int iLogonId,Object a,Object b){
        return BusinessJNIAPI.GetInstance().buss_sdk_batch_add_audio_recording_ex(iLogonId,a,b);
    }
    public int sdkStartAudioRecordingEx(int iTaskId,int iChannel,String iFileName){
        // Records into iFileName on the given channel for task iTaskId.
        return BusinessJNIAPI.GetInstance().buss_sdk_start_audio_recording_ex(iTaskId,iChannel,iFileName);
    }
    public int sdkStopAudioRecordingEx(int iLogonId,int iTransactionId){
        return BusinessJNIAPI.GetInstance().buss_sdk_stop_audio_recording_ex(iLogonId,iTransactionId);
    }
    public int sdkPackageFileEx(int iLogonId,int iTaskId,Object a,Object b){
        return BusinessJNIAPI.GetInstance().buss_sdk_package_file_ex(iLogonId,iTaskId,a,b);
    }
    public long sdkStopAudioRecordingPlayEx(long iTaskId){
        // Stops the playback task started by sdkStartAudioRecordingPlayEx.
        return BusinessJNIAPI.GetInstance().buss_sdk_stop_audio_recording_play_ex(iTaskId);
    }
    public long sdkGetAudioRecordingList(int iLogonId,Object a){
        return BusinessJNIAPI.GetInstance().buss_sdk_get_audio_recording_list(iLogonId,a);
    }
    public long sdkPlayAudioRecording(int iLogonId,String iIndex,Object a){
        return BusinessJNIAPI.GetInstance().buss_sdk_play_audio_recording(iLogonId,iIndex,a);
    }
    public long sdkDeleteAudioRecording(int iLogonId,String iIndex,Object a){
        return BusinessJNIAPI.GetInstance().buss_sdk_delete_audio_recording(iLogonId,iIndex,a);
    }
    public long sdkManageAudioRecording(int iLogonId,int iCommond,Object a,int param,Object b){
       // iCommond selects the operation; a, param and b are forwarded as given.
       return BusinessJNIAPI.GetInstance().buss_sdk_manage_audio_recording(iLogonId,iCommond,a,param,b);
    }
    public long sdkStartAudioAMRPlay(int iLocalId,String iIndex){
        // Returns a long play id, the type sdkStopAudioAMRPlay takes.
        return BusinessJNIAPI.GetInstance().buss_sdk_start_audio_arm_play(iLocalId,iIndex);
    }
    public int sdkStopAudioAMRPlay(long iPlayId){
        return BusinessJNIAPI.GetInstance().buss_sdk_stop_audio_arm_play(iPlayId);
    }
    public int sdkStartRecordAMR(int iLogonId,String iIndex){
        return BusinessJNIAPI.GetInstance().buss_sdk_start_record_amr(iLogonId,iIndex);
    }
    public int sdkStopRecordAMR(int iLogonId){
        return BusinessJNIAPI.GetInstance().buss_sdk_stop_record_amr(iLogonId);
    }
    public int sdkPlayCapturePic(long iPlayId,int iChannel,String filePath){
        // Snapshot of channel iChannel of a playback, written to filePath.
        return BusinessJNIAPI.GetInstance().buss_sdk_play_capture_pic(iPlayId,iChannel,filePath);
    }
    public long sdkDevCloudupdateGetVersioninfo(int iLogonId,int a,int[] versioninfo,int size,Object b){
        // versioninfo and size are forwarded with the logon; the reply arrives through b.
        return BusinessJNIAPI.GetInstance().buss_sdk_dev_cloudupdate_get_versioninfo(iLogonId,a,versioninfo,size,b);
    }
    public int sdkDevCloudupdateBeginUpdate(int iLogonId,int a,Object b){
        // Starts a cloud update; its progress is read with sdkDevCloudupdateGetStat.
        return BusinessJNIAPI.GetInstance().buss_sdk_dev_cloudupdate_begin_update(iLogonId,a,b);
    }
    public int sdkDevCloudupdateGetStat(int iLogonId,int a,Object b){
        return BusinessJNIAPI.GetInstance().buss_sdk_dev_cloudupdate_get_stat(iLogonId,a,b);
    }
    public int sdkPlayStep(long iLogonId){
        return BusinessJNIAPI.GetInstance().buss_sdk_play_step(iLogonId);
    }
    public int sdkPlayFast(long iLogonId,int frame){
        // frame is forwarded to native as the fast-play setting.
        return BusinessJNIAPI.GetInstance().buss_sdk_play_fast(iLogonId,frame);
    }
    public int sdkPlayFastbackward(long iLogonId){
        return BusinessJNIAPI.GetInstance().buss_sdk_play_fastbackward(iLogonId);
    }
    public long sdkGetAlertChannelConfig(int iLogonId, int c, Object b) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_alert_channel_config(iLogonId,c,b);
    }

    public int reRegSipConfig(){
        // Has native re-apply its SIP configuration; takes no arguments.
        return BusinessJNIAPI.GetInstance().buss_sdk_change_sip_config();
    }

    public long haveNewVersion(int iPlatoformType, String sProductCode, int iSystemType, String sSystemVersion,int iProtoclVersion,String sProtocolVerion,int iAppType,String sAppVersion,Object b) {
        // All platform, system, protocol and app version fields are forwarded; the answer comes
        // through b.
        return BusinessJNIAPI.GetInstance().buss_is_have_new_version(iPlatoformType,sProductCode,iSystemType,sSystemVersion,iProtoclVersion,sProtocolVerion,iAppType,sAppVersion,b);
    }
    public long modifyDeviceVersionEx(String UserId,int iAppType,String sAppVersion,int iPlatoformType, String sProductCode, int iSystemType, String sSystemVersion,int iProtoclVersion,String sProtocolVerion, Object b) {
        return BusinessJNIAPI.GetInstance().buss_modify_device_version_ex(UserId,iAppType,sAppVersion,iPlatoformType,sProductCode,iSystemType,sSystemVersion,iProtoclVersion,sProtocolVerion,b);
    }

    public String md5ToBase64Code(String password) {
        // Native returns the MD5 digest of password in Base64 form.
        return BusinessJNIAPI.GetInstance().buss_sdk_get_tomd5_tobase64_code(password);
    }

    public int setSmartLine(int userId, boolean isEnable) {
        // Native takes the flag as an int: true becomes 1 and false 0.
        int iEnable = isEnable ? 1 : 0;
        return BusinessJNIAPI.GetInstance().buss_set_smart_line(userId, iEnable);
    }
    
    public int sdkRejectTalk(int iLogonId,int iTaskId) {
        // Refuses a talk request, named by logon id and task id.
        return BusinessJNIAPI.GetInstance().buss_sdk_reject_talk(iLogonId, iTaskId);
    }
}
