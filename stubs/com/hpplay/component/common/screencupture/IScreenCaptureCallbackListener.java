// Stand-in for the Lelink SDK's screen-capture callback interface (not served by any registry):
// the mirroring engine in com.hpplay.component.screencapture hands its encoded frames to it.
package com.hpplay.component.common.screencupture;

import java.nio.ByteBuffer;

public interface IScreenCaptureCallbackListener {
    /**
     * An encoded H.264 buffer (codec config, or a frame) of a width x height picture in the
     * encoder's colour format; presentationTimeUs is 0 for codec config.
     */
    void onVideoDataCallback(ByteBuffer data, int width, int height, int colorFormat, long presentationTimeUs);

    /** Captured audio: data, offset, length, and type 0 for raw PCM or 1 for an AAC frame. */
    void onAudioDataCallback(byte[] data, int offset, int length, int type);

    /** The path of the screenshot that was asked for, or null when it could not be taken. */
    void onScreenshot(String path);
}
