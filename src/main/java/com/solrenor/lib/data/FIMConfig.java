package com.solrenor.lib.data;

/**
 * Settings of the IM client: its cache folder, whether new messages play a sound, and the server
 * clock as the login reply gave it.
 */
public class FIMConfig {

    private String appCacheDir;
    /** Server time in seconds at the moment localTime was taken. */
    private long server_time;
    /** Local time in milliseconds when server_time was received; 0 until then. */
    private long localTime;
    private boolean playSound;

    public FIMConfig() {
    }

    public void setAppCacheDir(String appCacheDir) {
        this.appCacheDir = appCacheDir;
    }

    /**
     * The server's current time in seconds: the login reply's time moved on by the local time that
     * has passed since it arrived.
     */
    public long getServer_time() {
        if (localTime == 0) {
            return server_time;
        }
        return server_time + (System.currentTimeMillis() - localTime) / 1000;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public void setPlaySound(boolean playSound) {
        this.playSound = playSound;
    }
}
