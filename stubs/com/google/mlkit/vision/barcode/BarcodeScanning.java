// Small stand-in replacement written for this project (ML Kit's scanner classes are not served
// here and its decoder is a native library the JVM cannot load): hands out BarcodeScanners that
// decode with zxing 3.5.3.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner(options);
    }
}
