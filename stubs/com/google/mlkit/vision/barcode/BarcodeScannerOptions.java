// Small stand-in replacement written for this project (ML Kit's scanner classes are not served
// here and its decoder is a native library the JVM cannot load): the barcode formats a
// BarcodeScanner stand-in looks for, as Barcode.FORMAT_* flags.
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.common.Barcode;

public class BarcodeScannerOptions {

    private final int mFormats;

    private BarcodeScannerOptions(int formats) {
        mFormats = formats;
    }

    /** The Barcode.FORMAT_* flags or-ed together. */
    public int getBarcodeFormats() {
        return mFormats;
    }

    public static class Builder {
        private int mFormats = Barcode.FORMAT_ALL_FORMATS;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            int formats = format;
            for (int f : moreFormats) {
                formats |= f;
            }
            mFormats = formats;
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(mFormats);
        }
    }
}
