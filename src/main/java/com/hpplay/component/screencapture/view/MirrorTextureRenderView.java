/*
 * A TextureView that draws a texture from another EGL context, using a ViewportGlRenderer sized to
 * the mirror dimensions and driven by a private EglCore. The GL constructor stores the shared
 * context, builds the renderer and the EglCore, and installs a SurfaceTextureListener. When a
 * SurfaceTexture becomes available, it is wrapped in a Surface and handed with the shared context
 * to the EglCore, which then starts. When the texture is destroyed, the EglCore is released and
 * the Surface it holds is released too. The texture id and matrix setters forward to the renderer.
 */
package com.hpplay.component.screencapture.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.mirror.EglCore;
import com.hpplay.component.screencapture.mirror.GlRenderer;
import com.hpplay.component.screencapture.mirror.ViewportGlRenderer;

public class MirrorTextureRenderView extends TextureView implements MirrorRenderView {
    private final static String TAG = "MirrorTextureRenderView";

    private GlRenderer mMirrorRender;
    private EglCore mMirrorEglCore;
    private EGLContext mEglContext;

    public MirrorTextureRenderView(Context context, EGLContext eglContext, int mScreenWidth, int mScreenHeight) {
        this(context, eglContext, mScreenWidth, mScreenHeight, 0);
    }

    /**
     * previewFaceBack goes to the renderer unchanged; the four-argument constructor passes 0.
     */
    public MirrorTextureRenderView(Context context, EGLContext eglContext, int mScreenWidth,
                                   int mScreenHeight, int previewFaceBack) {
        // The layout constructors never call init, so a view built through them has no renderer or
        // EglCore and never installs the listener.
        this(context, null);
        this.mEglContext = eglContext;
        mMirrorRender = new ViewportGlRenderer(mScreenWidth, mScreenHeight, previewFaceBack);
        init();
    }

    public MirrorTextureRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MirrorTextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        mMirrorEglCore = new EglCore();
        mMirrorEglCore.setRenderer(mMirrorRender);
        mMirrorEglCore.setRenderMode(0);
        // The listener field is already set here, because field initializers run in the
        // constructor that calls super.
        setSurfaceTextureListener(surfaceTextureListener);
    }

    public SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            CLog.i(TAG, ">>>>>onSurfaceTextureAvailable>>>>>");
            if (mMirrorEglCore != null) {
                // A new Surface is created for each availability callback; the EglCore receives it
                // together with the shared context, and the renderer again after a release.
                Surface suf = new Surface(surface);
                mMirrorEglCore.setRenderer(mMirrorRender);
                mMirrorEglCore.setSurfaceAndContext(suf, mEglContext);
                mMirrorEglCore.start();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            CLog.i(TAG, ">>>>>onSurfaceTextureSizeChanged>>>>>");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            CLog.i(TAG, ">>>>>onSurfaceTextureDestroyed>>>>>");
            // Rendering stops with the texture; the next availability starts it again. Returning
            // true lets the view release the SurfaceTexture.
            if (mMirrorEglCore != null) {
                mMirrorEglCore.release();
                // The Surface is read back from the EglCore after its release, so the one made in
                // onSurfaceTextureAvailable is freed here when EglCore.getSurface still returns
                // it.
                Surface suf = EglCore.getSurface(mMirrorEglCore);
                if (suf != null) {
                    suf.release();
                }
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            CLog.i(TAG, ">>>>>onSurfaceTextureUpdated>>>>>");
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
