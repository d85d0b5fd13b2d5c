/*
 * Turns the EXIF orientation tag into 0, 90, 180 or 270 degrees.
 */
package com.draletro.footballjerseymaker.Utils;

import android.media.ExifInterface;

/**
 * Reads the rotation of an image file from its EXIF orientation.
 */
public class ExifUtils {

    public static int getExifRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to an angle; normal, flipped and transposed
            // orientations, and a missing tag, all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // Any failure to open or parse the file also gives 0, so callers never see an
            // exception.
            return 0;
        }
    }
}
