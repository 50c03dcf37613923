/*
 * Keeps one MediaPlayer and its callback in a synchronized singleton. startPlay stops any current
 * clip, prepares the new one asynchronously and starts it when ready. Every end, whether
 * completion, error, failed setup or stopPlay, goes through finish, which releases the player and
 * calls the callback once.
 */
package com.solrenor.lib.ui.voice;

import android.media.MediaPlayer;

/**
 * Plays one voice message at a time; starting another clip stops the current one, whose callback
 * then reports false.
 */
public class AudioPlayer {

    public interface Callback {
        void onCompletion(Boolean success);
    }

    private static final AudioPlayer instance = new AudioPlayer();

    private MediaPlayer player;
    private Callback callback;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return instance;
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Plays a local path or an http url; the callback runs when the clip ends (true), fails or is
     * stopped (false).
     */
    public synchronized void startPlay(String path, Callback callback) {
        stopPlay();
        this.callback = callback;
        final MediaPlayer mediaPlayer = new MediaPlayer();
        // Stored before setDataSource so that a setup failure reaches finish as the current player
        // and reports false.
        player = mediaPlayer;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(mp -> finish(mp, true));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                finish(mp, false);
                return true;
            });
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            finish(mediaPlayer, false);
        }
    }

    public synchronized void stopPlay() {
        if (player != null) {
            finish(player, false);
        }
    }

    private synchronized void finish(MediaPlayer mediaPlayer, boolean success) {
        // A listener from an older player that fires late only releases that player and leaves the
        // current clip and its callback alone.
        if (mediaPlayer != player) {
            mediaPlayer.release();
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException ignored) {
            // not prepared yet
        }
        mediaPlayer.release();
        player = null;
        Callback done = callback;
        // Cleared before the call, so a callback that starts another clip keeps its new callback;
        // the reentrant lock lets it call startPlay from here.
        callback = null;
        if (done != null) {
            done.onCompletion(success);
        }
    }
}
