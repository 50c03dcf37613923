/*
 * Connects a GlRenderer to an EglCore render thread and serves as that thread's RendererCallback.
 * onEncoderStart sets up the renderer and reports its input Surface through RenderListener,
 * onRenderRequest runs before each draw, and onRenderFrame draws, then serves a pending screenshot
 * and feeds the texture to an optional second mirror view. In on-demand mode, each new input frame
 * requests a draw. When the bitrate is below BITRATE_THRESHOLD, a main-thread Handler also
 * requests a draw every 4 seconds after the latest one for as long as rendering is not paused.
 * Pause, frame-rate and screenshot requests are made from other threads and take effect on the
 * render thread's next frame.
 */
package com.hpplay.component.screencapture.mirror;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.encode.EncodeCallback;
import com.hpplay.component.screencapture.view.SecondMirrorView;

import java.io.File;
import java.lang.ref.WeakReference;

public class MirrorEglController implements RendererCallback {
    private static final String TAG = "MirrorEglController";
    private static final int DEFAULT_BITRATE = 500 * 1024;
    public static final int FRAME_UPDATE_DELAY_MS = 4000;
    /**
     * 4 * 1024 * 1024 = 4,194,304; at or above this bitrate the periodic 4-second redraws are
     * cancelled instead of scheduled.
     */
    public static final int BITRATE_THRESHOLD = 4 * 1024 * 1024;
    public static final int MSG_UPDATE_FRAME = 1;

    public interface RenderListener {
        void onSurfaceCreated(Surface surface);

        void onFinished();
    }

    private EncodeCallback encodeCallback;
    private final EglCore eglCore;
    private final GlRenderer glRenderer;
    private IScreenCaptureCallbackListener screenshotListener;
    private boolean encoderPaused;
    private String screenshotFile;
    private int screenshotRotation;
    private RenderListener renderCallback;
    private boolean screenshotPending;
    private int frameRate = 60;
    private int width, height;
    /**
     * Starts at Integer.MAX_VALUE, which is above the threshold, so periodic redraws stay off
     * until setBitrate lowers it.
     */
    private int bitrate = Integer.MAX_VALUE;
    private SecondMirrorView secondMirrorView;
    private Handler handler;
    private String savePath;

    /**
     * Given to EglCore as its frame listener. It reads encodeCallback at call time, so the
     * callback passed to a later reset() is the one notified when the render thread ends.
     */
    public final EncodeCallback encoderCallback = new EncodeCallback() {
        @Override
        public void onReleased() {
            if (encodeCallback != null) {
                encodeCallback.onReleased();
            }
        }
    };

