/*
 * Stand-in for the screen-cast (DLNA) SDK that the app reaches through
 * screencast.RemotePlayManager: no registry serves it, and the cast targets are devices this
 * machine doesn't have. Browsing finds no device, and a play request is answered with a failure.
 */
package screencast;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import dlna.ScreenDevice;

public final class RemotePlayManager {

    /** The error code of a play request that no device took. */
    public static final int ERROR_NO_DEVICE = -1;

    private static final RemotePlayManager INSTANCE = new RemotePlayManager();

    private final List<RemoteCallback> callbacks = new ArrayList<>();

    private RemotePlayManager() {
    }

    public static RemotePlayManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public synchronized void register(RemoteCallback callback) {
        callbacks.add(callback);
    }

    /** Nothing answers on this machine, so no device is ever added. */
    public void startBrowse() {
    }

    public void stopBrowse() {
    }

    public synchronized void play(ScreenDevice device, String url) {
        for (RemoteCallback callback : callbacks) {
            callback.onFailure(ERROR_NO_DEVICE, "no cast device");
        }
    }

    public void stopPlay() {
    }
}
