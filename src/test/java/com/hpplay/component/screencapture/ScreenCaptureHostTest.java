package com.hpplay.component.screencapture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.screencapture.encode.CallbackVideoEncoder;
import com.hpplay.component.screencapture.encode.EncodeCore;
import com.hpplay.component.screencapture.encode.EncodeSizeUtils;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * SC3: the host's part of the mirroring module, which the cast SDK's host would play: it sizes the
 * picture from the screen (EncodeSizeUtils through ModuleLinker), creates the encoder core and the
 * callback encoder, feeds one frame of its own and gets it back from the listener. The device's
 * H.264 encoder is a pass-through codec here.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureHostTest {

    @Test
    public void encodesAFrameAtTheScreensSize() throws Exception {
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        EncodeSizeUtils.refreshScreenSize();
        int[] size = EncodeSizeUtils.computeSize(EncodeSizeUtils.isPortraitScreen(), "H264");
        assertTrue(size[0] + "x" + size[1], size[0] > 0 && size[1] > size[0]);

        List<byte[]> frames = new ArrayList<>();
        IScreenCaptureCallbackListener listener = new IScreenCaptureCallbackListener() {
            public void onVideoDataCallback(ByteBuffer data, int width, int height, int colorFormat, long pts) {
                byte[] bytes = new byte[data.remaining()];
                data.get(bytes);
                frames.add(bytes);
                assertArrayEquals(size, new int[]{width, height});
            }
            public void onAudioDataCallback(byte[] data, int offset, int length, int type) {
            }
            public void onScreenshot(String path) {
            }
        };
        byte[] frame = {0, 0, 0, 1, 0x65, 7, 7, 7};
        boolean[] fed = new boolean[1];
        EncodeCore core = new EncodeCore(size[0], size[1], 2_000_000, 30);
        CallbackVideoEncoder encoder = new CallbackVideoEncoder(listener, core, new Handler(Looper.getMainLooper())) {
            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {
                if (!fed[0]) {
                    fed[0] = true;
                    codec.getInputBuffer(index).put(frame);
                    codec.queueInputBuffer(index, 0, frame.length, 1_000, 0);
                }
            }
        };
        core.start(encoder);
        encoder.start();
        for (int i = 0; i < 100 && frames.isEmpty(); i++) shadowOf(Looper.getMainLooper()).runOneTask();

        assertEquals(1, frames.size());
        assertArrayEquals(frame, frames.get(0));
        boolean[] released = new boolean[1];
        encoder.stopEncoding(() -> released[0] = true);
        assertTrue(released[0]);
    }
}
