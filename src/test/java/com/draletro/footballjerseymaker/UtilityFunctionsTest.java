/*
 * Pins down, under Robolectric's native graphics, the pixel results that the bitmap helpers in
 * UtilityFunctions must give: a pattern masked to a shape, flat recolouring, diagonal colour
 * sampling, texture tiling, alpha scaling and gradient drawables. Each test builds small bitmaps
 * in memory, calls one helper and checks chosen pixels, so a change to a helper's geometry or
 * colour maths shows up as a failed pixel.
 */
package com.draletro.footballjerseymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.draletro.footballjerseymaker.AppHelpers.AppConstants;
import com.draletro.footballjerseymaker.Utils.UtilityFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** The bitmap rules the editor's shirt and background tools rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilityFunctionsTest {

    /**
     * Makes a mutable ARGB_8888 bitmap of one solid colour, used here as a pattern source and as
     * the all-transparent reference for the gradient test.
     */
    private static Bitmap filled(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    /**
     * Compares the colours one 8-bit channel at a time by shifting each byte down, allowing up to
     * 2 steps per channel so blend and gradient rounding pass; for example 0x80444444 against
     * 0x7F454344 passes, since no channel differs by more than 1.
     */
    private static boolean near(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((expected >> shift & 255) - (actual >> shift & 255)) > 2) return false;
        }
        return true;
    }

    @Test
    public void porterBitmapPutsTheCentredPatternInsideTheBaseShapeOnly() {
        // The base is grey over x 0 to 259 and transparent from 260 to 299, so the right edge
        // checks that the shape masks the result.
        Bitmap base = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 260; x++) {
            for (int y = 0; y < 200; y++) base.setPixel(x, y, Color.GRAY);
        }
        Bitmap result = UtilityFunctions.getPorterBitmap(base, filled(10, 10, Color.BLUE), RuntimeEnvironment.getApplication());
        // Blue at x 50 and 249 but grey at 40 and 255 places the pattern around the base bitmap's
        // centre x 150, with the base colour kept outside it, and x 270 lies outside the grey
        // shape so it stays transparent.
        assertEquals(Color.GRAY, result.getPixel(40, 100));
        assertEquals(Color.BLUE, result.getPixel(50, 100));
        assertEquals(Color.BLUE, result.getPixel(249, 100));
        assertEquals(Color.GRAY, result.getPixel(255, 100));
        assertEquals(Color.TRANSPARENT, result.getPixel(270, 100));
    }

    @Test
    public void colouredBitmapIsFlatAndKeepsTheShape() {
        // Pixel 0 is opaque red, pixel 1 is half-transparent green and pixel 2 is left
        // transparent, covering the three alpha cases.
        Bitmap bitmap = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.argb(128, 0, 255, 0));
        Bitmap result = UtilityFunctions.getColoredBitmap(bitmap, Color.DKGRAY);
        assertEquals(Color.DKGRAY, result.getPixel(0, 0));
        // The new colour keeps the source alpha of 128 with DKGRAY's 0x44 channels, compared
        // loosely because blending may round by one.
        assertTrue(near(Color.argb(128, 0x44, 0x44, 0x44), result.getPixel(1, 0)));
        assertEquals(Color.TRANSPARENT, result.getPixel(2, 0));
    }

    @Test
    public void bitmapColoursAreThreeDiagonalSamples() {
        // Only the diagonal is set, and pixel i has green i, so a sample's green value gives its
        // position along the diagonal.
        Bitmap design = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 240; i++) design.setPixel(i, i, Color.rgb(0, i, 0));
        // Repeated 20 times so that any variation in the chosen samples must meet the same bounds
        // on every run.
        for (int run = 0; run < 20; run++) {
            ArrayList<Integer> colours = UtilityFunctions.getBitmapColors(design);
            int first = Color.green(colours.get(0));
            assertTrue(first >= 1 && first <= 200);
            assertTrue(Color.green(colours.get(1)) < 120);
            // The third sample mirrors the first along the diagonal: a first green of 70 requires
            // a third of 170.
            assertEquals(240 - first, Color.green(colours.get(2)));
        }
    }

    @Test
    public void tiledBitmapRepeatsTheTextureAtTheTileSize() {
        Context context = RuntimeEnvironment.getApplication();
        int texture = AppConstants.ALL_BG_TEXTURES[0];
        // Tile size 40 on a 100 by 90 target means pixel (85, 62) must equal tile pixel (5, 22),
        // because the texture repeats from the origin with no offset.
        Bitmap tiled = UtilityFunctions.getTiledBitmap(context, texture, 40, 100, 90);
        assertEquals(100, tiled.getWidth());
        assertEquals(90, tiled.getHeight());
        // The reference tile is decoded and scaled with filtering, so the tiled bitmap must scale
        // the same way for pixels to match exactly.
        Bitmap tile = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), texture), 40, 40, true);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 90; y++) assertEquals(tile.getPixel(x % 40, y % 40), tiled.getPixel(x, y));
        }
    }

    @Test
    public void adjustAlphaScalesOnlyTheAlpha() {
        // Only the top byte changes: 0xFF times 0.5 gives 0x80, with 127.5 rounded up, and 0x80
        // times 0.5 gives 0x40, while 0x336699 stays the same.
        assertEquals(0x80336699, UtilityFunctions.adjustAlpha(0xFF336699, 0.5f));
        assertEquals(0x00336699, UtilityFunctions.adjustAlpha(0xFF336699, 0f));
        assertEquals(0x40336699, UtilityFunctions.adjustAlpha(0x80336699, 0.5f));
    }

    @Test
    public void gradientTypesAreBottomToTopLinearRadialOrNone() {
        // g_o_l runs from the first colour at the bottom to the second at the top, and equal
        // pixels at x 0 and 99 on one row show that it does not vary sideways.
        Bitmap linear = UtilityFunctions.drawableToBitmap(UtilityFunctions.getGradientDrawable(Color.RED, Color.BLUE, "g_o_l"), 100, 100);
        assertTrue(near(Color.RED, linear.getPixel(10, 99)));
        assertTrue(near(Color.BLUE, linear.getPixel(10, 0)));
        assertEquals(linear.getPixel(0, 50), linear.getPixel(99, 50));
        // g_o_r is radial: red at the centre, blue 260 px out on a 600 px square, and about the
        // same colour 125 px out along either axis.
        Bitmap radial = UtilityFunctions.drawableToBitmap(UtilityFunctions.getGradientDrawable(Color.RED, Color.BLUE, "g_o_r"), 600, 600);
        assertTrue(near(Color.RED, radial.getPixel(300, 300)));
        assertEquals(Color.BLUE, radial.getPixel(300, 560));
        assertTrue(near(radial.getPixel(300, 425), radial.getPixel(425, 300)));
        // Any other type string gives a drawable that paints nothing, leaving every pixel
        // transparent.
        Bitmap none = UtilityFunctions.drawableToBitmap(UtilityFunctions.getGradientDrawable(Color.RED, Color.BLUE, "other"), 50, 50);
        assertTrue(none.sameAs(filled(50, 50, Color.TRANSPARENT)));
    }
}
