/*
 * Runs GL rendering on its own thread and paces frames to a configurable rate. The outer object
 * holds the settings: fps, render mode, output Surface, source EGLContext and callbacks. The
 * nested thread reads these settings on each loop pass through a weak reference. Once started, the
 * thread makes a 1x1 offscreen surface current and then, on its first pass only, calls
 * onEncoderStart, wraps the output Surface in a window surface and reports its size through
 * onSurfaceChanged. It then draws one frame before entering the paced loop. In on-demand mode the
 * loop blocks until signalDraw wakes it, while in continuous mode it sleeps off the rest of each
 * interval. release() sets a stop flag and wakes the thread, which frees its EGL surfaces and then
 * fires the finished and released callbacks.
 */
package com.hpplay.component.screencapture.mirror;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.encode.EncodeCallback;
import com.hpplay.component.screencapture.encode.EncodeSizeUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(21)
public class EglCore {


    private static final String TAG = "MirrorEglCore";

    /**
     * Render loop thread; its EGL state is created and used on this thread inside run(), apart
     * from the cross-thread calls pauseThread and getEglContext.
     */
    public static class RenderThread extends Thread {

        /**
         * Weak, so the thread does not keep the outer object reachable; every use dereferences it
         * again, and run() sets it to null on exit.
         */
        private WeakReference<EglCore> eglCoreRef;
        /**
         * Set before notifyAll, so a draw request made while the loop is busy is not lost: the
         * loop skips wait() when the flag is already true.
         */
        private final AtomicBoolean wakeRequested = new AtomicBoolean();
        private final Object drawLock = new Object();
        private final Object waitLock = new Object();

        private boolean stopRequested = false;
        /**
         * One-shot flags: createPending is set by EglCore.start() before the thread starts and
         * drawPending by run(); each is cleared just before its callback fires.
         */
        private boolean createPending = false;
        private boolean drawPending = false;
        private boolean renderedOnce = false;

        private EglWrapper eglHelper = null;

        private MirrorEglController.RenderListener renderListener;
        /**
         * Whole milliseconds between frames; 33 matches the default fps of 30 until updateInterval
         * runs.
         */
        private int intervalMs = 33;
        /**
         * Fractional part of the frame period in nanoseconds, passed as the nanos argument of
         * wait() and sleep(), so it must stay below 1,000,000.
         */
        private int nanosOffset = 0;
        @SuppressLint("NewApi")
        private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
        private int viewportWidth;
        private int viewportHeight;
        private long lastFrameTime = 0;
        private long lastWaitTime = 0;
        private int frameCount;
        private long lastFpsTime;
        /**
         * 1x1 offscreen surface made current at thread start, so the renderer's onEncoderStart has
         * a current context before the window surface exists.
         */
        private EGLSurface eglSurfaceHandle;

        public RenderThread(WeakReference<EglCore> eglCoreRef) {
            setName(TAG);
            this.eglCoreRef = eglCoreRef;

            updateInterval();
        }

        /**
         * Splits 1000/fps into integer milliseconds and a nanosecond remainder; any exception is
         * logged and leaves the previous values, for example fps 0 failing the integer division.
         */
        private void updateInterval() {
            try {
                if (eglCoreRef != null && eglCoreRef.get() != null) {
                    intervalMs = 1000 / EglCore.getFps(eglCoreRef.get());
                    // Takes the digits after the decimal point of the float period: fps 30 gives
                    // 33.333332, so point is 0.333332 and nanosOffset becomes 333332; fps 25 gives
                    // 40.0 and an offset of 0.
                    float point = Float.parseFloat("0." + String.valueOf(1000f / EglCore.getFps(eglCoreRef.get())).split("\\.")[1]);
                    nanosOffset = (int) (point * 1000000);
                }
            } catch (Exception e) {
                CLog.w(TAG, e);
            }
        }

        /**
         * Clears the flag before calling the renderer so this runs only once; the window surface
         * it creates sets the size that dispatchSurfaceChanged reports next.
         */
        private void dispatchCreate() {
            if (createPending && eglCoreRef.get().renderer != null) {
                CLog.i(TAG, "  start draw onCreate ");
                createPending = false;
                eglCoreRef.get().renderer.onEncoderStart();
                createWindowSurface(getSurface(eglCoreRef.get()));
            }
        }

