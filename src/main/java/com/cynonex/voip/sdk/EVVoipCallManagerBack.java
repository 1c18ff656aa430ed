/*
 * Wraps the Linphone core for the SDK as a single shared instance that starts its own background
 * handler thread when first created. It checks and places outgoing calls, accepts incoming ones,
 * and keeps EVVoipCall wrappers in a shared list. makeCall and handleCall add wrappers to that
 * list, and handleCallState removes ended ones and reports their state. It also sends a
 * door-unlock command over a chat room and passes remote-microphone replies to the current call's
 * callback.
 */
package com.cynonex.voip.sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.cynonex.voip.CynonexVoipManager;

import java.io.File;
import java.util.Vector;

import org.json.JSONObject;
import org.linphone.sdk.LinphoneManager;
import org.msevideo.core.LinphoneAddress;
import org.msevideo.core.LinphoneCall;
import org.msevideo.core.LinphoneCallParams;
import org.msevideo.core.LinphoneChatMessage;
import org.msevideo.core.LinphoneChatRoom;
import org.msevideo.core.LinphoneCore;
import org.msevideo.core.LinphoneCoreException;
import org.msevideo.core.LinphoneInfoMessage;

/**
 * Voip call manager a session local.
 * 
 */
public final class EVVoipCallManagerBack{
	
	/**
	 * Created lazily by getInstance; building it starts callThread, so the thread exists once the
	 * first instance does.
	 */
	private static EVVoipCallManagerBack instance;
	/**
	 * 用于替换UI线程的manhandle。
	 */
	protected static final Handler mainHandler =new Handler(Looper.getMainLooper());
	/**
	 * Only makeCall sets this; handleCall leaves it unchanged, so an incoming call does not become
	 * the current call here.
	 */
	private EVVoipCall currentCall;  //当前的活动通话
	/**
	 * Entries are added by makeCall and handleCall and removed by handleCallState once their state
	 * is END.
	 */
	private Vector<EVVoipCall> callList = new Vector<EVVoipCall>();  //当前的活动通话列表
	private EVCallThread callThread; //通话线程
	private Handler callHandler;  //用于通话线程的Handler（Java线程消息机制）
	
	/**
	 * 通话线程
	 *
	 */
	private class EVCallThread extends HandlerThread {
		public EVCallThread() {
			// A named background-priority thread whose looper runs the work posted to callHandler.
			super("EVVoipSDK", Process.THREAD_PRIORITY_BACKGROUND);
		}
	}

	private EVVoipCallManagerBack() {
		callThread=new EVCallThread();
		callThread.start();  //线程启动
		// getLooper waits until the started thread has prepared its looper, so the start call
		// above must come first or the handler would have no looper.
		callHandler = new Handler(callThread.getLooper()); //创建Handler并将其与对应的线程的消息队列相关联
	}
	
	
    protected static EVVoipCallManagerBack getInstance() {
        if (instance == null) {
            instance = new EVVoipCallManagerBack();
        }
        return instance;
    }
	
	
	/**
	 *Close all callHandler.
	 */
	protected void close(){
		// Passing null drops every pending callback and message before the thread's looper is told
		// to quit.
		if(callHandler != null)callHandler.removeCallbacksAndMessages(null);
		if(callThread != null)callThread.quit();
	}


