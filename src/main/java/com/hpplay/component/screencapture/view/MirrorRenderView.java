package com.hpplay.component.screencapture.view;

import com.hpplay.component.screencapture.mirror.EglCore;

/**
 * Contract for a view that draws a shared texture through its own EglCore, given the texture id
 * and transform matrix.
 */
public interface MirrorRenderView {

    public void setTexMatrix(float[] stMatrix);

    public void setTextureId(int textureId);

    public EglCore getMirrorEglCore();
}
