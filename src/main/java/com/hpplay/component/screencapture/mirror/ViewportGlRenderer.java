/*
 * GlRenderer variant whose onCreate only creates the surface, with a call that resets the viewport
 * to the renderer's full width and height.
 */
package com.hpplay.component.screencapture.mirror;

import android.opengl.GLES20;

public class ViewportGlRenderer extends GlRenderer {
    public ViewportGlRenderer(int width, int height, int fps) {
        super(width, height, fps);
    }

    public void applyViewport() {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onCreate() {
        createSurface();
    }
}
