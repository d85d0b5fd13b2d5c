/*
 * Static helpers for jersey artwork: loading bitmaps and drawables from assets, tinting, masking
 * one image by another, tiling, sampling colors, snapshotting views, building gradients and
 * deleting a logo file. The methods share no state. Several of them create a new ARGB_8888 bitmap,
 * wrap it in a Canvas and draw into it, so the bitmaps passed in are read but not changed.
 */
package com.draletro.footballjerseymaker.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.draletro.footballjerseymaker.AppHelpers.AppConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class UtilityFunctions {
    public static Bitmap getBitmapFromAssets(String file, Context context) {
        AssetManager am = context.getAssets();
        try (InputStream inputStream = am.open(file)) {
            // A stream that reports one byte or fewer as available gives null without decoding.
            if (inputStream.available() > 1) {
                return BitmapFactory.decodeStream(inputStream);
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * SRC_ATOP paints the color over every pixel that is not fully transparent while keeping each
     * pixel's alpha, so an opaque color turns the shape into a solid silhouette of that color.
     */
    public static Bitmap getColoredBitmap(Bitmap bmp, int color) {
        Bitmap resultBitmap = Bitmap.createBitmap(bmp.getWidth(),
                bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(resultBitmap);
        Paint p = new Paint();

        PorterDuffColorFilter porterDuffColorFilter =
                new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        p.setColorFilter(porterDuffColorFilter);
        c.drawBitmap(bmp, 0, 0, p);
        return resultBitmap;
    }

    /**
     * Scales scBmp to a square of bmp's height and centers it horizontally: for a 300x200 bmp the
     * square is 200x200 at x = (300-200)/2 = 50. bmp is then drawn with DST_ATOP, so the result
     * takes bmp's alpha, shows the pattern where both overlap and shows bmp where the pattern is
     * transparent.
     */
    public static Bitmap getPorterBitmap(Bitmap bmp, Bitmap scBmp, Context context) {
        int x = (bmp.getWidth() - bmp.getHeight()) / 2;
        Bitmap rb = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        scBmp = Bitmap.createScaledBitmap(scBmp, bmp.getHeight(), bmp.getHeight(), false);
        Canvas canvas = new Canvas(rb);
        Paint p = new Paint();
        canvas.drawBitmap(scBmp, x, 0, p);

        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);

        p.setXfermode(xfermode);

        canvas.drawBitmap(bmp, 0, 0, p);
        return rb;
    }

    /**
     * Samples three pixels on the diagonal: point1 in 1..200, point2 in 0..width/2-1 and point3 =
     * width - point1. Each value is used as both x and y, and getPixel throws when a point falls
     * outside the bitmap, so the bitmap must be wider than 200 px and at least as tall as it is
     * wide.
     */
    public static ArrayList<Integer> getBitmapColors(Bitmap scBmp) {
        Random r = new Random();
        ArrayList<Integer> colors = new ArrayList<>();
        int point1 = r.nextInt(200) + 1;
        int point2 = r.nextInt(scBmp.getWidth() / 2);
        int point3 = (scBmp.getWidth() - point1);
        colors.add(scBmp.getPixel(point1, point1));
        colors.add(scBmp.getPixel(point2, point2));
        colors.add(scBmp.getPixel(point3, point3));
        return colors;
    }

    public static Bitmap justLoadBitmap(Context context, String jerseyName) {
        try (InputStream inputStream = context.getAssets().open(jerseyName)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The resource is decoded, scaled to a square tile of tileSideLength, and repeated by the
     * shader across the whole rectangle. For example, a 50 px tile on a 120x80 result gives 2.4 by
     * 1.6 tiles, with the last row and column cut off.
     */
    public static Bitmap getTiledBitmap(Context context, int rid, int tileSideLength,
                                        int maxWidth, int maxHeight) {
        Rect rect = new Rect(0, 0, maxWidth, maxHeight);
        Paint paint = new Paint();


        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        Bitmap drawableBitmap = BitmapFactory.decodeResource(context.getResources(), rid);
        Bitmap tileBitmap = Bitmap.createScaledBitmap(drawableBitmap, tileSideLength,
                tileSideLength, true);


        // Create the shader with the bitmap and tile it in both directions

        paint.setShader(new BitmapShader(tileBitmap, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT));

        Bitmap finalBitmap = Bitmap.createBitmap(maxWidth, maxHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawRect(rect, paint);

        return finalBitmap;
    }

    /**
     * Only alpha is scaled; RGB stays as it is. For example, alpha 255 with factor 0.5 gives
     * Math.round(127.5) = 128.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * The view must already be laid out, because createBitmap throws when the width or height is
     * zero.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Returns null if the asset cannot be opened.
     */
    public static Drawable getDrawableFromAssets(Context context, String drawableName) {
        try (InputStream inputStream = context.getAssets().open(drawableName)) {
            return Drawable.createFromStream(inputStream, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // Sets the bounds on the drawable that was passed in, so the caller's drawable keeps the
        // new size afterwards.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Any type other than the two constants gives a GradientDrawable with no colors set. In the
     * linear case color1 is at the bottom and color2 at the top. The radial radius of 250 is in
     * pixels.
     */
    public static GradientDrawable getGradientDrawable(int color1, int color2, String type) {
        int[] colors = {
                color1,
                color2
        };

        GradientDrawable shape = new GradientDrawable();
        if (type.equals(AppConstants.GRADIENT_LINEAR)) {
            shape.setColors(colors);
            shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            shape.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        } else if (type.equals(AppConstants.GRADIENT_RADIAL)) {
            shape.setColors(colors);
            shape.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            shape.setGradientRadius(250);
        }
        return shape;
    }

    /**
     * Tries three deletes in turn: the plain path, then the canonical path if the file still
     * exists, then Context.deleteFile, which looks up the name in the app's private files
     * directory. The return value is the result of the last attempt made. Any exception shows a
     * toast and returns the result recorded so far.
     */
    public static boolean deleteLogoFile(Uri uri, Context context) {
        boolean deletedLogo = false;
        try {
            File imageFile = new File(uri.getPath());
            deletedLogo = imageFile.delete();
            if (imageFile.exists()) {
                try {
                    deletedLogo = imageFile.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (imageFile.exists()) {
                    deletedLogo = context.deleteFile(imageFile.getName());
                }
            }
            // Sends a media scan request for the path so that gallery apps can drop their entry
            // for the removed file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
        } catch (Exception e) {
            Toast.makeText(context, "Something Went Wrong ):", Toast.LENGTH_SHORT).show();
        }

        return deletedLogo;
    }
}
