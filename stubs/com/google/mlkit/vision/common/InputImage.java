// Small stand-in replacement written for this project, in place of ML Kit's served InputImage
// (vision-common), which cannot load on the JVM here (it implements an ML Kit internal interface
// from an artifact that is not on the class path). It only carries a camera frame and its
// rotation to the zxing-backed BarcodeScanner stand-in.
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {

    private final Image mMediaImage;
    private final int mRotationDegrees;

    private InputImage(Image mediaImage, int rotationDegrees) {
        mMediaImage = mediaImage;
        mRotationDegrees = rotationDegrees;
    }

    /** Wraps a camera frame (YUV_420_888) that is rotated by rotationDegrees (0, 90, 180 or 270). */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        if (image == null) {
            throw new NullPointerException("image");
        }
        return new InputImage(image, rotationDegrees);
    }

    public Image getMediaImage() {
        return mMediaImage;
    }

    public int getRotationDegrees() {
        return mRotationDegrees;
    }

    public int getWidth() {
        return mMediaImage.getWidth();
    }

    public int getHeight() {
        return mMediaImage.getHeight();
    }
}
