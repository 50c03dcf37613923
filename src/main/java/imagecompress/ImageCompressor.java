/*
 * Collects source files through load. Then get decodes each one at a power-of-two sample size that
 * brings its long side to MAX_SIDE or below, and writes it as a JPEG at QUALITY into a cache
 * subfolder. The written files come back in load order, and nothing runs until get is called.
 */
package imagecompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks images before upload: each one is scaled down until its long side is at most
 * MAX_SIDE pixels and written as a JPEG into the app's cache.
 * Use: ImageCompressor.with(context).load(path).get().
 */
public final class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;
    private final List<File> sources = new ArrayList<>();

    private ImageCompressor(Context context) {
        // Only the application context is kept, so an Activity passed to with is not held.
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(String path) {
        // Null arguments are skipped; a path to a missing file is kept, and compress later drops
        // it.
        if (path != null) {
            sources.add(new File(path));
        }
        return this;
    }

    public ImageCompressor load(File file) {
        if (file != null) {
            sources.add(file);
        }
        return this;
    }

    /** Compresses every loaded image, in order; an image that can't be decoded is left out. */
    public List<File> get() throws IOException {
        List<File> result = new ArrayList<>();
        File dir = new File(context.getCacheDir(), "compressed");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        for (File source : sources) {
            File out = compress(source, dir);
            if (out != null) {
                result.add(out);
            }
        }
        return result;
    }

    private static File compress(File source, File dir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        // The bounds-only decode reads the size without pixels; when the source is missing or not
        // an image, width or height is zero or less and the image is skipped.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample until the long side divided by it fits. A 4000-pixel side gives 4000,
        // 2000, then 1000, so the sample is 4. A 2600-pixel side gives 1300, still over, then 650,
        // so the result can be well under MAX_SIDE.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        // The file name is the current System.nanoTime() value; earlier outputs in this folder are
        // never deleted here.
        File out = new File(dir, System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
