/*
 * Holds the current call in static fields, so every caller in the process sees the same values.
 * Callers store the ids and token with the save methods, then drive the call: startCall, accept
 * and hangup send through MessageUtils, connect and joinChannel record the channel from the chat
 * key, and endCall resets channel, state and duration. The duration advances only when
 * refreshTimer is called, once per second of call.
 */
package voice;

import android.app.Application;

import app.message.MessageUtils;

/**
 * The state of the one voice call at a time and its signalling over the IM socket: the call is
 * offered with SOCK 1167, answered (operation 1) or ended (operation 2) with SOCK 1169; the
 * server's 1170 result 1 lets both sides join the channel, result 2 ends the call (endCall).
 * The channel of a call is its chat key. Carrying the audio is the job of an RTC engine that this
 * project does not include: joinChannel and leaving only record which channel the call is in.
 */
public class VoiceCallManager {

    private static Application app;

    private static long chatKey;
    private static long uid;
    private static int callType;
    /**
     * Starts empty, and saveToken maps null to empty, so getAgoraToken never returns null.
     */
    private static String agoraToken = "";
    private static int mode;
    /** 0 calling out, 1 ringing, 2 in call. */
    private static int state;
    /** Seconds in call. */
    private static int duration;
    /** The channel joined, null when none. */
    private static String channel;

    public static void init(Application application) {
        app = application;
    }

    public static long getChatKey() {
        return chatKey;
    }

    public static long getUid() {
        return uid;
    }

    public static int getCallType() {
        return callType;
    }

    public static String getAgoraToken() {
        return agoraToken;
    }

    public static int getState() {
        return state;
    }

    public static String getChannel() {
        return channel;
    }

    public static void saveChatKey(long key) {
        chatKey = key;
    }

    public static void saveUid(long id) {
        uid = id;
    }

    public static void saveCallType(int type) {
        callType = type;
    }

    public static void saveToken(String token) {
        agoraToken = token == null ? "" : token;
    }

    public static void saveMode(int callMode) {
        mode = callMode;
    }

    public static void setState(int callState) {
        state = callState;
    }

    /** Offers the call to uid; the callee gets SOCK 1210 state 1 with the token. */
    public static void startCall(int calleeUid, String token) {
        // A new outgoing call starts its timer from zero.
        duration = 0;
        MessageUtils.sendVoiceCall(calleeUid, token);
    }

    /** The caller waits in the call's channel. */
    public static void connect() {
        // Uses the token and chat key saved earlier, so saveToken and saveChatKey must be called
        // before this.
        joinChannel(agoraToken, chatKey);
    }

    public static void accept() {
        MessageUtils.operateVoiceCall(chatKey, 1);
    }

    public static void hangup() {
        // Sends operation 2 for the saved chat key, then clears the local call at once without
        // waiting for the server's 1170 reply.
        MessageUtils.operateVoiceCall(chatKey, 2);
        endCall();
    }

    /** SOCK 1210 state 2: a new token for the call in progress. */
    public static void updateCall(String token, long key) {
        // A token for a different chat key is ignored, so an update for an old call cannot replace
        // the current call's token.
        if (key == chatKey) {
            saveToken(token);
        }
    }

    public static void joinChannel(String token, long key) {
        saveToken(token);
        // Joining also makes this key the current chat key. The channel is the key as decimal
        // text, so key 42 gives "42".
        chatKey = key;
        channel = String.valueOf(key);
    }

    /** The call is over: leave its channel. */
    public static void endCall() {
        channel = null;
        // State returns to 0 and the timer to zero, matching a call that has not yet started.
        state = 0;
        duration = 0;
    }

    /** Frees what a call that is not in progress still holds; a call in progress goes on. */
    public static void release() {
        // Only state 2 counts as in progress; in states 0 and 1 the call is ended.
        if (state != 2) {
            endCall();
        }
    }

    public static int getDuration() {
        return duration;
    }

    public static void refreshTimer() {
        // Each call adds one second; the counter is reset by startCall and endCall.
        duration++;
    }
}
