/*
 * Wraps another OkHttp RequestBody and reports upload progress. writeTo sends the wrapped body's
 * bytes through ProgressSink, which passes each chunk on to the real sink and then calls the
 * listener with the running byte total and the content length. The content type and length come
 * from the wrapped body.
 */
package app.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    public RequestBody requestBody;
    public ProgressListener progressListener;
    /**
     * Caches the wrapped length; 0 means not yet read, so a body of length 0 is asked again on
     * every call.
     */
    public long cachedLength;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.requestBody = body;
        this.progressListener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() {
        try {
            if (cachedLength == 0) {
                cachedLength = requestBody.contentLength();
            }
            return cachedLength;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 is OkHttp's value for an unknown length, and the listener receives it as total.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Buffering groups the wrapped body's small writes into chunks before they reach
        // ProgressSink; flush pushes the last chunk through, so the final progress call happens
        // before writeTo returns.
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink));
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    public final class ProgressSink extends ForwardingSink { // sink是okio中的，这里要注意区分是socket用的还是okio中的

        public long bytesWritten = 0; // 当前写入字节数

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Bytes are counted only after the write succeeds. Example: a 10000-byte body sent as
            // 8192 bytes and then 1808 bytes reports 8192/10000 and then 10000/10000.
            bytesWritten += byteCount;
            progressListener.onProgress(bytesWritten, contentLength());
        }
    }

    public interface ProgressListener {
        void onProgress(long progress, long total);
    }
}
