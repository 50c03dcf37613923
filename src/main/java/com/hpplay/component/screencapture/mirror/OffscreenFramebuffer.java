/*
 * Wraps a GL framebuffer object that renders off screen into an RGBA texture of a chosen size.
 * prepareCapture creates the framebuffer and texture, attaches the texture as colour attachment 0
 * and checks completeness. bindAndViewport directs later draws into the texture at that size,
 * unbind returns to the default framebuffer, and release deletes both objects. Every call needs a
 * GL context current on the calling thread.
 */
package com.hpplay.component.screencapture.mirror;

import android.opengl.GLES20;
import android.opengl.Matrix;

public class OffscreenFramebuffer {

    private final int textureTarget;
    /**
     * -1 until prepareCapture creates the framebuffer, and again after release.
     */
    private int framebufferId;
    private int textureId;
    /**
     * Scale from the viewport size to the texture size, stored in the diagonal of an identity
     * matrix.
     */
    private final float[] texMatrix = new float[16];
    private int textureWidth;
    private int textureHeight;
    private int viewportWidth;
    private int viewportHeight;

    public OffscreenFramebuffer() {
        this.textureTarget = GLES20.GL_TEXTURE_2D;
        this.framebufferId = -1;
    }

    /**
     * Call only after prepareCapture; the viewport is reset to the capture size because binding a
     * framebuffer does not change it.
     */
    public void bindAndViewport() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        // Set viewport to specified size
        GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
    }

    /**
     * Throws if the framebuffer is incomplete after attaching the texture; the default framebuffer
     * is bound again before returning.
     */
    private void attachTexture(int textureId, int viewportWidth, int viewportHeight) {
        this.textureId = textureId;
        // Bind framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GlDebug.checkGlError("glBindFramebuffer " + framebufferId);
        // Attach texture
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.textureId, 0);
        GlDebug.checkGlError("glFramebufferTexture2D");
        // Check status
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw new RuntimeException("Framebuffer not complete, status=" + status);
        }
        // Unbind framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Initial texture matrix
        Matrix.setIdentityM(texMatrix, 0);
        // prepareCapture passes the same size for viewport and texture, so both scales come out as
        // 1.0; for example, 1280/1280 leaves the identity matrix unchanged.
        texMatrix[0] = (float) viewportWidth / (float) this.textureWidth;
        texMatrix[5] = (float) viewportHeight / (float) this.textureHeight;
    }

    /**
     * Create new framebuffer
     */
    private void createFramebuffer(int width, int height) {
        int[] id = new int[1];
        this.textureWidth = width;
        this.textureHeight = height;
        GLES20.glGenFramebuffers(1, id, 0);
        GlDebug.checkGlError("glGenFramebuffers");
        this.framebufferId = id[0];
        // Bind framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GlDebug.checkGlError("glBindFramebuffer " + framebufferId);
        // Unbind framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Both filters are NEAREST with no mipmaps and wrapping is CLAMP_TO_EDGE, which OpenGL ES 2.0
     * requires for textures whose sides are not powers of two.
     */
    public void prepareCapture(int width, int height) {
        GlDebug.checkGlError("prepareFramebuffer startCapture");
        viewportWidth = width;
        viewportHeight = height;
        int texW = width;
        int texH = height;
        createFramebuffer(texW, texH);
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GlDebug.checkGlError("glGenTextures");
        int texId = texture[0];
        // Bind texture
        GLES20.glBindTexture(this.textureTarget, texId);
        GlDebug.checkGlError("glBindTexture " + texId);
        // Set parameters
        GLES20.glTexParameterf(this.textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(this.textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(this.textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(this.textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlDebug.checkGlError("glTexParameter");
        // Specify texture
        GLES20.glTexImage2D(this.textureTarget, 0, GLES20.GL_RGBA, texW, texH, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GlDebug.checkGlError("glTexImage2D");
        attachTexture(texId, viewportWidth, viewportHeight);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /*
     * 释放 framebuffer 与其纹理
     */
    public final void release() {
        int[] tmp = new int[1];
        if (framebufferId >= 0) {
            tmp[0] = framebufferId;
            GLES20.glDeleteFramebuffers(1, tmp, 0);
            framebufferId = -1;
        }
        if (textureId >= 0) {
            tmp[0] = textureId;
            GLES20.glDeleteTextures(1, tmp, 0);
            textureId = -1;
        }
    }
}
