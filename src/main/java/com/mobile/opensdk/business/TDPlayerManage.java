/*
 * Keeps a process-wide registry of network players and local file players, each keyed by a string
 * id, and routes native player callbacks to them. startUp registers this manager with
 * BusinessController so that MainNotifyFun receives messages, and each message goes to players
 * matched by play handle or talk handle, or to every local player. createPlayer picks the player
 * subclass from the device's connection type as reported by TDDeviceManage. Players stay
 * registered until destroyPlayer or destroyLocalPlayer calls their destroy method and removes
 * them.
 */
package com.mobile.opensdk.business;

import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 播放器管理类
 */

public class TDPlayerManage implements BusinessController.MainNotifyListener {

  /**
   * Created on the first getInstance call and then shared by every caller.
   */
  private static TDPlayerManage instance;

  /**
   * Keyed by deviceId followed by the channel number, for example "A1" and channel 2 give "A12",
   * or by a random UUID for MS devices.
   */
  private Map<String , TDBasePlayerInfo> tdPlayerInfoMap = new HashMap<>();
  /**
   * Every local player gets a random UUID key, so entries here are never reused.
   */
  private Map<String , TDBaseLocalPlayerInfo> tdLocalPlayerInfoMap = new HashMap<>();

  public static TDPlayerManage getInstance() {
    if (instance == null) {
      instance = new TDPlayerManage();
    }
    return instance;
  }

  private void initMainCallBack() {
    BusinessController.getInstance().setMainNotifyListenerFromPlayManege(this);
  }

  /**
   * Must run before any native callback can reach this manager, because it is the only place the
   * listener is registered.
   */
  public void startUp() {
    initMainCallBack();

  }

  /**
   * 消息分发
   */
  @Override
  public void MainNotifyFun(int fd, int lMsgType, String AVMsgRaw, int Length, Object pUserParam) {
        L.e("cmd"+lMsgType);
    // Message types not listed below fall to default and are dropped without any player seeing
    // them.
    switch (lMsgType) {

      case 17:
      case 18:
      case 75:
      case 78: {
        // 对讲消息按对讲句柄查找播放器
        TDBasePlayerInfo tdPlayerInfo = getPlayerInfoByTalkFd(fd);
        if (tdPlayerInfo != null) {
          tdPlayerInfo.sendMainMessage(lMsgType, AVMsgRaw, Length);
        }
        break;
      }

      // These types go to the network player whose play handle matches and also to every local
      // player, whatever the handle.
      case 26:
      case 27:
      case 55: {
        TDBasePlayerInfo tdPlayerInfo = getPlayerInfoByFd(fd);
        if (tdPlayerInfo != null) {
          tdPlayerInfo.sendMainMessage(lMsgType, AVMsgRaw, Length);
        }
        for (TDBaseLocalPlayerInfo iterator : tdLocalPlayerInfoMap.values()) {
          if (iterator != null) {
            iterator.sendMainMessage(lMsgType, AVMsgRaw, Length);
          }
        }
        break;
      }

      // Only local players receive this type, and all of them get it.
      case 28: {
        for (TDBaseLocalPlayerInfo iterator : tdLocalPlayerInfoMap.values()) {
          if (iterator != null) {
            iterator.sendMainMessage(lMsgType, AVMsgRaw, Length);
          }
        }
        break;
      }

      // Only the single network player whose play handle equals fd receives these types, and the
      // message is lost if none matches.
      case 14:
      case 21:
      case 23:
      case 30:
      case 40:
      case 41:
      case 53:
      case 54:
      case 57:
      case 63: {
        TDBasePlayerInfo tdPlayerInfo = getPlayerInfoByFd(fd);
        if (tdPlayerInfo != null) {
          tdPlayerInfo.sendMainMessage(lMsgType, AVMsgRaw, Length);
        }
        break;
      }

      default:
        break;
    }
  }

  /**
   * 查询
   */
  public TDBasePlayerInfo getPlayerInfo(String playerId) {
    TDBasePlayerInfo tdPlayerInfo = tdPlayerInfoMap.get(playerId);
    if (tdPlayerInfo == null) {
      L.e("tdPlayerInfo == null");
      return null;
    }
    // The login handle is refreshed from TDDeviceManage on every lookup, so a player returned here
    // carries the device's current handle even after a re-login.
    tdPlayerInfo.setLogonFd(
        TDDeviceManage.getInstance().getLogonFdByDeviceId(tdPlayerInfo.getDeviceId()));
    return tdPlayerInfo;
  }