        /**
         * run() passes the window size queried in createWindowSurface, so this must follow
         * dispatchCreate within the same pass.
         */
        private void dispatchSurfaceChanged(int width, int height) {
            if (drawPending && eglCoreRef.get().renderer != null) {
                CLog.i(TAG, "  start draw onChange " + "   " + width + "   " + height);
                drawPending = false;
                eglCoreRef.get().renderer.onSurfaceChanged(width, height);
            }
        }

        /**
         * Called before every drawFrame so the renderer can take in new input before drawing.
         */
        private void notifyFrameStart() {
            if (eglCoreRef.get().renderer != null) {
                // Notify listener
                eglCoreRef.get().renderer.onRenderRequest();
            }
        }

        /**
         * Returns false when at least intervalMs has passed since lastFrameTime, and the caller
         * then draws. Otherwise it waits out the remainder and returns true, and the caller skips
         * drawing. For example, with intervalMs 33 and the last frame 10 ms ago, it waits 23 ms
         * plus nanosOffset. If the clock reads earlier than at the previous call, lastFrameTime is
         * reset to now, so diffMs is 0 and a full interval is waited.
         */
        private boolean waitForNextFrame() throws InterruptedException {
            synchronized (waitLock) {
                long timeMs = System.currentTimeMillis();
                long diffMs = timeMs - lastFrameTime;
                if (timeMs < lastWaitTime) {
                    lastFrameTime = System.currentTimeMillis();
                    timeMs = lastFrameTime;
                    diffMs = timeMs - lastFrameTime;
                }
                lastWaitTime = timeMs;
                if (diffMs < intervalMs) {
                    waitLock.wait(intervalMs - diffMs, nanosOffset);
                    return true;
                } else {
                    return false;
                }
            }
        }

        private void drawFrame() throws Exception {
            if (eglCoreRef.get().renderer != null && eglHelper != null) {
                // Update frame counter
                frameCount++;
                // Every 3 seconds, logs the average rate as frameCount / 3 and picks up any fps
                // change through updateInterval.
                if (System.currentTimeMillis() - lastFpsTime >= 3000) {
                    lastFpsTime = System.currentTimeMillis();
                    CLog.i(TAG, "  ---------- frame fps : " + frameCount / 3 + "  " + EglCore.getFps(eglCoreRef.get()) + "  mIntervalMs " + intervalMs + "   " + nanosOffset);
                    frameCount = 0;
                    updateInterval();
                }
                if (intervalMs >= 500) {
                    CLog.i(TAG, "  ---------- frame fps : " + frameCount + "  " + EglCore.getFps(eglCoreRef.get()) + "  mIntervalMs " + intervalMs + "   " + nanosOffset);
                }
                // The window surface is made current and the viewport is reset before the renderer
                // draws, so output always fills the window at its queried size.
                makeCurrent();
                eglCoreRef.get().renderer.onRenderFrame();
                if (!renderedOnce) {
                    eglCoreRef.get().renderer.onRenderFrame();
                }
                if (eglSurface == null) {
                    throw new Exception("  mEglSurface is null !!!");
                }
                // Commit frame
                if (EncodeSizeUtils.getScaleMode() != 2) {
                    // Stamps the frame with the monotonic clock in nanoseconds before the swap,
                    // except when scale mode is 2.
                    eglHelper.setPresentationTime(eglSurface, System.nanoTime());
                }
                eglHelper.swapBuffers(eglSurface);
            }
        }

        public void updateIntervalNow() {
            updateInterval();
        }

        /**
         * Static setter that returns the value it stored; start() uses it to arm the first-pass
         * onEncoderStart call.
         */
        public static boolean setCreatePending(RenderThread renderThread, boolean createPending) {
            renderThread.createPending = createPending;
            return createPending;
        }

        public void setRenderListener(MirrorEglController.RenderListener renderListener) {
            this.renderListener = renderListener;
        }

        /**
         * Only one window surface is allowed per thread. Its width and height are read back from
         * EGL and later drive glViewport in makeCurrent.
         */
        public void createWindowSurface(Object surface) {
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                throw new IllegalStateException("surface already created");
            }
            eglSurface = eglHelper.createWindowSurface(surface);
            viewportWidth = eglHelper.querySurface(eglSurface, EGL14.EGL_WIDTH);
            viewportHeight = eglHelper.querySurface(eglSurface, EGL14.EGL_HEIGHT);
            CLog.d(TAG, String.format("createWindowSurface:size(%d,%d)", viewportWidth, viewportHeight));
        }

