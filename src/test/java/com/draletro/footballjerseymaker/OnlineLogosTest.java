/*
 * Checks how the editor gets its logo categories and how logo images are fetched in batches. On a
 * first open, the category JSON is downloaded into the files dir and its names and counts are
 * placed in the editor's bundleData. Later opens read the local file and replace it only when the
 * server's clear code differs from the code stored in preferences. LogoActivity and GetRawLogos
 * fetch logos ten at a time into a download folder for each category, and requested() rebuilds the
 * list of fetched addresses from the "m_progress" log. The expected server content is read from a
 * stub file through a path relative to the working directory.
 */
package com.draletro.footballjerseymaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.footballjerseymaker.Adapters.ItemsListAdapter;
import com.draletro.footballjerseymaker.AppHelpers.AccountItems;
import com.draletro.footballjerseymaker.AppHelpers.AppDialogs;
import com.draletro.footballjerseymaker.ServerHelper.GetRawLogos;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Category data and online logos, started from the editor as MainActivity opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineLogosTest {
    /**
     * Name of the category file that the editor keeps in the app's files dir.
     */
    private static final String CAT = "dm_fjm_category.json";

    private static FreeEditorActivity openEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeEditorActivity.class)
                .putExtra(MainActivity.FILE_KEY, "file_key").putExtra(MainActivity.PANEL_INDEX, 0);
        return Robolectric.buildActivity(FreeEditorActivity.class, intent).setup().get();
    }

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    private static String served() throws Exception {
        // The stub is parsed and re-serialised, so the comparison is against compact JSONObject
        // text rather than the stub's own formatting; the saved file must be in that form.
        return new JSONObject(read(new File("stubs/server/files/jersey_tshirt/category.json"))).toString();
    }

    /** Logo addresses GetRawLogos asked for, in order. */
    public static List<String> requested() {
        List<String> urls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("m_progress")) {
            // The prefix "file name : " is 12 characters long; what follows it is the address.
            if (item.msg.startsWith("file name : ")) urls.add(item.msg.substring(12));
        }
        return urls;
    }

    public static List<String> urls(String cat, int from, int to) {
        List<String> urls = new ArrayList<>();
        // Counts down from `from` to `to` inclusive, so urls("club", 10, 1) lists club10 first and
        // club1 last, the order in which the logos are expected to be requested.
        for (int i = from; i >= to; i--) urls.add("https://logo-assets.example/jersey_tshirt/" + cat + "/" + cat + i + ".webp");
        return urls;
    }

    @Test
    public void firstEditorOpenDownloadsCategoryFileAndReadsNamesAndLengths() throws Exception {
        // The category file must be absent for this to be a first open.
        assertFalse(file(CAT).exists());
        FreeEditorActivity editor = openEditor();
        TestSupport.waitUntil(() -> editor.bundleData.getStringArray("LOGO_NAMES") != null);
        assertEquals(served(), read(file(CAT)));
        assertArrayEquals(new String[]{"club", "country"}, editor.bundleData.getStringArray("LOGO_NAMES"));
        // 16 club logos and 15 country logos, as listed in the served file.
        assertArrayEquals(new int[]{16, 15}, editor.bundleData.getIntArray("LOGOS_LENGTHS"));
    }

    @Test
    public void moreLogosTabDownloadsBatchesAndTappedLogoBecomesSticker() {
        FreeEditorActivity editor = openEditor();
        TestSupport.waitUntil(() -> editor.bundleData.getStringArray("LOGO_NAMES") != null);
        // Tab 2 starts LogoActivity for a result.
        editor.logoMenu.getTabAt(2).view.performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(LogoActivity.class.getName(), started.intent.getComponent().getClassName());

        LogoActivity logos = Robolectric.buildActivity(LogoActivity.class, started.intent).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof AppDialogs.LoadingDialog);
        assertEquals(logos.getString(R.string.logo_data_str), ((TextView) loading.findViewById(R.id.data_str)).getText().toString());
        TestSupport.waitUntil(() -> !loading.isShowing());
        // With 16 club logos, the first batch requests logos 10 down to 1: ten requests and ten
        // grid items.
        assertEquals(urls("club", 10, 1), requested());
        RecyclerView grid = logos.findViewById(R.id.recycleView);
        assertEquals(10, grid.getAdapter().getItemCount());

        TextView more = logos.findViewById(R.id.load_more_btn);
        more.performClick();
        // Load more shows the same loading dialog again.
        assertTrue(loading.isShowing());
        TestSupport.waitUntil(() -> !loading.isShowing());
        // The second batch fetches the remaining six, 16 down to 11, at positions 10 to 15 of the
        // log, and all 16 files are then saved in club_download.
        assertEquals(urls("club", 16, 11), requested().subList(10, 16));
        assertEquals(16, file("club_download").list().length);
        assertEquals(16, grid.getAdapter().getItemCount());
        more.performClick();
        // With all 16 loaded, load more shows no loading dialog and its text turns light grey.
        assertFalse(loading.isShowing());
        assertEquals(Color.LTGRAY, more.getCurrentTextColor());

        // Lets the grid lay out its children before one of them is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View child = grid.getChildAt(1);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the centre of the second cell make the tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent result = shadowOf(logos).getResultIntent();
        String path = result.getStringExtra(LogoActivity.LOADED_LOGO);
        // The returned path is the file at position 1 of the adapter's file array, which matches
        // the tapped cell.
        assertEquals(((ItemsListAdapter) grid.getAdapter()).getFiles()[1].getAbsolutePath(), path);
        assertEquals(Activity.RESULT_OK, shadowOf(logos).getResultCode());
        assertTrue(logos.isFinishing());

        // Hands LogoActivity's result back to the editor, which makes that file its current
        // sticker.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap sticker = ((BitmapDrawable) editor.drawingSpace.getCurrentSticker().getDrawable()).getBitmap();
        // The sticker must have the same pixels as the file decoded directly.
        assertTrue(sticker.sameAs(BitmapFactory.decodeFile(path)));
    }

    /** A screen holding GetRawLogos that counts how often it is handed the logos. */
    public static class LogosHost extends AppCompatActivity implements GetRawLogos.RawLogosListener {
        /**
         * Number of onFindLogos calls; each finished batch adds one.
         */
        int found;

        @Override
        public void onFindLogos(ArrayList<File> files, int length) {
            found++;
        }

        @Override
        public void connectionIssue() {
        }
    }

    @Test
    public void logoBatchesGoPastFailedLoadsAndAlwaysEnd() {
        LogosHost host = Robolectric.buildActivity(LogosHost.class).setup().get();
        // Used on its own, outside LogoActivity, with the same address prefix that urls() builds.
        GetRawLogos logos = new GetRawLogos(host);
        logos.setWebPrefix("https://logo-assets.example/jersey_tshirt/");
        logos.setLogosInfo("country", 17, 0);
        Dialog loading = ShadowDialog.getLatestDialog();
        // First batch: ten logos requested, one callback, and the loading dialog hidden again.
        TestSupport.waitUntil(() -> host.found == 1 && !loading.isShowing());

        // The server has no logos 16 and 17: each is tried, and the batch goes on and ends.
        logos.setLogosInfo("country", 17, 0);
        // The same loading dialog shows again at once for the second batch.
        assertTrue(loading.isShowing());
        TestSupport.waitUntil(() -> host.found == 2 && !loading.isShowing());
        // Seven addresses, 17 down to 11, follow the first ten. With 16 and 17 missing on the
        // server, only 15 files end up saved.
        assertEquals(urls("country", 17, 11), requested().subList(10, 17));
        assertEquals(15, file("country_download").list().length);

        // Nothing left to fetch: nothing is asked for, and the batch ends.
        logos.setLogosInfo("country", 15, 0);
        // With 15 files saved and a length of 15, the batch still ends with a callback, and the
        // request count stays at 17.
        TestSupport.waitUntil(() -> host.found == 3 && !loading.isShowing());
        assertEquals(17, requested().size());
    }

    @Test
    public void withoutNetworkLogoScreenShowsConnectionLostDialog() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the active network as a disconnected Wi-Fi connection.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class)
                .putExtra("LOGO_NAMES", new String[]{"club", "country"}).putExtra("LOGOS_LENGTHS", new int[]{16, 15});
        // LogoActivity is started directly with the category names and lengths that the editor
        // would pass.
        Robolectric.buildActivity(LogoActivity.class, intent).setup();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AppDialogs.ConnectionLostDialog);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The loading dialog showed first and was closed; the connection-lost dialog then shows,
        // and no logo was requested.
        assertTrue(shown.get(0) instanceof AppDialogs.LoadingDialog && !shown.get(0).isShowing());
        assertTrue(shown.get(1).isShowing());
        assertTrue(requested().isEmpty());
    }

    private static void seed(String category) throws Exception {
        // Recreates the files dir of an earlier open: the given category JSON, an extra
        // dm_fjm_old.json, and one one-byte logo in each category's download folder.
        Files.write(file(CAT).toPath(), category.getBytes());
        Files.write(file("dm_fjm_old.json").toPath(), "{}".getBytes());
        for (String cat : new String[]{"club", "country"}) {
            file(cat + "_download").mkdir();
            Files.write(new File(file(cat + "_download"), cat + "1.webp").toPath(), "x".getBytes());
        }
    }

    private static long codeChecks() {
        return ShadowLog.getLogsForTag("json_tag").stream()
                .filter(log -> log.msg.endsWith("regular clear code is : 1")).count();
    }

    @Test
    public void laterEditorOpenAppliesServerFileOnlyWhenCodeDiffers() throws Exception {
        // A local category file with clear code 5 that lists only club.
        String old = "{\"logosName\":[\"club\"],\"logosLength\":[16],\"update_info\":[],\"clear_code\":5}";
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("FreeEditorActivity", Context.MODE_PRIVATE);
        // Stored code 5 in the editor's preferences; the served file reports 1, as the wait below
        // shows.
        prefs.edit().putInt(AccountItems.CODE_PREF_KEY, 5).commit();
        seed(old);
        FreeEditorActivity editor = openEditor();
        // Read at once from the local file, before any download has finished.
        assertArrayEquals(new String[]{"club"}, editor.bundleData.getStringArray("LOGO_NAMES"));
        // The stored code changing to 1 marks the server file as applied.
        TestSupport.waitUntil(() -> prefs.getInt(AccountItems.CODE_PREF_KEY, 0) == 1);
        assertEquals(served(), read(file(CAT)));
        // Applying it replaced the category file, deleted the extra JSON, emptied country_download
        // and left the one file in club_download.
        assertFalse(file("dm_fjm_old.json").exists());
        assertEquals(0, file("country_download").list().length);
        assertEquals(1, file("club_download").list().length);

        // Second round: the same local file with code 5, but the preference now holds 1.
        seed(old);
        openEditor();
        TestSupport.waitUntil(() -> codeChecks() == 2);
        // Server code 1 equals the stored code, so nothing is applied even though the local file
        // says 5. The file, the extra JSON and the country logo all stay.
        assertEquals(old, read(file(CAT)));
        assertTrue(file("dm_fjm_old.json").exists());
        assertEquals(1, file("country_download").list().length);
        assertEquals(1, prefs.getInt(AccountItems.CODE_PREF_KEY, 0));
    }
}