  public TDBaseLocalPlayerInfo getLocalPlayerInfo(String playerId) {
    TDBaseLocalPlayerInfo tdLocalPlayerInfo = tdLocalPlayerInfoMap.get(playerId);
    if (tdLocalPlayerInfo == null) {
      L.e("tdPlayerInfo == null");
      return null;
    }
    return tdLocalPlayerInfo;
  }

  /**
   * 创建视频播放器
   *
   * @param deviceId 设备Id
   * @param channel  通道号
   * @param streamType 码流类型
   */
  public TDBasePlayerInfo createPlayer(String deviceId, int channel, int streamType) {
    TDBasePlayerInfo tdPlayerInfo;
    String key = deviceId + channel;

    TDDeviceBaseInfo tdDeviceBaseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);//根据deviceId获取
    // This check runs before the cache lookup, so every call for an MS device creates a new player
    // under a UUID. That player cannot be found again by the deviceId-plus-channel key.
    if ((tdDeviceBaseInfo != null) && (tdDeviceBaseInfo.getiAddType()
        == TDEnumeration.ConnType.MS.getValue())) {
      // MS 设备每次都创建新的播放器
      String tempKey = UUID.randomUUID().toString();
      tdPlayerInfo = new TDMSPlayerInfo(tempKey, deviceId, channel, streamType);
      tdPlayerInfoMap.put(tempKey, tdPlayerInfo);
      return tdPlayerInfo;
    }

    // A cached player is returned even when streamType differs, so it keeps the stream type it was
    // first created with.
    if (tdPlayerInfoMap.get(key) != null) {
      return tdPlayerInfoMap.get(key);
    }

    // An unknown device yields null only after the cache has missed.
    if (tdDeviceBaseInfo == null) {
      return null;
    }

