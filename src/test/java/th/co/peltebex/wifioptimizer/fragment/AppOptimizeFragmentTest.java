/*
 * End-to-end Robolectric tests of the optimize page: each test starts a RouterStandIn for one
 * router model, joins HomeWiFi with a chosen BSSID prefix, and then walks the login and confirm
 * dialogs. The router work runs off the main thread, so await polls for a showing dialog by tag
 * instead of asserting at once. Success is checked on both sides: router.channel() must hold the
 * new channel, and the page must show the final text and signal image. The helpers share the
 * activity and router fields, so connect must run before optimize, login or page, and unplugRouter
 * closes whatever router the test left open.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import th.co.peltebex.wifioptimizer.MainFragmentActivity;
import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.RouterStandIn;
import th.co.peltebex.wifioptimizer.WifiEnvironment;
import th.co.peltebex.wifioptimizer.model.MessageEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static th.co.peltebex.wifioptimizer.AppScreen.dialog;
import static th.co.peltebex.wifioptimizer.AppScreen.idle;
import static th.co.peltebex.wifioptimizer.AppScreen.start;

@RunWith(RobolectricTestRunner.class)
public class AppOptimizeFragmentTest {

    /**
     * Two networks on channels 1 and 2 next to the own network on channel 1 leave channel 7 as the
     * expected best one.
     */
    private static final String[] NEIGHBOURS = {"N1,00:13:49:10:20:30,-48,2412", "N2,00:e0:fc:44:55:66,-55,2417"};
    private RouterStandIn router;
    private MainFragmentActivity activity;

    @After
    public void unplugRouter() throws Exception {
        // Null when a test starts no router, as the unreachable and emulator tests do.
        if (router != null) {
            router.close();
        }
    }

    /** Joins the phone to a router of this vendor prefix, next to two neighbours (best channel 7). */
    private void connect(String bssidPrefix) {
        // Only the first three octets vary; they pick the vendor, which must match the started
        // router model.
        WifiEnvironment.connect("HomeWiFi," + bssidPrefix + ":3a:51:e0,-42,2412", NEIGHBOURS);
        activity = start().get();
    }

    private View page(int id) {
        // Looks inside root_frame because the profile page also has a fab; activity.findViewById
        // would return that one first.
        return activity.findViewById(R.id.root_frame).findViewById(id);
    }

    private void login(String password) {
        page(R.id.fab).performClick();
        AlertDialog login = (AlertDialog) dialog(activity, "fragment_router_login_alert").getDialog();
        ((EditText) login.findViewById(R.id.edit_txt_password)).setText(password);
        ((EditText) login.findViewById(R.id.edit_txt_default_gateway)).setText("127.0.0.1");
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued main-looper work so the login's follow-up steps are posted before the
        // caller goes on.
        idle();
    }

    /** From the profile page's button, or from the brand at this spinner position when it is not -1. */
    private void optimize(int brand, String password) {
        // -1 takes the profile page's button, which passes on the vendor; otherwise page 1 is
        // shown and idled first so its spinner exists before a brand is chosen by position.
        if (brand < 0) {
            activity.findViewById(R.id.btGoToOptimizePage).performClick();
        } else {
            ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
            idle();
            ((Spinner) page(R.id.spn_modem_brand)).setSelection(brand);
        }
        idle();
        login(password);
        // Optimizing needs two steps: the page button, then the confirm button inside the confirm
        // dialog.
        page(R.id.bt_optimize).performClick();
        dialog(activity, "fragment_confirm_optimize_alert").getDialog().findViewById(R.id.bt_confirm).performClick();
        idle();
    }

    private Dialog await(String tag) throws InterruptedException {
        // Up to 400 tries 25 ms apart, about 10 seconds, waiting for the background router work;
        // it returns only a dialog that is actually showing, and fails with the tag in the
        // message.
        for (int i = 0; i < 400; i++) {
            DialogFragment fragment = dialog(activity, tag);
            if (fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing()) {
                return fragment.getDialog();
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no " + tag);
    }

    private String failMessage() throws InterruptedException {
        return ((TextView) await("fragment_optimize_fail_dialog").findViewById(R.id.tv_optimize_fail)).getText().toString();
    }

    private String finalText(int channel) {
        // For channel 7 this is complete text + result text + " 7 " + second result text, joined
        // with no other separators.
        return activity.getString(R.string.fragment_optimize_complete_optimize) + activity.getString(R.string.fragment_optimize_show_channel_result)
                + " " + channel + " " + activity.getString(R.string.fragment_optimize_show_channel_result_2);
    }

    private void assertSucceededOn(int channel) throws InterruptedException {
        // Waiting for the result dialog first ensures the router session has ended before its
        // channel is read.
        await("fragment_show_result_alert");
        assertEquals(channel, router.channel());
        assertEquals(finalText(channel), ((TextView) page(R.id.tv_optimize_status)).getText().toString());
        assertEquals(R.drawable.wifi_signal_3, shadowOf(((ImageView) page(R.id.img_wifi_signal)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void telnetSetsTheProfilesBestChannelAndTheResultButtonGoesBackWithCoolDown() throws Exception {
        // A ZXHN-H108N behind the 00:19:c6 prefix; the brand comes from the profile page.
        router = RouterStandIn.start("ZXHN-H108N");
        connect("00:19:c6");
        optimize(-1, "password");
        assertSucceededOn(7);
        // The result button must return to ViewPager page 0 with AppMainFragment in root_frame.
        await("fragment_show_result_alert").findViewById(R.id.bt_show_status_postive).performClick();
        idle();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.root_frame) instanceof AppMainFragment);
        // Right after success the profile reports the current channel as best, the cool-down
        // checked more fully in the profile tests.
        activity.findViewById(R.id.fab).performClick();
        assertEquals(activity.getString(R.string.fragment_profile_current_is_best), ((TextView) activity.findViewById(R.id.txtBestChannel)).getText().toString());
    }

    @Test
    public void telnetWithAShellStepSetsTheChannelTheOptimizePageFinds() throws Exception {
        router = RouterStandIn.start("BiPAC-8800");
        connect("00:04:ed");
        // Brand is chosen by spinner position 3 instead of from the profile page.
        optimize(3, "password");
        assertSucceededOn(7);
    }

    @Test
    public void tr064SetsTheChannel() throws Exception {
        router = RouterStandIn.start("HG8245");
        connect("00:e0:fc");
        optimize(-1, "password");
        assertSucceededOn(7);
    }

    @Test
    public void webServiceSetsTheChannel() throws Exception {
        router = RouterStandIn.start("DSL-2750U");
        connect("1c:7e:e5");
        optimize(-1, "password");
        assertSucceededOn(7);
    }

    @Test
    public void wrongPasswordAsksForTheLoginAndRetriesWithIt() throws Exception {
        router = RouterStandIn.start("ZXHN-H108N");
        connect("00:19:c6");
        optimize(-1, "wrong");
        // A wrong password makes the login dialog come back; retrying there with the right one
        // must finish the same run.
        AlertDialog login = (AlertDialog) await("fragment_router_login_alert");
        ((EditText) login.findViewById(R.id.edit_txt_password)).setText("password");
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertSucceededOn(7);
    }

    @Test
    public void wrongPasswordLoginComesBackAfterRecreation() throws Exception {
        router = RouterStandIn.start("ZXHN-H108N");
        WifiEnvironment.connect("HomeWiFi,00:19:c6:3a:51:e0,-42,2412", NEIGHBOURS);
        ActivityController<MainFragmentActivity> controller = start();
        activity = controller.get();
        optimize(-1, "wrong");
        await("fragment_router_login_alert");
        // Recreating while the login dialog is open must restore it, with "admin" in the username
        // field.
        controller.recreate();
        activity = controller.get();
        assertEquals("admin", ((EditText) await("fragment_router_login_alert").findViewById(R.id.edit_txt_username)).getText().toString());
    }

    @Test
    public void cancelledLoginReturnsToTheMainPage() throws Exception {
        router = RouterStandIn.start("DSL-2750U");
        connect("1c:7e:e5");
        optimize(-1, "wrong");
        ((AlertDialog) await("fragment_router_login_alert")).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.root_frame) instanceof AppMainFragment);
        assertEquals(0, router.channel());
    }

    @Test
    public void modelOfAnotherBrandGivesTheWrongModemDialog() throws Exception {
        router = RouterStandIn.start("DSL-2750U");
        connect("00:19:c6");
        // Spinner position 4 is picked for a DSL-2750U behind 00:19:c6; the mismatch must end in
        // the wrong-modem message without touching the router.
        optimize(4, "password");
        assertEquals(activity.getString(R.string.fragment_optimize_fail_wrong_modem_msg_dialog), failMessage());
        assertEquals(0, router.channel());
    }

    @Test
    public void unreachableRouterGivesTheFailDialogWhoseButtonShowsTheProfilePage() throws Exception {
        // No router is started, so the connection fails and the telnet failure text is expected;
        // its positive button returns to page 0.
        connect("00:19:c6");
        optimize(-1, "password");
        assertEquals(activity.getString(R.string.fragment_telnet_fail_message_dialog), failMessage());
        ((AlertDialog) await("fragment_optimize_fail_dialog")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    @Config(instrumentedPackages = "th.co.peltebex.wifioptimizer")
    public void silentRouterTimesOutAfterSixtySeconds() throws Exception {
        router = RouterStandIn.start("ZXHN-H108N");
        // The router accepts but stops replying; advancing the main looper 60 seconds lets the
        // page's timeout fire.
        router.stopAnswering();
        connect("00:19:c6");
        optimize(-1, "password");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(activity.getString(R.string.fragment_telnet_fail_message_dialog), failMessage());
    }

    @Test
    public void emulatorShowsTheStaticLastPhase() {
        String fingerprint = Build.FINGERPRINT;
        // A generic emulator fingerprint makes the page skip the login and jump to its last phase,
        // which prints "null" where the channel would be.
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "generic/sdk_phone/generic:9/test-keys");
        connect("00:19:c6");
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        page(R.id.bt_optimize).performClick();
        dialog(activity, "fragment_confirm_optimize_alert").getDialog().findViewById(R.id.bt_confirm).performClick();
        idle();
        assertEquals(finalText(0).replace(" 0 ", " null "), ((TextView) page(R.id.tv_optimize_status)).getText().toString());
        assertEquals(View.VISIBLE, page(R.id.bt_exit).getVisibility());
        // Restores the real fingerprint so later tests in the same JVM see the usual value.
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", fingerprint);
    }

    @Test
    public void vendorCheckLetsMmcAndUnknownVendorsUseAHumax() throws Exception {
        router = RouterStandIn.start("HG100R");
        // Prefix 12:34:56 and spinner position 5 with an HG100R must still pass the vendor check
        // and succeed.
        connect("12:34:56");
        optimize(5, "password");
        assertSucceededOn(7);

        connect("12:34:56");
        JSONObject fromProfile = new JSONObject().put("bestchannel", "9").put("vendorid", "123456")
                .put("vendorname", "MMC Technology").put("ownssid", "HomeWiFi").put("currentchannel", "1");
        // A sticky profile event naming best channel 9 and an MMC vendor must make the next run
        // set 9 instead of 7.
        EventBus.getDefault().postSticky(new MessageEvent("mc05", "mc01", "mmcamf", fromProfile));
        optimize(5, "password");
        assertSucceededOn(9);
    }

    @Test
    public void tr064RouterThatDropsTheCallSucceedsOnlyWhenItIsAFaizRouter() throws Exception {
        router = RouterStandIn.start("P-660HN");
        // dropAfterSet cuts the call once the channel is set; the P-660HN behind 00:13:49 must
        // still count as a success.
        router.dropAfterSet();
        connect("00:13:49");
        optimize(-1, "password");
        assertSucceededOn(7);
        // Closed by hand before the second router starts; @After then closes the second one.
        router.close();

        router = RouterStandIn.start("HG8245");
        router.dropAfterSet();
        connect("00:e0:fc");
        optimize(-1, "password");
        // The same drop on an HG8245 behind 00:e0:fc must end in the telnet failure dialog.
        assertEquals(activity.getString(R.string.fragment_telnet_fail_message_dialog), failMessage());
    }
}
