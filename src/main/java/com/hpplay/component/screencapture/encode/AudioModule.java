/*
 * A caller creates an AACEncoder, feeds PCM through encode, then calls readEncoded until it
 * returns 0, getting one ADTS-framed AAC frame per call. release stops and frees the codec.
 * Encoder creation failures are logged and give null, so callers must check the result. Resampler
 * converts interleaved 16-bit PCM chunk by chunk and keeps its fractional read position between
 * calls, so one instance serves one stream.
 */
package com.hpplay.component.screencapture.encode;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.hpplay.component.common.utils.CLog;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Audio helpers of the capture: an AAC encoder (MediaCodec, ADTS-framed output) and a PCM
 * resampler.
 */
@TargetApi(21)
public final class AudioModule {
    private static final String TAG = "AudioModule";
    private static final AudioModule INSTANCE = new AudioModule();

    private AudioModule() {
    }

    public static AudioModule getInstance() {
        return INSTANCE;
    }

    /** An AAC-LC encoder for 16-bit PCM (encoding is an AudioFormat.ENCODING_ value). */
    public AACEncoder createAACEncoder(int sampleRate, int encoding, int channels, int bitrate) {
        try {
            return new AACEncoder(sampleRate, channels, bitrate);
        } catch (IOException e) {
            CLog.w(TAG, e);
            return null;
        }
    }

    /**
     * A resampler of interleaved PCM from inRate to outRate, with inBytes/outBytes bytes per sample
     * (2: 16-bit); quality 1 takes the nearest sample, 2 interpolates linearly.
     */
    public Resampler createResampler(int inRate, int outRate, int channels, int inBytes, int outBytes, int quality) {
        if (inBytes != 2 || outBytes != 2) {
            throw new IllegalArgumentException("only 16-bit PCM is resampled");
        }
        // quality 2 or more interpolates; 1, 0 and negative values all take the nearest sample.
        return new Resampler(inRate, outRate, channels, quality >= 2);
    }

    public static final class AACEncoder {
        private static final long TIMEOUT_US = 10_000;
        /**
         * This is the sampling-frequency index table of the ADTS header. A rate's position here is
         * the 4-bit index written into every frame.
         */
        private static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
                16000, 12000, 11025, 8000, 7350};

        private final MediaCodec codec;
        private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        private final int rateIndex;
        private final int channels;
        private final long bytesPerSecond;
        private long writtenBytes;

        AACEncoder(int sampleRate, int channels, int bitrate) throws IOException {
            this.channels = channels;
            // Rates missing from the table fall back to index 4, the position of 44100. A 16000 Hz
            // stream gets index 8, and a 45000 Hz one gets 4.
            int index = 4;
            for (int i = 0; i < RATES.length; i++) {
                if (RATES[i] == sampleRate) index = i;
            }
            rateIndex = index;
            // Samples are 16-bit, so 44100 Hz stereo gives 176,400 bytes per second, the basis of
            // the timestamps in encode.
            bytesPerSecond = (long) sampleRate * channels * 2;
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        }

        /** Queues len bytes of PCM; output is read with readEncoded. */
        public void encode(byte[] pcm, int len) {
            int offset = 0;
            while (offset < len) {
                int index = codec.dequeueInputBuffer(TIMEOUT_US);
                if (index < 0) {
                    return; // the encoder is full: the rest of this read is dropped
                }
                ByteBuffer in = codec.getInputBuffer(index);
                in.clear();
                int n = Math.min(in.remaining(), len - offset);
                in.put(pcm, offset, n);
                // The timestamp comes from the bytes queued so far: at 176,400 bytes per second,
                // 88,200 bytes give 500,000 µs. Dropped bytes are never counted, so timestamps
                // stay contiguous.
                long ptsUs = writtenBytes * 1_000_000L / bytesPerSecond;
                codec.queueInputBuffer(index, 0, n, ptsUs, 0);
                writtenBytes += n;
                offset += n;
            }
        }

