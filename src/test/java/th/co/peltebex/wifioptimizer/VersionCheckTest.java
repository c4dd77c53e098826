/*
 * Checks the startup version check against a backend that BackendStandIn.start answers with a
 * latest version, a minimum version and a what's-new text. startWith runs one app start while that
 * backend is open and polls for the dialog for up to five seconds (200 × 25 ms). It then requires
 * exactly one backend call. A check already stored for the day suppresses the next one, so tests
 * that start the app twice call newDay between starts to clear the activity's preferences.
 */
package th.co.peltebex.wifioptimizer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static th.co.peltebex.wifioptimizer.AppScreen.dialog;
import static th.co.peltebex.wifioptimizer.AppScreen.idle;
import static th.co.peltebex.wifioptimizer.AppScreen.start;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * This is the same tag that AppScreen.dialogType reads, so update dialogs and optimize error
     * dialogs are found under one fragment tag.
     */
    private static final String DIALOG = "fragment_optimize_fail_dialog";

    @Before
    public void connect() {
        WifiEnvironment.connect("HomeWiFi,00:19:c6:3a:51:e0,-42,2412");
    }

    /** Starts the app against a backend with these settings and waits for its answer. */
    private MainFragmentActivity startWith(String version, String minVersion) throws Exception {
        // The backend is closed when startWith returns, after the dialog wait and the call-count
        // check.
        try (BackendStandIn backend = BackendStandIn.start(version, minVersion, "Faster scans")) {
            MainFragmentActivity activity = start().get();
            // The loop ends as soon as the dialog appears. When no dialog is due it runs the full
            // five seconds, which gives the background request time to finish before the call
            // count is checked.
            for (int i = 0; i < 200 && dialog(activity, DIALOG) == null; i++) {
                Thread.sleep(25);
            }
            assertEquals(1, backend.calls());
            return activity;
        }
    }

    /** Forgets the day of the last check, as the next day does. */
    private static void newDay() {
        // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the next start finds no stored
        // check day.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainFragmentActivity", 0).edit().clear().commit();
    }

    private static Dialog shown(MainFragmentActivity activity) {
        return dialog(activity, DIALOG) == null ? null : dialog(activity, DIALOG).getDialog();
    }

    @Test
    public void newerVersionOffersTheStoreOrLater() throws Exception {
        MainFragmentActivity activity = startWith("1.2.0", "1.0.0");
        AlertDialog update = (AlertDialog) shown(activity);
        String message = ((TextView) update.findViewById(R.id.tv_optimize_fail)).getText().toString();
        // The message carries the latest version, the installed 1.0.0 and the what's-new text. A
        // newer version that still meets the minimum leaves the dialog cancelable.
        assertEquals("เวอร์ชัน 1.2.0 พร้อมให้ใช้งาน (เครื่องคุณคือ 1.0.0)\nมีอะไรใหม่: Faster scans", message);
        assertTrue(shadowOf(update).isCancelable());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the store details page for the app's own package id.
        assertEquals(Uri.parse("market://details?id=th.co.peltebex.wifioptimizer"), shadowOf(activity).getNextStartedActivity().getData());

        // A second start on the same day would skip the check, so the day is cleared first. The
        // negative button then only dismisses the dialog and starts no activity.
        newDay();
        activity = startWith("1.2.0", "1.0.0");
        update = (AlertDialog) shown(activity);
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(update.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storeButtonFallsBackToTheWebWithoutAStoreApp() throws Exception {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=th.co.peltebex.wifioptimizer"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web address is given a resolving activity, and checkActivities makes starting
        // an unresolvable intent fail. The store-scheme intent therefore fails and the app must
        // open the web page instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Versions without dots are compared as well: 2 is later than the installed 1.0.0, and
        // 1.0.0 meets the minimum of 1.
        MainFragmentActivity activity = startWith("2", "1");
        ((AlertDialog) shown(activity)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void versionBelowTheMinimumMustUpdate() throws Exception {
        // A minimum of 2 is above the installed 1.0.0, so the dialog cannot be cancelled and its
        // negative button is hidden.
        AlertDialog update = (AlertDialog) shown(startWith("2.0.0", "2"));
        assertFalse(shadowOf(update).isCancelable());
        assertEquals(android.view.View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void versionPartsCountMajorFirst() throws Exception {
        // Each pair is a backend version and the text expected in the dialog type, with "no"
        // meaning no dialog. Parts are compared as numbers, major part first: 1.10 is later than
        // 1.0.0 by its second part, and 10.0.0 and 2 are later by their first. A minimum of 0.1.0
        // lies below every answer, so no case forces the update.
        String[][] answers = {{"1.0.0", "no"}, {"0.9.9", "no"}, {"1.0.1", "x04"}, {"1.1.0", "x04"}, {"2", "x04"},
                {"10.0.0", "x04"}, {"1.10", "x04"}};
        for (String[] answer : answers) {
            newDay();
            MainFragmentActivity activity = startWith(answer[0], "0.1.0");
            // With no dialog, shown becomes "no", which matches the expected text for versions
            // that are not newer.
            String shown = dialog(activity, DIALOG) == null ? "no" : dialog(activity, DIALOG).getArguments().getString("dialogStructure");
            assertTrue(answer[0] + " gave " + shown, shown.contains(answer[1]));
        }
    }

    @Test
    public void checksOnceADay() throws Exception {
        try (BackendStandIn backend = BackendStandIn.start("1.0.0", "1.0.0", "")) {
            ActivityController<MainFragmentActivity> controller = start();
            // After the first call arrives, a pause and resume of the activity must not call again
            // within 300 ms, because the day's check is already stored.
            for (int i = 0; i < 200 && backend.calls() == 0; i++) {
                Thread.sleep(25);
            }
            controller.pause().resume();
            Thread.sleep(300);
            assertEquals(1, backend.calls());
        }
    }

    @Test
    public void backendDownShowsNothing() throws Exception {
        // No backend is started here, so nothing answers the request. After half a second there
        // must be no dialog, and the activity must not be finishing.
        MainFragmentActivity activity = start().get();
        Thread.sleep(500);
        assertNull(dialog(activity, DIALOG));
        assertFalse(activity.isFinishing());
    }
}
