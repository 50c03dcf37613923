/*
 * Wraps Glide for chat images: load variants into views, rounded loads with a placeholder, and
 * bitmap fetches whose results go into a static LruCache that getBitmapFromCache reads.
 * setFileIcon maps an extension to a platform icon, and saveImage draws the activity's window and
 * stores it in the album. The cache is shared by every caller and is only filled by loadBitmap.
 */
package util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Image loading through Glide: into image views, as bitmaps kept in a small memory cache, the
 * file-type icon of a chat file, and saving a screen to the photo album.
 */
public final class ImageLoaderUtils {

    /**
     * The cache is sized in bytes, 8 MiB in all. One 1080x1920 ARGB_8888 bitmap takes 8,294,400
     * bytes and almost fills it, and a bitmap over 8,388,608 bytes is evicted as soon as it is
     * put.
     */
    private static final LruCache<String, Bitmap> BITMAPS = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ImageLoaderUtils() {
    }

    /** Loads a local path or URL into the view. */
    public static void load(String path, ImageView view) {
        Glide.with(view).load(path).into(view);
    }

    /**
     * The argument order is swapped, with the same effect as load(path, view).
     */
    public static void load(ImageView view, String path) {
        load(path, view);
    }

    public static void loadImage(String path, ImageView view) {
        load(path, view);
    }

    /** Loads the image cropped to the view with corners of the given radius (dp), showing the placeholder until then. */
    public static void loadWithPlaceholder(ImageView view, String path, int radius, @DrawableRes int placeholder) {
        Glide.with(view).load(path)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, SizeUtils.dp2px(radius))))
                .into(view);
    }

    /** A bitmap that loadBitmap fetched before, or null. */
    public static Bitmap getBitmapFromCache(String url) {
        return url == null ? null : BITMAPS.get(url);
    }

    /** Fetches the image as a bitmap, keeps it in the cache and hands it (or null on failure) to the callback on the main thread. */
    public static void loadBitmap(final String url, final Function1<Object, Unit> callback) {
        // The application context ties the load to the app, not to an activity, so closing a
        // screen does not cancel it.
        Glide.with(Utils.getApp()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap is keyed by the exact url string, so getBitmapFromCache must be given
                // the same string.
                BITMAPS.put(url, resource);
                callback.invoke(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Failure reaches the callback as null, so the callback must accept null.
                callback.invoke(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Shows an icon for the file's type: picture, video, audio or other. */
    public static void setFileIcon(ImageView view, String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        // lastIndexOf returns -1 when there is no dot, so the whole name becomes the extension:
        // "readme" falls to the default icon, while "Photo.JPG" becomes "jpg" and gets the gallery
        // icon.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        int icon;
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                icon = android.R.drawable.ic_menu_gallery;
                break;
            case "mp4": case "3gp": case "mkv": case "avi": case "mov": case "webm":
                icon = android.R.drawable.ic_media_play;
                break;
            case "mp3": case "wav": case "aac": case "amr": case "m4a": case "ogg": case "flac":
                icon = android.R.drawable.ic_lock_silent_mode_off;
                break;
            default:
                icon = android.R.drawable.ic_menu_save;
                break;
        }
        view.setImageResource(icon);
    }

    /** Saves what the activity shows to the photo album; true when it was saved. */
    public static boolean saveImage(Activity activity) {
        Bitmap bitmap = ImageUtils.view2Bitmap(activity.getWindow().getDecorView());
        // save2Album returns null on failure, so the result is true only when a bitmap was made
        // and stored as PNG.
        return bitmap != null && ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null;
    }
}
