/*
 * Robolectric tests of MainFragment inside a plain FragmentActivity, with a four-network scan and
 * the router address system property pointing at 127.0.0.1. Each test presses the optimize flag
 * button and then polls, with short sleeps and looper idles, for either the status text or the
 * telnet fail dialog, because the router session runs off the main thread.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.RouterStandIn;
import th.co.peltebex.wifioptimizer.WifiEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static th.co.peltebex.wifioptimizer.AppScreen.idle;
import static th.co.peltebex.wifioptimizer.AppScreen.text;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private FragmentActivity activity;

    @Before
    public void hostTheFragment() {
        // Set before the fragment is added; system properties are JVM-wide, so forgetTheRouter
        // clears it after each test.
        System.setProperty("wifioptimizer.router.ip", "127.0.0.1");
        WifiEnvironment.connect("HomeWiFi,00:19:c6:3a:51:e0,-42,2412",
                "N1,00:13:49:10:20:30,-48,2412", "N2,00:e0:fc:44:55:66,-55,2417", "Far,00:04:ed:0a:0b:0c,-80,2442");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment()).commitNow();
        idle();
    }

    @After
    public void forgetTheRouter() {
        System.clearProperty("wifioptimizer.router.ip");
    }

    @Test
    public void analysisShowsChannelSsidNetworksAndBestChannel() {
        assertEquals("current channel : 1", text(activity, R.id.txtCurrentChannel));
        assertEquals("current SSID : HomeWiFi", text(activity, R.id.txtCurrentSSID));
        // The expected count text for this four-network scan, own network included.
        assertEquals(" number of Wifi : 3/4", text(activity, R.id.txtNumberWifi));
        assertEquals("Best Channel is 7", text(activity, R.id.txtBestChannel));
        assertTrue(text(activity, R.id.wifiListTextView).contains("SSID: Far"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flagOptimizeButton).getVisibility());
    }

    @Test
    public void optimizeSetsTheBestChannelOnTheRouterByTelnet() throws Exception {
        try (RouterStandIn router = RouterStandIn.start("ZXHN-H108N")) {
            activity.findViewById(R.id.flagOptimizeButton).performClick();
            // Polls up to about 10 seconds, idling each time so status updates posted from the
            // background thread get applied.
            for (int i = 0; i < 400 && !text(activity, R.id.txtStatus).startsWith("Optimize Wifi Complete"); i++) {
                Thread.sleep(25);
                idle();
            }
            assertEquals("Optimize Wifi Complete ++++", text(activity, R.id.txtStatus));
            // The router itself must now be on channel 7.
            assertEquals(7, router.channel());
        }
    }

    private DialogFragment awaitFailDialog() throws InterruptedException {
        DialogFragment fail = null;
        for (int i = 0; i < 400 && fail == null; i++) {
            Thread.sleep(25);
            idle();
            // The dialog is looked up in the platform fragment manager, not the support one.
            fail = (DialogFragment) activity.getFragmentManager().findFragmentByTag("fragment_telnet_router_fail_dialog");
        }
        assertNotNull(fail);
        // The hover overlay must be hidden again once the session fails.
        assertEquals(View.GONE, activity.findViewById(R.id.rlHover).getVisibility());
        return fail;
    }

    @Test
    public void routerThatHangsUpEndsTheSessionWithTheFailDialog() throws Exception {
        try (RouterStandIn router = RouterStandIn.start("ZXHN-H108N")) {
            for (boolean reset : new boolean[]{false, true}) {
                // The router refuses three logins, first without and then with a reset; each run
                // must end in the fail dialog, which is dismissed before the next press.
                router.refuseLogins(3, reset);
                activity.findViewById(R.id.flagOptimizeButton).performClick();
                awaitFailDialog().dismiss();
                idle();
            }
        }
    }

    @Test
    @Config(instrumentedPackages = "th.co.peltebex.wifioptimizer")
    public void sessionThatDoesNotEndWithinAMinuteShowsTheFailDialog() throws Exception {
        try (RouterStandIn router = RouterStandIn.start("ZXHN-H108N")) {
            // With refuseLogins(0, false) the session never ends on its own, so only the
            // one-minute timeout can stop it.
            router.refuseLogins(0, false);
            activity.findViewById(R.id.flagOptimizeButton).performClick();
            // 120 steps of one looper second each, two minutes in all, with short real sleeps so
            // the background thread can advance between steps.
            for (int second = 0; second < 120; second++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            awaitFailDialog();
            assertEquals(0, router.channel());
        }
    }

    @Test
    public void unreachableRouterShowsTheTelnetFailDialog() throws Exception {
        activity.findViewById(R.id.flagOptimizeButton).performClick();
        AlertDialog dialog = (AlertDialog) awaitFailDialog().getDialog();
        // The dialog's button and title must use the telnet failure strings; the title is found by
        // the framework's alertTitle id.
        assertEquals(activity.getString(R.string.fragment_telnet_fail_confirm_br), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.fragment_telnet_fail_title),
                ((TextView) dialog.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "android"))).getText().toString());
    }
}
