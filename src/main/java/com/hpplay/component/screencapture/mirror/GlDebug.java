/*
 * Static helpers for the render thread: checkGlError turns a pending GL error into an exception,
 * and captureFrame reads the pixels of the surface bound for reading with glReadPixels. It then
 * flips them upright, optionally rotates them, and writes an image file. GlRenderer.drawFrame
 * calls captureFrame after the overlays are drawn, so a screenshot shows exactly what was
 * rendered.
 */
package com.hpplay.component.screencapture.mirror;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import com.hpplay.component.common.utils.CLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * GL checks and frame capture; call on a thread with a current GL context.
 */
public final class GlDebug {
    private static final String TAG = "GlDebug";

    /**
     * Static helpers only; never instantiated.
     */
    private GlDebug() {
    }

    /** Throws when the last GL call of op left an error. */
    public static void checkGlError(String op) {
        // glGetError returns one error flag and clears it, so a call reports at most one error
        // even when several are pending.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            CLog.w(TAG, msg);
            throw new RuntimeException(msg);
        }
    }

    /**
     * Saves the width x height frame of the current surface to file, turned by rotation degrees,
     * as PNG (a name ending in .png) or JPEG. Returns the file's path, or null when it failed.
     */
    public static String captureFrame(File file, int rotation, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Four bytes per RGBA pixel; for example, 1280 x 720 needs 3,686,400 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
        // GL reads from the lower left corner, so the first row in the buffer is the bottom row of
        // the image.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        // Resets the position to 0 so the copy starts at the first pixel.
        pixels.rewind();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // ARGB_8888 keeps each pixel in memory as R, G, B, A bytes, the order glReadPixels wrote.
        bitmap.copyPixelsFromBuffer(pixels);
        // GL rows run bottom-up
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        // The flip is applied before the rotation; a rotation of 90 or 270 swaps the output's
        // width and height.
        matrix.postRotate(rotation);
        Bitmap frame = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        File dir = file.getParentFile();
        // When the folder is missing and cannot be made, nothing is written and null is returned.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // Any name that does not end in .png is written as JPEG.
        boolean png = file.getName().toLowerCase().endsWith(".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 applies to JPEG; PNG is lossless and ignores it.
            frame.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            CLog.w(TAG, e);
            return null;
        } finally {
            // createBitmap may hand back the same object, so frame is recycled only when it is a
            // separate bitmap.
            if (frame != bitmap) frame.recycle();
            bitmap.recycle();
        }
    }
}
