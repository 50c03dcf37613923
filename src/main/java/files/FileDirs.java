/*
 * Resolves four folders once, in the static initializer. The files go under the external
 * app-specific files folder, or the internal one when getExternalFilesDir returns null because
 * shared storage is unavailable, and images go under the cache folder. Each folder is created if
 * absent and kept as an absolute path with a trailing separator.
 */
package files;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * The app's folders for chat files, media, voice messages and cached images. Each path ends with
 * a separator, so callers append a file name to it directly; the folders exist once this class is
 * loaded.
 */
public final class FileDirs {

    public static final String fileDir;
    public static final String mediaDir;
    public static final String voiceDir;
    public static final String cacheDir;

    static {
        Context app = Utils.getApp();
        File base = app.getExternalFilesDir(null);
        if (base == null) {
            base = app.getFilesDir();
        }
        fileDir = dir(new File(base, "file"));
        mediaDir = dir(new File(base, "media"));
        voiceDir = dir(new File(base, "voice"));
        cacheDir = dir(new File(app.getCacheDir(), "image"));
    }

    private FileDirs() {
    }

    private static String dir(File dir) {
        // A folder that cannot be made only logs a warning; its path is still returned, so later
        // writes there fail.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w("FileDirs", "cannot create " + dir);
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
