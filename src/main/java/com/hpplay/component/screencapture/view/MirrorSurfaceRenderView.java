/*
 * A SurfaceView that draws a texture from another EGL context onto its own surface, using a
 * ViewportGlRenderer sized to the mirror dimensions and driven by a private EglCore. The GL
 * constructor stores the shared context, builds the renderer and the EglCore, and registers a
 * holder callback. surfaceCreated hands the surface and the shared context to the EglCore and
 * starts it, and surfaceDestroyed releases it. The texture id and matrix setters forward to the
 * renderer.
 */
package com.hpplay.component.screencapture.view;

import android.content.Context;
import android.opengl.EGLContext;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.mirror.EglCore;
import com.hpplay.component.screencapture.mirror.GlRenderer;
import com.hpplay.component.screencapture.mirror.ViewportGlRenderer;

public class MirrorSurfaceRenderView extends SurfaceView implements MirrorRenderView {

    private final static String TAG = "MirrorSurfaceRenderView";

    private GlRenderer mMirrorRender;
    private EglCore mMirrorEglCore;
    private EGLContext mEglContext;

    public MirrorSurfaceRenderView(Context context, EGLContext eglContext, int mScreenWidth, int mScreenHeight) {
        this(context, eglContext, mScreenWidth, mScreenHeight, 0);
    }

    /**
     * previewFaceBack goes to the renderer unchanged; the four-argument constructor passes 0.
     */
    public MirrorSurfaceRenderView(Context context, EGLContext eglContext, int mScreenWidth,
                                   int mScreenHeight, int previewFaceBack) {
        // The layout constructors never call init, so a view built through them has no renderer or
        // EglCore: the setters do nothing and getMirrorEglCore returns null.
        this(context, null);
        this.mEglContext = eglContext;
        mMirrorRender = new ViewportGlRenderer(mScreenWidth, mScreenHeight, previewFaceBack);
        init();
    }

    public MirrorSurfaceRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MirrorSurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        mMirrorEglCore = new EglCore();
        mMirrorEglCore.setRenderer(mMirrorRender);
        mMirrorEglCore.setRenderMode(0);
        // The callback field is already set at this point, because field initializers run in the
        // constructor that calls super, before this body continues.
        getHolder().addCallback(callback);
    }

    public SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            CLog.i(TAG, ">>>>>surfaceCreated>>>>>");
            Surface surface = holder.getSurface();
            if (mMirrorEglCore != null) {
                // Shares mEglContext so the mirror can sample textures created in that context.
                // The renderer is set again, as a release on a destroyed surface clears it.
                mMirrorEglCore.setRenderer(mMirrorRender);
                mMirrorEglCore.setSurfaceAndContext(surface, mEglContext);
            }
            if (mMirrorEglCore != null)
                mMirrorEglCore.start();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Size changes only log and are not passed to the renderer or EglCore.
            CLog.i(TAG, ">>>>>surfaceChanged>>>>>");

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            CLog.i(TAG, ">>>>>surfaceDestroyed>>>>>");
            // Rendering stops with the surface; the next surfaceCreated starts it again.
            if (mMirrorEglCore != null) {
                mMirrorEglCore.release();
            }
        }
    };

    @Override
    public EglCore getMirrorEglCore() {
        return mMirrorEglCore;
    }

    @Override
    public void setTexMatrix(float[] stMatrix) {
        if (mMirrorRender != null)
            mMirrorRender.setTexMatrix(stMatrix);
    }

    @Override
    public void setTextureId(int textureId) {
        if (mMirrorRender != null)
            mMirrorRender.setTextureId(textureId);
    }
}
