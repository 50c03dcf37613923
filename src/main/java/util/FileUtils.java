/*
 * Works with chat files on local storage. getPath turns a file or content URI into a readable
 * path: it uses the media store's path when that file can be read from outside this app's data
 * folder, and otherwise copies the content into the picked folder of the cache. isPrivate decides
 * that boundary, and importDir is created on demand by each copy and by init. openFile goes the
 * other way: it finds a MIME type from the extension and asks another app to view the file.
 * Failures are logged, and none of them is thrown out.
 */
package util;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Local files of the chat: paths from picked content, existence checks, URIs for a path, and
 * opening a received file with the app that handles its type.
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    private static Context app() {
        return Utils.getApp();
    }

    /** The folder that copies of picked content go to. */
    private static File importDir() {
        // The folder is created lazily on every call. A failed mkdirs is only logged, so a later
        // copy into it fails and getPath returns null.
        File dir = new File(app().getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
        }
        return dir;
    }

    /** Creates the folders this class writes to. */
    public static void init() {
        importDir();
    }

    public static boolean exists(String path) {
        // An empty or null path counts as missing rather than being passed to File.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }

    public static boolean isFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** A file URI for the path. */
    public static Uri toUri(String path) {
        return Uri.fromFile(new File(path));
    }

    public static Uri getFileUri(String path) {
        return toUri(path);
    }

    /** A file URI for the path, or null when no file is there. */
    public static Uri getUri(String path) {
        // A folder or a missing path gives null, because isFile is false for both.
        return isFile(path) ? toUri(path) : null;
    }

    /**
     * The file path behind a URI: a file URI's own path; for content, the media store's path when
     * it gives a readable one, else a copy of the content in the app's cache. Null when the URI
     * can't be read.
     */
    public static String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A URI with no scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Any scheme other than file or content, such as http, gives null.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        ContentResolver resolver = app().getContentResolver();
        String name = null;
        // Query errors are logged and the code falls through to copying, so one bad column does
        // not lose the content.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    String data = cursor.getString(dataIndex);
                    // The media store path is used only when the file exists, can be read, and
                    // lies outside this app's data folder; otherwise the content is copied.
                    if (!TextUtils.isEmpty(data) && new File(data).canRead() && !isPrivate(new File(data))) {
                        return data;
                    }
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "query " + uri, e);
        }
        // The copy's name comes from the display name, then the URI's last segment, then the
        // current time in milliseconds.
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        // getName drops any folders in the name, so the copy always lands directly in the picked
        // folder.
        File copy = new File(importDir(), new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // The content is copied in 8 KiB chunks until read signals the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "copy " + uri, e);
            return null;
        }
        return copy.getAbsolutePath();
    }

    /** Whether the file lies in this app's own data folder. */
    public static boolean isPrivate(File file) {
        try {
            // Both paths are made canonical first, so links and ".." segments are resolved before
            // the prefix test. The separator stops a sibling folder whose name merely starts like
            // the data folder from matching.
            String path = file.getCanonicalPath();
            String dataDir = new File(app().getApplicationInfo().dataDir).getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as private, which sends getPath to the copy
            // branch.
            return true;
        }
    }

    /** Opens the file with the app that views its type. */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        if (type == null) {
            type = "*/*";
        }
        Uri uri;
        try {
            // The FileProvider authority is the package name plus ".AppFileProvider"; a file
            // outside its configured paths makes it throw.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".AppFileProvider", file);
        } catch (RuntimeException e) {
            // No FileProvider is declared for the file: hand the plain file URI on.
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // The read grant lets the viewer open a content URI. NEW_TASK allows a non-activity
        // context to start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing viewer or any other start failure is only logged; the caller gets no
            // signal.
            Log.w(TAG, "no app opens " + type, e);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open " + uri, e);
        }
    }
}
