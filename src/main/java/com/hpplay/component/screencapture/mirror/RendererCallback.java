package com.hpplay.component.screencapture.mirror;

/**
 * What an EglCore render thread calls on its renderer, always on that thread with its EGL context
 * current.
 */
public interface RendererCallback {
    /** Once, before the window surface is made. */
    void onEncoderStart();

    void onSurfaceChanged(int width, int height);

    /** Before each frame: take in the newest picture. */
    void onRenderRequest();

    /** Draw one frame; the thread swaps buffers after it. */
    void onRenderFrame();
}