	/**
	 * Enable camera.Must in talking
	 */
	protected void enableVideo(LinphoneCall call,boolean enabled){
		if(call !=null){
			// Edits a copy of the current parameters; the change takes effect only when updateCall
			// renegotiates the call, and nothing is applied if there is no core.
			LinphoneCallParams callParams = call.getCurrentParamsCopy();
			callParams.setVideoEnabled(enabled);
			LinphoneCore linphoneCore =LinphoneManager.getLc();
			if (linphoneCore != null) linphoneCore.updateCall(call, callParams);
		}
 	}

	
	/**
	 * 是否启用了视频
	 * @param call
	 */
	protected boolean isEnableVideo(LinphoneCall call){
		if(call !=null){
			LinphoneCallParams callParams = call.getCurrentParamsCopy();
			return callParams.getVideoEnabled();
		}
		return false;
	}
	
	
	/**
	 * Make a call.
	 * @param callNumber peer
	 * @param params input params.
	 * @return return an instance of talking
	 * @throws EVVoipException
	 */
	protected  EVVoipCall makeCall(String callNumber,EVVoipCallParams params) throws EVVoipException{
		if(TextUtils.isEmpty(callNumber)){
			throw new EVVoipException("callNumber illegal");
		}
		if(params == null){
			throw new EVVoipException("EVVoipCallParams is empty");
		}
		// Calls may only be placed while an account is present and in the ONLINE state.
		if(EVVoipAccountManager.currentAccount == null
				|| EVVoipAccount.AccountState.ONLINE != EVVoipAccountManager.currentAccount.getState()) {
			throw new EVVoipException("account is no login");
		}
		
		LinphoneCore lc = LinphoneManager.getLc();
 		// A call is placed only when no other call exists and the parameters report themselves
 		// valid; otherwise it fails as an internal error.
 		if (lc != null && lc.getCallsNb() == 0 && params != null && params.isValid()) {
 			// The display flag is just whether getDisplay is non-null; for example, a display of
 			// "Lobby" passes true and a null display passes false.
 			LinphoneCall linphoneCall = CynonexVoipManager.newOutgoingCall(callNumber,
 					null,
 							params.getDisplay()!=null,
 							false);
 			
 			//当前通话
 			currentCall=new EVVoipCall(linphoneCall);
 			//添加到列表中
 			callList.add(currentCall);

 		} else {
 			throw new EVVoipException("VoipSDK internal error");
 		}
 		return currentCall;
 	}	
	
	/**
	 * 处理一个呼叫，并将其加入通话列表中
	 * @param call
	 * @return
	 */
	protected EVVoipCall handleCall(LinphoneCall call){
		// Registers the wrapper for state tracking but does not make it currentCall.
		EVVoipCall mcall = new EVVoipCall(call);
		callList.add(mcall);
		return mcall;
	}
	

	/**
	 * Accept talking.
	 * @param call
	 * @param evVideoView
	 * @throws EVVoipException
	 */
	protected  void accept(LinphoneCall call,EVVideoView evVideoView) throws EVVoipException{
		if(call == null){
			throw new EVVoipException("There are currently no call");
		}
		// isNewCall counts the ringing call itself, so with one call it passes and with two (one
		// already active) this throws.
		if(!isNewCall()){
			throw new EVVoipException("At the same time can only be one call");
		}
		LinphoneCore lc = LinphoneManager.getLc();
		if (lc == null) {
			throw new EVVoipException("VoipSDK internal error");
		}
		LinphoneCallParams params = lc.createCallParams(call);
		// Video is negotiated exactly when a view is given to show it.
		if(evVideoView==null){//没有视频画面，不启动视频流
			params.setVideoEnabled(false);
		}
		else{//显示视频画面，能启动视频流
			params.setVideoEnabled(true);
		}
		
		try {
			LinphoneManager.getLc().acceptCallWithParams(call, params);
		} catch (LinphoneCoreException e) {
			e.printStackTrace();
			throw new EVVoipException("VoipSDK internal error");
		}
	}
	
	
	/**
	 * 动态更新列表中每一个call的状态（迭代处理）
	 * @param llcall 状态发生变化的通话
	 */
	protected void handleCallState(LinphoneCall llcall){
		if(callList!=null && !callList.isEmpty()){
			// Matching is by object identity, so only the very same LinphoneCall instance counts
			// as already listed.
			for (int i=0;i<callList.size();i++) {
				EVVoipCall cur_call=callList.get(i);
				if(cur_call!=null){
					LinphoneCall lc_call=cur_call.getCall();
					if(lc_call==llcall){//已经在列表中
						EVVoipLog.d("weiju_sdk", "call is same");
						if(EVVoipCall.CallState.END==cur_call.getCallState()){
							EVVoipLog.d("weiju_sdk", "移除call");
							// The entry is removed before its callback runs, so listeners still
							// hear the END state; the break that follows means the index shift
							// after removal is never iterated over.
							callList.remove(i);  //处于end状态，清除这个通话
						}
						//回调给业务层
						cur_call.callbackState();
						break;
					}
					else{
						if(llcall==null){
							EVVoipLog.e("weiju_sdk", "call is null");
						}
						EVVoipLog.e("weiju_sdk", "call is no same");
					}
				}
			}
		}
	}
	
	
	/**
	 * Unlock door.Must in talking		
	 * @throws EVVoipException
	 */
	protected void unlock(LinphoneCall call) throws EVVoipException{
		if(call == null){
			throw new EVVoipException("There are currently no call");
		}
		LinphoneCore lc = LinphoneManager.getLc();
		if (lc != null) { 
			LinphoneAddress remoteAddress = call.getRemoteAddress();
			// Builds the peer's chat address as sip:user@domain from the call's remote address.
			LinphoneChatRoom room=lc.getOrCreateChatRoom("sip:"+remoteAddress.getUserName() +"@"+ remoteAddress.getDomain());
			// Nothing is sent, and no error is raised, when the core is missing, no room is
			// returned or the network is unreachable.
			if(room != null && lc.isNetworkReachable()){
				// The message body is the JSON text {"cmd":"unlock"}.
				JSONObject json = new JSONObject();
				try {
					json.put("cmd", "unlock");
				} catch (Exception e) {
					e.printStackTrace();
				}
				room.sendMessage(room.createLinphoneChatMessage(json.toString()),new LinphoneChatMessage.StateListener() {
					@Override
					public void onLinphoneChatMessageStateChanged(LinphoneChatMessage msg, LinphoneChatMessage.State state) {
						
					}
				});
			}
		}
	}	
	
	
	/**
	 * Terminate the talking.
	 * @param call
	 * @throws EVVoipException
	 */
	protected void hangup(LinphoneCall call) throws EVVoipException{
		if(call == null){
			throw new EVVoipException("There are currently no call");
		}
		LinphoneCore lc = LinphoneManager.getLc();
		if (lc != null) {
			lc.terminateCall(call);
		}
	}
	
