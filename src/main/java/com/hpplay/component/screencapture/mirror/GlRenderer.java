/*
 * All GL work follows a fixed order on the render thread: onEncoderStart calls onCreate, which
 * builds the capture texture, its SurfaceTexture and both programs. Then each cycle runs
 * onRenderRequest to take in the newest picture and onRenderFrame to draw it. Other threads only
 * hand over values: flags are volatile, texMatrix is guarded by its own lock, and each Overlay
 * keeps its bitmap until draw uploads it on the render thread. Coordinates for overlays are shares
 * of the frame with the origin at the top left, and drawQuad turns them into GL clip space when
 * drawing.
 */
package com.hpplay.component.screencapture.mirror;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.view.Surface;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the captured screen. onCreate makes an external texture with a SurfaceTexture and the
 * Surface that the screen capture writes to; each frame takes in the newest picture and draws it
 * on the current EGL surface (the encoder's input, or a mirror view), then the overlays: a whole
 * picture set with drawBitmap, a part of a bitmap set with drawBitmapRegion, and the watermark
 * text. A renderer given another renderer's texture with setTextureId (a second mirror view
 * sharing its EGL context) draws that texture with the matrix given by setTexMatrix. All GL work
 * runs on the render thread; the setters may be called from any thread.
 */
public class GlRenderer implements RendererCallback {
    private static final String TAG = "GlRenderer";

    /**
     * Passes the position through and turns the texture coordinate by uTexMatrix, the
     * SurfaceTexture transform that orients the captured picture.
     */
    private static final String OES_VERTEX = "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";
    /**
     * Samplers for external textures need this extension line first, before any other statement.
     */
    private static final String OES_FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";
    /**
     * Unlike the OES shader, there is no matrix here: bitmap textures are already oriented by
     * BITMAP_TEX.
     */
    private static final String BITMAP_VERTEX = "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = aTexCoord.xy;\n"
            + "}\n";
    /**
     * The overlay's alpha is multiplied by uAlpha; it only has an effect while drawFrame has
     * blending on.
     */
    private static final String BITMAP_FRAGMENT = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "uniform float uAlpha;\n"
            + "void main() {\n"
            + "  vec4 c = texture2D(sTexture, vTexCoord);\n"
            + "  gl_FragColor = vec4(c.rgb, c.a * uAlpha);\n"
            + "}\n";
    /** Texture coordinates of the captured picture (the SurfaceTexture matrix turns them). */
    private static final float[] OES_TEX = {0, 0, 1, 0, 0, 1, 1, 1};
    /** Texture coordinates of a bitmap, whose first row is its top. */
    private static final float[] BITMAP_TEX = {0, 1, 1, 1, 0, 0, 1, 0};

    /** Size of the captured picture. */
    protected int width;
    /**
     * Also the base for overlay sizes: drawBitmapRegion and setWatermark divide pixel sizes by
     * width and height.
     */
    protected int height;
    protected final int fps;

    /**
     * Set by onSurfaceChanged; while 0, screenshots fall back to the captured size.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * 0 until the program is built; drawFrame draws nothing while oesProgram is 0.
     */
    private int oesProgram;
    private int bitmapProgram;
    /**
     * -1 until createSurface makes the texture.
     */
    private int ownTextureId = -1;
    /**
     * Any value >= 0 switches this renderer to drawing another renderer's texture, and
     * updateTexImage then does nothing.
     */
    private volatile int sharedTextureId = -1;
    /**
     * Guarded by its own lock: updateTexImage writes it on the render thread, setTexMatrix may
     * write it from any thread, and drawTexture reads a copy of it.
     */
    private final float[] texMatrix = new float[16];
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    /**
     * Kept so that a listener given before createSurface is attached once the SurfaceTexture
     * exists.
     */
    private SurfaceTexture.OnFrameAvailableListener frameAvailableListener;
    /**
     * Set by the first updateTexImage and cleared by release; until it is set, drawFrame skips
     * frames unless firstPreview or shared mode applies.
     */
    private volatile boolean frameReceived;
    private volatile boolean stopped;
    private volatile boolean firstPreview;
    /**
     * One-shot: drawFrame clears it when it takes the screenshot.
     */
    private volatile IScreenCaptureCallbackListener screenshotListener;
    private final Overlay picture = new Overlay();
    private final Overlay region = new Overlay();
    private final Overlay watermark = new Overlay();

