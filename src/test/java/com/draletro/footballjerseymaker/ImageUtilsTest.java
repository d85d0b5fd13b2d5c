/*
 * Checks the image helpers the crop screen decodes with: the whole-step subsample factor, the
 * scaled size that maps the longer side to a target, the fit-in-a-box resize, and decoding from a
 * file Uri. Decoding from a Uri is expected to subsample, scale to the larger of two targets and
 * turn the picture by its EXIF orientation. Pictures are written as real PNG or JPEG files into
 * the app cache dir under Robolectric's native graphics, so decoding and pixel reads work on
 * actual image data.
 */
package com.draletro.footballjerseymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import com.draletro.footballjerseymaker.Utils.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The sizing and rotation rules the crop screen's decode rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    static void assertSize(int w, int h, Bitmap bitmap) {
        // Compares "WxH" strings so that a failure shows both dimensions of each size at once.
        assertEquals(w + "x" + h, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    static void assertSize(int w, int h, BitmapFactory.Options options) {
        assertEquals(w + "x" + h, options.outWidth + "x" + options.outHeight);
    }

    /** Left half red, right half blue, written to the cache dir. */
    static File picture(int w, int h, Bitmap.CompressFormat format, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Blue first, then the left w/2 columns red; with an odd width the middle column stays
        // blue.
        for (int x = 0; x < w / 2; x++) for (int y = 0; y < h; y++) bitmap.setPixel(x, y, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG loss small, but colours still shift a little, which is why
            // red() uses loose bounds.
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    static Bitmap blank(int w, int h) {
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    static boolean red(int color) {
        // Loose bounds rather than exact equality, so lossy JPEG pixels inside the red half still
        // count as red.
        return Color.red(color) > 200 && Color.blue(color) < 60;
    }

    @Test
    public void closestResampleSizeIsWholeStepsOfTheLongerSide() {
        // The expected factors are whole steps of the longer side over the target. 2500/800 is
        // 3.125 and gives 3 in either orientation, 1600/800 is exactly 2, and 300 under 800 gives
        // 1, not 0.
        assertEquals(3, ImageUtils.getClosestResampleSize(2500, 1000, 800));
        assertEquals(3, ImageUtils.getClosestResampleSize(1000, 2500, 800));
        assertEquals(2, ImageUtils.getClosestResampleSize(1600, 1600, 800));
        assertEquals(1, ImageUtils.getClosestResampleSize(300, 200, 800));
    }

    @Test
    public void resamplingMapsLongerSideAndRoundsTheOther() {
        // 800/1000 is 0.8 and 501 × 0.8 = 400.8, which is expected to round to 401 rather than
        // truncate to 400. The 500x500 case is scaled up to 800.
        assertSize(800, 401, ImageUtils.getResampling(1000, 501, 800));
        assertSize(401, 800, ImageUtils.getResampling(501, 1000, 800));
        assertSize(800, 800, ImageUtils.getResampling(500, 500, 800));
    }

    @Test
    public void resizeFitsTheBoxInEachBranch() {
        assertNull(ImageUtils.resizeBitmap(null, 600, 800));
        // The box is 600 wide and 800 high. 1000x500 is width-bound (factor 0.6, so 300 high),
        // while 1000x2000 and 500x1000 are height-bound (factors 0.4 and 0.8, so 400 wide).
        assertSize(600, 300, ImageUtils.resizeBitmap(blank(1000, 500), 600, 800));
        assertSize(400, 800, ImageUtils.resizeBitmap(blank(1000, 2000), 600, 800));
        assertSize(400, 800, ImageUtils.resizeBitmap(blank(500, 1000), 600, 800));
        // Smaller than the box: scaled up by the ratio rules.
        assertSize(600, 600, ImageUtils.resizeBitmap(blank(300, 300), 600, 800));
        assertSize(400, 400, ImageUtils.resizeBitmap(blank(300, 300), 600, 400));
        assertSize(400, 800, ImageUtils.resizeBitmap(blank(100, 200), 600, 800));
        // 800/420 ≈ 1.905 and 300 × 1.905 ≈ 571.4, which is kept as 571.
        assertSize(571, 800, ImageUtils.resizeBitmap(blank(300, 420), 600, 800));
        // A narrower 300 box makes the width the bound: 300/100 = 3, so 200 becomes 600.
        assertSize(300, 600, ImageUtils.resizeBitmap(blank(100, 200), 300, 800));
    }

    @Test
    public void bitmapFromUriSubsamplesThenScalesToTheLargerTarget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.fromFile(picture(2000, 1000, Bitmap.CompressFormat.PNG, "big.png"));
        // The longer side goes to the larger target. max(800, 600) = 800 gives 800x400, and
        // max(300, 600) = 600 gives 600x300, even though the first target is the smaller one.
        assertSize(800, 400, ImageUtils.getBitmapFromUri(context, uri, 800, 600));
        assertSize(600, 300, ImageUtils.getBitmapFromUri(context, uri, 300, 600));
        // A picture already under the target keeps its size and is not scaled up.
        assertSize(300, 150, ImageUtils.getBitmapFromUri(context, Uri.fromFile(picture(300, 150,
                Bitmap.CompressFormat.PNG, "small.png")), 800, 600));
    }

    @Test
    public void bitmapFromUriTurnsByExifOrientation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int[] orientations = {ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_180,
                ExifInterface.ORIENTATION_ROTATE_270};
        for (int i = 0; i < 3; i++) {
            // JPEG, so that ExifInterface can write an orientation tag into the file before it is
            // decoded.
            File file = picture(80, 40, Bitmap.CompressFormat.JPEG, "turn" + i + ".jpg");
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientations[i]));
            exif.saveAttributes();
            Bitmap bitmap = ImageUtils.getBitmapFromUri(context, Uri.fromFile(file), 800, 600);
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // Only the 180 turn keeps the 80x40 shape; 90 and 270 swap it to 40x80.
            assertEquals(i == 1 ? 80 : 40, w);
            // The red left half ends up on top (90), right (180) or bottom (270).
            int[][] redAt = {{w / 2, 5}, {w - 5, h / 2}, {w / 2, h - 5}};
            // Each sample sits 5 pixels in from the edge the red half should reach, away from the
            // red-blue boundary.
            assertTrue("rotation " + orientations[i], red(bitmap.getPixel(redAt[i][0], redAt[i][1])));
        }
    }
}
