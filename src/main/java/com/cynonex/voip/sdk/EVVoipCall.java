/*
 * Wraps one SIP call from the Linphone core and exposes its state, media controls, door-unlock
 * requests and remote-microphone requests to app code. State queries map the core's fine-grained
 * call state and error reason onto the small CallState and EndReason sets, and callbackState
 * pushes that pair to the registered CallStateCallback. Unlock and microphone requests go out as
 * SIP INFO messages on the call. Incoming INFO messages must be routed by the owner to
 * handleInfoMessage or handleApplyRemoteMicphone, which fire the stored callbacks. Audio controls
 * act on the global core, not on this call alone.
 */
package com.cynonex.voip.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.sdk.LinphoneManager;
import org.msevideo.core.LinphoneAddress;
import org.msevideo.core.LinphoneCall;
import org.msevideo.core.LinphoneCallParams;
import org.msevideo.core.LinphoneChatMessage;
import org.msevideo.core.LinphoneChatRoom;
import org.msevideo.core.LinphoneCore;
import org.msevideo.core.LinphoneCoreException;
import org.msevideo.core.LinphoneCoreFactory;
import org.msevideo.core.LinphoneInfoMessage;
import org.msevideo.core.Reason;

/**
 * 对通话的管理，包括通话信息，扬声器、麦克风状态，开门设备管理等功能。管理UI显示
 * */
public final class EVVoipCall {

    /*
     * 呼叫状态
     * */
    public final static class CallState extends EVVoipState {
        public final static CallState INCOMING = new CallState(0, "incoming");
        public final static CallState OUTGOING = new CallState(0, "outgoing");
        public final static CallState CONNECTED = new CallState(0, "connected");
        public final static CallState END = new CallState(0, "end");

        protected CallState(int code, String state) {
            super(code, state);
        }
    }

    /*
     * 呼叫方向
     * */
    public final static class CallDirection extends EVVoipState {
        public final static CallDirection NONE = new CallDirection(0, "none");
        public final static CallDirection INCOMING = new CallDirection(1, "incoming");
        public final static CallDirection OUTGOING = new CallDirection(2, "outgoing");

        protected CallDirection(int code, String state) {
            super(code, state);
        }
    }

    /*
     * 呼叫结束原因
     * */
    public static final class EndReason extends EVVoipState {
        /**
         * The shared constants are compared by reference; every one carries code 0 here, so only
         * the instance identity and status string tell them apart.
         */
        public final static EndReason NONE = new EndReason(0, "none");            //默认
        public final static EndReason BUSY = new EndReason(0, "busy");            //对端忙
        public final static EndReason TIMEOUT = new EndReason(0, "timeout");      //通话超时
        public final static EndReason NOTFOUND = new EndReason(0, "notfound");    //找不到对端
        public final static EndReason REJECTED = new EndReason(0, "rejected");    //对方挂断或拒绝
        public final static EndReason UNKNOW = new EndReason(0, "unknow");        //未知原因

        /**
         * Stays 0 on every constant except UNKNOW, where getEndReason fills it in from the core's
         * reason.
         */
        private int errorCode;

        protected EndReason(int value, String status) {
            super(value, status);
        }

        /**
         * Starts at 3000, so Reason.None and any reason not listed both end as 3000. Example:
         * Reason.Media gives 3007, Reason.Unknown gives 3020.
         */
        protected void setErrorCode(Reason reason) {
            errorCode = 3000;
            if (Reason.None == reason) {
                errorCode = 3000;
            } else if (Reason.NoResponse == reason) {
                errorCode = 3001;
            } else if (Reason.BadCredentials == reason) {
                errorCode = 3002;
            } else if (Reason.Declined == reason) {
                errorCode = 3003;
            } else if (Reason.NotFound == reason) {
                errorCode = 3004;
            } else if (Reason.NotAnswered == reason) {
                errorCode = 3005;
            } else if (Reason.Busy == reason) {
                errorCode = 3006;
            } else if (Reason.Media == reason) {
                errorCode = 3007;
            } else if (Reason.IOError == reason) {
                errorCode = 3008;
            } else if (Reason.DoNotDisturb == reason) {
                errorCode = 3009;
            } else if (Reason.Unauthorized == reason) {
                errorCode = 3010;
            } else if (Reason.NotAcceptable == reason) {
                errorCode = 3011;
            } else if (Reason.NoMatch == reason) {
                errorCode = 3012;
            } else if (Reason.MovedPermanently == reason) {
                errorCode = 3013;
            } else if (Reason.Gone == reason) {
                errorCode = 3014;
            } else if (Reason.TemporarilyUnavailable == reason) {
                errorCode = 3015;
            } else if (Reason.AddressIncomplete == reason) {
                errorCode = 3016;
            } else if (Reason.NotImplemented == reason) {
                errorCode = 3017;
            } else if (Reason.BadGateway == reason) {
                errorCode = 3018;
            } else if (Reason.ServerTimeout == reason) {
                errorCode = 3019;
            } else if (Reason.Unknown == reason) {
                errorCode = 3020;
            }
        }

