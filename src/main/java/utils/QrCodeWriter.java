/*
 * Validates the input, collects only the non-empty hints into a zxing hint map, encodes the
 * content to a BitMatrix, and copies that matrix module by module into an ARGB_8888 bitmap.
 */
package utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** Draws a QR code into a bitmap with zxing. */
public final class QrCodeWriter {

    private QrCodeWriter() {
    }

    /**
     * The QR code of the content, width x height pixels. Charset, error correction level ("L",
     * "M", "Q", "H") and margin (in modules) are used when not empty. Null when the content or a
     * size is missing or the content can't be encoded.
     */
    public static Bitmap encode(String content, int width, int height, String charset,
                                String errorCorrection, String margin, int foreground, int background) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (!TextUtils.isEmpty(charset)) {
            hints.put(EncodeHintType.CHARACTER_SET, charset);
        }
        if (!TextUtils.isEmpty(errorCorrection)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrection));
        }
        if (!TextUtils.isEmpty(margin)) {
            // The margin stays text here; zxing reads its string form as a module count.
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            // zxing scales the code to at least the requested size, so the matrix can come out
            // larger than width x height.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The bitmap's size comes from the matrix, not from the arguments, because the two can
        // differ.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major index: pixel (x, y) of a 3-wide matrix sits at y*3 + x, the layout
                // that setPixels reads with stride w.
                pixels[y * w + x] = matrix.get(x, y) ? foreground : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
