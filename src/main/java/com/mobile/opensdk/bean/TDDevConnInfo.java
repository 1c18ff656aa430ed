/*
 * Describes how to reach one device over one of several connection modes: P2P, DDNS, an MS mode
 * that uses device and client certificate ids, or an empty object. All constructors are private,
 * so instances come from the four static factories. Each factory fills only the fields its mode
 * needs and leaves the rest null or zero. The setters stay public, so a caller can complete or
 * change any field afterwards, which getAliDeviceInfo needs because it sets nothing.
 */
package com.mobile.opensdk.bean;

public class TDDevConnInfo {

    //设备ID
    private String devId;
    //模块标识位
    private int module_s;

    //P2P
    private String p2pServerId;
    private String p2pProductId;

    //DDNS
    private String ddnsIP;
    private int ddnsPort;

    //DDNS P2P
    //用户名
    private String userName;
    //密码
    private String password;

    //MS需要的参数
    //设备证书ID
    private String devSupId;
    //客户端证书ID
    private String clientSupId;
    //客户端证书IP
    private String clientSupIp;
    //客户端证书PORT
    private int clientSupPort;

    /**
     * 构造函数
     */
    private TDDevConnInfo() {
    }

    // MS设备信息
    private TDDevConnInfo(String devId, String devSupId, String clientSupId,
                         String clientSupIp, int clientSupPort, int module_s) {
        // Only the MS fields and module_s are set here, so userName, password and the P2P and DDNS
        // fields stay null or zero.
        setDevId(devId);
        setDevSupId(devSupId);
        setClientSupId(clientSupId);
        setClientSupIp(clientSupIp);
        setClientSupPort(clientSupPort);
        setModule_s(module_s);

    }
    /**
     * 构造函数
     *
     * @param ddnsIP
     * @param userName
     * @param password
     */
    private TDDevConnInfo(String ddnsIP, int ddnsPort, String userName, String password) {
        // Both four-argument constructors take the same number of arguments. Java picks this one
        // over the P2P constructor only because the second parameter is an int port, not a String
        // product id.
        setDdnsIP(ddnsIP);
        setDdnsPort(ddnsPort);
        setUserName(userName);
        setPassword(password);
    }


    /**
     * 构造函数
     *
     * @param p2pServerId
     * @param p2pProductId
     */
    private TDDevConnInfo(String p2pServerId, String p2pProductId, String userName, String password) {
        // Fills the P2P ids and the credentials, leaving ddnsIP null and ddnsPort at 0.
        setP2pServerId(p2pServerId);
        setP2pProductId(p2pProductId);
        setUserName(userName);
        setPassword(password);
    }



    /**
     * 获取局域网设备对象
     *
     * @param p2pServerId
     * @param p2pProductId
     */
    public static TDDevConnInfo getP2PDeviceInfo(String p2pServerId, String p2pProductId, String userName, String password) {
        // Passing two Strings and then the credentials resolves to the P2P constructor. The result
        // has p2pServerId and p2pProductId set and no DDNS address.
        return new TDDevConnInfo(p2pServerId, p2pProductId, userName, password);
    }

    /**
     * 获取广域网设备对象
     *
     * @param ddnsIP
     * @param ddnsPort
     */
    public static TDDevConnInfo getDDNSDeviceInfo(String ddnsIP, int ddnsPort, String userName, String password) {
        return new TDDevConnInfo(ddnsIP, ddnsPort, userName, password);
    }


    public static TDDevConnInfo getAliDeviceInfo() {
        // Every field is left null or zero, so any values for this mode can only be supplied
        // afterwards through the public setters.
        return new TDDevConnInfo();
    }


    public static TDDevConnInfo getMSDeviceInfo(String devId, String devSupId, String clientSupId,
                                               String clientSupIp, int clientSupPort, int module_s) {
        // The argument order matches the private constructor exactly: devId, devSupId,
        // clientSupId, clientSupIp, clientSupPort, module_s. Swapping the String ids would still
        // compile but would store them in the wrong fields.
        return new TDDevConnInfo(devId, devSupId, clientSupId, clientSupIp, clientSupPort, module_s);
    }


    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getModule_s() {
        return module_s;
    }

    public void setModule_s(int module_s) {
        this.module_s = module_s;
    }

    public String getP2pServerId() {
        return p2pServerId;
    }

    public void setP2pServerId(String p2pServerId) {
        this.p2pServerId = p2pServerId;
    }

    public String getP2pProductId() {
        return p2pProductId;
    }

    public void setP2pProductId(String p2pProductId) {
        this.p2pProductId = p2pProductId;
    }

    public String getDdnsIP() {
        return ddnsIP;
    }

    public void setDdnsIP(String ddnsIP) {
        this.ddnsIP = ddnsIP;
    }

    public int getDdnsPort() {
        return ddnsPort;
    }

    public void setDdnsPort(int ddnsPort) {
        this.ddnsPort = ddnsPort;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDevSupId() {
        return devSupId;
    }

    public void setDevSupId(String devSupId) {
        this.devSupId = devSupId;
    }

    public String getClientSupId() {
        return clientSupId;
    }

    public void setClientSupId(String clientSupId) {
        this.clientSupId = clientSupId;
    }

    public String getClientSupIp() {
        return clientSupIp;
    }

    public void setClientSupIp(String clientSupIp) {
        this.clientSupIp = clientSupIp;
    }

    public int getClientSupPort() {
        return clientSupPort;
    }

    public void setClientSupPort(int clientSupPort) {
        this.clientSupPort = clientSupPort;
    }
}
