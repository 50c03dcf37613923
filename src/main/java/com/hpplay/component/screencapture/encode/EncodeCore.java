/*
 * Wraps one MediaCodec AVC encoder for its whole life: the constructor creates the codec, start
 * configures it and returns the input Surface, output is then pulled through dequeueOutputBuffer
 * or reported to a MediaCodec.Callback, and each buffer goes through handleOutput. The config and
 * configBuffer fields carry state between calls: config is filled by a CODEC_CONFIG buffer or by
 * getFormatBuffer and is copied in front of later key frames. handleOutput hands config and empty
 * buffers back itself, but key-frame and plain-frame buffers stay with the caller until
 * releaseOutputBuffer. release ends everything, and after it releaseOutputBuffer does nothing.
 */
package com.hpplay.component.screencapture.encode;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import com.hpplay.component.common.utils.CLog;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * An H.264 MediaCodec encoder fed through an input Surface. It sorts the encoder's output for
 * the video encoders: codec config is kept, not sent on its own, and goes out again in front of
 * every key frame, so a receiver can start decoding at any key frame.
 */
@TargetApi(21)
public class EncodeCore {
    private static final String TAG = "EncodeCore";
    private static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * 10 ms wait; when no output is ready by then, dequeueOutputBuffer returns
     * MediaCodec.INFO_TRY_AGAIN_LATER instead of blocking.
     */
    private static final long DEQUEUE_TIMEOUT_US = 10_000;

    /** handleOutput: the buffer held codec config; it was kept and handed back to the codec. */
    public static final int RESULT_CONFIG = -10000;
    /** handleOutput: the buffer held no data; it was handed back to the codec. */
    public static final int RESULT_EMPTY = -10001;
    /** handleOutput: a key frame; getConfigBuffer() holds the config followed by the frame. */
    public static final int RESULT_KEY_FRAME = 10000;
    /** handleOutput: a frame to send as it is. */
    public static final int RESULT_FRAME = 0;

    public final int width;
    public final int height;
    private final int bitrate;
    private final int frameRate;
    public MediaCodec codec;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Starts empty, so a key frame that arrives before any config is known fails the config.length
     * > 0 test and goes out as a plain RESULT_FRAME.
     */
    private byte[] config = new byte[0];
    private ByteBuffer configBuffer;
    private Surface inputSurface;
    /**
     * Set once by release; it turns later release calls and releaseOutputBuffer calls into no-ops.
     */
    private boolean released;

    public EncodeCore(int width, int height, int bitrate, int frameRate) throws IOException {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        // Throws IOException when no AVC encoder can be created; nothing is configured until
        // start.
        codec = MediaCodec.createEncoderByType(MIME);
    }