        /**
         * Also called from pauseThread on the caller's thread, in which case the surface is made
         * current on that thread rather than the render thread.
         */
        public void makeCurrent() {
            if (eglSurface != null) {
                eglHelper.makeCurrent(eglSurface);
                // Viewport
                GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
            }
        }

        /**
         * The flag is set before notifying, so the loop's check under drawLock cannot miss a
         * request that arrives just before it waits.
         */
        public void signalDraw() {
            try {
                // Wake for frame
                wakeRequested.set(true);
                synchronized (drawLock) {
                    drawLock.notifyAll();
                }
            } catch (Exception e) {
                CLog.w(TAG, e);
            }
        }

        /**
         * The loop sees the flag at the top of its next pass; signalDraw wakes it if it is blocked
         * waiting in on-demand mode.
         */
        public void requestStop() {
            // Request stop
            stopRequested = true;
            signalDraw();
        }

        public void releaseEgl() {
            CLog.i(TAG, "egl core release");
            if (eglHelper != null) {
                eglHelper.release(eglSurface, eglSurfaceHandle);
            }
        }

        /**
         * Returns null before run() has created the wrapper and after run() has finished.
         */
        public EGLContext getEglContext() {
            return eglHelper != null ? eglHelper.getEglContext() : null;
        }

        @Override
        public void run() {
            // Resets the one-shot flags so each run starts with create, surface-changed and
            // first-frame handling.
            super.run();
            // Reset state
            stopRequested = false;
            renderedOnce = false;
            drawPending = true;
            try {
                eglHelper = new EglWrapper(eglCoreRef.get().eglContext, 2);
                // The offscreen surface is made current first, so onEncoderStart has a current
                // context before the window surface exists.
                eglSurfaceHandle = eglHelper.createOffscreenSurface(1, 1);
                eglHelper.makeCurrent(eglSurfaceHandle);
                CLog.i(TAG, "egl core start running");
                try {
                    for (; ; ) {
                        // Stop if requested
                        if (stopRequested) {
                            releaseEgl();
                            break;
                        }
                        dispatchCreate();
                        // Notify if pending
                        dispatchSurfaceChanged(viewportWidth, viewportHeight);
                        // Render first frame automatically
                        if (!renderedOnce) {
                            notifyFrameStart();
                            drawFrame();
                            renderedOnce = true;
                            continue;
                        }
                        if (getRenderMode(eglCoreRef.get()) == EglCore.MODE_WHEN_DIRTY) {
                            // Render on demand
                            synchronized (drawLock) {
                                // Waits only if no request is pending; the flag is cleared after
                                // waking, so several signals sent before the wake produce one
                                // frame.
                                if (!wakeRequested.get()) {
                                    drawLock.wait();
                                }
                            }
                            wakeRequested.set(false);
                            // Notify listener
                            notifyFrameStart();

                            // Render frame if ready
                            if (!waitForNextFrame()) {
                                // The timestamp is taken before drawing, so the next interval is
                                // measured from the start of this frame.
                                lastFrameTime = System.currentTimeMillis();
                                drawFrame();
                            }
                        } else if (getRenderMode(eglCoreRef.get()) == EglCore.MODE_CONTINUOUS) {
                            // Render continuously
                            lastFrameTime = System.currentTimeMillis();
                            // Notify listener
                            notifyFrameStart();
                            drawFrame();
                            // Determine wait interval
                            long curTimeMs = System.currentTimeMillis();
                            // Sleeps off what is left of the interval after drawing: with
                            // intervalMs 33 and a 12 ms draw, it sleeps 21 ms plus nanosOffset. If
                            // the draw took longer than the interval, it sleeps only nanosOffset.
                            lastWaitTime = curTimeMs;
                            long diffMs = curTimeMs - lastFrameTime;
                            if (diffMs > intervalMs) {
                                // Frame took longer than the interval
                                Thread.sleep(0, nanosOffset);
                            } else {
                                // Wait for specified framerate
                                Thread.sleep(intervalMs - diffMs, nanosOffset);
                            }
                        } else {
                            // Any mode value other than the two constants ends the loop.
                            CLog.i(TAG, "mRenderMode is wrong value");
                            break;
                        }
                    }

                } catch (Exception ignored) {
                    // Any exception from drawing or waiting ends the loop here; EGL is released
                    // and the finished callback below still runs.
                    CLog.w(TAG, ignored);
                    releaseEgl();
                }
                // This listener was captured at start(), so it still fires after EglCore.release()
                // has cleared the outer field; it is nulled so it fires only once.
                if (renderListener != null) {
                    renderListener.onFinished();
                    renderListener = null;
                }
            } catch (Exception ignored) {
                CLog.w(TAG, ignored);
            }
            // The released callback fires only while the outer object is still reachable and its
            // frameListener is set.
            if (eglCoreRef.get() != null) {
                if (eglCoreRef.get().frameListener != null) {
                    eglCoreRef.get().frameListener.onReleased();
                    eglCoreRef.get().frameListener = null;
                }
            }
            // Dropping both references makes getEglContext return null, and this thread object can
            // no longer reach EglCore.
            eglHelper = null;
            eglCoreRef = null;
        }
    }

    public RenderThread renderThread;
    /**
     * Read by the thread on every loop pass, so a change takes effect on the next pass.
     */
    private int renderMode = MODE_CONTINUOUS;
    private int fps = 30;

    public RendererCallback renderer;
    public com.hpplay.component.screencapture.encode.EncodeCallback frameListener;
    public MirrorEglController.RenderListener renderListener;
    private Surface surface;
    public EGLContext eglContext;
    /**
     * Only stored here and logged in setFps.
     */
    private boolean paused;

    public static final int MODE_WHEN_DIRTY = 0;

    public static final int MODE_CONTINUOUS = 1;

    public void requestRender() {
        if (null != renderThread) {
            CLog.i(TAG, "=======updateFps requestRender====");
            // Refreshes pacing from the current fps before waking the thread.
            renderThread.updateIntervalNow();
            if (renderThread != null) {
                renderThread.signalDraw();
            }
        }
    }

    /**
     * While the thread exists, an unchanged value is ignored and a new one updates pacing at once.
     * Before start(), the value is only stored, and the thread's constructor reads it.
     */
    public void setFps(int fps) {
        CLog.i(TAG, "======setFps==" + this.fps + " isPauseEncoder :" + paused);
        if (null != renderThread && fps != this.fps) {
            this.fps = fps;
            renderThread.updateIntervalNow();
        } else if (renderThread == null) {
            this.fps = fps;
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setSurfaceAndContext(Surface surface, EGLContext context) {
        this.surface = surface;
        this.eglContext = context;
    }

    public void setRenderListener(MirrorEglController.RenderListener listener) {
        this.renderListener = listener;
    }

    public void setRenderer(RendererCallback listener) {
        this.renderer = listener;
    }

    public void setFrameListener(EncodeCallback listener) {
        this.frameListener = listener;
    }

    public void setPaused(boolean pauseEncoder) {
        this.paused = pauseEncoder;
    }

    /**
     * Each call creates a new thread. createPending is set before start() so that the first loop
     * pass runs onEncoderStart and creates the window surface.
     */
    public void start() {
        renderThread = new RenderThread(new WeakReference<EglCore>(this));
        renderThread.setRenderListener(renderListener);
        RenderThread.setCreatePending(renderThread, true);
        renderThread.start();
    }

    /**
     * The renderer must be set first or this throws.
     */
    public void setRenderMode(int mode) {
        CLog.i(TAG, "++++++++++++++++renderMode+++++++++++++++++" + mode);
        if (renderer == null) {
            throw new RuntimeException("must set render before");
        }
        this.renderMode = mode;
    }

    public boolean isWhenDirty() {
        return renderMode == MODE_WHEN_DIRTY;
    }

    public static int getFps(EglCore eglCore) {
        return eglCore.fps;
    }

    public static int getRenderMode(EglCore eglCore) {
        return eglCore.renderMode;
    }

    public static Surface getSurface(EglCore eglCore) {
        return eglCore.surface;
    }

    public void requestDraw() {
        if (renderThread != null) {
            renderThread.signalDraw();
        }
    }

    public void pauseThread() {
        if (renderThread != null) {
            renderThread.makeCurrent();
        }
    }

    /**
     * Requires start() to have been called and release() not yet, since renderThread is
     * dereferenced without a check.
     */
    public EGLContext getEglContext() {
        return renderThread.getEglContext();
    }

    /**
     * Stopping is asynchronous: the thread frees EGL and fires its callbacks after this returns.
     * frameListener is not cleared here, so onReleased still reaches it.
     */
    public void release() {
        if (renderThread != null) {
            renderThread.requestStop();
        }
        eglContext = null;
        renderThread = null;
        renderer = null;
        renderListener = null;
    }
}
