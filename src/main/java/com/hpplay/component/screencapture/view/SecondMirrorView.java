/*
 * A RelativeLayout that hosts one mirror render view, either a SurfaceView or a TextureView
 * variant chosen by renderViewType. show builds a fresh render view bound to the shared EGL
 * context and mirror size, clears the current children and posts the attach to the main thread.
 * startRendering asks the render view's EglCore to draw, and release releases that EglCore and
 * hides the container. The texture setters forward to whichever render view exists.
 */
package com.hpplay.component.screencapture.view;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.hpplay.component.common.utils.CLog;

import java.util.concurrent.Executor;

public class SecondMirrorView extends RelativeLayout {
    private final static String TAG = "SecondMirrorView";
    private MirrorRenderView renderView;
    private Context context;
    /**
     * Only TYPE_TEXTURE selects the texture variant; any other value, including the default 1,
     * gives the surface variant. It must be set before show to take effect.
     */
    private int renderViewType = 1;

    public static final int TYPE_SURFACE = 1;
    public static final int TYPE_TEXTURE = 2;

    public SecondMirrorView(Context context) {
        this(context, null);
    }

    public SecondMirrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set by release and cleared by show; only reported through isReleased.
     */
    private boolean released;

    public static void attachRenderView(SecondMirrorView view) {
        view.addRenderView();
    }

    private void addRenderView() {
        try {
            // The render view fills the container. The cast holds for both render view classes,
            // which are Views, and any failure while adding is only logged.
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            addView((View) renderView, Params);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    public SecondMirrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void startRendering() {
        // Does nothing before show or for a render view without an EglCore.
        if (renderView != null && renderView.getMirrorEglCore() != null) {
            renderView.getMirrorEglCore().requestDraw();
        }
    }

    /**
     * Each call makes a new render view; the previous one's EglCore is not released here.
     * removeAllViews runs now but the attach is posted, so the container stays empty until the
     * main thread runs it.
     */
    public void show(EGLContext eglContext, int mirrorWidth, int mirrorHeight) {
        released = false;
        setVisibility(View.VISIBLE);
        renderView = (renderViewType == TYPE_TEXTURE) ? new MirrorTextureRenderView(context, eglContext, mirrorWidth, mirrorHeight) :
                new MirrorSurfaceRenderView(context, eglContext, mirrorWidth, mirrorHeight);
        this.removeAllViews();
        // Context.getMainExecutor exists only from API 28; older versions post through a Handler
        // on the main looper instead.
        if (Build.VERSION.SDK_INT >= 28) {
            Executor executor = context.getMainExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    attachRenderView(SecondMirrorView.this);
                }
            });
        } else {
            Handler mainHandler = new Handler(context.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    attachRenderView(SecondMirrorView.this);
                }
            });
        }

    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        // The render view stays attached and is only hidden with the container; a later show
        // replaces it.
        released = true;
        if (renderView != null && renderView.getMirrorEglCore() != null) {
            renderView.getMirrorEglCore().release();
        }
        setVisibility(View.GONE);
    }


    /**
     * Returns null before the first show.
     */
    public Object getRenderView() {
        return renderView;
    }

    public void setRenderViewType(int renderViewType) {
        this.renderViewType = renderViewType;
    }

    public void setTexMatrix(float[] stMatrix) {
        if (renderView != null)
            renderView.setTexMatrix(stMatrix);
    }

    public void setTextureId(int textureId) {
        if (renderView != null)
            renderView.setTextureId(textureId);
    }
}
