/*
 * The surface of an audio capturer: setters pick the listener, the output form and the recording
 * format, and pause, resumeCapture, stopCapture and release drive its lifetime. onRawAudio lets
 * PCM from another source come in, carrying its own rate, encoding and channel values.
 */
package com.hpplay.component.screencapture.encode;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;

/**
 * Captures the device's audio and hands it to a listener, as raw PCM (source type 0) or AAC
 * frames (source type 1).
 */
public interface IAudioCapture {
    void setCallback(IScreenCaptureCallbackListener callback);

    void setSourceType(int sourceType);

    int getSourceType();

    void setSampleRate(int sampleRate);

    void setChannelMask(int channelMask);

    void setAudioEncoding(int encoding);

    /** PCM that arrives from elsewhere than the recorder. */
    void onRawAudio(int sampleRate, int encoding, int channelMask, byte[] data, int offset, int length);

    void pause();

    void resumeCapture();

    void stopCapture();

    void release();
}