	/**
	 * get current call talking by self.
	 * @return
	 */
	protected EVVoipCall getCurrentCall(){
		return currentCall;
	}
	
    protected boolean snapshot(LinphoneCall call, File file) {
        // A snapshot is requested only for a call with video enabled; an existing file is deleted
        // and missing parent folders are created first. The true result means the request was
        // made, not that the image was written.
        if (call != null && isEnableVideo(call)) {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            } else {
                file.delete();
            }
            call.takeSnapshot(file.getAbsolutePath());
        } else {
            return false;
        }
        return true;
    }
    

    
    /**
     * 返回当前是否能拨打或接听新来电
     * @return
     */
    protected boolean isNewCall(){
    	LinphoneCore mLc = LinphoneManager.getLc();
    	if(mLc !=null){
    		// For example, 0 or 1 calls give true and 2 give false; without a core it is always
    		// false.
    		return mLc.getCallsNb()<=1;
    	}
    	return false;
    }
    
 
	/**
	 * 用于处理申请远程麦克风的结果
	 * @param info
	 */
	protected void handleApplyRemoteMicphone(LinphoneInfoMessage info){
		// Only text/simple2 info content is treated as a microphone reply; anything else is
		// ignored.
		if(info.getContent().getType().equals("text") && info.getContent().getSubtype().equals("simple2")){//申请远程控制
			String mPic=info.getContent().getDataAsString();
			EVVoipCall call=getCurrentCall();
			if(mPic!=null&&call!=null&&call.applyRemoteMicrophoneCallback!=null ){
				// "m=\r\n" means released, "m=" plus our own username (for example "m=1001\r\n")
				// means granted, any other "m=" value means another account holds it, and other
				// text is ignored.
				if(mPic.equals("m=\r\n")){//释放
					call.applyRemoteMicrophoneCallback.onRelease();
				}else if(mPic.equals("m="+EVVoipAccountManager.currentAccount.getUsername()+"\r\n")){//申请成功
					call.applyRemoteMicrophoneCallback.onSuccess();
				}else if(mPic.startsWith("m=")){//被其他账号占用
				   call.applyRemoteMicrophoneCallback.onFailure();
				}	
			}		
		}
	}
}
