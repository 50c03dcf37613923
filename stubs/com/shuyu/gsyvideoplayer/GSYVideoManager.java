// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served by any
// registry), written from the project's calls: the one ExoPlayer 2.14.2 player that the player
// views share, as in GSY only one video plays at a time.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import tv.danmaku.ijk.media.exo2.ExoSourceManager;

public final class GSYVideoManager {
    private static GSYVideoManager instance;

    private SimpleExoPlayer player;
    private Object owner;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /**
     * Releases the running player, then starts url for owner; listener hears the new player's
     * events. Call on the main thread.
     */
    public SimpleExoPlayer prepare(Context context, Object owner, String url, boolean looping, Player.Listener listener) {
        releaseMediaPlayer();
        this.owner = owner;
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(listener);
        player.setMediaSource(ExoSourceManager.newInstance(context, null)
                .getMediaSource(url, false, false, looping, null, null));
        player.prepare();
        player.setPlayWhenReady(true);
        return player;
    }

    /** The running player, or null when none plays. */
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /** The view whose video the running player plays. */
    public Object getOwner() {
        return owner;
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        owner = null;
    }

    /** Position in ms of the running player, 0 when none plays. */
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** Duration in ms of the running video, 0 while unknown. */
    public long getDuration() {
        if (player == null) return 0;
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }
}