        /** Writes the next AAC frame, with its ADTS header, into out; 0 when none is ready. */
        public int readEncoded(byte[] out) {
            while (true) {
                // A timeout of 0 polls without waiting. Any negative index, the format-change
                // notice included, ends the call with 0.
                int index = codec.dequeueOutputBuffer(info, 0);
                if (index < 0) {
                    return 0;
                }
                ByteBuffer buffer = codec.getOutputBuffer(index);
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                int length = info.size + 7;
                // Codec-config buffers are dropped because each ADTS header already carries
                // profile, rate and channels. Empty buffers and frames too large for out are
                // released, and the loop moves on.
                if (config || info.size <= 0 || length > out.length) {
                    codec.releaseOutputBuffer(index, false);
                    if (length > out.length) CLog.w(TAG, "AAC frame of " + length + " bytes dropped");
                    continue;
                }
                writeAdtsHeader(out, length);
                buffer.position(info.offset);
                buffer.get(out, 7, info.size);
                codec.releaseOutputBuffer(index, false);
                return length;
            }
        }

        private void writeAdtsHeader(byte[] out, int length) {
            int profile = 2; // AAC LC
            out[0] = (byte) 0xFF;
            out[1] = (byte) 0xF1;
            // The profile field stores the object type minus 1. For 44100 Hz stereo this byte is
            // (1 << 6) + (4 << 2) + 0 = 80.
            out[2] = (byte) (((profile - 1) << 6) + (rateIndex << 2) + (channels >> 2));
            // The 13-bit frame length is split 2/8/3 over bytes 3 to 5. Length 307 gives 0, then
            // 38, then 3 in the top bits of byte 5; 0x1F and 0xFC fill buffer fullness with ones
            // and set one raw data block.
            out[3] = (byte) (((channels & 3) << 6) + (length >> 11));
            out[4] = (byte) ((length & 0x7FF) >> 3);
            out[5] = (byte) (((length & 7) << 5) + 0x1F);
            out[6] = (byte) 0xFC;
        }

        public void release() {
            try {
                // stop can throw IllegalStateException; the error is logged and release still
                // runs.
                codec.stop();
            } catch (IllegalStateException e) {
                CLog.w(TAG, e);
            }
            codec.release();
        }
    }

    public static final class Resampler {
        private final int inRate;
        private final int outRate;
        private final int channels;
        private final boolean linear;
        /** Position of the next output frame, in input frames, counted from the current chunk. */
        private double position;

        Resampler(int inRate, int outRate, int channels, boolean linear) {
            this.inRate = inRate;
            this.outRate = outRate;
            this.channels = channels;
            this.linear = linear;
        }

        /** Resamples len bytes of in into out; returns the bytes written. */
        public int resample(byte[] in, int len, byte[] out, int outCapacity) {
            // Counts whole interleaved frames: 4,096 bytes of stereo give 1,024, and a trailing
            // partial frame is ignored.
            int frames = len / (2 * channels);
            // The step is input frames per output frame: 48000 to 44100 gives about 1.088, and
            // 22050 to 44100 gives 0.5.
            double step = (double) inRate / outRate;
            int written = 0;
            while (position < frames && written + 2 * channels <= outCapacity) {
                int i = (int) position;
                double frac = position - i;
                for (int c = 0; c < channels; c++) {
                    short a = sample(in, i, c);
                    short b = i + 1 < frames ? sample(in, i + 1, c) : a;
                    // Nearest mode picks by frac: 0.3 keeps a, and 0.5 takes b.
                    int v = linear ? (int) Math.round(a + (b - a) * frac) : (frac < 0.5 ? a : b);
                    out[written++] = (byte) v;
                    out[written++] = (byte) (v >> 8);
                }
                position += step;
            }
            // Carries the overshoot into the next chunk: ending at 1,024.6 with 1,024 frames
            // leaves 0.6. If out filled first, the result is negative and is clamped to 0.
            position = Math.max(0, position - frames);
            return written;
        }

        private short sample(byte[] in, int frame, int channel) {
            int at = (frame * channels + channel) * 2;
            // Reads little-endian. The low byte is masked to 0..255, and the high byte's sign
            // extension sets the short's sign.
            return (short) ((in[at] & 0xFF) | (in[at + 1] << 8));
        }

        public void release() {
            position = 0;
        }
    }
}
