// Small stand-in replacement written for this project (ML Kit's scanner classes are not served
// here and its decoder is a native library the JVM cannot load): finds barcodes in an image.
// The implementation, from BarcodeScanning.getClient, decodes with zxing.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface BarcodeScanner extends Closeable {

    /**
     * Looks for barcodes in the image. The task succeeds with the barcodes found (an empty list
     * when there are none) or fails with the decoding error; its listeners run on the main thread.
     */
    Task<List<Barcode>> process(InputImage image);

    @Override
    void close();
}