    public GlRenderer(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        // Identity until the first picture arrives or setTexMatrix is called.
        Matrix.setIdentityM(texMatrix, 0);
    }

    /** Makes the external texture, its SurfaceTexture and Surface; on the render thread. */
    public void createSurface() {
        int[] tex = new int[1];
        // Needs a current GL context on this thread; the texture belongs to that context.
        GLES20.glGenTextures(1, tex, 0);
        ownTextureId = tex[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, ownTextureId);
        // External textures only allow LINEAR or NEAREST filtering and CLAMP_TO_EDGE wrapping.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        surfaceTexture = new SurfaceTexture(ownTextureId);
        // The producer's buffers get the captured size unless it asks for another size.
        surfaceTexture.setDefaultBufferSize(width, height);
        if (frameAvailableListener != null) {
            surfaceTexture.setOnFrameAvailableListener(frameAvailableListener);
        }
        surface = new Surface(surfaceTexture);
        // The OES program is built here and the overlay program in onCreate, so after
        // createSurface alone, bitmapProgram is 0 and the overlays draw nothing.
        oesProgram = createProgram(OES_VERTEX, OES_FRAGMENT);
    }

    /** Prepares drawing: the capture surface and the overlay program. */
    public void onCreate() {
        createSurface();
        bitmapProgram = createProgram(BITMAP_VERTEX, BITMAP_FRAGMENT);
    }

    public Surface getSurface() {
        return surface;
    }

