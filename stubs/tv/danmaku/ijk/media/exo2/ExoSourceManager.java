// Stand-in for GSYVideoPlayer's exo2 ExoSourceManager (tv.danmaku.ijk.media.exo2, not served by
// any registry), written from the project's calls. It builds ExoPlayer 2.14.2 media sources:
// ExoPlayer's DefaultMediaSourceFactory picks the source by the stream's type, over an HTTP data
// source that sends the given headers. HLS, DASH and SmoothStreaming need their ExoPlayer modules on
// the class path; RTMP needs ExoPlayer's RTMP extension, which no registry serves.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds one ExoPlayer media source per getMediaSource call: overrideExtension can force an HLS,
 * DASH or SmoothStreaming MIME type, DefaultMediaSourceFactory then picks the source over an HTTP
 * data source that sends the headers copied in the constructor, and isLooping wraps the result in
 * LoopingMediaSource.
 */
public class ExoSourceManager {
    private final Context context;
    private final Map<String, String> headers;

    private ExoSourceManager(Context context, Map<String, String> headers) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
    }

    /** headers go with every HTTP request the sources make; null sends none. */
    public static ExoSourceManager newInstance(Context context, Map<String, String> headers) {
        return new ExoSourceManager(context, headers);
    }

    /**
     * The media source for dataSource. overrideExtension ("m3u8", "mpd", "ism") sets the type when
     * the url doesn't show it; isLooping repeats the media without end. No caller enables the cache,
     * so preview, cacheEnable and cacheDir are accepted and media is always streamed.
     */
    public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping,
                                      File cacheDir, String overrideExtension) {
        Uri uri = Uri.parse(dataSource == null ? "" : dataSource);
        MediaItem.Builder item = new MediaItem.Builder().setUri(uri);
        if (!TextUtils.isEmpty(overrideExtension)) {
            switch (Util.inferContentType(uri, overrideExtension)) {
                case C.TYPE_HLS:
                    item.setMimeType(MimeTypes.APPLICATION_M3U8);
                    break;
                case C.TYPE_DASH:
                    item.setMimeType(MimeTypes.APPLICATION_MPD);
                    break;
                case C.TYPE_SS:
                    item.setMimeType(MimeTypes.APPLICATION_SS);
                    break;
                default:
                    break;
            }
        }
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, "ExoSourceManager"))
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(headers);
        MediaSource source = new DefaultMediaSourceFactory(new DefaultDataSourceFactory(context, http))
                .createMediaSource(item.build());
        return isLooping ? new LoopingMediaSource(source) : source;
    }
}
