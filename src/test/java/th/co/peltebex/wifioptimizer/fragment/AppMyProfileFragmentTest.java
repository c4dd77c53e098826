/*
 * Robolectric tests of the profile page in MainFragmentActivity, checked only through what it
 * shows. Each test first calls WifiEnvironment.connect to set the connection and the scan list,
 * then starts the activity with AppScreen.start and reads views with AppScreen.text. A later
 * connect call changes what the phone reports, and the page shows it only after the analysis runs
 * again: a fab click, a SCAN_RESULTS_AVAILABLE_ACTION broadcast, a permission answer or a resume.
 * AppScreen.idle runs the queued main-looper work, and the tests call it before asserting on
 * anything a broadcast, event or dialog button posts.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import th.co.peltebex.wifioptimizer.MainFragmentActivity;
import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.WifiEnvironment;
import th.co.peltebex.wifioptimizer.model.MessageEvent;
import th.co.peltebex.wifioptimizer.service.WifiOptimizerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static th.co.peltebex.wifioptimizer.AppScreen.dialog;
import static th.co.peltebex.wifioptimizer.AppScreen.dialogType;
import static th.co.peltebex.wifioptimizer.AppScreen.idle;
import static th.co.peltebex.wifioptimizer.AppScreen.start;
import static th.co.peltebex.wifioptimizer.AppScreen.text;

@RunWith(RobolectricTestRunner.class)
public class AppMyProfileFragmentTest {

    /**
     * Fields are SSID, BSSID, RSSI in dBm and frequency in MHz; 2412 MHz is 2.4 GHz channel 1, so
     * the page shows ": 1".
     */
    private static final String OWN = "HomeWiFi,00:19:c6:3a:51:e0,-42,2412";
    /** Kept: ch 1 and ch 2. Not kept: 26 dB below the own RSSI on ch 7, and a 5 GHz network. */
    private static final String[] NEIGHBOURS = {"N1,00:13:49:10:20:30,-48,2412", "N2,00:e0:fc:44:55:66,-55,2417",
            "Far,00:04:ed:0a:0b:0c,-68,2442", "Cafe-5G,00:03:78:aa:bb:cc,-50,5180"};

    /**
     * Builds the label the page shows when another channel wins: the resource text, one space,
     * then the number, for example "<text> 7".
     */
    private String bestChannelIs(Activity activity, int channel) {
        return activity.getString(R.string.fragment_profile_best_channel) + " " + channel;
    }

    private int imageOf(Activity activity) {
        // Compares resource ids, not bitmaps: the shadow gives the drawable id the ImageView was
        // set from, so tests can check it against R.drawable values.
        return shadowOf(((ImageView) activity.findViewById(R.id.imgWifiCir)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsConnectionVendorAndBestChannelOfTheKeptNeighbours() {
        // N1 (2412) and N2 (2417) crowd channels 1 and 2 next to the own network, so the page
        // judges the link bad, shows the red image and the optimize button, and names channel 7.
        WifiEnvironment.connect(OWN, NEIGHBOURS);
        Activity activity = start().get();
        assertEquals(": HomeWiFi", text(activity, R.id.txtCurrentSSIDValue));
        assertEquals(": 1", text(activity, R.id.txtCurrentChannelValue));
        // The vendor is expected from the BSSID prefix 00:19:c6 alone; the SSID plays no part.
        assertEquals(": ZTE Corporation", text(activity, R.id.txtCurrentModemBrandValue));
        assertEquals(bestChannelIs(activity, 7), text(activity, R.id.txtBestChannel));
        assertEquals(activity.getString(R.string.fragment_profile_wifi_status_bad), text(activity, R.id.txtWifiStatusValue));
        assertEquals(R.drawable.wifi_cir_1_red, imageOf(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btGoToOptimizePage).getVisibility());
    }

    @Test
    public void statusFollowsTheChannelOfTheConnection() {
        // With no neighbours the current channel is reported as best, so the image turns green and
        // the optimize button is hidden (GONE, taking no space).
        WifiEnvironment.connect(OWN);
        Activity activity = start().get();
        assertEquals(activity.getString(R.string.fragment_profile_current_is_best), text(activity, R.id.txtBestChannel));
        assertEquals(R.drawable.wifi_cir_1_green, imageOf(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btGoToOptimizePage).getVisibility());

        // Channels 1, 6 and 11 carry one network each, the own one counted once: the current one stays best.
        WifiEnvironment.connect("Baan-Suan,00:19:c6:3a:51:e0,-50,2412", "N6,00:13:49:10:20:30,-55,2437", "N11,00:e0:fc:44:55:66,-58,2462");
        // The fab is the refresh control: it reruns the analysis on the scan just set by connect.
        activity.findViewById(R.id.fab).performClick();
        assertEquals(activity.getString(R.string.fragment_profile_current_is_best), text(activity, R.id.txtBestChannel));
        assertEquals(activity.getString(R.string.fragment_profile_wifi_status_good), text(activity, R.id.txtWifiStatusValue));

        // 5180 MHz is a 5 GHz frequency; only the best-channel label changes to the not-supported
        // text.
        WifiEnvironment.connect("HomeWiFi,00:19:c6:3a:51:e0,-42,5180", NEIGHBOURS);
        activity.findViewById(R.id.fab).performClick();
        assertEquals(activity.getString(R.string.fragment_profile_5ghz_not_support), text(activity, R.id.txtBestChannel));

        // 2484 MHz is 2.4 GHz channel 14; the page shows it cannot detect the channel, and the
        // status falls to n/a.
        WifiEnvironment.connect("HomeWiFi,00:19:c6:3a:51:e0,-42,2484", NEIGHBOURS);
        activity.findViewById(R.id.fab).performClick();
        assertEquals(activity.getString(R.string.fragment_profile_not_detect_channel), text(activity, R.id.txtBestChannel));
        assertEquals(activity.getString(R.string.fragment_profile_wifi_status_n_a), text(activity, R.id.txtWifiStatusValue));
    }

    @Test
    public void refreshAndScanResultsBroadcastRerunTheAnalysis() {
        WifiEnvironment.connect(OWN, NEIGHBOURS);
        Activity activity = start().get();
        // A single neighbour on 2462 MHz (channel 11) moves the expected best channel from 7 to 6.
        WifiEnvironment.connect(OWN, "N3,00:13:49:10:20:31,-50,2462");
        activity.findViewById(R.id.fab).performClick();
        assertEquals(bestChannelIs(activity, 6), text(activity, R.id.txtBestChannel));

        WifiEnvironment.connect(OWN, NEIGHBOURS);
        // The broadcast alone must trigger a new analysis; idle() then runs the receiver on the
        // main looper before the label is read.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
        assertEquals(bestChannelIs(activity, 7), text(activity, R.id.txtBestChannel));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; the page then hides the best-channel label
        // (INVISIBLE) rather than showing a stale value.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txtBestChannel).getVisibility());
    }

    @Test
    public void locationPermissionIsAskedAndItsAnswerHandled() {
        WifiEnvironment.connect(OWN, NEIGHBOURS);
        // Denied before start, so the activity asks for ACCESS_COARSE_LOCATION while starting, and
        // that request can be read back from the shadow.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainFragmentActivity activity = start().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(request.requestedPermissions));

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        // -1 is PackageManager.PERMISSION_DENIED; with the rationale flag set, the page answers
        // with the "Location access denied." toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertEquals("Location access denied.", ShadowToast.getTextOfLatestToast());

        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off before the grant, so the analysis still runs (best channel 7), but a
        // dialog whose type contains "x06" is raised as well.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        activity.findViewById(R.id.fab).performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // 0 is PackageManager.PERMISSION_GRANTED; the grant is also made on the application so the
        // page's later checks pass.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals(bestChannelIs(activity, 7), text(activity, R.id.txtBestChannel));
        assertTrue(dialogType(activity).contains("x06"));
        ((AlertDialog) dialog(activity, "fragment_optimize_fail_dialog").getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button of that dialog must open the system location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void wifiNotConnectedOnResumeShowsTheWifiDialog() {
        WifiEnvironment.connect(OWN, NEIGHBOURS);
        ActivityController<MainFragmentActivity> controller = start();
        // A network id of -1 is how WifiInfo reports no connected network.
        WifiInfo disconnected = ShadowWifiInfo.newInstance();
        shadowOf(disconnected).setNetworkId(-1);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(disconnected);
        // Pause then resume runs the check in onResume against the disconnected info, raising a
        // dialog whose type contains "x01".
        controller.pause().resume();
        Activity activity = controller.get();
        assertTrue(dialogType(activity).contains("x01"));
        ((AlertDialog) dialog(activity, "fragment_optimize_fail_dialog").getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Its positive button opens the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    @Config(instrumentedPackages = "th.co.peltebex.wifioptimizer")
    public void successfulOptimizeMakesTheCurrentChannelBestForThreeMinutes() throws Exception {
        WifiEnvironment.connect(OWN, NEIGHBOURS);
        Activity activity = start().get();
        // The success result carries the current time in the service's own time format, so the
        // page treats the optimize as recent.
        JSONObject result = new JSONObject().put("isOptimizeSuccess", "true").put("ssid", "HomeWiFi")
                .put("optimizeTime", new WifiOptimizerService().parseCurrentTimeToString(new Date()));
        // Posted sticky, so the page receives it even though it subscribed earlier, and the result
        // stays available to later subscribers.
        EventBus.getDefault().postSticky(new MessageEvent("mc02", "mc05", "mc05", result));
        idle();
        // Right after a successful optimize of HomeWiFi the page reports the current channel as
        // best, though the scan still favours 7.
        activity.findViewById(R.id.fab).performClick();
        assertEquals(activity.getString(R.string.fragment_profile_current_is_best), text(activity, R.id.txtBestChannel));

        // Moves the main looper clock forward three minutes and runs what falls due; after that
        // the next refresh names channel 7 again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        activity.findViewById(R.id.fab).performClick();
        assertEquals(bestChannelIs(activity, 7), text(activity, R.id.txtBestChannel));
    }

    @Test
    public void stateComesBackAfterRecreation() {
        WifiEnvironment.connect(OWN, NEIGHBOURS);
        ActivityController<MainFragmentActivity> controller = start();
        // Recreation builds a new activity instance; every value must come back without a new
        // connect call.
        controller.recreate();
        idle();
        Activity activity = controller.get();
        assertEquals(": HomeWiFi", text(activity, R.id.txtCurrentSSIDValue));
        assertEquals(": 1", text(activity, R.id.txtCurrentChannelValue));
        assertEquals(": ZTE Corporation", text(activity, R.id.txtCurrentModemBrandValue));
        assertEquals(bestChannelIs(activity, 7), text(activity, R.id.txtBestChannel));
        assertEquals(activity.getString(R.string.fragment_profile_wifi_status_bad), text(activity, R.id.txtWifiStatusValue));

        // The new instance must still react to scan broadcasts: the change to a lone channel-11
        // neighbour yields channel 6.
        WifiEnvironment.connect(OWN, "N3,00:13:49:10:20:31,-50,2462");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
        assertEquals(bestChannelIs(activity, 6), text(activity, R.id.txtBestChannel));
    }

    @Test
    public void goToOptimizeHandsTheRouterBrandToTheOptimizePage() {
        WifiEnvironment.connect(OWN, NEIGHBOURS);
        Activity activity = start().get();
        // The button switches the ViewPager to page 1, the optimize page, and hands it the vendor
        // found from the BSSID.
        activity.findViewById(R.id.btGoToOptimizePage).performClick();
        idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // The brand spinner is expected to hold "ZTE", and the router slider only the ZXHN-H108N
        // model.
        assertEquals("ZTE", ((Spinner) activity.findViewById(R.id.spn_modem_brand)).getSelectedItem());
        assertEquals(Arrays.asList("ZXHN-H108N"), th.co.peltebex.wifioptimizer.AppScreen.slides((SliderLayout) activity.findViewById(R.id.slider_router)));
    }

    @Test
    public void sevenTapsOnTheWifiImageOpenTheTestDialog() {
        WifiEnvironment.connect(OWN, NEIGHBOURS);
        Activity activity = start().get();
        // Six taps are not enough: the hidden test button stays GONE until the seventh.
        for (int i = 0; i < 6; i++) {
            activity.findViewById(R.id.imgWifiCir).performClick();
        }
        assertEquals(View.GONE, activity.findViewById(R.id.testFab).getVisibility());
        activity.findViewById(R.id.imgWifiCir).performClick();
        activity.findViewById(R.id.testFab).performClick();
        android.app.Dialog testDialog = dialog(activity, "fragment_test_fomular").getDialog();
        assertNotNull(testDialog);
        // ch1 counts two networks (own and N1, both at 2412) and ch2 one (N2 at 2417).
        assertEquals("2", ((android.widget.TextView) testDialog.findViewById(R.id.ch1_value)).getText().toString());
        assertEquals("1", ((android.widget.TextView) testDialog.findViewById(R.id.ch2_value)).getText().toString());
        assertEquals("N of SSID less than -67", ((android.widget.TextView) testDialog.findViewById(R.id.sub_title)).getText().toString());
        // Five rows: the own network plus all four neighbours, the 5 GHz one and the far one
        // included.
        assertEquals(5, ((ListView) testDialog.findViewById(R.id.list_ssid_detail)).getAdapter().getCount());
    }
}
