/*
 * Drains encoded video on its own thread by polling EncodeCore.dequeueOutputBuffer in a loop for
 * as long as running is set. Format changes are forwarded as a format buffer, and accepted frames
 * are forwarded with the core's size, color format and presentation time. stopEncoding clears
 * running, releases the core, interrupts the thread and notifies the caller at once. When the loop
 * exits, or any exception escapes it, sendStopMessage posts message 100 to the handler unless
 * markFinished was called first.
 */
package com.hpplay.component.screencapture.encode;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.nio.ByteBuffer;

/**
 * Encoder that runs on its own thread and polls the codec for output buffers.
 */
@TargetApi(21)
public class ThreadVideoEncoder extends Thread implements Encoder {
    private static final String TAG = "VideoEncoder";
    private boolean running = true;
    /**
     * Set by markFinished; once true, sendStopMessage neither posts nor releases the core.
     */
    private boolean stopped;
    private boolean paused;
    private IScreenCaptureCallbackListener callbackListener;
    private Handler handler;
    private EncodeCore encodeCore;

    public ThreadVideoEncoder(IScreenCaptureCallbackListener callbackListener,
                              EncodeCore encodeCore,
                              Handler handler) {
        super();
        setName(TAG);
        this.handler = handler;
        CLog.i(TAG, "+++++++++++VideoEncoder++++++++++++++");
        this.encodeCore = encodeCore;
        this.callbackListener = callbackListener;
    }

    /**
     * Posts an empty message 100, with no error code or text, then releases the core; any
     * exception is logged and swallowed.
     */
    private void sendStopMessage() {
        try {
            if (handler != null && !stopped) {
                CLog.i(TAG, "  ++++++++++--->stopCallback ");
                handler.sendEmptyMessage(100);
                if (encodeCore != null) {
                    encodeCore.release();
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void stopEncoding(EncodeCallback EncodeCallback) {
        running = false;
        if (encodeCore != null) {
            encodeCore.release();
        }
        try {
            interrupt();
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        if (EncodeCallback != null)
            EncodeCallback.onReleased();
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void markFinished() {
        stopped = true;
    }

    /**
     * Each dequeue result chooses a branch. INFO_OUTPUT_FORMAT_CHANGED sends a format buffer with
     * timestamp 0, INFO_OUTPUT_BUFFERS_CHANGED lets the core refresh its buffers, and an index of
     * 0 or more is processed as a frame. Any other negative code simply loops again.
     */
    public void encodeLoop() {
        long lastTime = System.currentTimeMillis();
        int count = 0;
        while (running) {
            int stateCode = encodeCore.dequeueOutputBuffer();
            if (stateCode == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                CLog.i(TAG, "------------> INFO_OUTPUT_FORMAT_CHANGED");
                MediaFormat format = encodeCore.codec.getOutputFormat();
                if (callbackListener != null) {
                    ByteBuffer buff = encodeCore.getFormatBuffer(format);
                    callbackListener.onVideoDataCallback(buff, encodeCore.width, encodeCore.height, encodeCore.getColorFormat(), 0);
                }
            } else if (stateCode == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encodeCore.onOutputBuffersChanged();
            } else if (stateCode >= 0) {
                ByteBuffer outputBuffer = encodeCore.getOutputBuffer(stateCode);
                int result = encodeCore.handleOutput(outputBuffer, stateCode, encodeCore.bufferInfo);
                // Both rejected codes go straight to the next dequeue, skipping delivery, fps
                // counting and the releaseOutputBuffer call below.
                if (result == -10001) {
                    continue;
                }
                if (result == -10000) {
                    continue;
                }
                // State 10000 means the buffer carried codec config; the core's stored config
                // buffer is delivered in its place.
                if (result == 10000) {
                    outputBuffer = encodeCore.getConfigBuffer();
                }
                ++count;
                // fps is averaged over windows of just over 3 s; for example, 90 frames in the
                // window logs fps 30.
                if (System.currentTimeMillis() - lastTime > 3 * 1000) {
                    int fps = count / 3;
                    CLog.i(TAG, "fps ======> " + fps);
                    lastTime = System.currentTimeMillis();
                    count = 0;
                    if (paused) {
                        CLog.d(TAG, "... mirror pause ...");
                    }
                }

                // Paused frames are still released to the codec, so draining continues while
                // nothing reaches the listener.
                if (!paused && callbackListener != null) {
                    callbackListener.onVideoDataCallback(outputBuffer, encodeCore.width, encodeCore.height,
                            encodeCore.getColorFormat(), encodeCore.bufferInfo.presentationTimeUs);
                }
                encodeCore.releaseOutputBuffer(outputBuffer, stateCode);
            }
        }
        // Reached only after running is cleared; the references are dropped after the stop message
        // so the thread holds nothing once it ends.
        sendStopMessage();
        encodeCore = null;
        callbackListener = null;
        CLog.d(TAG, " record over ---> ");
    }

    @Override
    public void run() {
        try {
            CLog.i(TAG, "start  run");
            encodeLoop();
        } catch (Exception e) {
            // Any exception from the loop ends the thread after trying to post the stop message.
            sendStopMessage();
            CLog.w(TAG, e);
        }
    }

}