    /**
     * Acts only in on-demand mode and while not paused; each new frame requests a draw and
     * restarts the 4-second countdown.
     */
    public SurfaceTexture.OnFrameAvailableListener frameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            if (eglCore != null && !MirrorEglController.this.isPaused() && eglCore.isWhenDirty()) {
                eglCore.requestDraw();
                scheduleFrameUpdate();
            }
        }
    };

    public void startRendering() {
        if (eglCore != null) {
            eglCore.start();
        }
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
        CLog.i(TAG, "=====> mirror egl controller setBitrate " + this.bitrate);
    }

    /**
     * Holds the controller weakly, so a queued delayed message does not keep it reachable; the
     * handler stops once the controller is gone.
     */
    public static class FrameHandler implements Handler.Callback {

        public WeakReference<MirrorEglController> controller;

        public FrameHandler(MirrorEglController controller) {
            this.controller = new WeakReference<MirrorEglController>(controller);
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (controller.get() == null) return false;
            try {
                switch (msg.what) {
                    case MSG_UPDATE_FRAME:
                        CLog.i(TAG, " MSG_MODIFY_FPS_UPDATE_FRAME " + controller.get().isPaused());
                        if (controller.get().eglCore != null) {
                            if (!controller.get().isPaused()) {
                                controller.get().eglCore.requestDraw();
                                // Re-queues itself every 4 seconds while not paused. The chain
                                // stops when a message finds the controller paused, when reset()
                                // clears the queue, or when scheduleFrameUpdate removes it at a
                                // high bitrate.
                                controller.get().handler.sendEmptyMessageDelayed(MSG_UPDATE_FRAME, FRAME_UPDATE_DELAY_MS);
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                CLog.w(TAG, e);
            }
            return false;
        }
    }

    /**
     * Queued messages are cleared first so no periodic redraw reaches the core after release. The
     * render thread stops asynchronously and reports through the new callback once it has freed
     * EGL.
     */
    public void reset(EncodeCallback encodeCallback) {
        this.encodeCallback = encodeCallback;
        handler.removeCallbacksAndMessages(null);
        if (eglCore != null) {
            eglCore.release();
        }
        if (secondMirrorView != null) {
            secondMirrorView.release();
        }
        if (glRenderer != null) {
            glRenderer.release();
        }
        screenshotListener = null;
        renderCallback = null;
        width = 0;
        height = 0;
    }

    public void setSecondMirrorView(SecondMirrorView secondMirrorView) {
        try {
            this.secondMirrorView = secondMirrorView;
            if (this.secondMirrorView != null) {
                // Needs the render thread to have been started, because getEglContext dereferences
                // it; a failure here is caught and logged.
                this.secondMirrorView.show(eglCore.getEglContext(), width, height);
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    public void setWatermark(String watermark) {
        if (glRenderer != null) {
            glRenderer.setWatermark(watermark);
        }
    }

    public int getFrameRate() {
        return frameRate;
    }

    /**
     * 视图上截屏
     */
    public void takeScreenshot(String filePath, int rotation, IScreenCaptureCallbackListener listener) {
        this.screenshotListener = listener;
        screenshotFile = filePath;
        screenshotRotation = rotation;
        screenshotPending = true;
        if (eglCore != null) {
            eglCore.requestDraw();
        }
    }

    /**
     * 暂停或恢复编码器渲染
     */
    public synchronized void setPaused(boolean pauseEncoder) {
        CLog.i(TAG, "pauseEncoder ---- > " + pauseEncoder);
        encoderPaused = pauseEncoder;
        if (eglCore != null) {
            eglCore.setPaused(pauseEncoder);
        }
        //如果恢复，则继续渲染下一帧
        if (!pauseEncoder) {
            if (eglCore != null) {
                eglCore.requestDraw();
                scheduleFrameUpdate();
            }
        }
    }

    public boolean isPaused() {
        return encoderPaused;
    }

    public boolean isRenderReady() {
        return glRenderer != null ? glRenderer.isRenderReady() : false;
    }

    @Override
    public void onEncoderStart() {
        glRenderer.setOnFrameAvailableListener(frameAvailableListener);
        glRenderer.onCreate();
        //回调渲染器创建的 Surface
        if (renderCallback != null) {
            renderCallback.onSurfaceCreated(glRenderer.getSurface());
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        if (glRenderer != null) {
            glRenderer.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void onRenderRequest() {
        if (glRenderer != null) {
            glRenderer.updateTexImage();
        }
    }

    @Override
    public void onRenderFrame() {
        try {
            if (glRenderer != null) {
                glRenderer.drawFrame();
                // Save screenshot
                if (screenshotPending) {
                    screenshotPending = false;
                    if (screenshotListener != null) {
                        screenshotListener.onScreenshot(GlDebug.captureFrame(new File(screenshotFile), screenshotRotation, width, height));
                    }
                }
                if (secondMirrorView != null) {
                    secondMirrorView.setTextureId(glRenderer.getTextureId());
                    secondMirrorView.setTexMatrix(glRenderer.getTexMatrix());
                    secondMirrorView.startRendering();
                    // Once the second view reports it is released, the renderer is told and the
                    // view is dropped, so later frames no longer feed it.
                    if (secondMirrorView.isReleased()) {
                        glRenderer.onSecondMirrorReleased();
                        secondMirrorView = null;
                    }
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    public void stopRendering() {
        if (glRenderer != null) {
            glRenderer.stopRendering();
        }
    }

    public void onResume() {
        if (glRenderer != null) {
            glRenderer.onResume();
        }
    }

    public void onDestroy() {
        if (glRenderer != null) {
            glRenderer.onDestroy();
        }
    }

    /**
     * Forwards the rate to EglCore, which recomputes the render thread's frame interval if the
     * thread is running.
     */
    public void setFrameRate(int frameRate) {
        CLog.i(TAG, "setFrameRate " + frameRate);
        this.frameRate = frameRate == 60 ? 59 : frameRate;
        this.frameRate = frameRate;
        if (null != eglCore) {
            eglCore.setFps(frameRate);
        }
    }


    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public MirrorEglController(int width, int height, int framerate, int renderType, boolean firstPreview, Surface surface, RenderListener renderCallback) {
        // The Handler runs on the main looper, so FrameHandler's redraw requests always come from
        // the main thread.
        this.handler = new Handler(Looper.getMainLooper(), new FrameHandler(this));
        this.width = width;
        this.height = height;
        this.renderCallback = renderCallback;
        this.glRenderer = new GlRenderer(this.width, this.height, framerate);
        this.glRenderer.setFirstPreview(firstPreview);
        eglCore = new EglCore();
        eglCore.setSurface(surface);
        // setRenderer must come before setRenderMode, which throws when no renderer is set.
        eglCore.setRenderer(this);

        eglCore.setRenderListener(renderCallback);
        eglCore.setFrameListener(encoderCallback);
        eglCore.setRenderMode(renderType);
    }

    /**
     * Each call pushes the pending redraw a full 4 seconds into the future, so the timer fires
     * only after 4 seconds without a new frame.
     */
    private void scheduleFrameUpdate() {
        try {
            if (bitrate < BITRATE_THRESHOLD) {
                handler.removeMessages(MSG_UPDATE_FRAME);
                handler.sendEmptyMessageDelayed(MSG_UPDATE_FRAME, FRAME_UPDATE_DELAY_MS);
            } else {
                if (handler.hasMessages(MSG_UPDATE_FRAME)) {
                    handler.removeMessages(MSG_UPDATE_FRAME);
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    public void drawBitmap(Bitmap bitmap) {
        if (glRenderer != null) {
            glRenderer.drawBitmap(bitmap);
        }
    }

    public void drawBitmapRegion(Bitmap bitmap, Rect regionRect, float normalizedX, float normalizedY, int alpha) {
        if (glRenderer != null) {
            glRenderer.drawBitmapRegion(bitmap, regionRect, normalizedX, normalizedY, alpha);
        }
    }

    public void setScreenshotListener(IScreenCaptureCallbackListener screenshotCallback) {
        // Sets the renderer's listener, which is separate from the one takeScreenshot stores for
        // capture in onRenderFrame.
        glRenderer.setScreenshotListener(screenshotCallback);
    }
}
