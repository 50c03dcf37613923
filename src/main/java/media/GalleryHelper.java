/*
 * Asks MediaScannerConnection to scan one file by its absolute path, with no MIME type and no
 * completion callback, so the call returns before scanning ends.
 */
package media;

import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/** Tells the media store about a saved file so the gallery shows it. */
public final class GalleryHelper {

    private GalleryHelper() {
    }

    public static void notifyGallery(File file) {
        MediaScannerConnection.scanFile(Utils.getApp(), new String[]{file.getAbsolutePath()}, null, null);
    }
}
