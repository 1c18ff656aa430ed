/*
 * A facade that drives the device, server and player manager singletons to register cameras, open
 * players and tear both down. initEasySDK must run first, because it sets their context, web
 * server and UUID and then calls startUp on each manager. Create methods pass their arguments to a
 * manager and wrap only the ids it hands back in lightweight TDDevice, TDDDNSDevice, TDEasyDevice
 * or player objects, so all lasting state stays in the managers. Destroy methods look the device
 * up again and release its players before releasing the device itself.
 */
package com.mobile.easysdk.business;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.business.TDBaseLocalPlayerInfo;
import com.mobile.opensdk.business.TDBasePlayerInfo;
import com.mobile.opensdk.business.TDDDNSDeviceInfo;
import com.mobile.opensdk.business.TDDeviceInfo;
import com.mobile.opensdk.business.TDDeviceManage;
import com.mobile.opensdk.business.TDLocalPlayerInfo;
import com.mobile.opensdk.business.TDMSDeviceInfo;
import com.mobile.opensdk.business.TDPlayerManage;
import com.mobile.opensdk.business.TDServerManage;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.opensdk.sdk.TDDDNSDevice;
import com.mobile.opensdk.sdk.TDDevice;
import com.mobile.opensdk.sdk.TDLocalPlayer;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.TDEasyBusinessController;
import com.mobile.wiget.util.L;

import java.util.List;
import java.util.Objects;

public class TDEasySDKManager {

    /**
     * The one shared facade. It holds no state of its own beyond this reference; every other call
     * reads or writes the manager singletons.
     */
    private static TDEasySDKManager instance;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static TDEasySDKManager getInstance() {
        if (instance == null) {
            instance = new TDEasySDKManager();
        }
        return instance;
    }

    /**
     * The application context is passed on to the server and device managers. The web server, UUID
     * and API flag are set before any manager's startUp call, so each manager starts with its
     * settings already in place.
     */
    public void initEasySDK(Application context, String webServer, String uuid) {
        TDServerManage.getInstance().setContext(context.getApplicationContext());
        TDDeviceManage.getInstance().setContext(context.getApplicationContext());
        TDEasyBusinessController.getInstance().sdkSetWebServer(webServer);
        TDServerManage.getInstance().setCurrentUUID(uuid);
        BusinessController.getInstance().setUseApiEnable(true);
        TDServerManage.getInstance().startUp();
        TDDeviceManage.getInstance().startUp();
        TDPlayerManage.getInstance().startUp();
    }

    /**
     * Unlike the createEasyDevice overloads, this does no argument checks of its own. It returns
     * null when the manager returns null, and otherwise a wrapper built from the caller's id and
     * credentials.
     */
    public TDDevice createDevice(String strAddress, String strHttpPort, String strDeviceId, String username, String psw) {

        TDDeviceInfo deviceInfo = TDDeviceManage.getInstance().sdkCreateP2PDevice(strAddress, strHttpPort, strDeviceId, username, psw);
        if (deviceInfo != null) {
            TDDevice device = new TDDevice(strDeviceId, username, psw);
            return device;
        }
        return null;
    }

    /**
     * The address, user name and password must be non-empty, but the port is not checked. The
     * wrapper takes its device id from the registered info, since the caller never supplies one.
     */
    public TDDDNSDevice createDDNSDevice(String strAddress, int port, String userName, String userPassword) {
        if (strAddress == null || "".equals(strAddress)) {
            L.e("strAddress == null");
            return null;
        } else if (userName == null || "".equals(userName)) {
            L.e("userName == null");
            return null;
        } else if (userPassword == null || "".equals(userPassword)) {
            L.e("password == null");
            return null;
        } else {
            // The first argument is passed as null here, while the DDNS createEasyDevice overload
            // forwards its strAddress in that slot.
            TDDDNSDeviceInfo info = TDDeviceManage.getInstance().sdkCreateDDNSDevice(null, strAddress, port, userName, userPassword);
            return info != null ? new TDDDNSDevice(info.getDeviceId(), strAddress, port, userName, userPassword) : null;

        }
    }

