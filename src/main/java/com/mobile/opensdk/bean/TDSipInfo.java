/*
 * Carries the settings for registering with a SIP server and reaching a STUN relay: server id,
 * addresses and ports, login credentials, a server descriptor and the current registration state.
 * Fields are set and read only through plain accessors, with no validation and no defaults beyond
 * Java's zero and null.
 */
package com.mobile.opensdk.bean;

public class TDSipInfo {

	
	
	private String strServerId;//注册服务器id
	private String strSipIp;//注册服务器ip
	private String strStunIp;//转发服务器ip
	private String strUserName;//loginid
	/**
	 * The password is held as an ordinary String, with no encoding or masking in this class.
	 */
	private String strPwd;
	private int sipPort;
	private int stunPort;
	private int serverFd;
	private int logonState;//注册或者取消注册状态
		
	public String getStrServerId() {
		return strServerId;
	}
	public void setStrServerId(String strServerId) {
		this.strServerId = strServerId;
	}
	public String getStrSipIp() {
		return strSipIp;
	}
	public void setStrSipIp(String strSipIp) {
		this.strSipIp = strSipIp;
	}
	public String getStrStunIp() {
		return strStunIp;
	}
	public void setStrStunIp(String strStunIp) {
		this.strStunIp = strStunIp;
	}
	public String getStrUserName() {
		return strUserName;
	}
	public void setStrUserName(String strUserName) {
		this.strUserName = strUserName;
	}
	public String getStrPwd() {
		return strPwd;
	}
	public void setStrPwd(String strPwd) {
		this.strPwd = strPwd;
	}
	public int getSipPort() {
		return sipPort;
	}
	public void setSipPort(int sipPort) {
		this.sipPort = sipPort;
	}
	public int getStunPort() {
		return stunPort;
	}
	public void setStunPort(int stunPort) {
		this.stunPort = stunPort;
	}
	public int getServerFd() {
		return serverFd;
	}
	public void setServerFd(int serverFd) {
		this.serverFd = serverFd;
	}
	public int getLogonState() {
		return logonState;
	}
	public void setLogonState(int logonState) {
		this.logonState = logonState;
	}
	
	
}
