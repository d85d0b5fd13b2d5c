/*
 * Static helpers that turn image URIs into bitmaps, choose down-sampling factors, and fit bitmaps
 * into a box. getBitmapFromUri reads the image bounds first and decodes at the sample size given
 * by getClosestResampleSize. It then builds one Matrix that scales the decoded bitmap with
 * getResampling if it is still larger than the bigger desired side. The same Matrix also rotates
 * by the EXIF angle read from the path that getRealPathFromURI returns. Both transforms are
 * applied in a single createBitmap. resizeBitmap and dpToPx are standalone sizing helpers.
 */
package com.draletro.footballjerseymaker.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.TypedValue;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Content URIs go through MediaStore, and any other scheme is opened as a stream and decoded.
     * An IOException is printed and null is returned; decodeStream also yields null for data it
     * cannot decode.
     */
    public static Bitmap uriToBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        try {
            if (uri.getScheme().equals("content")) {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            } else {
                try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap getBitmapFromUri(Context ctx, Uri uri,float desiredWidth,float desiredHeight)
            throws IOException {


        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor =
                    ctx.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            // A fresh Options object makes the second decode load pixels instead of bounds only.
            final BitmapFactory.Options options2 = new BitmapFactory.Options();
            // the larger of the two desired sizes bounds both dimensions
            int maxSize = (int) (desiredWidth <= desiredHeight ? desiredHeight : desiredWidth);
            // The target is the larger desired side. Example: a 4000x3000 source with desired
            // 1080x1920 takes the height branch with 1920, and getClosestResampleSize returns 2,
            // so the decode is about 2000x1500.
            if (desiredWidth > desiredHeight) {
                options2.inSampleSize = getClosestResampleSize(options.outWidth,
                        options.outHeight, (int) desiredWidth);
            } else {
                options2.inSampleSize = getClosestResampleSize(options.outWidth,
                        options.outHeight, (int) desiredHeight);
            }
            Bitmap scaledBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options2);
            Matrix matrix = new Matrix();
            // Continuing the example: 2000x1500 exceeds 1920, getResampling(2000,1500,1920) gives
            // 1920x1440, and the matrix scales both axes by 0.96.
            if (scaledBitmap.getWidth() > maxSize || scaledBitmap.getHeight() > maxSize) {
                BitmapFactory.Options opts;
                if (desiredWidth > desiredHeight) {
                    opts = getResampling(scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                            (int) desiredWidth);
                } else {
                    opts = getResampling(scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                            (int) desiredHeight);
                }
                matrix.postScale((float) opts.outWidth / (float) (scaledBitmap.getWidth()),
                        (float) opts.outHeight / (float) (scaledBitmap.getHeight()));
            }

            // The file path is needed only to read the EXIF rotation.
            String filePath = getRealPathFromURI(uri, ctx);

            if (Build.VERSION.SDK_INT > 4) {
                int rotation = ExifUtils.getExifRotation(filePath);
                if (rotation != 0) {
                    matrix.postRotate(rotation);
                }
            }
            Bitmap rotatedBitmap=Bitmap.createBitmap(scaledBitmap,0,0,scaledBitmap.getWidth(),
                    scaledBitmap.getHeight(),matrix,true);
            // Running out of memory closes the descriptor in the catch below.
            parcelFileDescriptor.close();
            return rotatedBitmap;
        }catch (OutOfMemoryError outOfMemoryError){
            outOfMemoryError.printStackTrace();
            if (parcelFileDescriptor != null) parcelFileDescriptor.close();
            return null;
        }
    }



    /**
     * The returned Options is used only to carry a width and height. The longer side becomes
     * maxImageSize and the other side keeps the aspect ratio, rounded to the nearest integer by
     * adding 0.5 before truncating. A square input takes the width branch, which gives the same
     * result. Example: 2000x1500 with 1920 gives 1920x1440.
     */
    public static BitmapFactory.Options getResampling(int cameraWidth, int cameraHeight,
                                               int maxImageSize) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        float scaleFactor;
        if (cameraWidth > cameraHeight) {
            scaleFactor = (float) maxImageSize / (float) cameraWidth;
        } else if (cameraHeight > cameraWidth) {
            scaleFactor = (float) maxImageSize / (float) cameraHeight;
        } else {
            scaleFactor = (float) maxImageSize / (float) cameraWidth;
        }
        options.outWidth = (int) ((scaleFactor * cameraWidth) + 0.5f);
        options.outHeight = (int) ((scaleFactor * cameraHeight) + 0.5f);
        return options;
    }

    /**
     * Finds the largest i where i*maxImageSize does not exceed the longer side. Example: for 4000
     * and 1920, 3*1920 exceeds 4000, so the result is 2. If maxImageSize already exceeds the
     * longer side, the loop stops at i=1 and the result is 0, which is raised to 1 below.
     */
    public static int getClosestResampleSize(int cameraWidth, int cameraHeight, int maxImageSize) {
        int max = Math.max(cameraWidth, cameraHeight);
        int resampleSize = Integer.MAX_VALUE;
        for (int i = 1; i < Integer.MAX_VALUE; i++) {
            if (i * maxImageSize > max) {
                resampleSize = i - 1;
                break;
            }
        }

        // BitmapFactory rounds a sample size that is not a power of two down to one that is, so a
        // result of 3 decodes at 2.
        resampleSize = resampleSize > 0 ? resampleSize : 1;
        return resampleSize;
    }

    /**
     * Reads the MediaStore DATA column from the first row of the URI's query. A null cursor falls
     * back to the URI's path. Any exception while reading, such as a missing column, falls back to
     * the whole URI string.
     */
    public static String getRealPathFromURI(Uri contentUri, Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, null, null, null, null);
            if (cursor == null) {
                return contentUri.getPath();
            } else {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String realPath = cursor.getString(idx);
                cursor.close();
                return realPath;
            }
        }catch (Exception e){
            e.printStackTrace();
            if (cursor != null) cursor.close();
            return contentUri.toString();
        }
    }

    /**
     * Fits the bitmap into the box while keeping its aspect ratio. An image wider than the box is
     * clamped on width first, and one only taller than the box is clamped on height first. In each
     * case the other side is then checked and capped.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int imageMaxWidth, int imageMaxHeight){
        if(bitmap == null)
        {
            return null;
        }

        float desiredWidth = imageMaxWidth;
        float desiredHeight = imageMaxHeight;
        float actualH = bitmap.getHeight();
        float actualW = bitmap.getWidth();
        float widthToHeightRatio = actualW / actualH;
        float heightToWidthRatio = actualH / actualW;

        if (actualW > desiredWidth) {
            actualW = desiredWidth;
            actualH = actualW * heightToWidthRatio;
            if (actualH > desiredHeight) {
                actualH = desiredHeight;
                actualW = actualH * widthToHeightRatio;
            }
        } else if (actualH > desiredHeight) {
            actualH = desiredHeight;
            actualW = actualH * widthToHeightRatio;
            if (actualW > desiredWidth) {
                actualW = desiredWidth;
                actualH = actualW * heightToWidthRatio;
            }
        } else {
            // An image already inside the box is scaled up until one side meets the box. Example:
            // 400x300 in 1080x1920 has a ratio of 1.33, above 0.75, so the width becomes 1080 and
            // the height 810. Images more than 1.5 times taller than wide fill the height first
            // instead.
            if (widthToHeightRatio > 3f / 4f) {
                actualW = desiredWidth;
                actualH = actualW * heightToWidthRatio;
                if (actualH > desiredHeight) {
                    actualH = desiredHeight;
                    actualW = actualH * widthToHeightRatio;
                }
            } else if (heightToWidthRatio > 3f / 2f) {
                actualH = desiredHeight;
                actualW = actualH * widthToHeightRatio;
                if (actualW > desiredWidth) {
                    actualW = desiredWidth;
                    actualH = actualW * heightToWidthRatio;
                }
            } else {
                actualW = desiredWidth;
                actualH = actualW * heightToWidthRatio;
                if (actualH > desiredHeight) {
                    actualH = desiredHeight;
                    actualW = actualH * widthToHeightRatio;
                }
            }
        }

        // The float sizes are truncated to int, and filter set to false uses nearest-neighbour
        // sampling.
        return Bitmap.createScaledBitmap(bitmap, (int) actualW, (int) actualH, false);
    }

    public static int dpToPx(Context context, int dp) {
        // Uses the system display metrics and truncates the result. Example: at a density of
        // 2.625, 10 dp is 26.25 and becomes 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,Resources.getSystem().getDisplayMetrics());
    }
}