    /**
     * Only looks up a device that is already registered and creates nothing. It returns null for
     * an empty id, an unknown id, or a device whose iDevTypeId is not the P2P value.
     */
    public TDDevice getDevice(String deviceId) {

        if (deviceId == null || "".equals(deviceId)) {
            L.e("deviceId == nil || deviceId isEqualToString:");
            return null;
        } else {
            TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
            if (baseInfo == null || baseInfo.getiDevTypeId() != TDEnumeration.ConnType.P2P.getValue()) {
                L.e("baseInfo == null || baseInfo.getiDevTypeId() != TDEnumeration.ConnType.P2P.getValue()");
                return null;
            }
            return new TDDevice(baseInfo.getDeviceId(), baseInfo.getUsername(), baseInfo.getPassword());
        }
    }

    /**
     * The type check against the DDNS value guards the cast below. An entry of any other type
     * returns null before the cast is reached.
     */
    public TDDDNSDevice getDDNSDevice(String deviceId) {
        if (deviceId == null || "".equals(deviceId)) {
            L.e("deviceId == nil || deviceId isEqualToString:");
            return null;
        } else {
            TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
            if (baseInfo == null || baseInfo.getiDevTypeId() != TDEnumeration.ConnType.DDNS.getValue()) {
                L.e("baseInfo == null || baseInfo.getiDevTypeId() != TDEnumeration.ConnType.DDNS.getValue()");
                return null;
            }
            TDDDNSDeviceInfo TDDDNSDeviceInfo = (TDDDNSDeviceInfo) baseInfo;
            return new TDDDNSDevice(TDDDNSDeviceInfo.getDeviceId(), TDDDNSDeviceInfo.getStrAddress(), TDDDNSDeviceInfo.getPort(), TDDDNSDeviceInfo.getUsername(), TDDDNSDeviceInfo.getPassword());
        }
    }


    /**
     * The returned player keeps the channel and demuxid it was asked for, along with the id the
     * manager assigned.
     */
    public TDPlayer createPlayer(String deviceId, int channel, int demuxid) {

        TDBasePlayerInfo info = TDPlayerManage.getInstance().createPlayer(deviceId, channel, demuxid);

        if (info != null) {
            return new TDPlayer(info.getPlayerId(), channel, demuxid);
        }

        return null;
    }

    /**
     * A null parent returns null before the player manager is called.
     */
    public TDLocalPlayer createLocalPlayer(FrameLayout parent) {

        if (parent == null) {
            return null;
        }
        TDLocalPlayerInfo info = TDPlayerManage.getInstance().createLocalPlayer(parent);
        if (info != null) {
            return new TDLocalPlayer(info.getPlayerId());
        }
        return null;
    }

    /**
     * Same flow as the overload above, but takes a channel and gets back the base local-player
     * info type.
     */
    public TDLocalPlayer createLocalPlayer(int channel, FrameLayout parent) {
        if (parent == null) {
            return null;
        }
        TDBaseLocalPlayerInfo infoBase = TDPlayerManage.getInstance().createLocalPlayer(channel, parent);
        if (infoBase != null) {
            return new TDLocalPlayer(infoBase.getPlayerId());
        }
        return null;
    }


    /**
     * An unknown device id returns before any player is touched. Otherwise every player the
     * manager lists for this device is destroyed first, and only then the device, so no player is
     * left pointing at a removed device.
     */
    public void destroyDevice(TDDevice device) {
        if (device == null) {
            return;
        }
        TDDeviceBaseInfo deviceBaseInfos = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(device.getDeviceId());
        if (deviceBaseInfos == null) {
            return;
        }
        List<TDBasePlayerInfo> infos = TDPlayerManage.getInstance().getPlayerInfosByDeviceId(device.getDeviceId());
        for (TDBasePlayerInfo playerInfo : infos) {
            if (playerInfo != null) {
                TDPlayerManage.getInstance().destroyPlayer(playerInfo.getPlayerId());
            }
        }
        TDDeviceManage.getInstance().destroyDevice(device.getDeviceId());

    }