    if (tdDeviceBaseInfo.getiAddType() == TDEnumeration.ConnType.ALI.getValue()) {
      // Alibaba-type devices are addressed by the channel's own iotId rather than by the device
      // id.
      String iotId = tdDeviceBaseInfo.getChannelIotIdByNum(channel);
      tdPlayerInfo = new TDAliPlayerInfo(key, iotId, deviceId, channel, streamType);
    } else if (tdDeviceBaseInfo.getiAddType() == TDEnumeration.ConnType.MS.getValue()) {
      tdPlayerInfo = new TDMSPlayerInfo(key, deviceId, channel, streamType);
    } else {
      tdPlayerInfo = new TDPlayerInfo(key, deviceId, channel, streamType);
    }
    tdPlayerInfoMap.put(key, tdPlayerInfo);
    return tdPlayerInfo;
  }

  /**
   * 基于文件回放播放或者MP4回放播放
   *
   * @param type 1 为 MP4 播放，其它为文件回放播放
   */
  public TDBaseLocalPlayerInfo createLocalPlayer(int type, FrameLayout frameLayout) {
    TDBaseLocalPlayerInfo tdLocalPlayerInfo;
    String key = UUID.randomUUID().toString();
    if (type == 1) {
      tdLocalPlayerInfo = new TDMP4LocalPlayerInfo(key, frameLayout);
    } else {
      tdLocalPlayerInfo = new TDLocalPlayerInfo(key, frameLayout);
    }
    tdLocalPlayerInfoMap.put(key, tdLocalPlayerInfo);
    return tdLocalPlayerInfo;
  }

  /**
   * 创建本地播放器
   *
   * @param frameLayout FrameLayout 对象
   */
  public TDLocalPlayerInfo createLocalPlayer(FrameLayout frameLayout) {
    TDLocalPlayerInfo tdLocalPlayerInfo;
    String key = UUID.randomUUID().toString();
    tdLocalPlayerInfo = new TDLocalPlayerInfo(key, frameLayout);
    tdLocalPlayerInfoMap.put(key, tdLocalPlayerInfo);
    return tdLocalPlayerInfo;
  }

  /**
   * A talk message goes first to the player whose talk handle equals fd. When fd is 0 and nothing
   * matches, it goes to the first MS player whose talk is open. HashMap order decides which one is
   * chosen when there are several.
   */
  private TDBasePlayerInfo getPlayerInfoByTalkFd(int fd) {

    if (tdPlayerInfoMap == null || tdPlayerInfoMap.size() == 0) {
      return null;
    }

    for (TDBasePlayerInfo iterator : tdPlayerInfoMap.values()) {
      if (iterator.getTalkFd() == fd) {
        return iterator;
      }
    }

    if (fd == 0) {
      for (TDBasePlayerInfo iterator : tdPlayerInfoMap.values()) {
        if (iterator instanceof TDMSPlayerInfo
            && iterator.getTalkFd() != -1) {
          return iterator;
        }
      }
    }

    return null;
  }

  /**
   * Returns the first player in map order whose play handle equals fd.
   */
  private TDBasePlayerInfo getPlayerInfoByFd(int fd) {
    for (TDBasePlayerInfo iterator : tdPlayerInfoMap.values()) {
      if (iterator.getPlayFd() == fd) {
        return iterator;
      }
    }
    return null;
  }

  private TDBaseLocalPlayerInfo getLocalPlayerInfoByFd(int fd) {
    for (TDBaseLocalPlayerInfo iterator : tdLocalPlayerInfoMap.values()) {
      if (iterator.getPlayFd() == fd) {
        return iterator;
      }
    }
    return null;
  }

  public boolean checkExistDeviceHasTalk() {
    boolean exist = false;
    for (TDBasePlayerInfo iterator : tdPlayerInfoMap.values()) {
      // A value of -1 means the talk session is closed, and any other value counts as open.
      if (iterator.getTalkFd() != -1) {//对讲已打开
        exist = true;
      }
    }
    return exist;
  }

  /**
   * A view counts as in use when any player's surface has the same view id. Views that never had
   * an id set all report View.NO_ID, so two such views are treated as the same view.
   */
  public boolean checkSurfaceViewCanUse(SurfaceView surfaceView) {
    for (TDBasePlayerInfo tdPlayerInfo : tdPlayerInfoMap.values()) {
      if (tdPlayerInfo.getSurface() == null) {
        L.e("tdPlayerInfo.getSurface() == null");
        continue;
      }

      if (tdPlayerInfo.getSurface().getId() == surfaceView.getId()) {
        L.e("tdPlayerInfo.getSurface().getId() == surfaceView.getId()");

        return false;
      }
    }

    for (TDBaseLocalPlayerInfo tdLocalPlayerInfo : tdLocalPlayerInfoMap.values()) {

      if (tdLocalPlayerInfo.getSurface() == null) {
        L.e("tdLocalPlayerInfo.getSurface() == null");
        continue;
      }

      if (tdLocalPlayerInfo.getSurface().getId() == surfaceView.getId()) {
        L.e("tdLocalPlayerInfo.getSurface().getId() == surfaceView.getId()");
        return false;
      }
    }
    return true;
  }

  public void destroyPlayer(String playerId) {
    // The lookup goes through getPlayerInfo, so the login handle is refreshed before destroy runs.
    TDBasePlayerInfo tdPlayerInfo = getPlayerInfo(playerId);
    if (tdPlayerInfo == null) {
      return;
    }
    tdPlayerInfo.destroy();
    tdPlayerInfoMap.remove(playerId);
  }

  public void destroyLocalPlayer(String playerId) {
    TDBaseLocalPlayerInfo tdPlayerInfo = getLocalPlayerInfo(playerId);
    if (tdPlayerInfo == null) {
      return;
    }
    tdPlayerInfo.destroy();
    tdLocalPlayerInfoMap.remove(playerId);
  }

  public List<TDBasePlayerInfo> getPlayerInfosByDeviceId(String deviceId) {
    // Returns null for a null or empty id, and an empty list when no player matches.
    if (deviceId == null || "".equals(deviceId)) return null;
    if (tdPlayerInfoMap == null) return null;
    List<TDBasePlayerInfo> list = new ArrayList<>();
    for (TDBasePlayerInfo b : tdPlayerInfoMap.values()) {
      if (b != null && b.getDeviceId() != null && b.getDeviceId().equals(deviceId)) {
        list.add(b);
      }
    }
    return list;
  }
}
