/*
 * Drives the sticker library under Robolectric with native graphics. Stickers are made from blank
 * bitmaps of a given size, placed by their matrices, and selected through a 400 by 400
 * StickerLayout that is fed synthetic MotionEvents. Listener callbacks are recorded through a
 * dynamic proxy, so the tests check both which sticker becomes current and the order of the
 * callbacks. The curved-text tests use CurveTextSticker's resizing, arc building and drawing, and
 * capture canvas translate and rotate calls to see where each glyph goes.
 */
package com.xiaopo.flying.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Hit-testing and matrix moves of stickers, and the sizing and arcs of curved text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up activity that
     * supplies resources and a Context.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    DrawableSticker sticker(int w, int h) {
        // The transparent w by h bitmap only gives the sticker its size; the tests rely on its
        // bounds and its matrix.
        return new DrawableSticker(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
    }

    StickerLayout layout() {
        StickerLayout view = new StickerLayout(activity, null);
        view.measure(400, 400);
        // Layout fixes the view at 400 by 400, the size that addSticker centres and scales against
        // in the add test.
        view.layout(0, 0, 400, 400);
        return view;
    }

    static boolean touch(StickerView view, int action, float x, float y, long time) {
        // Builds a single-pointer event at (x, y) whose down time equals its event time, and
        // returns whether the view consumed it.
        return view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    @Test
    public void containsMapsThePointBackThroughTheMatrix() {
        DrawableSticker s = sticker(100, 40);
        Matrix m = new Matrix();
        m.setRotate(30);
        m.postTranslate(200, 50);
        s.setMatrix(m);
        // Undoing the move by (200, 50) and then the 30° turn takes (233, 92) to about (49.6,
        // 19.9), which lies inside the 100 by 40 box.
        assertTrue(s.contains(233, 92));
        // inside the box's bounding rectangle, but beside the turned box
        assertFalse(s.contains(280, 60));
        // (190, 120) maps back to about (26, 66), which is below the box's 40 px height.
        assertFalse(s.contains(190, 120));
    }

    @Test
    public void addCentresAtHalfTheViewAndNullBitmapAddsNothing() {
        StickerLayout view = layout();
        // A null bitmap leaves no current sticker, so nothing was added.
        view.addImageSticker(null);
        assertNull(view.getCurrentSticker());
        view.addSticker(sticker(100, 50));
        RectF r = new RectF(0, 0, 100, 50);
        view.getCurrentSticker().getMatrix().mapRect(r);
        // The 100 by 50 sticker is scaled by 2, which makes its longer side half the view, and is
        // centred on (200, 200).
        assertEquals(new RectF(100, 150, 300, 250), r);
    }

    @Test
    public void touchPicksTopStickerAndSmallMovesAreClicks() {
        StickerLayout view = layout();
        List<String> calls = new ArrayList<>();
        // The proxy records each listener method's name as it is called, so the full callback
        // sequence can be compared.
        view.setOnStickerOperationListener((StickerView.OnStickerOperationListener) Proxy.newProxyInstance(
                Sticker.class.getClassLoader(), new Class<?>[]{StickerView.OnStickerOperationListener.class},
                (proxy, method, args) -> calls.add(method.getName())));
        DrawableSticker below = sticker(100, 100), above = sticker(100, 100);
        view.addSticker(below);
        view.addSticker(above);
        // Both stickers are added as 200 px boxes spanning 100 to 300; moving the upper one by 60
        // px makes it span 160 to 360, so the two overlap only partly.
        above.getMatrix().postTranslate(60, 0);
        // (5, 5) is outside both boxes, so the event is not consumed and the last added sticker
        // stays current.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertSame(above, view.getCurrentSticker());

        // Only the lower box contains x 150, and a 2 px move between down and up still counts as a
        // click.
        touch(view, MotionEvent.ACTION_DOWN, 150, 200, 1000);
        touch(view, MotionEvent.ACTION_MOVE, 152, 201, 1050);
        touch(view, MotionEvent.ACTION_UP, 152, 201, 1100);
        assertSame(below, view.getCurrentSticker());
        // Both boxes contain x 270, and the upper one wins.
        touch(view, MotionEvent.ACTION_DOWN, 270, 200, 3000);
        touch(view, MotionEvent.ACTION_UP, 270, 200, 3050);
        assertSame(above, view.getCurrentSticker());
        // Two adds and two clicks, with no callback for the small move or for the miss.
        assertEquals(List.of("onStickerAdded", "onStickerAdded", "onStickerClicked", "onStickerClicked"), calls);

        // Removing a sticker that was never added fires nothing, as the later count of 5 shows.
        view.remove(sticker(10, 10));
        Matrix place = new Matrix(above.getMatrix());
        DrawableSticker other = sticker(100, 100);
        // replace swaps out the current sticker for the new one, which takes over the old one's
        // exact matrix.
        view.replace(other);
        assertSame(other, view.getCurrentSticker());
        assertEquals(place, other.getMatrix());
        view.remove(other);
        // Removing fires onStickerDeleted as the fifth call, so replace fired none.
        assertEquals("onStickerDeleted", calls.get(4));
        assertEquals(5, calls.size());
        view.replace(other);
        // With no current sticker left, replace has nothing to swap and leaves none current.
        assertNull(view.getCurrentSticker());
    }

    @Test
    public void replaceWithAStickerOnTheCanvasKeepsBothInTheirOwnPlaces() {
        StickerLayout view = layout();
        DrawableSticker first = sticker(100, 100), second = sticker(100, 100);
        view.addSticker(first);
        view.addSticker(second);
        // second now spans 250 to 450 while first stays at 100 to 300.
        second.getMatrix().postTranslate(150, 0);
        Matrix firstPlace = new Matrix(first.getMatrix()), secondPlace = new Matrix(second.getMatrix());
        // Replacing with a sticker already on the canvas only makes it current, and both matrices
        // stay as they were.
        view.replace(first);
        assertSame(first, view.getCurrentSticker());
        assertEquals(firstPlace, first.getMatrix());
        assertEquals(secondPlace, second.getMatrix());
        // x 320 lies only in second's box.
        touch(view, MotionEvent.ACTION_DOWN, 320, 200, 0);
        touch(view, MotionEvent.ACTION_UP, 320, 200, 50);
        assertSame(second, view.getCurrentSticker());
        view.remove(first);
        // With first removed, x 150 hits no box, so second stays current; a copy of first left
        // behind at its place would have been selected.
        touch(view, MotionEvent.ACTION_DOWN, 150, 200, 1000);
        touch(view, MotionEvent.ACTION_UP, 150, 200, 1050);
        assertSame(second, view.getCurrentSticker());
    }

    @Test
    public void resizeTextKeepsFittingTextAndEllipsisesWhatCannotFit() {
        CurveTextSticker fits = new CurveTextSticker(activity).setText("AB").resizeText();
        // Text that fits is kept but gains a leading space.
        assertEquals(" AB", fits.getText());

        CurveTextSticker tall = new CurveTextSticker(activity);
        // A 60 by 12 bound is far too small for the sentence, so resizeText must cut it and end it
        // with an ellipsis.
        tall.setDrawable(tall.getDrawable(), new Rect(0, 0, 60, 12));
        tall.setText("one two three four five six seven eight nine ten").resizeText();
        String text = tall.getText();
        assertTrue(text, text.endsWith("…") && text.trim().startsWith("one") && text.length() < 30);
    }

    @Test
    public void arcRunsThroughTheTopAndCurveSettingsConvert() {
        CurveTextSticker s = new CurveTextSticker(activity);
        // A 50 px radius around (100, 100) with height 20 gives bounds from x 50 to 150 and y 80
        // to 100, and a height of -20 on the next line moves them down to 100 to 120.
        assertBounds(50, 80, 150, 100, s.createPreciseArc(100, 100, 50, 20, -180, 180));
        assertBounds(50, 100, 150, 120, s.createPreciseArc(100, 100, 50, -20, -180, 180));
        // With the last argument set to 1, the path has zero length.
        Path point = s.createPreciseArc(100, 100, 50, 20, -180, 1);
        assertEquals(0, new PathMeasure(point, false).getLength(), 0);

        // setLetterSpacing stores one hundredth of its argument, so 10 becomes 0.1.
        s.setLetterSpacing(10);
        assertEquals(0.1f, s.letterSpacing, 1e-6);
    }

    @Test
    public void curvedGlyphsTurnWithTheArc() {
        // Draws ten letters on an arc 40 high; the 11 rotations asserted below match the resized
        // text, which has a leading space as in the resize test.
        CurveTextSticker s = new CurveTextSticker(activity).setText("ABCDEFGHIJ").resizeText().setCurveHeight(40);
        List<float[]> glyphs = new ArrayList<>();
        s.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            // Hold the last translate arguments as given, not summed, so each rotate is logged
            // with the glyph position that came before it.
            float x, y;

            @Override
            public void translate(float dx, float dy) {
                x = dx;
                y = dy;
                super.translate(dx, dy);
            }

            @Override
            public void rotate(float degrees) {
                glyphs.add(new float[]{x, y, degrees});
                super.rotate(degrees);
            }
        });
        assertEquals(11, glyphs.size());
        // The arc turns one way only, so each glyph's angle lies between the directions from the
        // glyph before it and to the glyph after it.
        for (int i = 1; i + 1 < glyphs.size(); i++) {
            double before = direction(glyphs.get(i - 1), glyphs.get(i)), after = direction(glyphs.get(i), glyphs.get(i + 1));
            float degrees = glyphs.get(i)[2];
            // A slack of 0.5° covers rounding in the glyph positions.
            assertTrue(i + ": " + degrees, degrees > Math.min(before, after) - 0.5 && degrees < Math.max(before, after) + 0.5);
        }
    }

    /**
     * Angle in degrees of the step between two glyph positions, in canvas coordinates where y
     * grows downward.
     */
    static double direction(float[] from, float[] to) {
        return Math.toDegrees(Math.atan2(to[1] - from[1], to[0] - from[0]));
    }

    /**
     * Checks each side of the path's computed bounds within 0.01 px.
     */
    static void assertBounds(float left, float top, float right, float bottom, Path path) {
        RectF r = new RectF();
        path.computeBounds(r, true);
        assertEquals(left, r.left, 0.01);
        assertEquals(top, r.top, 0.01);
        assertEquals(right, r.right, 0.01);
        assertEquals(bottom, r.bottom, 0.01);
    }
}