        public int getCode() {
            return errorCode;
        }
    }

    /*
     * 开门回调
     * */
    public interface UnlockCallback {
        void onSuccess();

        void onFailure();
    }

    /*
     * 远程通话回调
     * */
    public interface ApplyRemoteMicrophoneCallback {
        void onSuccess();

        void onFailure();

        void onTimeout();

        void onRelease();
    }

    /**
     * Static and bound to the main looper, so the unlock timeout runs on the UI thread, and
     * removeCallbacks on it cancels the pending timeout for this instance's runnable.
     */
    protected static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every call instance, so request numbers keep rising across calls within the
     * process.
     */
    private static int reqsn = 0;
    private LinphoneCall call;
    private EVVideoView mDisplay;

    /**
     * Posted by unlock(UnlockCallback) and removed when an unlock response arrives; if it runs
     * first, the caller sees onFailure.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mUnlockCallback != null) {
                mUnlockCallback.onFailure();
            }
        }
    };
    //状态回调
    private CallStateCallback callStateCallback;
    //remote microphone

    protected ApplyRemoteMicrophoneCallback applyRemoteMicrophoneCallback;
    private UnlockCallback mUnlockCallback;
    private EVVoipManager.OnEventReceived mOnEventReceived;

    protected EVVoipCall(LinphoneCall call) {
        this.call = call;
    }

    public void setDisplay(EVVideoView display) {
        mDisplay = display;
    }

    public void setCallStateCallback(CallStateCallback callStateCallback) {
        this.callStateCallback = callStateCallback;
    }

    /**
     * Speaker and microphone state belong to the global core, so these settings also apply to any
     * other call it holds.
     */
    public void enableSpeaker(boolean enable) {
        LinphoneManager.getLc().enableSpeaker(enable);
    }

    public boolean isSpeakerEnabled() {
        return LinphoneManager.getLc().isSpeakerEnabled();
    }

    public void enableMicrophone(boolean enable) {
        // The core exposes muting, so enabling the microphone means un-muting it.
        LinphoneManager.getLc().muteMic(!enable);
    }

    public boolean isMicrophoneEnabled() {
        return !LinphoneManager.getLc().isMicMuted();
    }

    /**
     * Starts from a copy of the current parameters so only the video flag changes, then asks the
     * core to renegotiate the call with them. With no core, nothing is sent.
     */
    public void enableVideo(boolean enable) {

        if (call != null) {
            LinphoneCallParams params = call.getCurrentParamsCopy();
            params.setVideoEnabled(enable);
            LinphoneCore lc = LinphoneManager.getLc();

            if (lc != null) {
                lc.updateCall(call, params);
            }
        }

    }

    public void resumeIfPaused() {
        if (call.getState() == LinphoneCall.State.Paused
                || call.getState() == LinphoneCall.State.Pausing) {
            LinphoneManager.getLc().resumeCall(call);
        }
    }

    public boolean isEnableVideo() {
        return call != null ? call.getCurrentParamsCopy().getVideoEnabled() : false;

    }

    /**
     * Unlike isEnableVideo, this checks the negotiated direction: video may be enabled but still
     * inactive.
     */
    public boolean isVideoActive() {
        return call.getCurrentParamsCopy().getVideoDirection() != LinphoneCore.MediaDirection.Inactive;

    }

    /**
     * The display is stored before accepting so later visibility changes reach it. Video is
     * offered only when a view is given, so accept(null) answers audio-only.
     */
    public void accept(EVVideoView display) throws EVVoipException {
        this.mDisplay = display;
        LinphoneCore lc = LinphoneManager.getLc();
        if (lc == null) {
            throw new EVVoipException("VoipSDK internal error");
        }
        LinphoneCallParams params = lc.createCallParams(call);
        if (display == null) {
            params.setVideoEnabled(false);
        } else {
            params.setVideoEnabled(true);
        }
        try {
            LinphoneManager.getLc().acceptCallWithParams(call, params);
        } catch (LinphoneCoreException e) {
            e.printStackTrace();
            throw new EVVoipException("VoipSDK internal error");
        }
    }

