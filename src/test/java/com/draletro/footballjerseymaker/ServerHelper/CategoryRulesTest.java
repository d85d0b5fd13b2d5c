/*
 * Checks three rules behind category data and logo downloads: GetCatList parsing and validation of
 * category JSON, refusal of file names that lead outside the app's files folder, and how many
 * logos LogoActivity requests from the stub server. GOOD is the one valid document, and each
 * malformed case is derived from it with String.replace, so each breaks a single rule. openLogos
 * seeds the club_download folder with a chosen number of stub logos and starts LogoActivity for
 * one "club" category. loadMore then waits for the loading dialog to close and returns the URLs
 * OnlineLogosTest.requested() reports.
 */
package com.draletro.footballjerseymaker.ServerHelper;

import static com.draletro.footballjerseymaker.OnlineLogosTest.requested;
import static com.draletro.footballjerseymaker.OnlineLogosTest.urls;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.draletro.footballjerseymaker.LogoActivity;
import com.draletro.footballjerseymaker.R;
import com.draletro.footballjerseymaker.TestSupport;
import com.draletro.footballjerseymaker.Utils.UpdateFileHelper;
import com.draletro.footballjerseymaker.Utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Rules the category data and the logo downloads rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryRulesTest {
    /**
     * Two names with two lengths, two update_info rows, the first carrying a third element that
     * parsing is expected to drop, and clear_code 7.
     */
    private static final String GOOD = "{\"logosName\":[\"club\",\"country\"],\"logosLength\":[16,15],"
            + "\"update_info\":[[\"file\",\"a.json\",\"extra\"],[\"dir\",\"club\"]],\"clear_code\":7}";

    @Test
    public void setupDataReadsEveryListAndThrowsOnMalformedJson() {
        GetCatList list = new GetCatList(GOOD, null);
        list.setupData();
        assertArrayEquals(new String[]{"club", "country"}, list.getLogoNameList());
        assertArrayEquals(new int[]{16, 15}, list.getLogoLengthList());
        assertArrayEquals(new String[][]{{"file", "a.json"}, {"dir", "club"}}, list.getUpdateInfoList());
        assertEquals(7, list.getClearCode());
        // Each case must make setupData throw: truncated JSON, fewer lengths than names, a
        // one-element update row and a missing clear_code.
        for (String bad : new String[]{"{\"a\"", GOOD.replace("[16,15]", "[16]"), GOOD.replace("\"dir\",", ""),
                GOOD.replace(",\"clear_code\":7", "")}) {
            assertThrows(RuntimeException.class, () -> new GetCatList(bad, null).setupData());
        }
        // Input as short as "x" is expected not to throw; it is skipped and leaves the name list
        // null.
        GetCatList tooShort = new GetCatList("x", null);
        tooShort.setupData();
        assertNull(tooShort.getLogoNameList());
    }

    @Test
    public void validateDataAcceptsGoodJsonAndRejectsMalformedOrEmpty() {
        GetCatList list = new GetCatList(GOOD, null);
        list.setupData();
        // Only the structure is validated, so changing a name still passes.
        assertTrue(list.validateData(GOOD.replace("country", "other")));
        // validateData must report every bad case as false instead of throwing: null, too short,
        // truncated, mismatched lengths, a one-element row, a string clear_code and a renamed
        // update_info key.
        for (String bad : new String[]{null, "x", "{\"a\"", GOOD.replace("[16,15]", "[16]"), GOOD.replace("\"dir\",", ""),
                GOOD.replace(":7", ":\"seven\""), GOOD.replace("\"update_info\"", "\"info\"")}) {
            assertFalse(list.validateData(bad));
        }
    }

    @Test
    public void validateDataChecksTheRowsOfTheJsonItIsGiven() {
        // The loaded data has no update rows at all, so the outcomes below can only come from the
        // rows in the JSON passed to validateData.
        GetCatList list = new GetCatList(GOOD.replace("[[\"file\",\"a.json\",\"extra\"],[\"dir\",\"club\"]]", "[]"), null);
        list.setupData();
        assertTrue(list.validateData(GOOD));
        assertFalse(list.validateData(GOOD.replace("\"dir\",", "")));
    }

    @Test
    public void fileHelpersRefuseNamesOutsideTheFilesFolder() throws Exception {
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).create().get();
        File files = activity.getFilesDir();
        File outside = new File(files.getParentFile(), "outside.json");
        Files.write(outside.toPath(), "{}".getBytes());
        // The sibling's path starts with the files folder's path as a string, so refusing it shows
        // the check compares folders, not string prefixes.
        File sibling = new File(files.getParentFile(), files.getName() + "2");
        sibling.mkdir();
        Files.write(new File(sibling, "a.json").toPath(), "{}".getBytes());
        // "../" plus the sibling's name resolves from the files folder into the sibling.
        String siblingName = "../" + sibling.getName();

        UpdateFileHelper helper = new UpdateFileHelper(activity);
        assertFalse(helper.saveFileInCache("{}", siblingName + "/b.json"));
        assertFalse(new File(sibling, "b.json").exists());
        assertFalse(helper.delJsonFile("../outside.json"));
        assertFalse(helper.delJsonFile(siblingName + "/a.json"));
        assertTrue(outside.exists() && new File(sibling, "a.json").exists());
        // Names inside the files folder work; the second delete returns false because the file is
        // already gone.
        assertTrue(helper.saveFileInCache("{}", "in.json"));
        assertTrue(helper.delJsonFile("in.json"));
        assertFalse(helper.delJsonFile("in.json"));

        assertFalse(Utils.delCacheFolder(activity, ".."));
        assertFalse(Utils.delCacheFolder(activity, siblingName));
        assertTrue(outside.exists() && new File(sibling, "a.json").exists());
        // delCacheFolder is expected to empty the folder but keep the folder itself.
        File logos = Utils.getCacheFolder(activity, "club_download");
        Files.write(new File(logos, "club1.webp").toPath(), "x".getBytes());
        assertTrue(Utils.delCacheFolder(activity, "club_download"));
        assertTrue(logos.exists());
        assertEquals(0, logos.list().length);
    }

    /**
     * Starts from an empty club_download folder holding stub logos club1 to club<saved>, then
     * opens LogoActivity for the single category "club" with the given length. Load more is only
     * clicked when more than one logo is saved; with 0 or 1 the result depends on what the
     * activity does on start. Returns the latest dialog, which the caller waits on to close.
     */
    private static Dialog openLogos(int saved, int length) throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "club_download");
        folder.mkdir();
        for (File file : folder.listFiles()) file.delete();
        for (int i = 1; i <= saved; i++) {
            Files.copy(Path.of("stubs/server/files/jersey_tshirt/club/club" + i + ".webp"), new File(folder, "club" + i + ".webp").toPath());
        }
        // The Robolectric log is cleared before the activity starts, so earlier runs in the same
        // test leave nothing behind.
        ShadowLog.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class)
                .putExtra("LOGO_NAMES", new String[]{"club"}).putExtra("LOGOS_LENGTHS", new int[]{length});
        LogoActivity logos = Robolectric.buildActivity(LogoActivity.class, intent).setup().get();
        if (saved > 1) logos.findViewById(R.id.load_more_btn).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> loadMore(int saved, int length) throws Exception {
        Dialog loading = openLogos(saved, length);
        TestSupport.waitUntil(() -> !loading.isShowing());
        return requested();
    }

    @Test
    public void loadMoreFetchesAtMostTenAndOnlyTheOneMissing() throws Exception {
        // Three cases: three saved of forty, fifteen saved of sixteen (only one logo missing), and
        // one saved of sixteen.
        assertEquals(urls("club", 13, 4), loadMore(3, 40));
        assertEquals(urls("club", 16, 16), loadMore(15, 16));
        assertEquals(urls("club", 10, 1), loadMore(1, 16));
    }

    @Test
    public void categoryShorterThanFifteenDownloadsNothingAndStopsLoading() throws Exception {
        // With a length of 14 nothing may be requested, and the loading dialog must still close,
        // or the wait in loadMore never finishes.
        assertTrue(loadMore(0, 14).isEmpty());
    }
}
