/*
 * Shows a floating video window through FloatVideoView while the service runs, using playback
 * details kept in static fields. Callers fill those fields through the Companion setters and then
 * start the service. onCreate builds the view and listens for local show and dismiss broadcasts;
 * each start command and each show broadcast calls show with the current field values. isStart and
 * the static instance record whether a service object exists, and Companion.stopSelf stops that
 * instance. onDestroy dismisses the window, clears the view and the flag, and unregisters the
 * receiver.
 */
package com.velvera.live.room;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvera.live.widget.FloatVideoView;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class VideoFloatService extends Service {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * True from onCreate until onDestroy; it can be read through Companion.isStart and also
     * overwritten by setStart.
     */
    private static boolean isStart;
    public static final String ACTION_SHOW_FLOATING = "action_show_video_float";
    public static final String ACTION_DISMISS_FLOATING = "action_dismiss_video_float";
    /**
     * Set in onCreate so Companion.stopSelf can reach the running service; only Companion.stopSelf
     * clears it.
     */
    private static VideoFloatService instance;
    private FloatVideoView mVideoFloatingView;
    private BroadcastReceiver mLocalBroadcastReceiver;
    /**
     * These playback details feed every show call; they are static so Companion can set them
     * before a service object exists, and they keep their values across service instances.
     */
    private static String liveUrl;
    private static String roomId;
    private static String matchId;
    private static int matchType;
    private static String chatRoomId;
    private static int liveType;
    private static String liveId = "";


    public IBinder onBind(Intent intent) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedError(message);
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        isStart = true;
        // The view is created once per service instance, and later start commands reuse it.
        this.mVideoFloatingView = new FloatVideoView(this);
        IntentFilter intentFilter = new IntentFilter(ACTION_SHOW_FLOATING);
        intentFilter.addAction(ACTION_DISMISS_FLOATING);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance((Context) this);
        // The receiver is built in the constructor, so it is already non-null here; it is
        // registered with LocalBroadcastManager, so only in-app local broadcasts reach it.
        localBroadcastManager.registerReceiver(this.mLocalBroadcastReceiver, intentFilter);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        FloatVideoView videoFloatingView = this.mVideoFloatingView;
        if (videoFloatingView != null) {
            // The window is dismissed before the reference is dropped, so the window this service
            // showed is removed.
            videoFloatingView.dismiss();
        }

        this.mVideoFloatingView = null;
        isStart = false;
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance((Context) this);
        // Unregisters the same receiver object that onCreate registered.
        localBroadcastManager.unregisterReceiver(this.mLocalBroadcastReceiver);
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        FloatVideoView videoFloatingView = this.mVideoFloatingView;
        if (videoFloatingView != null) {
            // Every start command, including repeats while the service is running, shows the
            // window again with whatever the static fields hold at that moment; the intent's
            // contents are not read.
            videoFloatingView.show(liveUrl, roomId, matchId, matchType, chatRoomId, liveType, liveId);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public VideoFloatService() {
        this.mLocalBroadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action;
                // These literals match ACTION_SHOW_FLOATING and ACTION_DISMISS_FLOATING; a null
                // intent or an unmatched action does nothing.
                if (Intrinsics.areEqual("action_show_video_float", intent != null ? intent.getAction() : null)) {
                    FloatVideoView view = VideoFloatService.this.mVideoFloatingView;
                    if (view != null) {
                        // The fields are read when the broadcast arrives, so setters called after
                        // the service started take effect on the next show broadcast.
                        view.show(VideoFloatService.Companion.getLiveUrl(), VideoFloatService.Companion.getRoomId(), VideoFloatService.Companion.getMatchId(), VideoFloatService.Companion.getMatchType(), VideoFloatService.Companion.getChatRoomId(), VideoFloatService.Companion.getLiveType(), VideoFloatService.Companion.getLiveId());
                    }
                } else {
                    action = intent != null ? intent.getAction() : null;
                    if (Intrinsics.areEqual("action_dismiss_video_float", action)) {
                        FloatVideoView view = VideoFloatService.this.mVideoFloatingView;
                        if (view != null) {
                            view.dismiss();
                        }
                    }
                }

            }
        };
    }


    /**
     * Every getter and setter here reads or writes the outer class's static fields directly, so
     * callers can use them without a service instance.
     */
    public static final class Companion {
        public final boolean isStart() {
            return VideoFloatService.isStart;
        }

        public final void setStart(boolean start) {
            VideoFloatService.isStart = start;
        }

        public final String getLiveUrl() {
            return VideoFloatService.liveUrl;
        }

        public final void setLiveUrl(String liveUrl) {
            VideoFloatService.liveUrl = liveUrl;
        }

        public final String getRoomId() {
            return VideoFloatService.roomId;
        }

        public final void setRoomId(String roomId) {
            VideoFloatService.roomId = roomId;
        }

        public final String getMatchId() {
            return VideoFloatService.matchId;
        }

        public final void setMatchId(String matchId) {
            VideoFloatService.matchId = matchId;
        }

        public final int getMatchType() {
            return VideoFloatService.matchType;
        }

        public final void setMatchType(int matchType) {
            VideoFloatService.matchType = matchType;
        }

        public final String getChatRoomId() {
            return VideoFloatService.chatRoomId;
        }

        public final void setChatRoomId(String chatRoomId) {
            VideoFloatService.chatRoomId = chatRoomId;
        }

        public final int getLiveType() {
            return VideoFloatService.liveType;
        }

        public final void setLiveType(int liveType) {
            VideoFloatService.liveType = liveType;
        }

        public final String getLiveId() {
            return VideoFloatService.liveId;
        }

        public final void setLiveId(String liveId) {
            VideoFloatService.liveId = liveId;
        }

        public final void stopSelf() {
            // With no running instance this only clears the reference; after the call the field is
            // null even though onDestroy runs later.
            VideoFloatService service = VideoFloatService.instance;
            if (service != null) {
                service.stopSelf();
            }

            VideoFloatService.instance = null;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

    }
}
