/*
 * Exercises logo and curved-text stickers in FreeEditorActivity through its buttons, tabs,
 * recycler items, dialogs and synthetic touch events sent to the StickerLayout. start opens the
 * editor with file key "f" and panel 0 and keeps the controller, activity and layout in fields for
 * the helpers. Every event gets its timestamp from the shared time field, which only grows: 50 ms
 * per event and 1 s before each tap or drag. Separate gestures therefore never look like a double
 * tap, except where a test sends the events itself. settle advances the main looper after UI steps
 * so posted and delayed work has run before assertions.
 */
package com.draletro.footballjerseymaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.xiaopo.flying.sticker.CurveTextSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Logo and text stickers in the editor, driven through its views and real touches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerEditorTest {
    static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;
    ActivityController<FreeEditorActivity> controller;
    FreeEditorActivity a;
    StickerLayout space;
    /**
     * Starts at 1000 so timestamps are positive; each event adds 50 ms and each tap or drag adds
     * another 1000 ms first.
     */
    long time = 1000;

    void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeEditorActivity.class)
                .putExtra(MainActivity.FILE_KEY, "f").putExtra(MainActivity.PANEL_INDEX, 0);
        // The controller is kept so a test can pause the activity later.
        controller = Robolectric.buildActivity(FreeEditorActivity.class, intent).setup();
        a = controller.get();
        space = a.findViewById(R.id.drawing_space);
        settle();
    }

    void settle() {
        // Advancing the looper clock by 100 ms runs tasks posted with short delays, not just those
        // due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void tab(int tabsId, int position) {
        ((TabLayout) a.findViewById(tabsId)).getTabAt(position).select();
        settle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so only
     * items visible after settle can be clicked.
     */
    void item(int rvId, int position) {
        ((RecyclerView) a.findViewById(rvId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Opens the logo panel and picks its first logo; the new sticker is expected to become the
     * layout's current sticker.
     */
    Sticker addLogo() {
        a.findViewById(R.id.logos_btn).performClick();
        settle();
        item(R.id.logos_rv, 0);
        return space.getCurrentSticker();
    }

    /**
     * Selecting tab 3 of the text menu is what opens the text input dialog, which is returned as
     * the latest dialog.
     */
    Dialog textDialog() {
        a.findViewById(R.id.text_btn).performClick();
        tab(R.id.text_menu, 3);
        return ShadowDialog.getLatestDialog();
    }

    CurveTextSticker addText(String text) {
        Dialog dialog = textDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(text);
        dialog.findViewById(R.id.enterTextBtn).performClick();
        return (CurveTextSticker) space.getCurrentSticker();
    }

    /**
     * xy holds pointer pairs (x0, y0, x1, y1, ...), so four floats give two pointers with ids 0
     * and 1. Each call moves the clock on 50 ms and sends one touchscreen event with the same down
     * and event time.
     */
    void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 50;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    /**
     * Idling after the lift runs any tap handling the view posted.
     */
    void tap(View view, float x, float y) {
        time += 1000;
        touch(view, DOWN, x, y);
        touch(view, UP, x, y);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * A single move event carries the full offset, so the sticker is expected to end exactly dx,
     * dy from where it began.
     */
    void drag(float x, float y, float dx, float dy) {
        time += 1000;
        touch(space, DOWN, x, y);
        touch(space, MOVE, x + dx, y + dy);
        touch(space, UP, x + dx, y + dy);
    }

    /**
     * Maps the sticker's own width and height rectangle through its matrix; for a flipped or
     * rotated sticker this gives the axis-aligned box around it.
     */
    static RectF bounds(Sticker s) {
        RectF r = new RectF(0, 0, s.getWidth(), s.getHeight());
        s.getMatrix().mapRect(r);
        return r;
    }

    /**
     * Renders just this sticker into a bitmap the size of the layout, so two renders can be
     * compared pixel by pixel with sameAs.
     */
    Bitmap draw(Sticker s) {
        Bitmap bitmap = Bitmap.createBitmap(space.getWidth(), space.getHeight(), Bitmap.Config.ARGB_8888);
        s.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The first entry of sample_colors, or 0 if it has no colour; touching a colour bar at x 0 is
     * expected to pick this one.
     */
    int firstBarColor() {
        return a.getResources().obtainTypedArray(R.array.sample_colors).getColor(0, 0);
    }
    /**
     * Sets the centre colour of the picker in the latest dialog; the tests expect the change to
     * reach the sticker at once, with no confirm step.
     */
    void pickInDialog(int color) {
        ((ColorPicker) ShadowDialog.getLatestDialog().findViewById(R.id.color_picker)).setNewCenterColor(color);
    }

    @Test
    public void logoGridAddsSelectedSticker() {
        start();
        Sticker s = addLogo();
        assertTrue(s instanceof DrawableSticker);
        assertSame(s, a.selectedView);
        // The new logo is expected to be centred horizontally within 1 pixel.
        assertEquals(space.getWidth() / 2f, bounds(s).centerX(), 1);
    }

    @Test
    public void stickerMovesScalesRotatesFlipsAndDeletes() {
        start();
        List<String> calls = new ArrayList<>();
        // The proxy records each listener method name before forwarding the call to the activity,
        // so the order of callbacks can be checked at the end.
        space.setOnStickerOperationListener((StickerView.OnStickerOperationListener) Proxy.newProxyInstance(
                StickerView.class.getClassLoader(), new Class<?>[]{StickerView.OnStickerOperationListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.invoke(a, args);
                }));
        Sticker s = addLogo();
        RectF r = bounds(s);
        drag(r.centerX(), r.centerY(), 40, 30);
        RectF moved = bounds(s);
        assertEquals(r.left + 40, moved.left, 0.01);
        assertEquals(r.top + 30, moved.top, 0.01);

        // A tap on the top-right corner is expected to flip the sticker: a negative x scale with
        // the same bounds.
        tap(space, moved.right, moved.top);
        float[] v = new float[9];
        s.getMatrix().getValues(v);
        assertTrue(v[Matrix.MSCALE_X] < 0);
        assertEquals(moved, bounds(s));
        // A tap on the top-left corner is expected to delete it.
        tap(space, moved.left, moved.top);
        assertNull(space.getCurrentSticker());

        s = addLogo();
        r = bounds(s);
        float[] unit = {1, 0};
        s.getMatrix().mapVectors(unit);
        float x = r.centerX(), y = r.centerY();
        time += 1000;
        // Two fingers 40 px apart on a horizontal line move to 80 px apart on a vertical line: the
        // pair turns 90 degrees and spreads twice as wide. A mapped unit vector (u, 0) should
        // therefore become (0, 2u).
        touch(space, DOWN, x - 20, y);
        // Pointer index 1 is encoded in the action with ACTION_POINTER_INDEX_SHIFT, marking the
        // second finger going down.
        touch(space, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
        touch(space, MOVE, x, y - 40, x, y + 40);
        touch(space, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - 40, x, y + 40);
        touch(space, UP, x, y - 40);
        float[] turned = {1, 0};
        s.getMatrix().mapVectors(turned);
        assertEquals(0, turned[0], 0.01);
        assertEquals(2 * unit[0], turned[1], 0.01);
        // One callback for each gesture above: add, drag, flip, delete, add again, then the
        // two-finger zoom.
        assertEquals(List.of("onStickerAdded", "onStickerDragFinished", "onStickerFlipped", "onStickerDeleted",
                "onStickerAdded", "onStickerZoomFinished"), calls);
    }

    @Test
    public void emptyCanvasTapHidesHandlesAndLockIgnoresTouches() {
        start();
        Sticker s = addLogo();
        RectF r = bounds(s);
        // Tapping the canvas outside the sticker is expected to hide the handles, so the next tap
        // on the top-left corner only shows them again and deletes nothing; the tap after that
        // deletes.
        tap(a.findViewById(R.id.drawing_canvas), 2, 2);
        tap(space, r.left, r.top);
        assertSame(s, space.getCurrentSticker());
        tap(space, r.left, r.top);
        assertNull(space.getCurrentSticker());

        s = addLogo();
        r = bounds(s);
        // Once the activity is paused, drags and corner taps are expected to leave the sticker
        // where it is and keep it selected.
        controller.pause();
        drag(r.centerX(), r.centerY(), 40, 30);
        tap(space, r.left, r.top);
        assertEquals(r, bounds(s));
        assertSame(s, space.getCurrentSticker());
    }

    @Test
    public void logoSettingsChangeSelectedSticker() {
        start();
        DrawableSticker s = (DrawableSticker) addLogo();
        tab(R.id.logo_Menu, 1);
        ((SeekBar) a.findViewById(R.id.sticker_alpha_bar)).setProgress(100);
        assertEquals(120, s.getDrawable().getAlpha());
        // Lifting a finger at x 0 on the filter bar is expected to apply the first sample colour
        // as a SRC_ATOP filter.
        touch(a.findViewById(R.id.sticker_filter_bar), UP, 0, 1);
        assertEquals(new PorterDuffColorFilter(firstBarColor(), PorterDuff.Mode.SRC_ATOP), s.getDrawable().getColorFilter());
        a.findViewById(R.id.more_filter_btn).performClick();
        pickInDialog(0xFF00C000);
        assertEquals(0xFF00C000, ((PorterDuffColorFilter) s.getDrawable().getColorFilter()).getColor());
        a.findViewById(R.id.clear_filter_btn).performClick();
        assertNull(s.getDrawable().getColorFilter());
    }

    @Test
    public void textDialogAddsOrCancels() {
        start();
        Dialog dialog = textDialog();
        // With the input empty, pressing enter must show a toast, keep the dialog open and add no
        // sticker.
        dialog.findViewById(R.id.enterTextBtn).performClick();
        assertEquals("Enter Text .....", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(space.getCurrentSticker());
        ((EditText) dialog.findViewById(R.id.input)).setText("FC");
        dialog.findViewById(R.id.enterTextBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Double Tap To Edit", ShadowToast.getTextOfLatestToast());
        CurveTextSticker s = (CurveTextSticker) space.getCurrentSticker();
        // The stored text gets a leading space: "FC" becomes " FC".
        assertEquals(" FC", s.getText());
        assertSame(s, a.selectedView);

        dialog = textDialog();
        assertTrue(dialog.isShowing());
        // Cancelling a second dialog must leave the existing sticker selected and add nothing.
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        assertSame(s, space.getCurrentSticker());
    }

    @Test
    public void textColourPatternFontCurveAndSpacing() {
        start();
        a.findViewById(R.id.text_btn).performClick();
        tab(R.id.text_menu, 1);
        // Choosing a pattern before any text exists only shows a toast.
        item(R.id.text_ptr_rv, 0);
        assertEquals("Select Text First !", ShadowToast.getTextOfLatestToast());

        CurveTextSticker s = addText("Goal");
        tab(R.id.text_menu, 0);
        touch(a.findViewById(R.id.text_color_bar), UP, 0, 1);
        assertEquals(firstBarColor(), s.getTextColor());
        a.findViewById(R.id.text_color_picker).performClick();
        pickInDialog(0xFF0000C0);
        assertEquals(0xFF0000C0, s.getTextColor());

        Bitmap before = draw(s);
        tab(R.id.text_menu, 1);
        item(R.id.text_ptr_rv, 0);
        // The pattern is checked by rendering, as a different bitmap than before.
        assertFalse(draw(s).sameAs(before));

        tab(R.id.text_menu, 2);
        item(R.id.fontRv, 1);
        assertNotNull(s.getTypeFace());

        tab(R.id.text_menu, 3);
        // Tab 3 opens the text dialog again; it is dismissed so the curve and spacing bars can be
        // used with the existing sticker.
        ShadowDialog.getLatestDialog().dismiss();
        before = draw(s);
        ((SeekBar) a.findViewById(R.id.curve_height_bar)).setProgress(60);
        Bitmap curved = draw(s);
        assertFalse(curved.sameAs(before));
        ((SeekBar) a.findViewById(R.id.letter_space_bar)).setProgress(60);
        assertFalse(draw(s).sameAs(curved));
    }

    @Test
    public void doubleTapEditsTextInPlace() {
        start();
        CurveTextSticker first = addText("AB");
        first.setTextColor(0xFFC00000);
        first.setTypeface(Typeface.MONOSPACE);
        RectF r = bounds(first);
        // Moving the first text down by its own height plus 20 px keeps the second text, added
        // next, from covering it, so the double tap below lands on the first.
        drag(r.centerX(), r.centerY(), 0, r.height() + 20);
        Matrix place = new Matrix(first.getMatrix());
        addText("CD");
        // The new centre of the first text, where the double tap is sent.
        float x = r.centerX(), y = r.centerY() + r.height() + 20;
        time += 1000;
        // Four events 50 ms apart make a double tap, expected to reopen the dialog with the
        // sticker's text minus its leading space.
        touch(space, DOWN, x, y);
        touch(space, UP, x, y);
        touch(space, DOWN, x, y);
        touch(space, UP, x, y);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.input);
        assertEquals("AB", input.getText().toString());
        input.setText("XY");
        dialog.findViewById(R.id.enterTextBtn).performClick();
        CurveTextSticker edited = (CurveTextSticker) space.getCurrentSticker();
        assertEquals(" XY", edited.getText());
        // The edited sticker must keep the earlier matrix, colour and typeface, so the text is
        // replaced where it stands.
        assertEquals(place, edited.getMatrix());
        assertEquals(0xFFC00000, edited.getTextColor());
        assertSame(Typeface.MONOSPACE, edited.getTypeFace());
    }
}
