/*
 * Saves solid-colour bitmaps through SaveRasterImage, then drives the saved-image gallery, the
 * share screen and the saved-image screen under Robolectric to check how they list, page, delete
 * and share those images. save waits until the save callback has delivered a Uri, and listed asks
 * a fresh GetSavedFiles what is still stored, so deletions can be checked against the Uris the
 * saves returned. Screens are opened through start, which drains the main looper so assertions see
 * the finished state. colourOf reads back the centre pixel of an ImageView, and that colour tells
 * which saved image a view is showing.
 */
package com.draletro.footballjerseymaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draletro.footballjerseymaker.AppHelpers.AccountItems;
import com.draletro.footballjerseymaker.AppHelpers.GetSavedFiles;
import com.draletro.footballjerseymaker.AppHelpers.SaveRasterImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/** Saved images (saved by SaveRasterImage): the gallery, the share screen and the saved-image screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedImagesTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own host; it
     * serves as the context for saving, listing and building intents.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Fills the whole 40x30 bitmap with one colour, so any pixel of the stored image, and of a
     * view showing it, identifies which save it came from.
     */
    private Uri save(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // A one-element array lets the lambda hand the Uri back, because a lambda cannot assign a
        // local variable.
        Uri[] saved = new Uri[1];
        new SaveRasterImage(host, bitmap, SaveRasterImage.SHARE_STATES.YES_SHARE)
                .setOnSaveComplete((uri, state) -> saved[0] = uri);
        // The condition passed to TestSupport.waitUntil only becomes true once the completion
        // callback has run, so the Uri returned below is never read before the callback sets it.
        TestSupport.waitUntil(() -> saved[0] != null);
        return saved[0];
    }

    /**
     * A new GetSavedFiles is built on each call, so the list reflects deletions made since the
     * last call.
     */
    private List<Uri> listed() {
        return new GetSavedFiles(host).GetAllSavedFiles();
    }

    /**
     * The file name goes in under MainActivity.FILE_KEY; one test passes null and expects no
     * banners, while the others pass "f".
     */
    private SavedGalleryActivity gallery(String fileName) {
        Intent intent = new Intent(host, SavedGalleryActivity.class).putExtra(MainActivity.FILE_KEY, fileName);
        return start(SavedGalleryActivity.class, intent);
    }

    /**
     * setup() runs the activity through create, start and resume; idling the main looper
     * afterwards runs anything posted during startup before the caller asserts on the views.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Draws the drawable at its intrinsic size into a fresh bitmap and returns the middle pixel;
     * an image saved with Color.RED yields 0xFFFF0000. The drawable must be non-null and have a
     * positive intrinsic size, or this call fails before any assertion.
     */
    private static int colourOf(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A finger put down at (x, y), moved dx sideways in ten steps within 0.1 s, and lifted. */
    private static void touch(View view, float x, float y, float dx) {
        // All events share this down time; event times are offsets from it, so the gesture lasts
        // 110 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // With dx of 0 no move events are sent and the gesture is a plain tap. Otherwise step i
        // places the finger at x + dx * i / 10; with dx = 0.7 * width, step 5 is at x + 0.35 *
        // width.
        for (int i = 1; dx != 0 && i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        // The finger is lifted 10 ms after the last move, at the full offset x + dx.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /**
     * ViewPager keeps neighbouring pages as children too; the page on screen is the child whose
     * left edge equals the pager's scroll offset. If no child lines up, for instance mid-scroll,
     * an AssertionError is thrown.
     */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Takes the next started activity, which must be a chooser, and unwraps the intent it offers,
     * so callers can check the actual send intent.
     */
    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    @Test
    public void galleryListsSavedImagesNewestFirstInTwoColumns() {
        // Red is saved before blue, so the newest-first order puts blue in the first cell and red
        // in the second.
        save(Color.RED);
        save(Color.BLUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.saved_btn).performClick();
        // The gallery is started from the intent MainActivity issued for its saved button, so the
        // extras it gets are the ones MainActivity sets.
        SavedGalleryActivity gallery = start(SavedGalleryActivity.class, shadowOf(main).getNextStartedActivity());

        RecyclerView list = gallery.findViewById(R.id.recycleView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(Color.BLUE, colourOf(list.getChildAt(0).findViewById(R.id.imageView)));
        assertEquals(Color.RED, colourOf(list.getChildAt(1).findViewById(R.id.imageView)));
        // Equal tops show the two items sit side by side in one row of the two-column grid.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertEquals(View.GONE, gallery.findViewById(R.id.no_image).getVisibility());
        assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.top_banner_view)).getChildCount());
        assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.bottom_banner_view)).getChildCount());
    }

    @Test
    public void galleryWithoutImagesOrFileKeyShowsLabelAndNoBanners() {
        // A null file name and nothing saved: the test expects the empty label and neither banner
        // container to get a child.
        SavedGalleryActivity gallery = gallery(null);
        assertEquals(0, ((RecyclerView) gallery.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.no_image).getVisibility());
        assertEquals(0, ((ViewGroup) gallery.findViewById(R.id.top_banner_view)).getChildCount());
        assertEquals(0, ((ViewGroup) gallery.findViewById(R.id.bottom_banner_view)).getChildCount());
    }

    @Test
    public void galleryListsOnlyImagesOfTheAppFolder() throws Exception {
        // Inserts a PNG under a different relative path straight into MediaStore, so the gallery's
        // count shows whether it filters by the app's own folder.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "other.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Other");
        Uri other = host.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Writes real PNG data into the inserted row so that it is a readable image and not just
        // an empty entry.
        try (OutputStream out = host.getContentResolver().openOutputStream(other)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        save(Color.RED);
        // A count of 1 with two images in MediaStore means the foreign one is left out.
        assertEquals(1, ((RecyclerView) gallery("f").findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    @Test
    public void tappingAnImageOpensShareScreenThatPagesDeletesAndShares() {
        Uri red = save(Color.RED);
        save(Color.BLUE);
        SavedGalleryActivity gallery = gallery("f");
        RecyclerView list = gallery.findViewById(R.id.recycleView);
        // The second cell holds red, the older image, so the share screen must open on index 1.
        View second = list.getChildAt(1);
        // dx of 0 makes this a tap at the centre of that cell.
        touch(list, second.getLeft() + second.getWidth() / 2f, second.getTop() + second.getHeight() / 2f, 0);
        Intent open = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("M_IMG_ID", -1));

        ShareActivity share = start(ShareActivity.class, open);
        ViewPager pager = share.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.RED, colourOf(shownPage(pager)));
        assertEquals(1, ((ViewGroup) share.findViewById(R.id.large_banner_view)).getChildCount());
        // Starting at 10% of the width and moving right by 70% of it swipes back to the previous
        // page, index 0, which holds blue.
        touch(pager, pager.getWidth() * 0.1f, pager.getHeight() / 2f, pager.getWidth() * 0.7f);
        assertEquals(0, pager.getCurrentItem());

        // Deleting on page 0 removes blue, leaving only the red Uri stored and one page in the
        // pager.
        share.findViewById(R.id.delBtn).performClick();
        assertEquals(Arrays.asList(red), listed());
        assertEquals(1, pager.getAdapter().getCount());
        share.findViewById(R.id.shareBtn).performClick();
        Intent send = chosen(share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(red, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        // Delivering a cancelled result still has to reload the gallery: after the share screen
        // deleted blue, the list drops to one item.
        shadowOf(gallery).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.no_image).getVisibility());

        // Deleting the last image empties storage and shows the share screen's error view; the
        // next result leaves the gallery empty with its label shown.
        share.findViewById(R.id.delBtn).performClick();
        assertTrue(listed().isEmpty());
        assertEquals(View.VISIBLE, share.findViewById(R.id.error_view).getVisibility());
        shadowOf(gallery).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.no_image).getVisibility());
    }

    /**
     * The saved image's Uri travels as a string under "s_k_f", next to the file key "f".
     */
    private ShowSavedActivity showSaved(Uri uri) {
        Intent intent = new Intent(host, ShowSavedActivity.class)
                .putExtra("s_k_f", uri.toString()).putExtra(MainActivity.FILE_KEY, "f");
        return start(ShowSavedActivity.class, intent);
    }

    @Test
    public void savedScreenShowsImageAndDeletesOnlyOnYes() {
        Uri red = save(Color.RED);
        ShowSavedActivity screen = showSaved(red);
        ImageView view = screen.findViewById(R.id.saved_image_view);
        assertEquals(Color.RED, colourOf(view));
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.large_banner_view)).getChildCount());

        screen.findViewById(R.id.del_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Want to Delete", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button must dismiss the dialog without deleting: red stays stored and stays
        // on screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's dismissal and click handling finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(red), listed());
        assertEquals(Color.RED, colourOf(view));

        screen.findViewById(R.id.del_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listed().isEmpty());
        assertNull(view.getDrawable());
    }

    @Test
    public void savedScreenSharesOpensAccountAndRatingLinks() {
        Uri red = save(Color.RED);
        ShowSavedActivity screen = showSaved(red);
        // The Play Store details link for this package, expected both at the end of the share text
        // and as the data of the rating intents.
        String store = "https://play.google.com/store/apps/details?id=" + screen.getPackageName();

        screen.findViewById(R.id.share_btn).performClick();
        Intent send = chosen(screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(red, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(screen.getString(R.string.sharetext)) && text.endsWith(store));

        screen.findViewById(R.id.more_btn).performClick();
        assertEquals(AccountItems.ACCOUNT_LINK, shadowOf(screen).getNextStartedActivity().getDataString());
        // Both happy buttons are expected to open the store page with ACTION_VIEW.
        for (int id : new int[]{R.id.happy_btn, R.id.v_happy_btn}) {
            screen.findViewById(id).performClick();
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(store, rate.getDataString());
        }
        // Both unhappy buttons are expected to open an email to the report address; with no Gmail
        // package installed the intent names no package.
        for (int id : new int[]{R.id.bad_btn, R.id.normal_btn}) {
            screen.findViewById(id).performClick();
            Intent mail = shadowOf(screen).getNextStartedActivity();
            assertEquals("message/rfc822", mail.getType());
            assertArrayEquals(new String[]{AccountItems.REPORT_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertNull(mail.getPackage());
        }
    }

    @Test
    public void feedbackGoesToGmailWhenInstalled() {
        // Registers a package under Gmail's package name with the shadow package manager, so the
        // feedback intent is expected to target it.
        PackageInfo gmail = new PackageInfo();
        gmail.packageName = "com.google.android.gm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gmail);
        ShowSavedActivity screen = showSaved(save(Color.RED));
        screen.findViewById(R.id.bad_btn).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.google.android.gm", mail.getPackage());
        assertArrayEquals(new String[]{AccountItems.REPORT_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
