/*
 * A one-method listener that Encoder.stopEncoding takes to report that teardown has finished.
 */
package com.hpplay.component.screencapture.encode;

/**
 * Told once an encoder, or the render thread that feeds it, has let go of its resources.
 */
public interface EncodeCallback {
    void onReleased();
}
