// Small stand-in replacement written for this project: the BarcodeScanner behind
// BarcodeScanning.getClient. It reads the luminance (Y) plane of the camera frame and decodes it
// with zxing 3.5.3, in place of ML Kit's native decoder, which cannot load on the JVM.
package com.google.mlkit.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ZxingBarcodeScanner implements BarcodeScanner {

    private final MultiFormatReader mReader = new MultiFormatReader();
    private volatile boolean mClosed;

    ZxingBarcodeScanner(BarcodeScannerOptions options) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, toZxingFormats(options.getBarcodeFormats()));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
    }

    /**
     * Decodes on the calling thread (the camera analysis thread) and completes the task; its
     * listeners are then run on the main thread.
     */
    @Override
    public Task<List<Barcode>> process(InputImage image) {
        TaskCompletionSource<List<Barcode>> source = new TaskCompletionSource<>();
        if (mClosed) {
            source.setException(new IllegalStateException("BarcodeScanner is closed"));
            return source.getTask();
        }
        try {
            source.setResult(decode(image));
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private List<Barcode> decode(InputImage image) {
        Image mediaImage = image.getMediaImage();
        int width = mediaImage.getWidth();
        int height = mediaImage.getHeight();
        byte[] luminance = readLuminance(mediaImage.getPlanes()[0], width, height);
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        Result result;
        synchronized (mReader) {
            try {
                result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (NotFoundException e) {
                return Collections.emptyList();
            } catch (ReaderException e) {
                // A code was seen but could not be read (checksum or format); none is reported.
                return Collections.emptyList();
            } finally {
                mReader.reset();
            }
        }
        List<Barcode> barcodes = new ArrayList<>(1);
        barcodes.add(new Barcode(new ZxingBarcodeSource(result)));
        return barcodes;
    }

    /** Copies the Y plane row by row, dropping any row padding. */
    private static byte[] readLuminance(Image.Plane plane, int width, int height) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        byte[] out = new byte[width * height];
        byte[] row = new byte[rowStride];
        for (int y = 0; y < height; y++) {
            buffer.position(y * rowStride);
            int length = Math.min(rowStride, buffer.remaining());
            buffer.get(row, 0, length);
            for (int x = 0; x < width; x++) {
                int index = x * pixelStride;
                out[y * width + x] = index < length ? row[index] : 0;
            }
        }
        return out;
    }

    private static Set<BarcodeFormat> toZxingFormats(int formats) {
        if (formats == Barcode.FORMAT_ALL_FORMATS || formats == Barcode.FORMAT_UNKNOWN) {
            return EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                    BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX,
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.UPC_A,
                    BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC);
        }
        Set<BarcodeFormat> set = EnumSet.noneOf(BarcodeFormat.class);
        if ((formats & Barcode.FORMAT_QR_CODE) != 0) set.add(BarcodeFormat.QR_CODE);
        if ((formats & Barcode.FORMAT_CODE_128) != 0) set.add(BarcodeFormat.CODE_128);
        if ((formats & Barcode.FORMAT_CODE_39) != 0) set.add(BarcodeFormat.CODE_39);
        if ((formats & Barcode.FORMAT_CODE_93) != 0) set.add(BarcodeFormat.CODE_93);
        if ((formats & Barcode.FORMAT_CODABAR) != 0) set.add(BarcodeFormat.CODABAR);
        if ((formats & Barcode.FORMAT_DATA_MATRIX) != 0) set.add(BarcodeFormat.DATA_MATRIX);
        if ((formats & Barcode.FORMAT_EAN_13) != 0) set.add(BarcodeFormat.EAN_13);
        if ((formats & Barcode.FORMAT_EAN_8) != 0) set.add(BarcodeFormat.EAN_8);
        if ((formats & Barcode.FORMAT_ITF) != 0) set.add(BarcodeFormat.ITF);
        if ((formats & Barcode.FORMAT_UPC_A) != 0) set.add(BarcodeFormat.UPC_A);
        if ((formats & Barcode.FORMAT_UPC_E) != 0) set.add(BarcodeFormat.UPC_E);
        if ((formats & Barcode.FORMAT_PDF417) != 0) set.add(BarcodeFormat.PDF_417);
        if ((formats & Barcode.FORMAT_AZTEC) != 0) set.add(BarcodeFormat.AZTEC);
        return set;
    }

    @Override
    public void close() {
        mClosed = true;
    }

    /** Presents a zxing result to ML Kit's Barcode. */
    private static final class ZxingBarcodeSource implements BarcodeSource {
        private final Result mResult;

        ZxingBarcodeSource(Result result) {
            mResult = result;
        }

        @Override
        public int getFormat() {
            switch (mResult.getBarcodeFormat()) {
                case QR_CODE: return Barcode.FORMAT_QR_CODE;
                case CODE_128: return Barcode.FORMAT_CODE_128;
                case CODE_39: return Barcode.FORMAT_CODE_39;
                case CODE_93: return Barcode.FORMAT_CODE_93;
                case CODABAR: return Barcode.FORMAT_CODABAR;
                case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
                case EAN_13: return Barcode.FORMAT_EAN_13;
                case EAN_8: return Barcode.FORMAT_EAN_8;
                case ITF: return Barcode.FORMAT_ITF;
                case UPC_A: return Barcode.FORMAT_UPC_A;
                case UPC_E: return Barcode.FORMAT_UPC_E;
                case PDF_417: return Barcode.FORMAT_PDF417;
                case AZTEC: return Barcode.FORMAT_AZTEC;
                default: return Barcode.FORMAT_UNKNOWN;
            }
        }

        @Override
        public int getValueType() {
            return Barcode.TYPE_TEXT;
        }

        @Override
        public Rect getBoundingBox() {
            Point[] points = getCornerPoints();
            if (points == null || points.length == 0) {
                return null;
            }
            Rect rect = new Rect(points[0].x, points[0].y, points[0].x, points[0].y);
            for (Point p : points) {
                rect.union(p.x, p.y);
            }
            return rect;
        }

        @Override
        public Barcode.CalendarEvent getCalendarEvent() {
            return null;
        }

        @Override
        public Barcode.ContactInfo getContactInfo() {
            return null;
        }

        @Override
        public Barcode.DriverLicense getDriverLicense() {
            return null;
        }

        @Override
        public Barcode.Email getEmail() {
            return null;
        }

        @Override
        public Barcode.GeoPoint getGeoPoint() {
            return null;
        }

        @Override
        public Barcode.Phone getPhone() {
            return null;
        }

        @Override
        public Barcode.Sms getSms() {
            return null;
        }

        @Override
        public Barcode.UrlBookmark getUrl() {
            return null;
        }

        @Override
        public Barcode.WiFi getWifi() {
            return null;
        }

        @Override
        public String getDisplayValue() {
            return mResult.getText();
        }

        @Override
        public String getRawValue() {
            return mResult.getText();
        }

        @Override
        public byte[] getRawBytes() {
            byte[] raw = mResult.getRawBytes();
            return raw != null ? raw : mResult.getText().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public Point[] getCornerPoints() {
            ResultPoint[] points = mResult.getResultPoints();
            if (points == null) {
                return null;
            }
            Point[] out = new Point[points.length];
            for (int i = 0; i < points.length; i++) {
                out[i] = new Point((int) points[i].getX(), (int) points[i].getY());
            }
            return out;
        }
    }
}
