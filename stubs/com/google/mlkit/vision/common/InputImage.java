// Small stand-in replacement written for this project, in place of ML Kit's served InputImage
// (vision-common), which cannot load on the JVM here (it implements an ML Kit internal interface
// from an artifact that is not on the class path). It only carries a camera frame and its
// rotation to the zxing-backed BarcodeScanner stand-in.
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {

    private final Image mMediaImage;

    private InputImage(Image mediaImage) {
        mMediaImage = mediaImage;
    }

    /**
     * Wraps a camera frame (YUV_420_888). The rotation is not needed: zxing finds codes in any
     * orientation.
     */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        if (image == null) {
            throw new NullPointerException("image");
        }
        return new InputImage(image);
    }

    public Image getMediaImage() {
        return mMediaImage;
    }
}
