/*
 * The constructor gets and initialises the default display, then creates a context, trying ES 3
 * first when FLAG_TRY_GLES3 is set and ES 2 otherwise or when that fails, and throws when neither
 * works. The EGLConfig found with the context is kept and used for every window or pbuffer surface
 * made later. makeCurrent binds a surface for both drawing and reading. setPresentationTime stamps
 * the next frame, and swapBuffers submits it. release unbinds the context, then destroys the given
 * surfaces, the context and the display connection, after which a second release does nothing.
 */
package com.hpplay.component.screencapture.mirror;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * One EGL display and context, shared with another context when one is given, and the surfaces
 * drawn with it. Every surface is recordable, so a MediaCodec input surface can be drawn on.
 */
@TargetApi(21)
public class EglWrapper {
    /** flags bit: try an OpenGL ES 3 context first, falling back to ES 2. */
    public static final int FLAG_TRY_GLES3 = 2;
    /**
     * Attribute of the Android recordable extension, added to the config request so the chosen
     * config can draw to a MediaCodec input surface.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private EGLDisplay display;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLConfig config;

    public EglWrapper(EGLContext sharedContext, int flags) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        // eglInitialize writes the major version to index 0 and the minor version to index 1.
        int[] version = new int[2];
        if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        // A null shared context means none, so textures are not shared with another context.
        EGLContext shared = sharedContext != null ? sharedContext : EGL14.EGL_NO_CONTEXT;
        if ((flags & FLAG_TRY_GLES3) != 0) {
            createContext(shared, 3);
        }
        // Still EGL_NO_CONTEXT when ES 3 was not asked for or its attempt failed, so ES 2 is the
        // fallback.
        if (context == EGL14.EGL_NO_CONTEXT) {
            createContext(shared, 2);
        }
        if (context == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("unable to create an EGL context");
        }
    }

    private void createContext(EGLContext shared, int version) {
        // The renderable bit must match the client version asked for below, or no config fits.
        int renderable = version >= 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT;
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, renderable, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // With no matching config, context is left as it was, which lets the constructor fall back
        // or throw.
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            return;
        }
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, version, EGL14.EGL_NONE};
        EGLContext created = EGL14.eglCreateContext(display, configs[0], shared, contextAttribs, 0);
        // The error is checked as well, so a creation that reports a failure leaves context and
        // config unchanged.
        if (created != null && created != EGL14.EGL_NO_CONTEXT && EGL14.eglGetError() == EGL14.EGL_SUCCESS) {
            context = created;
            // The config is stored only together with a working context, so surfaces always use
            // the config that the context was made with.
            config = configs[0];
        }
    }

    /** A window surface on a Surface or SurfaceTexture. */
    public EGLSurface createWindowSurface(Object surface) {
        // Only these two types are accepted by eglCreateWindowSurface; anything else is turned
        // away here, before EGL is called.
        if (!(surface instanceof Surface) && !(surface instanceof SurfaceTexture)) {
            throw new IllegalArgumentException("invalid surface: " + surface);
        }
        // config is always set, because the constructor throws whenever no context was created.
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display, config, surface, new int[]{EGL14.EGL_NONE}, 0);
        check("eglCreateWindowSurface", eglSurface);
        return eglSurface;
    }

    public EGLSurface createOffscreenSurface(int width, int height) {
        // A pbuffer gives a drawable of this size without any window.
        int[] attribs = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        EGLSurface eglSurface = EGL14.eglCreatePbufferSurface(display, config, attribs, 0);
        check("eglCreatePbufferSurface", eglSurface);
        return eglSurface;
    }

    private static void check(String op, EGLSurface surface) {
        int error = EGL14.eglGetError();
        // The error is read even when a surface came back, so any pending EGL error fails the
        // call.
        if (surface == null || error != EGL14.EGL_SUCCESS) {
            throw new RuntimeException(op + ": EGL error 0x" + Integer.toHexString(error));
        }
    }

    public void makeCurrent(EGLSurface surface) {
        // The same surface is used for drawing and reading, so glReadPixels reads what was drawn.
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    public int querySurface(EGLSurface surface, int what) {
        int[] value = new int[1];
        // The return value is ignored; when the query fails, the result stays 0.
        EGL14.eglQuerySurface(display, surface, what, value, 0);
        return value[0];
    }

    public void setPresentationTime(EGLSurface surface, long nsecs) {
        // The timestamp, in nanoseconds, goes with the next swapBuffers on this surface, so it
        // must be set before the swap.
        EGLExt.eglPresentationTimeANDROID(display, surface, nsecs);
    }

    public boolean swapBuffers(EGLSurface surface) {
        return EGL14.eglSwapBuffers(display, surface);
    }

    public EGLContext getEglContext() {
        return context;
    }

    /** Destroys both surfaces (either may be EGL_NO_SURFACE), the context and the display. */
    public void release(EGLSurface windowSurface, EGLSurface offscreenSurface) {
        // display is reset at the end of this method, so a second call stops here.
        if (display == EGL14.EGL_NO_DISPLAY) return;
        // Unbinding first lets the surfaces and the context be freed as they are destroyed, rather
        // than held while still current.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (windowSurface != null && windowSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, windowSurface);
        }
        if (offscreenSurface != null && offscreenSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, offscreenSurface);
        }
        EGL14.eglDestroyContext(display, context);
        // Frees the calling thread's EGL state, so this should run on the thread that used the
        // context.
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(display);
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
    }
}