    /**
     * Same lookup, player teardown and device removal as destroyDevice, for the DDNS wrapper.
     */
    public void destroyDDNSDevice(TDDDNSDevice device) {
        TDDeviceBaseInfo deviceBaseInfos = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(device.getDeviceId());
        if (deviceBaseInfos == null) {
            return;
        }
        List<TDBasePlayerInfo> infos = TDPlayerManage.getInstance().getPlayerInfosByDeviceId(device.getDeviceId());
        for (TDBasePlayerInfo playerInfo : infos) {
            if (playerInfo != null) {
                TDPlayerManage.getInstance().destroyPlayer(playerInfo.getPlayerId());
            }
        }
        TDDeviceManage.getInstance().destroyDevice(device.getDeviceId());
    }

    /**
     * Releases only the player by its id; the device it was opened on stays registered.
     */
    public void destroyPlayer(TDPlayer player) {
        if (player == null) {

            return;
        }
        TDPlayerManage.getInstance().destroyPlayer(player.getPlayerId());

    }

    public void destroyLocalPlayer(TDLocalPlayer player) {
        if (player == null) {

            return;
        }
        TDPlayerManage.getInstance().destroyLocalPlayer(player.getPlayerId());

    }

    /**
     * Used by the connection-info dispatcher for P2P devices. The product id, user name and
     * password must be non-empty and the product id must pass TDCommon.checkDeviceId, while
     * strAddress and strHttpPort are forwarded unchecked. Unlike the other creators, the result
     * carries both the product id and the device id taken from the manager's info.
     */
    private TDEasyDevice createEasyDevice(String strAddress, String strHttpPort, String productId, String username, String psw) {
        if (productId == null || "".equals(productId)) {
            L.e("productId == null || .equals(productId");
            return null;
        }
        if (username == null || "".equals(username)) {
            L.e("username == null || .equals(username");
            return null;
        }
        if (psw == null || "".equals(psw)) {
            L.e("password == null || .equals(password");
            return null;
        }
        if (!TDCommon.checkDeviceId(productId)) {
            L.e("!TDCommon.checkDeviceId(productId)");
            return null;
        }

        TDDeviceInfo deviceInfo = TDDeviceManage.getInstance().sdkCreateP2PDevice(strAddress, strHttpPort, productId, username, psw);
        if (deviceInfo == null) {
            return null;
        }

        TDEasyDevice easyDevice = new TDEasyDevice();
        easyDevice.setStrProductId(deviceInfo.getProductId());
        easyDevice.setDeviceId(deviceInfo.getDeviceId());

        return easyDevice;
    }

    /**
     * This DDNS overload differs from the private P2P one only in taking an int port as its third
     * argument. A port of 0 is accepted and only negative values are rejected; strAddress is
     * forwarded unchecked.
     */
    public TDEasyDevice createEasyDevice(String strAddress, String strIPOrDomain, int nPort, String username, String psw) {
        if (strIPOrDomain == null || "".equals(strIPOrDomain)) {
            L.e("ipOrDomain == null || .equals(ipOrDomain");
            return null;
        }
        if (nPort < 0) {
            L.e("port < 0");
            return null;
        }
        if (username == null || "".equals(username)) {
            L.e("username == null || .equals(username");
            return null;
        }
        if (psw == null || "".equals(psw)) {
            L.e("password == null || .equals(password");
            return null;
        }
        TDDDNSDeviceInfo deviceInfo = TDDeviceManage.getInstance().sdkCreateDDNSDevice(strAddress, strIPOrDomain, nPort, username, psw);
        if (deviceInfo == null) {
            return null;
        }
        TDEasyDevice easyDevice = new TDEasyDevice();
        easyDevice.setDeviceId(deviceInfo.getDeviceId());

        return easyDevice;
    }


    /**
     * Registers an MS device. devServerId and module_s are forwarded unchecked, while devId,
     * devSupId, clientSupId and clientSupIp must be non-empty and clientSupPort must not be
     * negative.
     */
    public TDEasyDevice createEasyDevice(String devId, String devServerId, String devSupId, String clientSupId,
                                         String clientSupIp, int clientSupPort, int module_s) {
        if (TextUtils.isEmpty(devId)) {
            L.e("TextUtils.isEmpty(strDeviceId)");
            return null;
        }
        if (clientSupPort < 0) {
            L.e("ClientSupPort < 0");
            return null;
        }
        if (devSupId == null || "".equals(devSupId)) {
            L.e("devSupId == null || .equals(devSupId");
            return null;
        }
        if (clientSupId == null || "".equals(clientSupId)) {
            L.e("clientSupId == null || .equals(clientSupId");
            return null;
        }
        if (clientSupIp == null || "".equals(clientSupIp)) {
            L.e("clientSupIp == null || .equals(clientSupIp");
            return null;
        }

        TDMSDeviceInfo easyMSDeviceInfo = TDDeviceManage.getInstance().sdkCreateMSDevice(devId, devServerId, devSupId, clientSupId, clientSupIp, clientSupPort, module_s);
        if (easyMSDeviceInfo == null) {
            return null;
        }
        TDEasyDevice easyDevice = new TDEasyDevice();
        easyDevice.setDeviceId(easyMSDeviceInfo.getDeviceId());

        return easyDevice;
    }

