/*
 * Keeps one process-wide instance that obtains the SIP and STUN server list, initializes the SDK
 * with it, logs on to each SIP server and keeps those logons in step with server updates, SDK
 * events and network changes. startUp registers the callbacks, makes sure a UUID and a stored
 * server list exist, initializes the SDK and starts the add-user task and a background retry loop.
 * Add-user replies reach MessageNotify, are parsed in analysisSipConfig and diffed by
 * compareSipInfo against sipArray, which logs off removed or changed servers and logs on new ones.
 * logonServerDic maps server id to the entry in use, and entries sharing a SIP IP and port share
 * one serverFd.
 */
package com.mobile.opensdk.business;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mobile.opensdk.bean.StunInfo;
import com.mobile.opensdk.bean.StunInfos;
import com.mobile.opensdk.bean.TDSipInfo;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;
import com.mobile.wiget.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SIP服务器登录管理类
 */
public class TDServerManage implements BusinessController.MainNotifyListener,
		MessageCallBackController.MessageCallBackControllerListener,
		NetworkUtils.OnNetworkStatusChangedListener {
	/**
	 * Used to read and write the stored SIP and TLS settings and to register the network listener,
	 * so setContext must run before startUp.
	 */
	private Context context;
	/**
	 * Passed to every add-user task; initMainCallBack sets this instance as its listener.
	 */
	private MessageCallBackController messageCallBack = new MessageCallBackController();

	/**
	 * Advanced once per loop pass with a post-increment, so the old value reaches 10 on the
	 * eleventh pass, which runs logonAllSipServer and resets the count.
	 */
	private static int sipServerLoopCount = 0;

	/**
	 * Created lazily by the first getInstance call.
	 */
	private static TDServerManage instance = null;

	/**
	 * Sent with SDK init and the add-user request; verifyStunInfomation generates one when it is
	 * null or empty.
	 */
	private String curUUID;

	private static final int THREAD_LOOP_TIME = 1000;

	private static final int THREAD_LOGON_ALL_SIPSERVER = 10;

	private static final int RE_ADD_USER_TO_SERVER = 1001;

	/**
	 * Set only by SDK event 65; until then compareSipInfo records config changes but does no logon
	 * or logoff.
	 */
	private boolean sipInitSuccess;

	/**
	 * Upper bound for both retry counters below.
	 */
	private static int ADD_USER_COUNT = 3;

	/**
	 * Set to true by openThread and never cleared in this class, so only the first startUp opens
	 * the loop and registers for network changes.
	 */
	private boolean isOpenThread = false;

	/**
	 * Created in startUp with the no-argument Handler constructor, so it uses the looper of the
	 * thread that first calls startUp.
	 */
	private Handler logonHandler;

	/**
	 * Server id to entry; several ids can hold entries with the same serverFd when they share one
	 * SIP address.
	 */
	private Map<String, TDSipInfo> logonServerDic = new HashMap<String, TDSipInfo>();

	/**
	 * Retries after a reply with nonzero ret; set to the limit on success so later failures
	 * schedule nothing.
	 */
	private int addUserCount = 0;
	
	/**
	 * Retries for replies whose content carries isAddError equal to 1.
	 */
	private int addUserToSipCount = 0;

	/**
	 * Handle of the current add-user task, -1 when none; MessageNotify only handles replies whose
	 * callId equals it.
	 */
	private long addUserToServerFd = -1;

	/**
	 * In-memory list of configured servers that compareSipInfo diffs against and logonAllSipServer
	 * walks.
	 */
	private List<TDSipInfo> sipArray = new ArrayList<TDSipInfo>();

	/**
	 * Static nested handler that reaches the singleton through getInstance instead of holding an
	 * outer reference.
	 */
	private static class MyLogonHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case RE_ADD_USER_TO_SERVER:
				// Calls startAddUserToServer, not asyncAddUserToServer, so the retry counters are
				// kept and retries stay bounded.
				TDServerManage.getInstance().startAddUserToServer();
				break;
			}
		}
	}

	public static TDServerManage getInstance() {
		if (instance == null) {
			instance = new TDServerManage();
		}

		return instance;
	}

	/**
	 * 设置上下文
	 * 
	 * @param con
	 */
	public void setContext(Context con) {
		this.context = con;
	}

	/**
	 * 启动接口
	 */
	public void startUp() {
		// Callbacks are registered before SDK init so that init events, such as 65, reach
		// MainNotifyFun, and verifyStunInfomation runs before initSDKLib so the UUID and stored
		// server list exist first.
		initMainCallBack();

		// handler
		if (logonHandler == null) {
			logonHandler = new MyLogonHandler();
		}

		verifyStunInfomation();
		initSDKLib();
		asyncAddUserToServer();

		// A repeated startUp still re-runs SDK init and the add-user task but returns here, before
		// a second loop or listener is created.
		if (isOpenThread) {
			return;
		}
		openThread();

		// 注册网络通知
		NetworkUtils.registerNetworkStatusChangedListener(this, context);
	}

	// 重置重试计数并重新添加用户到服务器
	public void asyncAddUserToServer() {
		// Both counters are cleared so a fresh request gets the full three retries.
		addUserToSipCount = 0;
		addUserCount = 0;
		startAddUserToServer();
	}

	/**
	 * 主回调方法
	 * 
	 */
	private void initMainCallBack() {
		messageCallBack.setOnRefreshListenerFromLogonController(this);
		BusinessController
				.getInstance()
				.setMainNotifyListenerFromServerManege(TDServerManage.this);
	}

	/**
	 * 设置UUid
	 * 
	 * @param uUID
	 */
	public void setCurrentUUID(String uUID) {
		this.curUUID = uUID;
	}

	/**
	 * 初始化SDK库，传入本地的STUN信息
	 * 
	 */
	private void initSDKLib() {
		// 获取本地的STUN信息
		List<TDSipInfo> sipInfoList = TDCommon.getSipList(context);
		// Each non-null stored entry fills the next STUN slot and iCount becomes the number
		// filled; for stored entries [A, null, B], slots 0 and 1 get A and B and iCount is 2. With
		// no stored list the StunInfos object is passed as constructed.
		StunInfos stunInfos = new StunInfos();
		if (sipInfoList != null) {
			StunInfo[] objStunInfo = stunInfos.getStunInfo();
			int index = 0;
			Iterator<TDSipInfo> sipIterator = sipInfoList.iterator();
			while (sipIterator.hasNext()) {
				TDSipInfo tdSipInfo = sipIterator.next();
				if (tdSipInfo == null) {
					continue;
				}
				objStunInfo[index] = new StunInfo();
				objStunInfo[index].setStunIp(tdSipInfo.getStrStunIp());
				objStunInfo[index].setStunPort(tdSipInfo.getStunPort());
				index++;
			}

			stunInfos.setiCount(index);
		}

		// 初始化SDK
		BusinessController.getInstance().sdkInitOpenSdk(curUUID,
				TDCommon.getLocalTLSConfig(context), stunInfos);
	}

	/**
	 * 验证本地是否有SIP和STUN信息
	 * 
	 */
	private void verifyStunInfomation() {
		// 没有UUID,构建一个返回的字符串
		if (curUUID == null || "".equals(curUUID)) {
			// Calling setCurrentUUID before startUp is the only way to keep a fixed UUID here.
			curUUID = TDCommon.createUUIDString();
		}

		// 校验本地的SIP和STUN信息是否正确
		sipArray = TDCommon.getSipList(context);
		if (sipArray == null || sipArray.size() == 0) {
			// 本地没有STUN信息，访问服务器获取
			String result = BusinessController.getInstance()
					.sdkAddUserToOpenSdkServer(curUUID);

			if (result == null || "".equals(result)) {
				// With no reply nothing is stored and startup carries on without a server list.
				L.e("result == null");
				return;
			}
			analysisVerifyStunInfo(result);
		}
	}

	/**
	 * Every dictionary entry with this serverFd is set to 1 or -1, since entries for one SIP
	 * address share a handle.
	 */
	private void setSipServerState(boolean isOk, int serverFd) {
		Set<String> strKey = logonServerDic.keySet();
		Iterator<String> str = strKey.iterator();
		while (str.hasNext()) {
			TDSipInfo tdSipInfo = logonServerDic.get(str.next());
			if (tdSipInfo.getServerFd() == serverFd) {
				tdSipInfo.setLogonState(isOk ? 1 : -1);
			}
		}
	}

	/**
	 * 解析校验的返回值
	 * 
	 * @param data
	 */
	private void analysisVerifyStunInfo(String data) {
		// Only ret 0 is used. Content holds either a sipServerList array (keys sId, sipIp and so
		// on) or one server given directly (keys SId, sipServerIp and so on); optString and optInt
		// give an empty string or 0 for a missing key. A missing ret or other JSON error is
		// printed and nothing is stored.
		try {
			JSONObject objJsonRoot = new JSONObject(data);
			int ret = objJsonRoot.getInt("ret");
			// 返回值结果为0,则需要后续处理
			if (ret != 0) {
				return;
			}

			if (objJsonRoot.has("content")) {
				JSONObject objContent = (JSONObject) objJsonRoot.get("content");
				if (objContent.has("sipServerList")) {
					JSONArray objSipInfoArray = (JSONArray) objContent
							.get("sipServerList");
					List<TDSipInfo> listSipInfo = new ArrayList<TDSipInfo>();
					int iSize = objSipInfoArray.length();
					for (int i = 0; i < iSize; i++) {
						JSONObject objSipItem = (JSONObject) objSipInfoArray
								.get(i);
						TDSipInfo tdSipInfo = new TDSipInfo();
						tdSipInfo.setStrServerId(objSipItem.optString("sId"));
						tdSipInfo.setStrSipIp(objSipItem.optString("sipIp"));
						tdSipInfo.setSipPort(objSipItem.optInt("sipPort"));
						tdSipInfo.setStrStunIp(objSipItem.optString("stunIp"));
						tdSipInfo.setStunPort(objSipItem.optInt("stunPort"));
						// sip目前无账号信息
						tdSipInfo.setStrUserName("");
						tdSipInfo.setStrPwd("");

						listSipInfo.add(tdSipInfo);
						
						// Storage is rewritten after each item, so once the loop ends it holds
						// every parsed server.
						TDCommon.setSipConfigs(context, listSipInfo);
					}

				} else {
					// 解析SIP和STUN信息
					List<TDSipInfo> listSipInfo = new ArrayList<TDSipInfo>();
					TDSipInfo tdSipInfo = new TDSipInfo();
					tdSipInfo.setStrServerId(objContent.optString("SId"));
					tdSipInfo.setStrSipIp(objContent.optString("sipServerIp"));
					tdSipInfo.setSipPort(objContent.optInt("sipServerPort"));
					tdSipInfo
							.setStrStunIp(objContent.optString("stunServerIp"));
					tdSipInfo.setStunPort(objContent.optInt("stunServerPort"));
					listSipInfo.add(tdSipInfo);
					TDCommon.setSipConfigs(context, listSipInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies a changed tlsEnable to storage and the SDK, builds fresh entries and hands them to
	 * compareSipInfo. Entries in the list form start with serverFd -1 and logonState 0. isAddError
	 * is read from the outer content object, so it only counts when the list is non-empty, and the
	 * single-server form never sets it.
	 */
	private void analysisSipConfig(JSONObject objContent) {
		// 需要重试添加到sip服务器的user
		boolean bisAddError = false;
		try {
			if(objContent.has("tlsEnable")){
				int tlsEnable = objContent.optInt("tlsEnable");
				
				if(tlsEnable != TDCommon.getLocalTLSConfig(context)){
					TDCommon.setLocalTLSConfig(context, tlsEnable);
					
					BusinessController.getInstance().resetPjsipTlsConfig(tlsEnable);
				}
			}

			if (objContent.has("sipServerList")) {
				JSONArray objSipInfoArray = (JSONArray) objContent
						.get("sipServerList");
				List<TDSipInfo> listSipInfo = new ArrayList<TDSipInfo>();
				int iSize = objSipInfoArray.length();
				for (int i = 0; i < iSize; i++) {
					JSONObject objSipItem = (JSONObject) objSipInfoArray.get(i);
					TDSipInfo tdSipInfo = new TDSipInfo();
					tdSipInfo.setStrServerId(objSipItem.optString("sId"));
					tdSipInfo.setStrSipIp(objSipItem.optString("sipIp"));
					tdSipInfo.setSipPort(objSipItem.optInt("sipPort"));
					tdSipInfo.setStrStunIp(objSipItem.optString("stunIp"));
					tdSipInfo.setStunPort(objSipItem.optInt("stunPort"));
					// sip目前无账号信息
					tdSipInfo.setStrUserName("");
					tdSipInfo.setStrPwd("");
					tdSipInfo.setServerFd(-1);
					tdSipInfo.setLogonState(0);

					listSipInfo.add(tdSipInfo);
					
					if (objContent.optInt("isAddError") == 1)
						bisAddError = true;
				}

				// 开始比较，根据sipId来确认是否是同一个
				compareSipInfo(listSipInfo);
			} else {
				// 解析SIP和STUN信息
				List<TDSipInfo> listSipInfo = new ArrayList<TDSipInfo>();
				TDSipInfo tdSipInfo = new TDSipInfo();
				tdSipInfo.setStrServerId(objContent.optString("SId"));
				tdSipInfo.setStrSipIp(objContent.optString("sipServerIp"));
				tdSipInfo.setSipPort(objContent.optInt("sipServerPort"));
				tdSipInfo.setStrStunIp(objContent.optString("stunServerIp"));
				tdSipInfo.setStunPort(objContent.optInt("stunServerPort"));
				listSipInfo.add(tdSipInfo);
				
				// 开始比较，根据sipId来确认是否是同一个
				compareSipInfo(listSipInfo);
			}
			
			// Schedules up to three re-sends of the add-user task, each 2 seconds later.
			if (bisAddError == true && addUserToSipCount < ADD_USER_COUNT) {
				addUserToSipCount++;
				Message msg = new Message();
				msg.what = RE_ADD_USER_TO_SERVER;
				logonHandler.sendMessageDelayed(msg, 2000);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 比较Sip相关信息
	 * 
	 * @param listSipInfo
	 */
	private synchronized void compareSipInfo(List<TDSipInfo> listSipInfo) {
		// Synchronized with logonAllSipServer and logoffAllSipServer. The new list is stored
		// first; local entries whose id is gone are torn down, then each server entry is matched
		// by id, and the end applies additions and removals to sipArray.
		TDCommon.setSipConfigs(context, listSipInfo);
		List<TDSipInfo> addItemList = new ArrayList<>();
		List<TDSipInfo> removeItemList = new ArrayList<>();
		// 1. 第一步需要将本地的sip配置和新获取的sip配置信息进行对比
		// 本地配置里面有，服务器配置里面没有(说明服务器删除了该配置)
		if (sipArray == null) {
			sipArray = new ArrayList<TDSipInfo>();
		}

		Iterator<TDSipInfo> localSIPIterator = sipArray.iterator();
		while (localSIPIterator.hasNext()) {
			TDSipInfo localSipInfo = localSIPIterator.next();
			boolean contains = false;
			Iterator<TDSipInfo> serverSipIterator = listSipInfo.iterator();
			while (serverSipIterator.hasNext()) {
				TDSipInfo serverSipInfo = serverSipIterator.next();
				if (localSipInfo.getStrServerId().equals(
						serverSipInfo.getStrServerId())) {
					contains = true;
					break;
				}
			}

			if (contains == false) {
				// 1.注销该SIP的登录信息
				TDDeviceManage.getInstance().logoffDeviceByServerId(
						localSipInfo.getStrServerId());
				// Other dictionary entries sharing the removed server's handle under a different
				// id are reset and dropped, so a later logonAllSipServer pass logs them on again.
				// The entry itself leaves the dictionary only if the SDK logoff succeeds, but it
				// is queued for removal from sipArray either way.
				if (sipInitSuccess) {
					Collection<TDSipInfo> values = logonServerDic.values();
					Iterator<TDSipInfo> cellIter = values.iterator();
					while (cellIter.hasNext()) {
						TDSipInfo item = cellIter.next();
						if (item == null) {
							continue;
						}

						if (item.getServerFd() == -1) {
							continue;
						}

						if (item.getServerFd() != localSipInfo.getServerFd()) {
							continue;
						}

						// 只是删除只包含此值的服务
						if (!item.getStrServerId().equals(
								localSipInfo.getStrServerId())) {
							item.setServerFd(-1);
							item.setLogonState(0);

							cellIter.remove();
						}
					}

					boolean isOk = BusinessController.getInstance()
							.sdkLogoffSipServer(localSipInfo.getServerFd());
					if (isOk) {
						localSipInfo.setServerFd(-1);
						localSipInfo.setLogonState(0);

						logonServerDic.remove(localSipInfo.getStrServerId());
					}
				}

				removeItemList.add(localSipInfo);
			}
		}

		// 本地配置里面没有，服务器配置里面有(说明需要新增)
		for (TDSipInfo tdSipInfo : listSipInfo) {
			boolean contains = false;
			for (TDSipInfo localSipInfo : sipArray) {
				if (tdSipInfo.getStrServerId().equals(
						localSipInfo.getStrServerId())) {
					contains = true;

					// Same id with a different SIP or STUN address or port, for example local id
					// "1" at port 5060 and server id "1" at port 5070, means a teardown of the old
					// handle followed by a logon to the new one.
					if (!tdSipInfo.getStrSipIp().equals(
							localSipInfo.getStrSipIp())
							|| tdSipInfo.getSipPort() != localSipInfo
									.getSipPort()
							|| !tdSipInfo.getStrStunIp().equals(
									localSipInfo.getStrStunIp())
							|| tdSipInfo.getStunPort() != localSipInfo
									.getStunPort()) {
						// sip配置信息不一样的，查找与当前服务器配置相同的配置，
						// 逐个进行清除操作，并删除该对应的服务器
						if (sipInitSuccess == false) {
							// Before SDK init the mismatch is left alone and the in-memory entry
							// keeps its old address.
							break;
						}

						Collection<TDSipInfo> values = logonServerDic.values();
						Iterator<TDSipInfo> cellIter = values.iterator();
						while (cellIter.hasNext()) {
							TDSipInfo item = cellIter.next();
							if (item == null) {
								continue;
							}

							if (item.getServerFd() == -1) {
								continue;
							}

							if (item.getServerFd() == localSipInfo
									.getServerFd()) {
								// 只是删除只包含此值的服务
								if (!item.getStrServerId().equals(
										localSipInfo.getStrServerId())) {
									item.setServerFd(-1);
									item.setLogonState(0);

									cellIter.remove();
								}
							}
						}

						// 同一台服务器，设备注销
						TDDeviceManage.getInstance().logoffDeviceByServerId(
								localSipInfo.getStrServerId());

						// 对该台服务器进行注销
						boolean isOk = BusinessController.getInstance()
								.sdkLogoffSipServer(localSipInfo.getServerFd());
						if (isOk) {
							localSipInfo.setServerFd(-1);
							localSipInfo.setLogonState(0);

							logonServerDic
									.remove(localSipInfo.getStrServerId());

							// 重新注册该服务器
							if (checkExistLoginServer(tdSipInfo)) {
								logonServerDic.put(tdSipInfo.getStrServerId(),
										tdSipInfo);
								break;
							}

							int serverFd = BusinessController.getInstance()
									.sdkLoginSipServer(tdSipInfo);
							if (serverFd != -1) {
								tdSipInfo.setServerFd(serverFd);

								logonServerDic.put(tdSipInfo.getStrServerId(),
										tdSipInfo);
							}
						}
					}

					// Only the first id match is considered.
					break;
				}
			}

			if (contains == false) {
				// New ids join sipArray even before SDK init; their logon then waits for
				// logonAllSipServer on event 65.
				addItemList.add(tdSipInfo);

				if (sipInitSuccess == false) {
					continue;
				}

				// 服务器有回来，但本地没有，需要添加
				if (checkExistLoginServer(tdSipInfo)) {
					logonServerDic.put(tdSipInfo.getStrServerId(), tdSipInfo);
					continue;
				}

				int serverFd = BusinessController.getInstance()
						.sdkLoginSipServer(tdSipInfo);
				if (serverFd != -1) {
					tdSipInfo.setServerFd(serverFd);

					logonServerDic.put(tdSipInfo.getStrServerId(), tdSipInfo);
				}
			}
		}

		// 告诉设备管理类中的线程，开始扫描需要登录的设备
		TDDeviceManage.getInstance().setThreadLoopType(2);

		if (sipArray == null || sipArray.size() == 0) {
			// When sipArray is empty it is reloaded from storage, which was just rewritten, before
			// the additions and removals are applied.
			sipArray = TDCommon.getSipList(context);
			if (sipArray == null || sipArray.size() == 0) {
				sipArray = new ArrayList<TDSipInfo>();
			}
		}

		sipArray.addAll(addItemList);
		sipArray.removeAll(removeItemList);
	}

	/**
	 * Matches any dictionary entry by SIP IP and port and returns true even if that entry has no
	 * handle; the handle is copied into the argument only when it is not -1.
	 */
	private boolean checkExistLoginServer(TDSipInfo tdSipInfo) {
		Collection<TDSipInfo> values = logonServerDic.values();
		Iterator<TDSipInfo> cellIter = values.iterator();
		while (cellIter.hasNext()) {
			TDSipInfo item = cellIter.next();
			if (item == null) {
				continue;
			}

			if (!tdSipInfo.getStrSipIp().equals(item.getStrSipIp())
					|| tdSipInfo.getSipPort() != item.getSipPort()) {
				continue;
			}

			if (item.getServerFd() != -1) {
				tdSipInfo.setServerFd(item.getServerFd());
			}

			return true;
		}

		return false;
	}

	/**
	 * 开启线程，这里需要主要的是需要扫描本地的配置信息，得到所有的SIP配置信息列表，之后再启动登录操作
	 * 
	 */
	private void openThread() {
		// The flag is set before the thread starts so a repeated startUp sees it at once. The loop
		// sleeps 1000 ms per pass, so failed servers are retried about every 11 seconds plus logon
		// time.
		isOpenThread = true;
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (isOpenThread) {
					if (sipServerLoopCount++ >= THREAD_LOGON_ALL_SIPSERVER) {
						// 失败的都重新启用登录操作
						logonAllSipServer();
						sipServerLoopCount = 0;
					}

					try {
						Thread.sleep(THREAD_LOOP_TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 做任务添加
	 */
	private void startAddUserToServer() {
		// Stopping the old task first keeps one request outstanding, and its late replies no
		// longer match the handle and are ignored.
		if (addUserToServerFd != -1) {
			BusinessController.getInstance().stopTaskEx(addUserToServerFd);
			addUserToServerFd = -1;
		}

		addUserToServerFd = BusinessController.getInstance()
				.addUserToServer(messageCallBack);
		// When the SDK gives no handle nothing starts and no retry is scheduled; a nonzero start
		// result is only logged.
		if (addUserToServerFd != -1) {
			long result = BusinessController.getInstance().startTask(
					addUserToServerFd);
			if (result != 0) {
				L.e("addUserToServerFd != 0");
			}
		}
	}

	/**
	 * 根据serverId获取当前内存中的sip信息内容
	 * 
	 * @param serverId
	 * @return
	 */
	public TDSipInfo getSipInfoWithServerId(String serverId) {
		// A null or empty id returns the first entry met, and HashMap iteration order is
		// unspecified; otherwise the entry with that id or null.
		TDSipInfo currentSipInfo = null;
		if (logonServerDic == null) {
			L.e("logonServerDic == null");
			return currentSipInfo;
		}

		Set<String> strKey = logonServerDic.keySet();
		Iterator<String> str = strKey.iterator();
		while (str.hasNext()) {
			TDSipInfo tdSipInfo = logonServerDic.get(str.next());
			if (serverId == null || "".equals(serverId)) {
				currentSipInfo = tdSipInfo;
				return currentSipInfo;
			}

			if (!tdSipInfo.getStrServerId().equals(serverId)) {
				continue;
			}
			currentSipInfo = tdSipInfo;
			break;
		}

		return currentSipInfo;
	}

	public Map<String, TDSipInfo> getLogonServerDicInfo() {
		if (logonServerDic == null) {
			return null;
		}
		// Returns the live map, so callers see and can change the same entries this class uses.
		return logonServerDic;
	}

	/**
	 * 从文件中获取sip信息
	 * 
	 * @param serverId
	 * @return
	 */
	public TDSipInfo getSipInfoWithServerIdEx(String serverId) {
		// Searches the configured list rather than the logon dictionary, returning the first id
		// match or null.
		for (TDSipInfo tdSipInfo : sipArray) {
			if (!tdSipInfo.getStrServerId().equals(serverId)) {
				continue;
			}
			return tdSipInfo;
		}

		return null;
	}

	/*************************** 主回调开始 ****************************/
	@Override
	public void MainNotifyFun(int serverFd, int eventType, String message,
			int reserved, Object reserved1) {
		// Event 0 marks the handle's entries logged on and wakes the device scan, 1 and 2 mark
		// them failed, 65 marks the SDK ready and logs on to every server, and 66 drops P2P
		// devices and every SIP logon before logging on again. Case 66 falls into default, which
		// only breaks.
		switch (eventType) {
		// 注册成功
		case 0: {
			L.i("EVENT_SIP_REG_SUCCESS");
			// 状态标志改为true
			setSipServerState(true, serverFd);
			// 告诉设备管理类中的线程，开始扫描需要登录的设备
			TDDeviceManage.getInstance().setThreadLoopType(2);
			break;
		}
		// 注册关闭（主动）和注册失败（被动）
		case 1:
		case 2: {
			L.i("EVENT_SIP_REG_FAILED");
			// 状态标志改为false
			setSipServerState(false, serverFd);
			break;
		}
		case 65: {
			sipInitSuccess = true;
			// 登录所有的sip服务器
			logonAllSipServer();
			break;
		}

		case 66: {
			// 关闭所有的P2P设备登录，包括Ping
			TDDeviceManage.getInstance().logoffP2PDevice();
			// 所有的sip服务器需要注销
			logoffAllSipServer();
			// 重新注册
			logonAllSipServer();
			// 重新扫描Sip服务器
			TDDeviceManage.getInstance().setThreadLoopType(2);
		}

		default:
			break;
		}
	}

	/**
	 * 登录所有的sip服务器
	 */
	public synchronized void logonAllSipServer() {
		// 扫描所有的没有登录成功的sip服务器
		if (sipArray == null) {
			return;
		}
		Iterator<TDSipInfo> sipInfoIter = sipArray.iterator();
		while (sipInfoIter.hasNext()) {
			TDSipInfo currentSipInfo = sipInfoIter.next();

			String serverId = currentSipInfo.getStrServerId();
			// For servers A and B both at one SIP IP and port with A holding handle 7, B is not in
			// the dictionary, so checkExistLoginServer copies 7 into B and B is stored without a
			// second logon.
			TDSipInfo sipInfo = logonServerDic.get(serverId);
			if (sipInfo == null) {

				if (checkExistLoginServer(currentSipInfo)
						&& currentSipInfo.getServerFd() != -1) {
					logonServerDic
							.put(currentSipInfo.getStrServerId(), currentSipInfo);
					continue;
				}

				// Map中不包含,则获取该SIP信息，检测登录
				int serverFd = BusinessController.getInstance()
						.sdkLoginSipServer(currentSipInfo);
				// Failed logons are not stored, so the next loop pass tries them again.
				if (serverFd != -1) {
					currentSipInfo.setServerFd(serverFd);
					logonServerDic.put(currentSipInfo.getStrServerId(),
							currentSipInfo);
				}
			} else {
				// 未注册且没有相同地址的已登录服务器时，重新登录
				if (sipInfo.getServerFd() == -1
						&& !checkExistLoginServer(sipInfo)) {
					int serverFd = BusinessController.getInstance()
							.sdkLoginSipServer(sipInfo);
					if (serverFd != -1) {
						sipInfo.setServerFd(serverFd);
					}
				}
			}
		}
	}

	/**
	 * 注销SIP服务器
	 * 
	 * @param logonServerDic
	 */
	private void logoffSipServer(Map<String, TDSipInfo> logonServerDic) {
		// The parameter shadows the field; logoffAllSipServer passes its deduplicated map so each
		// handle is logged off once.
		Collection<TDSipInfo> values = logonServerDic.values();
		Iterator<TDSipInfo> cellIter = values.iterator();
		while (cellIter.hasNext()) {
			TDSipInfo item = cellIter.next();
			if (item == null) {
				continue;
			}

			BusinessController.getInstance().sdkLogoffSipServer(
					item.getServerFd());
			item.setServerFd(-1);
			item.setLogonState(0);
		}
	}

	/**
	 * The temporary map is keyed by handle as a string. Entries A at 7, B at 7 and C at 9 give: A
	 * stored as "7", B finds "7" and has its handle reset to -1, C stored as "9". The break right
	 * after put stops the key iterator before it advances over a changed map.
	 */
	private void checkSameServerFd(Map<String, TDSipInfo> logonServerDicTmp,
			TDSipInfo currentSipInfo) {
		Set<String> strKey = logonServerDicTmp.keySet();
		Iterator<String> str = strKey.iterator();
		while (str.hasNext()) {
			String strCurrentKey = str.next();
			if (strCurrentKey == null || "".equals(strCurrentKey)) {
				continue;
			}

			TDSipInfo itemObj = logonServerDicTmp.get(String
					.valueOf(currentSipInfo.getServerFd()));
			if (itemObj == null) {
				logonServerDicTmp.put(String.valueOf(currentSipInfo
						.getServerFd()), currentSipInfo);
				break;
			}

			if (currentSipInfo.getServerFd() == itemObj.getServerFd()) {
				currentSipInfo.setServerFd(-1);
				currentSipInfo.setLogonState(0);
				break;
			}

		}
	}

	/**
	 * 注销所有的sip服务器
	 * 虽然sip服务器可能有多个，但是服务器同一台的话serverFd都是同一个值
	 */
	public synchronized void logoffAllSipServer() {
		// Entries with no id or no handle are skipped, the first valid one seeds the map and the
		// rest are deduplicated by handle. Clearing the dictionary at the end makes the next
		// logonAllSipServer log on every server again.
		Map<String, TDSipInfo> logonServerDicTmp = new HashMap<String, TDSipInfo>();
		// 获取当前的所有服务器
		Collection<TDSipInfo> values = logonServerDic.values();
		Iterator<TDSipInfo> cellIter = values.iterator();
		while (cellIter.hasNext()) {
			TDSipInfo item = cellIter.next();
			if (item == null || item.getStrServerId() == null
					|| "".equals(item.getStrServerId())) {
				continue;
			}

			if (item.getServerFd() == -1) {
				continue;
			}

			if (logonServerDicTmp.size() == 0) {
				logonServerDicTmp.put(String.valueOf(item.getServerFd()), item);
				continue;
			}
			checkSameServerFd(logonServerDicTmp, item);
		}

		// 开始注销
		logoffSipServer(logonServerDicTmp);

		// 清空当前登录的map
		logonServerDic.clear();
	}

	@Override
	public void onDisconnected() {
		// 关闭本地所有的登录连接
		TDDeviceManage.getInstance().logoffAllDevice();

		// Device logons are closed and SIP config re-registered before the SIP servers are logged
		// off and the dictionary cleared.
		BusinessController.getInstance().reRegSipConfig();

		logoffAllSipServer();
	}

	@Override
	public void onConnected(NetworkUtils.NetworkType networkType) {
		// A type name that differs from the last one, including the first call when the stored
		// name is empty, forces a full teardown first. Reconnecting on WIFI after WIFI skips it,
		// while WIFI after MOBILE runs it.
		if (!NEED_LOGOUT.equals(networkType.name())) {
			onDisconnected();
		}

		NEED_LOGOUT = networkType.name();

		// 登录所有sip服务器
		logonAllSipServer();
		// 登录所有的设备
		TDDeviceManage.getInstance().logonAllDevice();
	}

	/**
	 * Holds the name of the last connected network type and starts empty.
	 */
	private String NEED_LOGOUT = "";

	/*************************** 主回调结束 ****************************/

	/*************************** 副回调方法开始 ****************************/
	@Override
	public void MessageNotify(long callId, String content, int msgId,
			int errorCode) {
		try {
			// 如果为addUser过程，则需要进行循环处理
			if (callId == addUserToServerFd) {
				if (content == null || "".equals(content)) {
					return;
				}

				JSONObject objContent = new JSONObject(content);
				int ret = objContent.getInt("ret");
				if (ret != 0) {
					// 需要重新添加
					if (addUserCount < ADD_USER_COUNT) {
						// 累加发送次数
						addUserCount++;
						Message msg = new Message();
						msg.what = RE_ADD_USER_TO_SERVER;
						// Up to three re-sends, each delayed 2 seconds, through the handler
						// created in startUp.
						logonHandler.sendMessageDelayed(msg, 2000);
					}

				} else {
					// 需要解析SIP和STUN信息
					addUserCount = ADD_USER_COUNT;

					if (objContent.has("content")) {
						// A success reply without content stops retries but changes no server
						// settings.
						JSONObject objConfig = (JSONObject) objContent.get("content");
						analysisSipConfig(objConfig);
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*************************** 副回调方法结束 ****************************/
}