    public void setDisplayVisibility(int visibility) {
        if (this.mDisplay != null) {
            mDisplay.setVisibility(visibility);
        }

    }

    /**
     * True when the core holds at most this one call; false when there is no core.
     */
    protected boolean isNewCall() {
        LinphoneCore lc = LinphoneManager.getLc();
        if (lc != null && lc.getCallsNb() <= 1) {
            return true;
        }
        return false;
    }

    /**
     * Sends a JSON chat message to the remote user's SIP address instead of an INFO message on the
     * call. It gives no result and does nothing when the core is missing or the network is
     * unreachable.
     */
    public void unlock() throws EVVoipException {
        if (call == null) {
            throw new EVVoipException("There are currently no call");
        }
        LinphoneCore lc = LinphoneManager.getLc();
        if (lc != null) {
            LinphoneAddress address = call.getRemoteAddress();
            LinphoneChatRoom linphoneChatRoom = lc.getOrCreateChatRoom("sip:" + address.getUserName() + "@" + address.getDomain());
            if (linphoneChatRoom != null) {
                if (lc.isNetworkReachable()) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("cmd", "unlock");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LinphoneChatMessage message = linphoneChatRoom.createLinphoneChatMessage(object.toString());
                    linphoneChatRoom.sendMessage(message, new LinphoneChatMessage.StateListener() {
                        @Override
                        public void onLinphoneChatMessageStateChanged(LinphoneChatMessage linphoneChatMessage, LinphoneChatMessage.State state) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Request-response unlock over SIP INFO: the peer is expected to answer with a "res":"unlock"
     * message handled in handleInfoMessage, otherwise the 3-second timeout reports failure.
     */
    public void unlock(UnlockCallback callback) {
        if (call == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("req", "unlock");
            // The value sent is taken before the increment and wrapped below 1000, e.g. a counter
            // of 1234 sends 234 and becomes 1235.
            object.put("reqsn", reqsn++ % 1000);
            // For incoming calls the local user is in To, for outgoing calls in From, so the "sip"
            // field names this side of the call in both directions.
            if (call.getDirection() == org.msevideo.core.CallDirection.Incoming) {
                object.put("sip", call.getCallLog().getTo().getUserName());
            } else {
                object.put("sip", call.getCallLog().getFrom().getUserName());

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Replaces any earlier callback, so only the latest caller hears the response.
        mUnlockCallback = callback;
        // The same request, with the same reqsn, is sent twice.
        for (int i = 0; i < 2; i++) {
            LinphoneInfoMessage message = LinphoneManager.getLc().createInfoMessage();
            message.setContent(LinphoneCoreFactory.instance()
                    .createLinphoneContent("application", "json", object.toString()));
            call.sendInfoMessage(message);
        }
        // Each call posts another timeout; a later response removes all pending posts of this
        // runnable at once.
        mainHandler.postDelayed(mRunnable, 3000);
    }

    /**
     * Ending the call is asynchronous in the core; the END state arrives later through
     * callbackState.
     */
    public void hangup() throws EVVoipException {
        if (call == null) {
            throw new EVVoipException("There are currently no call");
        }
        LinphoneCore lc = LinphoneManager.getLc();
        if (lc != null) {
            lc.terminateCall(call);
        }

    }

    public boolean snapshot(final File path) {
        // Video must be enabled because the snapshot is taken from the video stream.
        if (call != null && isEnableVideo(call)) {

            // An existing file is deleted so the core writes a fresh image; otherwise parent
            // directories are created first.
            if (!path.exists()) {
                path.getParentFile().mkdirs();
            } else
                path.delete();
            call.takeSnapshot(path.getAbsolutePath());
            return true;
        }
        return false;
    }

    protected boolean isEnableVideo(LinphoneCall call) {
        return call != null ? call.getCurrentParamsCopy().getVideoEnabled() : false;

    }

    public CallDirection getDirection() {
        CallDirection direction = CallDirection.NONE;
        if (call != null) {
            // Any core direction other than Incoming or Outgoing leaves NONE.
            if (org.msevideo.core.CallDirection.Incoming.equals(call.getDirection())) {
                direction = CallDirection.INCOMING;
            } else if (org.msevideo.core.CallDirection.Outgoing.equals(call.getDirection())) {
                direction = CallDirection.OUTGOING;
            }
        }
        return direction;
    }

    public LinphoneCall getCall() {
        return this.call;
    }

    protected void callbackState() {
        if (callStateCallback != null) {
            callStateCallback.onState(getCallState(), getEndReason());
        }
    }

    /**
     * Compares the wrapped core call by reference, so two wrappers of the same core call are equal
     * and a wrapper without a call equals nothing.
     */
    protected boolean equalToCall(EVVoipCall evVoipCall) {
        return this.call != null && (evVoipCall != null && this.call == evVoipCall.getCall());
    }

    public int getDuration() {
        return call != null ? call.getDuration() : 0;

    }

    /**
     * With no call, or a core state not listed below, the result stays END. Pausing and remote
     * pause still count as CONNECTED.
     */
    public CallState getCallState() {

        CallState callState = CallState.END;
        if (call != null) {
            if (LinphoneCall.State.IncomingReceived == call.getState()) {
                callState = CallState.INCOMING;
            } else if (LinphoneCall.State.OutgoingProgress == call.getState()
                    || LinphoneCall.State.OutgoingInit == call.getState()
                    || LinphoneCall.State.OutgoingRinging == call.getState()
                    || LinphoneCall.State.OutgoingEarlyMedia == call.getState()) {
                callState = CallState.OUTGOING;
            } else if (LinphoneCall.State.Connected == call.getState()
                    || LinphoneCall.State.StreamsRunning == call.getState()
                    || LinphoneCall.State.Paused == call.getState()
                    || LinphoneCall.State.Pausing == call.getState()
                    || LinphoneCall.State.PausedByRemote == call.getState()) {
                callState = CallState.CONNECTED;
            } else if (LinphoneCall.State.CallEnd == call.getState() || LinphoneCall.State.Error == call.getState()) {
                callState = CallState.END;
            } else if (LinphoneCall.State.CallReleased == call.getState()) {
                call.getState();
            }

        }
        return callState;
    }

    /**
     * Returns null when the core has no error info, so callers must handle a null reason even for
     * ended calls.
     */
    public EndReason getEndReason() {

        EndReason endReason = null;
        if (call.getErrorInfo() != null) {

            EVVoipLog.d("weiju_sdk", "reason:" + call.getErrorInfo().getReason().toString());
            if (Reason.None == call.getErrorInfo().getReason()) {
                endReason = EndReason.NONE;
            } else if (Reason.Busy == call.getErrorInfo().getReason()) {
                endReason = EndReason.BUSY;
            } else if (Reason.ServerTimeout == call.getErrorInfo().getReason()) {
                endReason = EndReason.TIMEOUT;
            } else if (Reason.NotFound == call.getErrorInfo().getReason()) {
                endReason = EndReason.NOTFOUND;
            } else if (Reason.Declined == call.getErrorInfo().getReason()) {
                endReason = EndReason.REJECTED;
            } else {
                endReason = EndReason.UNKNOW;
                endReason.setErrorCode(call.getErrorInfo().getReason());
            }
        }
        return endReason;
    }

    /**
     * Returns null without a call or remote address. The username is always taken from the
     * address; the display name may be plain text or JSON.
     */
    public EVVoipAccount getRemoteAccount() {
        EVVoipAccount account = null;
        if (call != null) {
            if (call.getRemoteAddress() != null) {
                account = new EVVoipAccount();
                String userName = call.getRemoteAddress().getUserName();
                String displayName = call.getRemoteAddress().getDisplayName();
                account.setUsername(userName);
                if (displayName != null) {

                    try {
                        // Plain text such as "Door 1" is not JSON, fails here and is kept whole as
                        // the display name in the catch below.
                        JSONObject object = new JSONObject(displayName);
                        // JSON without a "name" key is kept as the raw string and no payload is
                        // attached. JSON such as {"name":"Gate","cid":5} gives display name "Gate"
                        // and a payload with cid 5; missing keys stay unset.
                        if (object.isNull("name")) {
                            account.setDisplayName(displayName);
                        } else {
                            if (!object.isNull("name")) {
                                account.setDisplayName(object.getString("name"));
                            }
                            EVVoipAccount.PayLoad payLoad = new EVVoipAccount.PayLoad();
                            if (!object.isNull("cid")) {
                                payLoad.setCid(object.getInt("cid"));
                            }
                            if (!object.isNull("code")) {
                                payLoad.setDeviceCode(object.getString("code"));
                            }
                            if (!object.isNull("group")) {
                                payLoad.setGroup(object.getString("group"));
                            }
                            account.setPayLoad(payLoad);
                        }

                    } catch (JSONException e) {
                        account.setDisplayName(displayName);
                        e.printStackTrace();
                    }
                }
            }
        }
        return account;
    }

    public void setApplyRemoteMicrophoneCallback(ApplyRemoteMicrophoneCallback callback) {
        this.applyRemoteMicrophoneCallback = callback;
    }

    /**
     * Request line "a=<own username>\r\n" in a text/simple2 INFO; the peer answers with an "m="
     * line handled in handleApplyRemoteMicphone. Needs a current account and a live call.
     */
    public void applyRemoteMicrophone() {

        LinphoneInfoMessage message = LinphoneManager.getLc().createInfoMessage();

        String content = "a=" + EVVoipAccountManager.currentAccount.getUsername() + "\r\n";
        message.setContent(LinphoneCoreFactory.instance().createLinphoneContent("text", "simple2", content));
        call.sendInfoMessage(message);
    }

    /**
     * An empty "a=" line withdraws this side's request.
     */
    public void cancelRemoteMicrophone() {
        LinphoneInfoMessage message = LinphoneManager.getLc().createInfoMessage();

        String content = "a=" + "\r\n";
        message.setContent(LinphoneCoreFactory.instance().createLinphoneContent("text", "simple2", content));
        call.sendInfoMessage(message);
    }

    /**
     * Only text/simple2 INFO content is considered, and nothing happens without a registered
     * callback. "m=" with no name means the microphone was released, "m=" with this account's name
     * means it was granted, and any other name means another party holds it.
     */
    protected void handleApplyRemoteMicphone(LinphoneInfoMessage infoMessage) {
        if (infoMessage.getContent().getType().equals("text")
                && infoMessage.getContent().getSubtype().equals("simple2")) {
            String content = infoMessage.getContent().getDataAsString();
            if (content != null && applyRemoteMicrophoneCallback != null) {
                if (content.equals("m=\r\n")) {
                    applyRemoteMicrophoneCallback.onRelease();
                } else if (content.equals(String.format("m=%s\r\n", EVVoipAccountManager.currentAccount.getUsername()))) {
                    applyRemoteMicrophoneCallback.onSuccess();
                } else if (content.startsWith("m=")) {
                    applyRemoteMicrophoneCallback.onFailure();
                }

            }
        }
    }

    /**
     * Handles both roles of the unlock exchange. The content must parse as JSON; anything else,
     * such as simple2 text, raises JSONException and is only logged.
     */
    protected void handleInfoMessage(LinphoneInfoMessage infoMessage) {

        String content = infoMessage.getContent().getDataAsString();
        try {
            JSONObject jsonObject = new JSONObject(content);

            if (jsonObject.has("req") && "unlock".equals(jsonObject.getString("req"))) {
                // a request without "reqsn" is rejected with a JSONException
                jsonObject.getInt("reqsn");
                // The listener is told about an incoming request before the reply is sent; the
                // reply always reports status 200 and does not echo reqsn.
                if (mOnEventReceived != null) {
                    mOnEventReceived.callback(0, null);
                }
                JSONObject object = new JSONObject();
                object.put("res", "unlock");
                object.put("status", 200);

                infoMessage = LinphoneManager.getLc().createInfoMessage();
                infoMessage.setContent(LinphoneCoreFactory.instance()
                        .createLinphoneContent("application", "json", object.toString()));
                call.sendInfoMessage(infoMessage);
            }

            // A response cancels the pending timeout before reporting. A missing status or one
            // other than 200 counts as failure; a non-integer status throws, so no callback runs
            // and the timeout later reports failure.
            if (jsonObject.has("res") && "unlock".equals(jsonObject.getString("res"))) {
                if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                    if (mUnlockCallback != null) {
                        mainHandler.removeCallbacks(mRunnable);
                        mUnlockCallback.onSuccess();
                    }
                } else {
                    if (mUnlockCallback != null) {
                        mainHandler.removeCallbacks(mRunnable);
                        mUnlockCallback.onFailure();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setOnEventReceivedListener(EVVoipManager.OnEventReceived onEventReceivedListener) {
        this.mOnEventReceived = onEventReceivedListener;
    }

    public interface CallStateCallback {
        void onState(CallState callState, EndReason reason);
    }
}