    /**
     * Rebuilds a wrapper for an already registered device from its iAddType rather than its
     * iDevTypeId. Any add type other than ALI, DDNS, P2P or MS falls through to null, and the
     * wrapper built above is then discarded.
     */
    public TDEasyDevice getEasyDevice(String deviceId) {

        if (deviceId == null || "".equals(deviceId)) {
            L.e("deviceId == null");
            return null;
        } else {
            TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
            if (baseInfo == null) {
                L.e("baseInfo == null");
                return null;
            }

            // All four accepted branches set only the device id, so a wrapper rebuilt here lacks
            // the product id that the P2P creator fills in.
            TDEasyDevice easyDevice = new TDEasyDevice();
            if (baseInfo.getiAddType() == TDEnumeration.ConnType.ALI.getValue()) {
                easyDevice.setDeviceId(baseInfo.getDeviceId());
                return easyDevice;
            }

            if (baseInfo.getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
                easyDevice.setDeviceId(baseInfo.getDeviceId());
                return easyDevice;
            }

            if (baseInfo.getiAddType() == TDEnumeration.ConnType.P2P.getValue()) {
                easyDevice.setDeviceId(baseInfo.getDeviceId());
                return easyDevice;
            }

            if (baseInfo.getiAddType() == TDEnumeration.ConnType.MS.getValue()) {
                easyDevice.setDeviceId(baseInfo.getDeviceId());
                return easyDevice;
            }

        }
        return null;
    }


    /**
     * Removes every player for the device and then the device, as destroyDevice does.
     */
    public void destroyEasyDevice(TDEasyDevice device) {
        if (device == null) {
            return;
        }
        TDDeviceBaseInfo deviceBaseInfos = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(device.getDeviceId());
        if (deviceBaseInfos == null) {
            return;
        }
        List<TDBasePlayerInfo> infos = TDPlayerManage.getInstance().getPlayerInfosByDeviceId(device.getDeviceId());
        for (TDBasePlayerInfo playerInfo : infos) {
            if (playerInfo != null) {
                TDPlayerManage.getInstance().destroyPlayer(playerInfo.getPlayerId());
            }
        }
        TDDeviceManage.getInstance().destroyDevice(device.getDeviceId());

    }

    /**
     * Destroys only the device's player whose id equals the given player's id. The device is
     * dropped only when the manager then reports no players left. For example, with players A and
     * B open, passing A closes A and keeps the device because B remains. With only A open, passing
     * A closes A, the count becomes 0 and the device is removed. If the id matches none of the
     * device's players, nothing changes.
     */
    public void destroyEasyDevice(TDEasyDevice device, TDPlayer player) {
        if (device == null) {
            return;
        }
        TDDeviceBaseInfo deviceBaseInfos = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(device.getDeviceId());
        if (deviceBaseInfos == null) {
            return;
        }
        List<TDBasePlayerInfo> infos = TDPlayerManage.getInstance().getPlayerInfosByDeviceId(device.getDeviceId());
        for (TDBasePlayerInfo playerInfo : infos) {
            // The loop runs over the list fetched before any destroy call, while the size check
            // below asks the manager again for the current list.
            if (playerInfo != null && Objects.equals(playerInfo.getPlayerId(), player.getPlayerId())) {
                TDPlayerManage.getInstance().destroyPlayer(playerInfo.getPlayerId());
                if (TDPlayerManage.getInstance().getPlayerInfosByDeviceId(device.getDeviceId()).size() == 0) {
                    TDDeviceManage.getInstance().destroyDevice(device.getDeviceId());
                }
            }
        }

    }

