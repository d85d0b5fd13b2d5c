/*
 * Drives MainActivity as the launcher would and checks each of its jobs. These are the six-second
 * splash and the single ad start, the server's package info and its update dialog, the buttons
 * that open the editor, gallery and links, the policy and exit dialogs, the kept file name, and
 * the permission dialog. Most tests start from launch(), which runs the main looper six seconds
 * ahead so the splash has ended. Outcomes are read back as the next started Intent or the latest
 * dialog that Robolectric's shadows recorded.
 */
package com.draletro.footballjerseymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.draletro.footballjerseymaker.AppHelpers.AccountItems;
import com.draletro.footballjerseymaker.AppHelpers.AppDialogs;
import com.draletro.footballjerseymaker.Utils.AppConsentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The main screen's jobs, started as the launcher starts MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Six seconds takes the screen past the splash, which the first test shows ending between
        // 5.9 and 6.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return activity;
    }

    private static Intent next(MainActivity activity) {
        // Takes the oldest started Intent not yet read, so a second call that returns null proves
        // only one screen was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertView(String link, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }

    @Test
    public void launchShowsSplashSixSecondsAsksNothingAndRunsAdsOnce() {
        // Built without launch() so the splash can be observed before its timer runs out.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View splash = activity.findViewById(R.id.splash);
        // The banner container already has children right after setup, before any looper time
        // passes.
        assertTrue(((ViewGroup) activity.findViewById(R.id.rect_banner_view)).getChildCount() > 0);
        // At 5.9 seconds the splash still shows; 0.2 seconds later, at 6.1 seconds, it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertEquals(View.VISIBLE, splash.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, splash.getVisibility());
        // Startup requests no permission and shows no dialog.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(ShadowDialog.getLatestDialog());
        // Exactly one consent log line means the ads were started once during this launch.
        assertEquals(1, ShadowLog.getLogsForTag(AppConsentManager.TAG).stream()
                .filter(log -> log.msg.equals("Ads are running with ump")).count());
    }

    @Test
    public void serverInfoWithOwnPackageShowsNoDialog() {
        launch();
        // Waits for the log line reporting that the server's package info matches this app's own
        // package; only after that is the absence of a dialog meaningful.
        TestSupport.waitUntil(() -> ShadowLog.getLogsForTag("pkg").stream()
                .anyMatch(log -> log.msg.equals("pkg is ok : com.draletro.footballjerseymaker")));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void infoDialogForAnotherPackageShowsOnlyWithStatusOneAndOpensItsStorePage() {
        MainActivity activity = launch();
        // Status 0 for a foreign package shows nothing; only status 1 brings up the dialog.
        activity.OnConnected("com.other.app", 0);
        assertNull(ShadowDialog.getLatestDialog());
        activity.OnConnected("com.other.app", 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppDialogs.EasyInfoDialog && dialog.isShowing());
        // Back does not dismiss this dialog; it stays showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.update_btn).performClick();
        // The update button opens the Play Store details page of the package the server named, not
        // the page of this app.
        assertView("https://play.google.com/store/apps/details?id=com.other.app", next(activity));
    }

    @Test
    public void createAndCreateProOpenTheEditorOnPanelZeroAndFive() {
        MainActivity activity = launch();
        int[] buttons = {R.id.create_btn, R.id.create_pro_btn};
        int[] panels = {0, 5};
        // Each button starts exactly one screen: the editor, carrying the main screen's file name
        // and showing panel 0 for create and panel 5 for create pro.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = next(activity);
            assertNull(next(activity));
            assertEquals(FreeEditorActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(activity.fileName, intent.getStringExtra(MainActivity.FILE_KEY));
            // The editor is built from the very Intent the button sent, so the displayed panel is
            // decided by what that Intent carries.
            FreeEditorActivity editor = Robolectric.buildActivity(FreeEditorActivity.class, intent).setup().get();
            assertEquals(panels[i], ((ViewFlipper) editor.findViewById(R.id.panel_holder)).getDisplayedChild());
        }
    }

    @Test
    public void savedOpensTheGalleryWithTheFileName() {
        MainActivity activity = launch();
        activity.findViewById(R.id.saved_btn).performClick();
        Intent intent = next(activity);
        assertEquals(SavedGalleryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.fileName, intent.getStringExtra(MainActivity.FILE_KEY));
    }

    @Test
    public void moreOpensTheAccountLink() {
        MainActivity activity = launch();
        activity.findViewById(R.id.more_btn).performClick();
        assertView(AccountItems.ACCOUNT_LINK, next(activity));
    }

    @Test
    public void policySheetOpensPolicyLinkOrPrivacyOptionsAndCloses() {
        MainActivity activity = launch();
        activity.findViewById(R.id.policy_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof AppDialogs.SettingDialogSheet && sheet.isShowing());
        // The sheet reuses the id policy_btn for its own button; this lookup is scoped to the
        // sheet, not to the activity.
        sheet.findViewById(R.id.policy_btn).performClick();
        assertFalse(sheet.isShowing());
        // Policy closes the sheet and opens the policy link.
        assertView(AccountItems.POLICY_LINK, next(activity));

        activity.findViewById(R.id.policy_btn).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // Privacy also closes the sheet, but it starts no activity and shows an AlertDialog
        // instead.
        sheet.findViewById(R.id.privacy_btn).performClick();
        assertFalse(sheet.isShowing());
        assertNull(next(activity));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof AlertDialog && privacy.isShowing());
    }

    @Test
    public void backOpensExitDialogWhoseButtonsStayCloseOrOpenTheAd() {
        MainActivity activity = launch();
        // Back is sent through the OnBackPressedDispatcher, as the system would send it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof AppDialogs.AdExitDialog && exit.isShowing());
        // No closes the dialog, starts nothing and keeps the screen open.
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertNull(next(activity));

        activity.getOnBackPressedDispatcher().onBackPressed();
        // The earlier reference is clicked after back is pressed again, so the activity reuses one
        // dialog instance.
        exit.findViewById(R.id.ad_btn).performClick();
        assertFalse(exit.isShowing());
        // The ad button opens the line-up link while the main screen stays open.
        assertView(AccountItems.LINE_UP_LINK, next(activity));
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        // A third back shows the same instance again, and yes then finishes the activity.
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileNameIsKeptOnTheNextLaunch() {
        // Two launches in one test share app storage, so the second launch must read back the same
        // non-empty name the first one used.
        String[] names = new String[2];
        for (int i = 0; i < 2; i++) {
            MainActivity activity = launch();
            activity.findViewById(R.id.saved_btn).performClick();
            names[i] = next(activity).getStringExtra(MainActivity.FILE_KEY);
        }
        assertFalse(names[0].isEmpty());
        assertEquals(names[0], names[1]);
    }

    @Test
    public void permissionDialogOffersSettingsOnlyAfterAFirstAnswer() {
        MainActivity activity = launch();
        // First call, before any permission answer has come back: no settings button is shown.
        activity.appPermissions.permissionDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.settings).getVisibility());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());

        // Request code 102 with empty arrays stands for a first answer; after it, the dialog
        // offers settings.
        activity.onRequestPermissionsResult(102, new String[0], new int[0]);
        activity.appPermissions.permissionDialog();
        dialog = ShadowDialog.getLatestDialog();
        View settings = dialog.findViewById(R.id.settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        assertFalse(dialog.isShowing());
        Intent intent = next(activity);
        // Settings opens this app's details page in the system settings, addressed by a package:
        // Uri.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.draletro.footballjerseymaker", intent.getDataString());
    }
}
