/*
 * The lifecycle every video encoder offers: start it, pause the handing-on of frames, stop it with
 * an asynchronous completion callback, and query its state.
 */
package com.hpplay.component.screencapture.encode;

/**
 * A video encoder that hands its output to an IScreenCaptureCallbackListener.
 */
public interface Encoder {
    void start();

    /** Keeps encoding but stops handing frames on. */
    void pause();

    /** Stops and frees the encoder; callback hears onReleased once that is done. */
    void stopEncoding(EncodeCallback callback);

    boolean isPaused();

    boolean isRunning();

    /** The session is over: no stop message is sent when the encoder ends after this. */
    void markFinished();
}
