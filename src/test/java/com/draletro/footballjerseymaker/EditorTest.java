/*
 * Robolectric tests drive FreeEditorActivity through its own views: each test opens it on a panel
 * index, then clicks buttons, list items, tabs and colour bars through helpers that idle the main
 * looper after each step so posted work runs. Results are read back from the views, such as the
 * shown panel, drawables, colour filters and frame colour, and bitmaps are compared with assets,
 * resources or UtilityFunctions output. The save test also reads the MediaStore row and the image
 * the editor wrote.
 */
package com.draletro.footballjerseymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.footballjerseymaker.AppHelpers.AppConstants;
import com.draletro.footballjerseymaker.Utils.UtilityFunctions;
import com.google.android.material.tabs.TabLayout;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;

/** The editor: panels, shirt shapes, designs, whole shirts, part colours, backgrounds, save and exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private FreeEditorActivity editor;

    /**
     * Every test passes the same file key; the save test expects it to be passed on to the saved
     * screen.
     */
    private void open(int panel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeEditorActivity.class);
        intent.putExtra(MainActivity.FILE_KEY, "file_k");
        intent.putExtra(MainActivity.PANEL_INDEX, panel);
        editor = Robolectric.buildActivity(FreeEditorActivity.class, intent).setup().get();
        settle();
    }

    private static void settle() {
        // Runs tasks posted or delayed up to 500 ms on the paused main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private <T extends View> T view(int id) {
        return editor.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        settle();
    }

    private void pick(int rvId, int position) {
        RecyclerView rv = view(rvId);
        // The list must already be laid out, since findViewHolderForAdapterPosition returns null
        // for a position that is not bound.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with meta state 0, dispatched so the view's own touch handling
        // runs.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps colour cell i of a 14-colour LineColorPicker row and returns that colour. */
    private int tapColour(int pickerId, int i) {
        View picker = view(pickerId);
        // x is the middle of cell i: in a 1400 px picker, cell 3 is at 1400 * 3.5 / 14 = 350 px.
        float x = picker.getWidth() * (i + 0.5f) / 14;
        touch(picker, MotionEvent.ACTION_DOWN, x, 10);
        touch(picker, MotionEvent.ACTION_UP, x, 10);
        settle();
        // The expected colour is read from sample_colors, so this holds only while the picker
        // shows that array in order.
        return editor.getResources().obtainTypedArray(R.array.sample_colors).getColor(i, 0);
    }

    private void tab(int tabsId, int position) {
        ((TabLayout) view(tabsId)).getTabAt(position).view.performClick();
        settle();
    }

    private static Bitmap bitmapOf(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private int frameColour() {
        return ((ColorDrawable) ((ImageView) view(R.id.frame_view)).getDrawable()).getColor();
    }

    private static Bitmap asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void assertNear(int expected, int actual) {
        // Checks the four 8-bit channels, blue, green, red and alpha as shift goes 0, 8, 16, 24,
        // each within 2 to allow for gradient rounding.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Math.abs((expected >> shift & 255) - (actual >> shift & 255)) <= 2);
        }
    }

    private PorterDuffColorFilter filter(int id) {
        return (PorterDuffColorFilter) ((ImageView) view(id)).getColorFilter();
    }

    private boolean checked(int id) {
        return ((CompoundButton) view(id)).isChecked();
    }

    @Test
    public void opensOnTheGivenPanelAndSwitchesAndSlidesPanels() {
        open(5);
        ViewFlipper holder = view(R.id.panel_holder);
        assertEquals(5, holder.getDisplayedChild());
        // Each button shows its panel, frame 1, logos 2, text 3 and shirt 5, and turns dark; the
        // text button is back to the theme colour afterwards, so only the last clicked one stays
        // highlighted.
        int[] buttons = {R.id.frame_btn, R.id.logos_btn, R.id.text_btn, R.id.shirt_btn};
        int[] panels = {1, 2, 3, 5};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(panels[i], holder.getDisplayedChild());
            assertEquals(editor.getColor(R.color.app_dark_color), ((ColorDrawable) view(buttons[i]).getBackground()).getColor());
        }
        assertEquals(editor.getColor(R.color.app_theme_color), ((ColorDrawable) view(R.id.text_btn).getBackground()).getColor());
        // Sliding down hides the panel wrapper and shows the slide up button; sliding up reverses
        // both.
        click(R.id.slide_down_btn_1);
        assertEquals(View.GONE, view(R.id.panel_wrapper).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.slide_up_btn).getVisibility());
        click(R.id.slide_up_btn);
        assertEquals(View.VISIBLE, view(R.id.panel_wrapper).getVisibility());
        assertEquals(View.GONE, view(R.id.slide_up_btn).getVisibility());
    }

    @Test
    public void shirtShapeLoadsItsFolderIntoThePartViews() throws Exception {
        open(5);
        // The second shape loads its part images from the shirt_2 asset folder and hides the inner
        // collar, while the first shape, shirt_1, shows it again.
        pick(R.id.shirt_shapes_rv, 1);
        int[] parts = {R.id.body_view, R.id.arms_view, R.id.collar_view, R.id.edges_view};
        String[] files = {"body", "arm", "collar", "arm_edge"};
        for (int i = 0; i < 4; i++) assertTrue(bitmapOf(view(parts[i])).sameAs(asset("shirt_2/" + files[i] + ".png")));
        assertEquals(View.GONE, view(R.id.collar_inner_view).getVisibility());
        pick(R.id.shirt_shapes_rv, 0);
        assertTrue(bitmapOf(view(R.id.body_view)).sameAs(asset("shirt_1/body.png")));
        assertEquals(View.VISIBLE, view(R.id.collar_inner_view).getVisibility());
    }

    @Test
    public void designNeedsAShapeThenFillsTheBodyAndTintsTheParts() throws Exception {
        open(5);
        // A design picked before any shape only shows a toast.
        pick(R.id.texture_rv, 0);
        assertEquals("please select t-shirt first !", ShadowToast.getTextOfLatestToast());
        pick(R.id.shirt_shapes_rv, 1);
        pick(R.id.texture_rv, 0);
        Bitmap body = bitmapOf(view(R.id.body_view));
        Bitmap design = BitmapFactory.decodeResource(editor.getResources(), AppConstants.SHIRT_DESIGNS[0]);
        Bitmap plain = asset("shirt_2/body.png");
        int x = plain.getWidth() / 2, y = plain.getHeight() / 2;
        // The corner pixel stays transparent, so the design keeps the shirt's outline, while the
        // centre pixel differs from the plain body.
        assertEquals(Color.TRANSPARENT, body.getPixel(2, 2));
        assertNotEquals(plain.getPixel(x, y), body.getPixel(x, y));
        int[] used = {body.getPixel(x, y), filter(R.id.arms_view).getColor(), filter(R.id.collar_view).getColor(),
                filter(R.id.edges_view).getColor()};
        for (int colour : used) {
            boolean inDesign = false;
            // Scans only the design's diagonal; getPixel also needs i below the width, so the
            // design must be at least as wide as it is tall.
            for (int i = 0; i < design.getHeight(); i++) inDesign |= design.getPixel(i, i) == colour;
            assertTrue(inDesign);
        }
    }

    @Test
    public void wholeShirtSetsTheShirtView() {
        open(0);
        pick(R.id.shirt_rv, 2);
        Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), AppConstants.SHIRT_LIST[2]);
        // The shirt view must hold the same pixels as SHIRT_LIST[2] decoded from resources.
        assertTrue(bitmapOf(view(R.id.shirt_view)).sameAs(expected));
    }

    @Test
    public void partCheckBoxesActAsOneChoiceAndTheColourTintsThatPart() {
        open(0);
        // Checking the collar unchecks the base, so the check boxes act as one choice.
        click(R.id.collar_check);
        assertTrue(checked(R.id.collar_check));
        assertFalse(checked(R.id.base_check));
        int colour = tapColour(R.id.color_picker, 3);
        assertEquals(colour, filter(R.id.collar_view).getColor());
        // SRC_IN swaps the colour but keeps the part's alpha; parts never tinted have no filter at
        // all.
        assertEquals(PorterDuff.Mode.SRC_IN, filter(R.id.collar_view).getMode());
        assertNull(filter(R.id.body_view));
        assertNull(filter(R.id.arms_view));
        click(R.id.edges_check);
        assertFalse(checked(R.id.collar_check));
        int second = tapColour(R.id.color_picker, 8);
        assertEquals(second, filter(R.id.edges_view).getColor());
        // Switching to the edges leaves the collar's earlier tint in place.
        assertEquals(colour, filter(R.id.collar_view).getColor());
    }

    @Test
    public void backgroundControlsChangeTheFrame() {
        open(1);
        ImageView frame = view(R.id.frame_view);
        int colour = tapColour(R.id.bg_color_bar, 4);
        assertEquals(colour, frameColour());
        ((SeekBar) view(R.id.bg_alpha_bar)).setProgress(40);
        // Progress 40 gives alpha 45 while the RGB of the picked colour is kept.
        assertEquals(colour & 0xFFFFFF, frameColour() & 0xFFFFFF);
        assertEquals(45, Color.alpha(frameColour()));
        click(R.id.clear_bg_btn);
        // Clearing puts the frame back to plain white.
        assertEquals(Color.WHITE, frameColour());

        tab(R.id.bg_menu, 1);
        // Gradient tab: with the first colour picked and the second still magenta, the linear fill
        // runs from magenta on the top row to the first colour on the bottom row, y 511.
        int first = tapColour(R.id.first_picker, 3);
        Bitmap linear = bitmapOf(frame);
        assertNear(first, linear.getPixel(256, 511));
        assertNear(Color.MAGENTA, linear.getPixel(256, 0));
        // Radial mode puts the first colour at the centre (256, 256) and magenta at the corner (0,
        // 0), and unchecks the linear radio.
        click(R.id.radial_radio);
        assertFalse(checked(R.id.linear_radio));
        assertNear(first, bitmapOf(frame).getPixel(256, 256));
        assertNear(Color.MAGENTA, bitmapOf(frame).getPixel(0, 0));

        tab(R.id.bg_menu, 2);
        pick(R.id.bg_ptr_rv, 0);
        assertEquals(512, bitmapOf(frame).getWidth());
        SeekBar bar = view(R.id.bg_ptr_bar);
        int y = bar.getHeight() / 2;
        // A tap at 80% of the bar's width sets the progress; the expected tile size is 25 plus
        // that progress, built with the same helper and compared pixel for pixel.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.8f, y);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f, y);
        settle();
        Bitmap tiled = UtilityFunctions.getTiledBitmap(editor, AppConstants.ALL_BG_TEXTURES[0], 25 + bar.getProgress(), 512, 512);
        assertTrue(bitmapOf(frame).sameAs(tiled));

        tab(R.id.bg_menu, 3);
        // The fourth tab leaves the frame with no drawable.
        assertNull(frame.getDrawable());

        tab(R.id.bg_menu, 0);
        click(R.id.more_bg_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ColorPicker wheel = dialog.findViewById(R.id.color_picker);
        // The touch radius is 18 dp inside the wheel's edge, so the down at the right and the move
        // to the bottom both land on the ring.
        float c = wheel.getWidth() / 2f, r = c - 18 * wheel.getResources().getDisplayMetrics().density;
        touch(wheel, MotionEvent.ACTION_DOWN, c + r, c);
        touch(wheel, MotionEvent.ACTION_MOVE, c, c + r);
        touch(wheel, MotionEvent.ACTION_UP, c, c + r);
        // The frame follows the wheel's colour while the dialog is still open.
        assertEquals(wheel.getColor(), frameColour());
        assertNotEquals(Color.WHITE, frameColour());
    }

    @Test
    public void saveWritesTheLockedCanvasAndOpensTheSavedScreen() throws Exception {
        open(2);
        // A logo sticker makes the locked and unlocked renders differ by its border and handles.
        pick(R.id.logos_rv, 0);
        click(R.id.save_btn);
        // Saving ends asynchronously, so the test polls until the next activity is started.
        TestSupport.waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent shown = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShowSavedActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("file_k", shown.getStringExtra(MainActivity.FILE_KEY));
        // The saved screen receives the image's content Uri as a string under s_k_f.
        Uri uri = Uri.parse(shown.getStringExtra("s_k_f"));
        try (Cursor row = editor.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.RELATIVE_PATH,
                MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            row.moveToFirst();
            // The MediaStore row puts the image under Pictures/jersey_shirts_saved as a PNG.
            assertTrue(row.getString(0).startsWith("Pictures/jersey_shirts_saved"));
            assertEquals("image/png", row.getString(1));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved;
        try (InputStream in = editor.getContentResolver().openInputStream(uri)) {
            saved = BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/png", options.outMimeType);
        View canvas = view(R.id.drawing_canvas);
        // The saved image must equal a render taken after locking the sticker view, which hides
        // the current sticker's border and handles, and must differ from the render taken before
        // locking.
        Bitmap unlocked = UtilityFunctions.getBitmapFromView(canvas);
        ((com.xiaopo.flying.sticker.StickerView) view(R.id.drawing_space)).setLocked(true);
        assertTrue(saved.sameAs(UtilityFunctions.getBitmapFromView(canvas)));
        assertFalse(saved.sameAs(unlocked));
    }

    @Test
    public void backOpensTheExitDialog() {
        open(0);
        // Back goes through the dispatcher, which opens the exit dialog instead of finishing.
        editor.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog and keeps the editor open.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.getOnBackPressedDispatcher().onBackPressed();
        // Yes finishes the editor.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(editor.isFinishing());
    }
}
