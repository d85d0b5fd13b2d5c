/*
 * Walks photo import from the editor's photo button through its three choices. These are a
 * background cropped square into the frame view, a sticker cropped to a chosen or free ratio, and
 * a picture placed inside a mask shape on MaskingActivity and saved to the media store. Each path
 * answers the system picker with a red-and-blue PNG, runs CropActivityTwo, and hands each screen's
 * result code and Intent back to its caller by hand. The cropped bitmap is read from
 * CropActivityTwo's static bitmapImage, and the tests check by identity that the caller shows that
 * same object.
 */
package com.draletro.footballjerseymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.footballjerseymaker.AppHelpers.AppDialogs;
import com.draletro.footballjerseymaker.Utils.UtilityFunctions;
import com.edmodo.cropper.CropImageView;
import com.edmodo.cropper.cropwindow.edge.Edge;
import com.xiaopo.flying.sticker.StickerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Photo import: the dialog, background and sticker crops, the masking screen. The test answers the
 * system picker with a PNG it wrote into the cache dir.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PhotoTest {

    /**
     * Ids of the crop screen's chips, looked up by name. CHIPS[0] is the free-frame chip used at
     * the end of the sticker test, and CHIPS[i] for i ≥ 1 pairs with RATIOS[i - 1].
     */
    static final String[] CHIPS = {"cutom", "square", "ratio1", "ratio2", "ratio3", "ratio4", "ratio5", "ratio6",
            "ratio7", "ratio8", "ratio9", "ratio10", "ratio11", "ratio12", "ratio13", "ratio14", "ratio15"};
    /**
     * Width to height for each chip: square is 1:1 and ratio15 is 16:9.
     */
    static final int[][] RATIOS = {{1, 1}, {1, 2}, {2, 1}, {2, 3}, {3, 2}, {3, 4}, {3, 5}, {4, 3}, {4, 5},
            {4, 7}, {5, 3}, {5, 4}, {5, 6}, {5, 7}, {9, 16}, {16, 9}};

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static FreeEditorActivity editor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeEditorActivity.class);
        intent.putExtra(MainActivity.FILE_KEY, "test_file");
        intent.putExtra(MainActivity.PANEL_INDEX, 0);
        FreeEditorActivity activity = Robolectric.buildActivity(FreeEditorActivity.class, intent).setup().get();
        // Runs pending main-thread work so the editor's setup has finished before the test clicks
        // anything.
        idle();
        return activity;
    }

    /** A 300x200 PNG, left half red, right half blue, as a file Uri. */
    static Uri picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The left 150 columns stay red and the right 150 turn blue, so the left third of any copy
        // that is not turned is red.
        for (int x = 150; x < 300; x++) for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static Dialog importDialog(FreeEditorActivity editor) {
        editor.findViewById(R.id.photo_btn).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Answers the picker the activity opened with the picture; returns the crop request it makes. */
    static ShadowActivity.IntentForResult pick(Activity activity) throws Exception {
        // The picker request must be a GET_CONTENT for any image; it is answered with RESULT_OK
        // and the file Uri.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        idle();
        // Receiving the picked image makes the caller start the crop screen, which is checked
        // here.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropActivityTwo.class.getName(), crop.intent.getComponent().getClassName());
        return crop;
    }

    static CropActivityTwo crop(ShadowActivity.IntentForResult request) {
        CropActivityTwo crop = Robolectric.buildActivity(CropActivityTwo.class, request.intent).setup().get();
        idle();
        return crop;
    }

    /** Presses Done on the crop screen and hands its result back to the caller. */
    static Bitmap done(Activity caller, ShadowActivity.IntentForResult request, CropActivityTwo crop) {
        crop.findViewById(R.id.done).performClick();
        assertTrue(crop.isFinishing());
        // Passes the crop screen's own result code and Intent back to whichever screen asked for
        // them.
        shadowOf(caller).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
        // The bitmap travels through this static field, not through the result Intent.
        return CropActivityTwo.bitmapImage;
    }

    static Bitmap stickerBitmap(StickerLayout layout) {
        return ((BitmapDrawable) layout.getCurrentSticker().getDrawable()).getBitmap();
    }

    @Test
    public void photoButtonOpensImportDialogWithThreeChoices() {
        Dialog dialog = importDialog(editor());
        assertTrue(dialog instanceof AppDialogs.ImageImportDialog);
        assertTrue(dialog.isShowing());
        // The background, sticker and mask-sticker choices are all visible.
        for (int id : new int[]{R.id.img_back, R.id.img_sticker, R.id.wrap_sticker}) {
            assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
        }
    }

    @Test
    public void backgroundIsCroppedSquareIntoFrameView() throws Exception {
        FreeEditorActivity editor = editor();
        Dialog dialog = importDialog(editor);
        dialog.findViewById(R.id.img_back).performClick();
        // Choosing a background closes the dialog before the picker opens.
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult request = pick(editor);
        // "value" tells the crop screen what the crop is for.
        assertEquals("image", request.intent.getStringExtra("value"));
        CropActivityTwo crop = crop(request);
        for (String chip : CHIPS) {
            // Background crops show none of the ratio chips.
            assertEquals(View.GONE, crop.findViewById(crop.getResources().getIdentifier(chip, "id", crop.getPackageName())).getVisibility());
        }
        Bitmap cropped = done(editor, request, crop);
        // Width and height agree within 2 pixels, so the crop is square.
        assertEquals(cropped.getWidth(), cropped.getHeight(), 2);
        // The frame view shows the very bitmap that the crop screen produced.
        assertSame(cropped, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.frame_view)).getDrawable()).getBitmap());
    }

    @Test
    public void stickerCropChipsSetTheFrameAndDoneAddsSticker() throws Exception {
        FreeEditorActivity editor = editor();
        importDialog(editor).findViewById(R.id.img_sticker).performClick();
        ShadowActivity.IntentForResult request = pick(editor);
        assertEquals("sticker", request.intent.getStringExtra("value"));
        CropActivityTwo crop = crop(request);
        CropImageView view = crop.findViewById(R.id.cropimage);
        // From CHIPS[1] on, each chip must give a crop rectangle whose width over height matches
        // its ratio within 0.03; for example, ratio15 gives 16/9 ≈ 1.78.
        for (int i = 1; i < CHIPS.length; i++) {
            crop.findViewById(crop.getResources().getIdentifier(CHIPS[i], "id", crop.getPackageName())).performClick();
            idle();
            RectF rect = view.getActualCropRect();
            assertEquals(CHIPS[i], RATIOS[i - 1][0] / (float) RATIOS[i - 1][1], rect.width() / rect.height(), 0.03f);
        }
        // Custom frees the frame: dragging the corner up no longer keeps 16:9.
        crop.findViewById(R.id.cutom).performClick();
        // Bottom-right corner of the crop window, which the last chip left at 16:9.
        float x = Edge.RIGHT.getCoordinate(), y = Edge.BOTTOM.getCoordinate();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Dragging the corner 300 pixels up shrinks only the height, so once the frame is free the
        // ratio must exceed 16/9 + 0.2 ≈ 1.98.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y - 300, 0));
        RectF rect = view.getActualCropRect();
        assertTrue(rect.width() / rect.height() > 16 / 9f + 0.2f);
        Bitmap cropped = done(editor, request, crop);
        StickerLayout drawingSpace = editor.findViewById(R.id.drawing_space);
        // The sticker added to the editor is the cropped bitmap itself.
        assertSame(cropped, stickerBitmap(drawingSpace));
    }

    @Test
    public void backArrowClosesCropWithNoResult() throws Exception {
        FreeEditorActivity editor = editor();
        importDialog(editor).findViewById(R.id.img_sticker).performClick();
        ShadowActivity.IntentForResult request = pick(editor);
        CropActivityTwo crop = crop(request);
        crop.findViewById(R.id.btn_bck).performClick();
        assertClosedWithNoSticker(editor, request, crop);
    }

    /** The screen closes with no result, and the editor it returns to holds no sticker. */
    static void assertClosedWithNoSticker(FreeEditorActivity editor, ShadowActivity.IntentForResult request, Activity screen) {
        assertTrue(screen.isFinishing());
        // The screen is cancelled, and its result is still handed back to show that it adds
        // nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        shadowOf(editor).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        assertNull(((StickerLayout) editor.findViewById(R.id.drawing_space)).getCurrentSticker());
    }

    @Test
    public void maskingPlacesPickInShapeAndDoneAddsMaskedSticker() throws Exception {
        FreeEditorActivity editor = editor();
        importDialog(editor).findViewById(R.id.wrap_sticker).performClick();
        // The mask choice opens MaskingActivity directly, with no crop screen first.
        ShadowActivity.IntentForResult maskRequest = shadowOf(editor).getNextStartedActivityForResult();
        MaskingActivity masking = Robolectric.buildActivity(MaskingActivity.class, maskRequest.intent).setup().get();
        // No picker has started 400 ms in; 100 ms later one has, so the picker opens between 400
        // and 500 ms after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(masking).peekNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowActivity.IntentForResult request = pick(masking);
        Bitmap cropped = done(masking, request, crop(request));
        StickerLayout stickers = masking.findViewById(R.id.sicker_layout);
        // The cropped bitmap becomes the masking screen's sticker.
        assertSame(cropped, stickerBitmap(stickers));

        View mask = masking.findViewById(R.id.img_mask);
        Bitmap first = UtilityFunctions.getBitmapFromView(mask);
        // The first mask leaves the corner transparent.
        assertEquals(Color.TRANSPARENT, first.getPixel(2, 2));
        RecyclerView maskRv = masking.findViewById(R.id.mask_rv);
        // Picking mask 1 changes the drawn view, and picking mask 0 brings back exactly the first
        // image.
        maskRv.getChildAt(1).performClick();
        idle();
        assertFalse(first.sameAs(UtilityFunctions.getBitmapFromView(mask)));
        maskRv.getChildAt(0).performClick();
        idle();
        assertTrue(first.sameAs(UtilityFunctions.getBitmapFromView(mask)));

        // The first insert into the shadow media store yields id 1, so the saved picture's bytes
        // are captured in memory under that Uri.
        Uri saved = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shadowOf(masking.getContentResolver()).registerOutputStream(saved, png);
        masking.findViewById(R.id.done_btn).performClick();
        assertTrue(masking.isFinishing());
        Intent result = shadowOf(masking).getResultIntent();
        // The result carries the saved entry's Uri as a string.
        assertEquals(saved.toString(), result.getStringExtra(MaskingActivity.STK_RESULT_KEY));
        Bitmap masked = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        // The saved picture has the mask view's size, is transparent outside the shape, and is red
        // a third of the way across, inside the picture's red half.
        assertEquals(mask.getWidth(), masked.getWidth());
        assertEquals(Color.TRANSPARENT, masked.getPixel(2, 2));
        assertEquals(Color.RED, masked.getPixel(mask.getWidth() / 3, mask.getHeight() / 2));
        // The sticker's handles stay out of the saved picture (the resize handle is this green).
        int[] pixels = new int[masked.getWidth() * masked.getHeight()];
        masked.getPixels(pixels, 0, masked.getWidth(), 0, 0, masked.getWidth(), masked.getHeight());
        // Every pixel is checked rather than a sample, since a handle could sit anywhere in the
        // frame.
        for (int pixel : pixels) assertTrue(pixel != 0xFF43A047);
        // Passing the result to the editor adds the masked picture as a sticker.
        shadowOf(editor).receiveResult(maskRequest.intent, shadowOf(masking).getResultCode(), result);
        idle();
        assertNotNull(((StickerLayout) editor.findViewById(R.id.drawing_space)).getCurrentSticker());
    }

    @Test
    public void maskingDoneWhenTheGalleryRefusesTheEntryClosesWithoutSticker() {
        FreeEditorActivity editor = editor();
        importDialog(editor).findViewById(R.id.wrap_sticker).performClick();
        ShadowActivity.IntentForResult maskRequest = shadowOf(editor).getNextStartedActivityForResult();
        MaskingActivity masking = Robolectric.buildActivity(MaskingActivity.class, maskRequest.intent).setup().get();
        // A media store that makes no entry, as when storage is unavailable.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri uri) { return null; }
            // The null from insert is what the done button gets back when it asks for an entry.
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        // Done is pressed with no picture picked; the refused insert must close the screen as
        // cancelled and leave the editor without a sticker.
        masking.findViewById(R.id.done_btn).performClick();
        assertClosedWithNoSticker(editor, maskRequest, masking);
    }
}
