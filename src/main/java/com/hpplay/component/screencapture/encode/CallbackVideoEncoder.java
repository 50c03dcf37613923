/*
 * Receives encoded video from a MediaCodec running in asynchronous callback mode and forwards each
 * accepted output buffer to an IScreenCaptureCallbackListener, together with the core's width,
 * height and color format. On a format change, it first forwards a format buffer. Each output
 * buffer goes through processOutputBuffer: EncodeCore.handleOutput returns a state code, two
 * negative codes drop the buffer, and 10000 swaps in the core's config buffer. Stopping clears
 * running and ends in releaseIfIdle, which releases the core and notifies the release listener.
 * Codec or processing errors go to stopCallback, which posts message 100 to the handler unless
 * markFinished was called.
 */
package com.hpplay.component.screencapture.encode;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("NewApi")
public class CallbackVideoEncoder extends MediaCodec.Callback implements Encoder {
    private final static String TAG = "VideoCallbackEncoder";
    /**
     * Starts true and is cleared by stopEncoding or stopCallback; after that, processOutputBuffer
     * returns at once for every later buffer.
     */
    private boolean running = true;
    private boolean paused;
    /**
     * Set by markFinished; once true, stopCallback neither releases the core nor posts the error
     * message.
     */
    public boolean finished;
    private IScreenCaptureCallbackListener callbackListener;
    private Handler handler;
    private EncodeCore encodeCore;
    /**
     * Counts frames accepted since lastFpsTime; lastFpsTime starts at 0, so the first accepted
     * frame logs fps 0 (1 / 20 in integer math) and opens the first 20-second window.
     */
    private int frameCount = 0;
    private long lastFpsTime;
    /**
     * Stored by stopEncoding and invoked at most once by releaseIfIdle, which clears it before the
     * call.
     */
    private EncodeCallback releaseListener;
    private boolean formatApplied;

    /**
     * True while processOutputBuffer is working on a buffer; releaseIfIdle does nothing while it
     * is set.
     */
    private final AtomicBoolean busy = new AtomicBoolean(false);

    public CallbackVideoEncoder(IScreenCaptureCallbackListener callbackListener,
                                EncodeCore encodeCore,
                                Handler handler) {
        this.callbackListener = callbackListener;
        this.handler = handler;
        this.encodeCore = encodeCore;
    }

    /**
     * Posts what = 100, arg1 = errorCode, arg2 = 0 and obj = the error text. The listener is
     * cleared even when finished is set, so no further data is delivered after an error.
     */
    private void stopCallback(int errorCode, String error) {
        CLog.i(TAG, " stopCallback ");
        if (handler != null && !finished) {
            if (encodeCore != null) {
                encodeCore.release();
                encodeCore = null;
            }
            running = false;
            handler.sendMessage(Message.obtain(null, 100, errorCode, 0, error));
        }
        callbackListener = null;
    }

    /**
     * Synchronized like releaseIfIdle, so a release cannot interleave with a buffer in progress.
     * Any exception here becomes stopCallback(-1, text), which also clears running so the core is
     * released at the end. Example: 600 frames counted over just over 20 s logs fps 30.
     */
    private synchronized void processOutputBuffer(MediaCodec codec, int index, MediaCodec.BufferInfo bufferInfo) {
        try {
            if (!running)
                return;
            busy.set(true);
            ByteBuffer outputBuffer = codec.getOutputBuffer(index);
            int stateCode = encodeCore.handleOutput(outputBuffer, index, bufferInfo);
            if (stateCode != -10001 && stateCode != -10000) {
                // State 10000 means the buffer carried codec config; the core's stored config
                // buffer is delivered in its place.
                if (stateCode == 10000) {
                    outputBuffer = encodeCore.getConfigBuffer();
                }
                ++frameCount;
                if (index >= 0) {
                    if (System.currentTimeMillis() - lastFpsTime > 20 * 1000) {
                        int fps = frameCount / 20;
                        CLog.i(TAG, "fps ==> " + fps);
                        lastFpsTime = System.currentTimeMillis();
                        frameCount = 0;
                        if (paused)
                            CLog.i(TAG, ".... mirror is pause ....");
                    }

                    // Paused frames are still counted and released below, so the codec keeps
                    // draining while nothing reaches the listener.
                    if (running && !paused) {
                        IScreenCaptureCallbackListener listener = callbackListener;
                        if (listener != null) {
                            // The core is read into a local so the four reads of width, height,
                            // color format and the callback use one reference.
                            EncodeCore core = encodeCore;
                            listener.onVideoDataCallback(outputBuffer, core.width, core.height,
                                    core.getColorFormat(), bufferInfo.presentationTimeUs);
                        }
                    }
                    encodeCore.releaseOutputBuffer(outputBuffer, index);
                }
            }

        } catch (Exception e) {
            CLog.w(TAG, e);
            stopCallback(-1, CLog.getExceptionStr(e));
        }
        // busy must be cleared before releaseIfIdle, or the check there would see this call as
        // still working and skip the release.
        busy.set(false);
        if (!running) {
            releaseIfIdle();
        }
    }

    /**
     * Runs at most once per stop in practice: the core is nulled after release, and the release
     * listener is told once while idle and then cleared.
     */
    private synchronized void releaseIfIdle() {
        // If a buffer is in progress, nothing happens here; processOutputBuffer calls this again
        // once it has finished and sees running cleared.
        if (!busy.get()) {
            CLog.i(TAG, " video encoder release ");
            if (encodeCore != null) {
                encodeCore.release();
                encodeCore = null;
            }
            clearReferences();
            EncodeCallback listener = releaseListener;
            releaseListener = null;
            if (listener != null) {
                listener.onReleased();
            }
        }
    }

    /**
     * Drops both references so later format or output callbacks find a null listener and deliver
     * nothing.
     */
    private void clearReferences() {
        encodeCore = null;
        callbackListener = null;
    }

    @Override
    public void start() {
        CLog.i(TAG, " coder startCapture ... ");
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void stopEncoding(EncodeCallback EncodeCallback) {
        // The listener is stored before running is cleared, so whichever path reaches
        // releaseIfIdle with busy clear can notify it.
        releaseListener = EncodeCallback;
        running = false;
        releaseIfIdle();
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
        finished = true;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {

    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        processOutputBuffer(codec, index, info);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        stopCallback(-1, CLog.getExceptionStr(e));
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        try {
            CLog.i(TAG, "---------------  onOutputFormatChanged");
            IScreenCaptureCallbackListener listener = callbackListener;
            if (listener != null) {
                ByteBuffer buff = encodeCore.getFormatBuffer(format);
                listener.onVideoDataCallback(buff, encodeCore.width, encodeCore.height, encodeCore.getColorFormat(), 0);
            }
            if (!formatApplied) {
                if (Build.VERSION.SDK_INT < 28) {
                    encodeCore.applyFormat();
                    formatApplied = true;
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

}