    /**
     * The order is: log off P2P devices, log off SIP servers, register the user with the servers
     * asynchronously, then log on to all SIP servers. The return value is always 0, whatever those
     * calls do.
     */
    public int reRegisterSipConfig() {
        TDDeviceManage.getInstance().logoffAllP2PDevice();
        TDServerManage.getInstance().logoffAllSipServer();
        TDServerManage.getInstance().asyncAddUserToServer();
        TDServerManage.getInstance().logonAllSipServer();
        return 0;
    }

    /**
     * An empty id is logged and ignored; any other id is passed straight to the device manager.
     */
    public void updateEasyDeviceIndex(String deviceId) {
        if (deviceId == null || "".equals(deviceId)) {
            L.e("deviceId == null");
            return;
        }
        TDDeviceManage.getInstance().updateDeviceInfoIndex(deviceId);
    }

    /**
     * Passes the flag straight to the device manager.
     */
    public void setNotifyEnable(boolean enable){
        TDDeviceManage.getInstance().setNotifyEnable(enable);
    }
    /**
     * Returns the device manager's count unchanged.
     */
    public int getCurLogonDeviceCount(){
        return TDDeviceManage.getInstance().getCurLogonDeviceCount();
    }
    /**
     * Returns the business controller's initialize result unchanged.
     */
    public int initCurl(Context context){
        return TDEasyBusinessController.getInstance().initialize(context);
    }
    /**
     * Returns the controller's alicloud_encrypt result for the request string.
     */
    public String encrypt(String pRequest){
        return TDEasyBusinessController.getInstance().alicloud_encrypt(pRequest);
    }

    /**
     * Returns the controller's alicloud_decrypt result for the response string.
     */
    public String decrypt(String pResponseInfo){
        return TDEasyBusinessController.getInstance().alicloud_decrypt(pResponseInfo);
    }

    /**
     * Chooses a creator by devTypeId, and any unmatched type returns null. The ALI path ignores
     * infoBase, which is read only for P2P, DDNS and MS. The P2P call fills the address, port and
     * product slots with the device id, the P2P server id and the P2P product id.
     */
    public TDEasyDevice createEasyDevice(String strDeviceId, int devTypeId , TDDevConnInfo infoBase){
        if (devTypeId == TDEnumeration.ConnType.ALI.getValue()){
            return createEasyDevice(strDeviceId);
        }else if (devTypeId == TDEnumeration.ConnType.P2P.getValue()){
            return createEasyDevice(strDeviceId,infoBase.getP2pServerId(),infoBase.getP2pProductId(),infoBase.getUserName(),infoBase.getPassword());
        }else if (devTypeId == TDEnumeration.ConnType.DDNS.getValue()){
            return createEasyDevice(strDeviceId,infoBase.getDdnsIP(),infoBase.getDdnsPort(),infoBase.getUserName(),infoBase.getPassword());
        } else if (devTypeId == TDEnumeration.ConnType.MS.getValue()){
            return createEasyDevice(strDeviceId,infoBase.getDevId(),infoBase.getDevSupId(),infoBase.getClientSupId(),infoBase.getClientSupIp(),infoBase.getClientSupPort(),infoBase.getModule_s());
        }
        return null;
    }

    /**
     * Registers an ALI device from its id alone. The wrapper takes its id from the argument rather
     * than from the returned info.
     */
    private TDEasyDevice createEasyDevice(String deviceId){
        if (TextUtils.isEmpty(deviceId)){
            return  null;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().sdkCreateAliPDevice(deviceId);
        if (deviceInfo != null){
            TDEasyDevice easyDevice = new TDEasyDevice();
            easyDevice.setDeviceId(deviceId);
            return easyDevice;
        }
        return null;
    }

    /**
     * Passes the id straight to the device manager without checking it.
     */
    public void logoffDeviceById(String deviceId){
        TDDeviceManage.getInstance().logoffDeviceById(deviceId);
    }
    /**
     * Forwards the config value to the business controller unchanged.
     */
    public void modifySdkConfig(int iConfig){
        TDEasyBusinessController.getInstance().modifySdkConfig(iConfig);
    }



}
