// Stand-in for the Lelink SDK's screen-capture callback interface (not served by any registry):
// the mirroring engine in com.hpplay.component.screencapture hands its encoded frames to it.
package com.hpplay.component.common.screencupture;

import java.nio.ByteBuffer;

public interface IScreenCaptureCallbackListener {
    /** An encoded video frame: data, offset, size, the codec's buffer flags, presentation time (us). */
    void onVideoDataCallback(ByteBuffer data, int offset, int size, int flags, long presentationTimeUs);

    /** Captured audio: data, offset, length, and type 0 for raw PCM or 1 for an AAC frame. */
    void onAudioDataCallback(byte[] data, int offset, int length, int type);

    /** The screenshot that was asked for, or null when it could not be taken. */
    void onScreenshot(String path);
}
