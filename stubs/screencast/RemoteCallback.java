/*
 * Stand-in for the screen-cast SDK's callback (see screencast.RemotePlayManager).
 */
package screencast;

import java.util.List;

import dlna.ScreenDevice;

public interface RemoteCallback {

    /** devices is the whole list found so far, device the one just added. */
    void deviceAdded(List<ScreenDevice> devices, ScreenDevice device);

    void deviceRemoved(List<ScreenDevice> devices, ScreenDevice device);

    void onFailure(int errorCode, String errorMsg);

    void onSuccess();
}