    public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
        frameAvailableListener = listener;
        // When the SurfaceTexture already exists, the listener takes effect now; otherwise
        // createSurface attaches it.
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(listener);
        }
    }

    /** With firstPreview, frames are drawn before the first picture arrives (as black). */
    public void setFirstPreview(boolean firstPreview) {
        this.firstPreview = firstPreview;
    }

    /** Draws textureId, another renderer's texture in a shared context, instead of its own. */
    public void setTextureId(int textureId) {
        sharedTextureId = textureId;
    }

    public int getTextureId() {
        // A shared texture takes precedence over this renderer's own.
        return sharedTextureId >= 0 ? sharedTextureId : ownTextureId;
    }

    public void setTexMatrix(float[] matrix) {
        synchronized (texMatrix) {
            // Exactly 16 floats are copied; a shorter array throws ArrayIndexOutOfBoundsException.
            System.arraycopy(matrix, 0, texMatrix, 0, 16);
        }
    }

    public float[] getTexMatrix() {
        synchronized (texMatrix) {
            // The copy lets the caller use the matrix outside the lock while updateTexImage writes
            // the next one.
            return texMatrix.clone();
        }
    }

    /** Whether the capture surface exists and a picture has arrived on it. */
    public boolean isRenderReady() {
        return surface != null && frameReceived;
    }

    public void onSurfaceChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // Every full-frame quad spans clip space -1..1, so it fills this viewport.
        GLES20.glViewport(0, 0, width, height);
    }

    /** Takes in the newest captured picture; on the render thread. */
    public void updateTexImage() {
        // In shared mode the owning renderer takes in the pictures, and this one only draws that
        // texture.
        if (surfaceTexture == null || sharedTextureId >= 0) {
            return;
        }
        // Latches the newest picture into the external texture; it must run on a thread where the
        // owning context is current.
        surfaceTexture.updateTexImage();
        synchronized (texMatrix) {
            // Read under the lock, so drawTexture never sees a half-written matrix.
            surfaceTexture.getTransformMatrix(texMatrix);
        }
        frameReceived = true;
    }

    /** Draws one frame on the current EGL surface; on the render thread. */
    public void drawFrame() {
        // Skips the frame when stopped, when nothing is built yet, or when nothing can be shown:
        // no picture has arrived, firstPreview is off, and no shared texture is set. With
        // firstPreview, the clear below shows black until the first picture arrives.
        if (stopped || oesProgram == 0 || (!frameReceived && !firstPreview && sharedTextureId < 0)) {
            return;
        }
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // A full-frame picture replaces the captured screen; when none is set, draw returns false
        // and the screen texture is drawn.
        if (!picture.draw(bitmapProgram)) {
            drawTexture();
        }
        // Blending is only on for the region and the watermark, so the screen or picture
        // underneath is drawn opaque.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        region.draw(bitmapProgram);
        watermark.draw(bitmapProgram);
        GLES20.glDisable(GLES20.GL_BLEND);
        // The volatile field is read once and cleared, so each request gives exactly one
        // screenshot even if another thread sets it meanwhile.
        IScreenCaptureCallbackListener listener = screenshotListener;
        if (listener != null) {
            screenshotListener = null;
            // The .jpg name makes captureFrame write JPEG.
            File file = new File(System.getProperty("java.io.tmpdir"), "screenshot_" + System.currentTimeMillis() + ".jpg");
            int w = surfaceWidth > 0 ? surfaceWidth : width;
            int h = surfaceHeight > 0 ? surfaceHeight : height;
            // Reads the surface just drawn, overlays and watermark included, without rotation;
            // when captureFrame fails, null is passed on as the path.
            listener.onScreenshot(GlDebug.captureFrame(file, 0, w, h));
        }
    }

    private void drawTexture() {
        int textureId = getTextureId();
        // -1 when no texture has been made or set yet.
        if (textureId < 0) return;
        GLES20.glUseProgram(oesProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(oesProgram, "sTexture"), 0);
        // getTexMatrix gives a fresh copy each frame, taken under the matrix lock.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(oesProgram, "uTexMatrix"), 1, false, getTexMatrix(), 0);
        // Full-frame quad: left -1, top 1, right 1, bottom -1.
        drawQuad(oesProgram, -1, 1, 1, -1, OES_TEX);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    /** Shows bitmap over the whole frame instead of the screen; null shows the screen again. */
    public void drawBitmap(Bitmap bitmap) {
        // Position 0,0 with size 1 x 1 and full alpha covers the whole frame; null clears the
        // picture.
        picture.set(bitmap, 0, 0, 1, 1, 1f);
    }

    /**
     * Shows the regionRect part of bitmap over the screen, its top left corner at (normalizedX,
     * normalizedY) as shares of the frame's width and height, at its own pixel size relative to the
     * captured size, with alpha 0-255. A null bitmap removes it.
     */
    public void drawBitmapRegion(Bitmap bitmap, Rect regionRect, float normalizedX, float normalizedY, int alpha) {
        if (bitmap == null || regionRect == null) {
            // A cleared overlay makes the next draw delete its texture.
            region.set(null, 0, 0, 0, 0, 0);
            return;
        }
        // Throws when regionRect reaches outside bitmap.
        Bitmap part = Bitmap.createBitmap(bitmap, regionRect.left, regionRect.top, regionRect.width(), regionRect.height());
        // For example, a 320 x 180 region in a 1280 x 720 capture gives w 0.25 and h 0.25, and
        // alpha 128 gives about 0.502.
        region.set(part, normalizedX, normalizedY, (float) regionRect.width() / width,
                (float) regionRect.height() / height, alpha / 255f);
    }

    /** Writes text in the frame's bottom right corner; null or empty removes it. */
    public void setWatermark(String text) {
        if (text == null || text.isEmpty()) {
            watermark.set(null, 0, 0, 0, 0, 0);
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The text height follows the capture height: 720 / 30 = 24 px, and never less than 12.
        paint.setTextSize(Math.max(12, height / 30f));
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int pad = 4;
        // Four pixels of padding on each side of the text bounds, so the shadow is not cut off.
        Bitmap bitmap = Bitmap.createBitmap(bounds.width() + 2 * pad, bounds.height() + 2 * pad, Bitmap.Config.ARGB_8888);
        // bounds are relative to the baseline, with top usually negative, so these offsets put the
        // text's top left corner at (pad, pad).
        new Canvas(bitmap).drawText(text, pad - bounds.left, pad - bounds.top, paint);
        float w = (float) bitmap.getWidth() / width;
        float h = (float) bitmap.getHeight() / height;
        // For example, a 200 x 40 bitmap in a 1280 x 720 frame gives w 0.15625 and h about 0.0556,
        // so x is about 0.824 and y about 0.924, leaving a 2% margin to the right and bottom
        // edges.
        watermark.set(bitmap, 1 - w - 0.02f, 1 - h - 0.02f, w, h, 0.8f);
    }

    /** Saves the next drawn frame to a file and hands its path to listener.onScreenshot. */
    public void setScreenshotListener(IScreenCaptureCallbackListener listener) {
        screenshotListener = listener;
    }

    /** The second mirror view no longer draws this renderer's texture. */
    public void onSecondMirrorReleased() {
        CLog.i(TAG, "second mirror view released");
    }

    /** Frames are still taken in but no longer drawn, until onResume. */
    public void stopRendering() {
        // Only drawing stops; updateTexImage still takes in pictures, so the SurfaceTexture keeps
        // being emptied.
        stopped = true;
    }

    public void onResume() {
        stopped = false;
    }

    public void onDestroy() {
        release();
    }

    /** Frees the capture surface; the GL objects go with the render thread's context. */
    public void release() {
        // The Surface goes before the SurfaceTexture it writes to; programs and textures are not
        // deleted here.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // After release, isRenderReady is false and drawFrame waits for a new picture again unless
        // firstPreview is set.
        frameReceived = false;
    }

    // ---- RendererCallback: the render thread drives this renderer directly ----

    @Override
    public void onEncoderStart() {
        // Creation runs on the encoder-start callback, when the render thread's context is
        // current.
        onCreate();
    }

    @Override
    public void onRenderRequest() {
        // Each render request takes in the newest picture before the frame is drawn.
        updateTexImage();
    }

    @Override
    public void onRenderFrame() {
        drawFrame();
    }

    // ---- GL helpers ----

    private static void drawQuad(int program, float left, float top, float right, float bottom, float[] tex) {
        // Corners in triangle-strip order (bottom left, bottom right, top left, top right), the
        // same order as OES_TEX and BITMAP_TEX.
        float[] pos = {left, bottom, right, bottom, left, top, right, top};
        int aPosition = GLES20.glGetAttribLocation(program, "aPosition");
        int aTexCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(aPosition);
        // Two floats per vertex, so the stride is 8 bytes.
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 8, buffer(pos));
        GLES20.glEnableVertexAttribArray(aTexCoord);
        GLES20.glVertexAttribPointer(aTexCoord, 2, GLES20.GL_FLOAT, false, 8, buffer(tex));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aTexCoord);
    }

    private static FloatBuffer buffer(float[] values) {
        // glVertexAttribPointer needs a direct buffer in native byte order; a new one is allocated
        // on every call.
        FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(values).position(0);
        return fb;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A failed link deletes the program and throws with GL's log, so callers never get an
        // unusable program id.
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("program link failed: " + log);
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A failed compile deletes the shader and throws with its log.
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("shader compile failed: " + log);
        }
        return shader;
    }

    /** A bitmap drawn over the frame at a place given in shares of the frame (0,0 top left). */
    private static final class Overlay {
        /**
         * Handed over by set on any thread; draw uploads it on the render thread and then drops
         * the reference.
         */
        private Bitmap pending;
        /**
         * True after any set, including a clear, so draw knows to replace or delete the texture.
         */
        private boolean changed;
        /**
         * 0 means no texture, since glGenTextures never returns 0.
         */
        private int textureId;
        /**
         * Position and size are shares of the frame with 0,0 at the top left; alpha runs from 0 to
         * 1.
         */
        private float x, y, w, h, alpha;

        /**
         * Synchronized with draw, so the bitmap and its placement always change together.
         */
        synchronized void set(Bitmap bitmap, float x, float y, float w, float h, float alpha) {
            pending = bitmap;
            changed = true;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.alpha = alpha;
        }

        /** Draws it if set; false when there is nothing to draw. On the render thread. */
        synchronized boolean draw(int program) {
            if (changed) {
                changed = false;
                // The old texture goes even when a new bitmap replaces it, and a null bitmap
                // leaves none.
                if (textureId != 0) {
                    GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                    textureId = 0;
                }
                if (pending != null) {
                    int[] tex = new int[1];
                    GLES20.glGenTextures(1, tex, 0);
                    textureId = tex[0];
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    // Uploads the bitmap into the bound texture; the bitmap is not recycled here.
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, pending, 0);
                    pending = null;
                }
            }
            // With no texture or no program, draw returns false, which makes drawFrame draw the
            // screen instead of a full-frame picture.
            if (textureId == 0 || program == 0) {
                return false;
            }
            GLES20.glUseProgram(program);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uAlpha"), alpha);
            // Turns shares into clip space, with y flipped because GL's y points up; for example,
            // x 0.25 and w 0.5 give left -0.5 and right 0.5, and y 0 and h 0.25 give top 1 and
            // bottom 0.5.
            drawQuad(program, x * 2 - 1, 1 - y * 2, (x + w) * 2 - 1, 1 - (y + h) * 2, BITMAP_TEX);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            return true;
        }
    }
}