    /**
     * Configures and starts the encoder. With a callback the codec reports its output to it;
     * without one, output is polled with dequeueOutputBuffer(). Returns the Surface to draw the
     * frames on.
     */
    public Surface start(MediaCodec.Callback callback) {
        MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, getColorFormat());
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // The I-frame interval is in seconds, so about one key frame a second, each of which
        // handleOutput sends with the config in front.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        // MediaCodec requires setCallback before configure for asynchronous mode; without it,
        // output has to be polled.
        if (callback != null) {
            codec.setCallback(callback);
        }
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface can only be made between configure and start, so these three calls
        // must stay in this order.
        inputSurface = codec.createInputSurface();
        codec.start();
        return inputSurface;
    }

    /** The encoder takes its frames from a Surface. */
    public int getColorFormat() {
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
    }

    /** The next output buffer's index, or one of MediaCodec's INFO_ codes. */
    public int dequeueOutputBuffer() {
        // bufferInfo is reused by every call, so the caller must read its flags, offset and size
        // before dequeuing again.
        return codec.dequeueOutputBuffer(bufferInfo, DEQUEUE_TIMEOUT_US);
    }

    public ByteBuffer getOutputBuffer(int index) {
        return codec.getOutputBuffer(index);
    }

    /** Buffers are fetched one by one with getOutputBuffer, so a changed buffer set needs nothing. */
    public void onOutputBuffersChanged() {
        CLog.i(TAG, "output buffers changed");
    }

    /** Sorts one output buffer; see the RESULT_ constants. */
    public int handleOutput(ByteBuffer buffer, int index, MediaCodec.BufferInfo info) {
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // The bytes are copied out first, so the codec buffer can be handed back at once.
            config = read(buffer, info);
            codec.releaseOutputBuffer(index, false);
            return RESULT_CONFIG;
        }
        // Checked after the config test, so a config buffer is never reported as empty.
        if (info.size <= 0 || buffer == null) {
            codec.releaseOutputBuffer(index, false);
            return RESULT_EMPTY;
        }
        if ((info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0 && config.length > 0) {
            byte[] frame = read(buffer, info);
            // For example, a 30-byte config and a 5000-byte frame give a 5030-byte buffer; after
            // flip its position is 0 and its limit is 5030. The codec's buffer is not handed back
            // here.
            configBuffer = ByteBuffer.allocate(config.length + frame.length);
            configBuffer.put(config).put(frame).flip();
            return RESULT_KEY_FRAME;
        }
        // Narrows the buffer to the frame's bytes so the caller sends exactly info.size bytes; the
        // caller still owns the index.
        buffer.position(info.offset);
        buffer.limit(info.offset + info.size);
        return RESULT_FRAME;
    }

    /** The codec config followed by the last key frame, after handleOutput said RESULT_KEY_FRAME. */
    public ByteBuffer getConfigBuffer() {
        return configBuffer;
    }

    /** The codec config (csd-0 then csd-1) of a new output format; it is also kept. */
    public ByteBuffer getFormatBuffer(MediaFormat format) {
        ByteBuffer sps = format.getByteBuffer("csd-0");
        ByteBuffer pps = format.getByteBuffer("csd-1");
        // For example, csd-0 with 20 bytes remaining and csd-1 with 8 gives a 28-byte buffer; a
        // missing entry counts as 0.
        int size = (sps != null ? sps.remaining() : 0) + (pps != null ? pps.remaining() : 0);
        ByteBuffer out = ByteBuffer.allocate(size);
        // The duplicates are read instead, so the format's own buffers keep their positions.
        if (sps != null) out.put(sps.duplicate());
        if (pps != null) out.put(pps.duplicate());
        out.flip();
        // Overwrites config, so key frames from now on carry the new format's config.
        config = new byte[out.remaining()];
        out.duplicate().get(config);
        return out;
    }

    /** Asks the encoder for a key frame, so the receiver gets one right after the new format. */
    public void applyFormat() {
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
        codec.setParameters(params);
    }

    /** Hands the buffer at index back to the codec. */
    public void releaseOutputBuffer(ByteBuffer buffer, int index) {
        // A negative index is an INFO_ code, not a buffer, and after release the codec can no
        // longer take buffers back.
        if (index >= 0 && !released) {
            codec.releaseOutputBuffer(index, false);
        }
    }

    /** Stops and frees the codec and its input surface; later calls do nothing. */
    public synchronized void release() {
        // With the method synchronized, only the first caller gets past this check; later calls
        // return at once.
        if (released) return;
        released = true;
        try {
            // stop throws IllegalStateException when the codec is in a state it cannot stop from;
            // that is logged so that release and the surface release still run.
            codec.stop();
        } catch (IllegalStateException e) {
            CLog.w(TAG, e);
        }
        codec.release();
        if (inputSurface != null) {
            inputSurface.release();
        }
    }

    private static byte[] read(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        byte[] out = new byte[info.size];
        // Works on a duplicate so the codec buffer's own position and limit stay as they were.
        ByteBuffer view = buffer.duplicate();
        view.position(info.offset);
        view.limit(info.offset + info.size);
        view.get(out);
        return out;
    }
}
