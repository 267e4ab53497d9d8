/*
 * Renders barcodes as Android bitmaps with ZXing. encode asks MultiFormatWriter for a BitMatrix,
 * optionally with hints, and createBitmap turns each set module black and each clear one white.
 * encodeBitmap chains the two.
 */
package com.brarenia.www.common.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public class BarcodeEncoder {
    /**
     * Colors are ARGB ints: -1 is 0xFFFFFFFF, opaque white, and -16777216 is 0xFF000000, opaque
     * black.
     */
    private static final int WHITE = -1;
    private static final int BLACK = -16777216;

    public BarcodeEncoder() {
    }

    public Bitmap createBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major buffer with one int per module: in a matrix 200 wide, point (3,1) lands at
        // index 1*200+3 = 203.
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; ++y) {
            int offset = y * width;

            for (int x = 0; x < width; ++x) {
                pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the buffer has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        try {
            return (new MultiFormatWriter()).encode(contents, format, width, height);
        } catch (WriterException e) {
            throw e;
        } catch (Exception e) {
            throw new WriterException(e);
        }
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        try {
            return (new MultiFormatWriter()).encode(contents, format, width, height, hints);
        } catch (WriterException e) {
            throw e;
        } catch (Exception e) {
            throw new WriterException(e);
        }
    }

    /**
     * The bitmap has exactly the matrix's dimensions, one pixel per module, with no scaling
     * applied here.
     */
    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return this.createBitmap(this.encode(contents, format, width, height));
    }

    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        return this.createBitmap(this.encode(contents, format, width, height, hints));
    }
}
