/*
 * Exercises the optimize tab: the router model slider and brand spinner, the router login dialog
 * and the per-model JSON files it reads and writes, the optimize button's permission and confirm
 * dialogs, and brand choice from sticky profile events. Each test connects to two networks, and
 * openOptimizeTab starts the app afresh and moves the pager to tab 1. Model files live in the
 * app's private files as the model name plus ".json". store writes them through JSONService and
 * storedFile reads them back, so a test can seed a file before a start and inspect what the app
 * saved afterwards.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import java.io.FileInputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import th.co.peltebex.wifioptimizer.MainFragmentActivity;
import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.WifiEnvironment;
import th.co.peltebex.wifioptimizer.model.MessageEvent;
import th.co.peltebex.wifioptimizer.service.JSONService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static th.co.peltebex.wifioptimizer.AppScreen.dialog;
import static th.co.peltebex.wifioptimizer.AppScreen.dialogType;
import static th.co.peltebex.wifioptimizer.AppScreen.idle;
import static th.co.peltebex.wifioptimizer.AppScreen.slides;
import static th.co.peltebex.wifioptimizer.AppScreen.start;

@RunWith(RobolectricTestRunner.class)
public class AppMainFragmentTest {

    /**
     * Every model the slider shows on a first start, in slide order from the current slide.
     */
    private static final List<String> ALL_MODELS = Arrays.asList("ZXHN-H108N", "P-660HN", "BiPAC-8800", "DSL-2750U", "HG100R", "HG8245");
    private MainFragmentActivity activity;

    @Before
    public void connect() {
        WifiEnvironment.connect("HomeWiFi,00:19:c6:3a:51:e0,-42,2412", "N1,00:13:49:10:20:30,-48,2412");
    }

    private void openOptimizeTab() {
        // Every call starts a new activity, so a second call within one test sees whatever the
        // first start stored.
        activity = start().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
    }

    private List<String> shownModels() {
        return slides((SliderLayout) activity.findViewById(R.id.slider_router));
    }

    private void chooseBrand(int position) {
        ((Spinner) activity.findViewById(R.id.spn_modem_brand)).setSelection(position);
        idle();
    }

    private AlertDialog openLoginDialog() {
        // The fab is searched under root_frame so the click reaches the one in the optimize tab.
        // dialog() idles before looking up the login fragment by its tag.
        activity.findViewById(R.id.root_frame).findViewById(R.id.fab).performClick();
        return (AlertDialog) dialog(activity, "fragment_router_login_alert").getDialog();
    }

    private static String field(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void fillAndPress(AlertDialog dialog, String user, String password, String gateway, int button) {
        ((EditText) dialog.findViewById(R.id.edit_txt_username)).setText(user);
        ((EditText) dialog.findViewById(R.id.edit_txt_password)).setText(password);
        ((EditText) dialog.findViewById(R.id.edit_txt_default_gateway)).setText(gateway);
        // All three fields are set before each press, so every press validates the whole set. The
        // idle lets the dismissal or the toast take effect.
        dialog.getButton(button).performClick();
        idle();
    }

    private JSONObject storedFile(String model) throws Exception {
        try (FileInputStream in = activity.openFileInput(model + ".json")) {
            // The stream is read into text and parsed as a JSON object, so a stored file that is
            // not an object fails the test here.
            return new JSONObject(new JSONService().readJSONFile(in));
        }
    }

    private void store(String model, String json) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes the same private file the app reads, so a test can seed it before a start or
        // replace it between dialog openings.
        new JSONService().writeJSONFile(new OutputStreamWriter(context.openFileOutput(model + ".json", Context.MODE_PRIVATE)), json);
    }

    @Test
    public void firstStartShowsEveryModelAndABrandShowsOnlyItsOwn() {
        openOptimizeTab();
        // A first start with no stored choice shows every model. Brand 4 narrows the slides to one
        // model, and brand 0 leaves that narrowed set in place.
        assertEquals(ALL_MODELS, shownModels());
        chooseBrand(4);
        assertEquals(Arrays.asList("DSL-2750U"), shownModels());
        chooseBrand(0);
        assertEquals(Arrays.asList("DSL-2750U"), shownModels());
    }

    @Test
    public void lastBrandAndModelComeBackOnTheNextStart() {
        openOptimizeTab();
        chooseBrand(4);
        // The optimize press comes between the brand choice and the next start. The restored
        // spinner and single-model slider show the choice was kept by then.
        activity.findViewById(R.id.bt_optimize).performClick();
        openOptimizeTab();
        assertEquals("D-Link", ((Spinner) activity.findViewById(R.id.spn_modem_brand)).getSelectedItem());
        assertEquals(Arrays.asList("DSL-2750U"), shownModels());
    }

    @Test
    public void loginDialogChecksItsFieldsAndWritesTheModelFile() throws Exception {
        openOptimizeTab();
        chooseBrand(1);
        AlertDialog login = openLoginDialog();
        // With no stored file, the dialog offers the default username, password and gateway.
        assertEquals("admin", field(login, R.id.edit_txt_username));
        assertEquals("password", field(login, R.id.edit_txt_password));
        assertEquals("192.168.1.1", field(login, R.id.edit_txt_default_gateway));

        // A username of only a space is rejected with the wrong-parameter toast, and the dialog
        // stays open.
        fillAndPress(login, " ", "pw", "127.0.0.1", AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.fragment_dialog_router_login_alert_wrong_paramenter), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isShowing());
        // Both an octet above 255 and a non-address give the wrong-gateway toast, and the dialog
        // stays open.
        for (String gateway : new String[]{"300.1.1.1", "abc"}) {
            fillAndPress(login, "user2", "pw2", gateway, AlertDialog.BUTTON_POSITIVE);
            assertEquals(activity.getString(R.string.fragment_dialog_router_login_alert_wrong_default_gateway), ShadowToast.getTextOfLatestToast());
            assertTrue(login.isShowing());
        }
        // Valid input closes the dialog and is saved as the first user in the model's file.
        fillAndPress(login, "user2", "pw2", "127.0.0.1", AlertDialog.BUTTON_POSITIVE);
        assertFalse(login.isShowing());
        JSONObject user = storedFile("ZXHN-H108N").getJSONArray("users").getJSONObject(0);
        assertEquals("user2 pw2 127.0.0.1", user.getString("username") + " " + user.getString("password") + " " + user.getString("dfGateway"));

        // Reopening shows the saved user. Pressing the negative button with other values leaves
        // the file unchanged.
        login = openLoginDialog();
        assertEquals("user2", field(login, R.id.edit_txt_username));
        fillAndPress(login, "other", "other", "10.0.0.1", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("user2", storedFile("ZXHN-H108N").getJSONArray("users").getJSONObject(0).getString("username"));

        login = openLoginDialog();
        // The neutral button rewrites the first user back to the default username, password and
        // gateway.
        login.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        user = storedFile("ZXHN-H108N").getJSONArray("users").getJSONObject(0);
        assertEquals("admin password 192.168.1.1", user.getString("username") + " " + user.getString("password") + " " + user.getString("dfGateway"));
    }

    @Test
    public void storedModelFileIsReadFirstAndUpgradedWhenTheShippedVersionChanges() throws Exception {
        // Two users are stored under version 1. The upgraded file below also carries version 1, so
        // this file is read as it is and its first user fills the dialog.
        JSONObject stored = new JSONObject("{\"version\":\"1\",\"brand\":\"zte\",\"users\":[{\"placeName\":\"Office\","
                + "\"username\":\"keep\",\"password\":\"secret\",\"dfGateway\":\"10.0.0.138\"},"
                + "{\"placeName\":\"Home\",\"username\":\"second\",\"password\":\"pw2\",\"dfGateway\":\"10.0.0.1\"}]}");
        store("ZXHN-H108N", stored.toString());
        openOptimizeTab();
        chooseBrand(1);
        assertEquals("keep", field(openLoginDialog(), R.id.edit_txt_username));

        // Lowering the stored version to 0 makes the next dialog opening upgrade the file. The
        // version becomes 1, an optimize block with method telnet is added, and both users keep
        // their place, name and password in their order.
        store("ZXHN-H108N", stored.put("version", "0").toString());
        openLoginDialog();
        JSONObject upgraded = storedFile("ZXHN-H108N");
        JSONObject user = upgraded.getJSONArray("users").getJSONObject(0);
        assertEquals("1", upgraded.getString("version"));
        assertEquals("telnet", upgraded.getJSONObject("optimize").getString("method"));
        assertEquals("Office keep secret", user.getString("placeName") + " " + user.getString("username") + " " + user.getString("password"));
        user = upgraded.getJSONArray("users").getJSONObject(1);
        assertEquals("Home second pw2", user.getString("placeName") + " " + user.getString("username") + " " + user.getString("password"));
    }

    @Test
    public void unreadableOrUserlessModelFileKeepsTheTabAndTheLoginDialogUsable() throws Exception {
        // A directory created at the first model's file path leaves that file unreadable as a
        // file.
        assertTrue(RuntimeEnvironment.getApplication().getFileStreamPath("ZXHN-H108N.json").mkdirs());
        // A second model file is stored with no users array.
        store("P-660HN", "{\"version\":\"1\",\"brand\":\"zyxel\"}");
        openOptimizeTab();
        assertEquals(ALL_MODELS, shownModels());
        chooseBrand(2);
        AlertDialog login = openLoginDialog();
        login.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // A neutral press with no users to reset keeps the dialog open and leaves the file's JSON
        // unchanged.
        assertTrue(login.isShowing());
        assertEquals("{\"version\":\"1\",\"brand\":\"zyxel\"}", storedFile("P-660HN").toString());
    }

    @Test
    public void optimizeButtonAsksForPermissionWhenMissing() {
        openOptimizeTab();
        // Coarse location is denied only after the tab has opened. The optimize press then
        // requests that permission instead of showing the confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.findViewById(R.id.bt_optimize).performClick();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(dialog(activity, "fragment_confirm_optimize_alert"));
    }

    @Test
    public void unknownRouterGivesTheNotReadyDialogAndTheProfilePage() {
        // The connection has a network name and id but a null BSSID. With it, optimize gives a
        // dialog whose type contains x07 and returns the pager to tab 0.
        WifiInfo noBssid = ShadowWifiInfo.newInstance();
        shadowOf(noBssid).setSSID("HomeWiFi");
        shadowOf(noBssid).setBSSID(null);
        shadowOf(noBssid).setNetworkId(1);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(noBssid);
        openOptimizeTab();
        activity.findViewById(R.id.bt_optimize).performClick();
        assertTrue(dialogType(activity).contains("x07"));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void confirmDialogShowsTheChangeAndItsButtonsCloseOrOptimize() {
        // Here the tab is reached through the first page's button, and a valid login is saved
        // before optimize is pressed.
        activity = start().get();
        activity.findViewById(R.id.btGoToOptimizePage).performClick();
        idle();
        fillAndPress(openLoginDialog(), "admin", "password", "127.0.0.1", AlertDialog.BUTTON_POSITIVE);
        activity.findViewById(R.id.bt_optimize).performClick();
        Dialog confirm = dialog(activity, "fragment_confirm_optimize_alert").getDialog();
        // The dialog shows the network name, the model with its brand in parentheses, and the
        // channel change from 1 to 6 with the localized words between.
        assertEquals(" : HomeWiFi", field(confirm, R.id.tv_otm_confirm_ssid_value));
        assertEquals(" : ZXHN-H108N ( zte )", field(confirm, R.id.tv_otm_confirm_mdoem_name_value));
        assertEquals(activity.getString(R.string.fragment_dialog_confirm_optimize_from) + " 1 "
                + activity.getString(R.string.fragment_dialog_confirm_optimize_to) + " 6", field(confirm, R.id.tv_otm_confirm_channel_detail));
        assertEquals(R.drawable.modem_zte, shadowOf(((ImageView) confirm.findViewById(R.id.img_otm_confirm_modem)).getDrawable()).getCreatedFromResId());
        confirm.findViewById(R.id.bt_cancel).performClick();
        idle();
        assertFalse(confirm.isShowing());

        activity.findViewById(R.id.bt_optimize).performClick();
        confirm = dialog(activity, "fragment_confirm_optimize_alert").getDialog();
        // The listener is registered after the confirm dialog opens and records only fragments
        // whose views are created from then on. The first entry therefore comes from the confirm
        // press.
        final List<Fragment> created = new ArrayList<>();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle state) {
                created.add(fragment);
            }
        }, false);
        confirm.findViewById(R.id.bt_confirm).performClick();
        idle();
        assertTrue(created.get(0) instanceof AppOptimizeFragment);
    }

    @Test
    public void confirmHidesTheChannelLineWithoutABestChannel() {
        // When the tab is opened directly, as here, there is no best channel, and the channel line
        // is hidden.
        openOptimizeTab();
        activity.findViewById(R.id.bt_optimize).performClick();
        Dialog confirm = dialog(activity, "fragment_confirm_optimize_alert").getDialog();
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_otm_confirm_channel_detail).getVisibility());
    }

    @Test
    public void brandLabelComesFromTheLastLabelInTheVendorName() throws Exception {
        openOptimizeTab();
        // The brand is the last word in the vendor name that matches a known brand. A name
        // containing two brands gives the later one, and a name containing none falls back to All.
        String[] vendors = {"Huawei Technologies Co.,Ltd", "ZTE and Huawei", "NETGEAR"};
        String[] brands = {"Huawei", "Huawei", "All"};
        for (int i = 0; i < vendors.length; i++) {
            JSONObject fromProfile = new JSONObject().put("bestchannel", "7").put("vendorid", "00e0fc")
                    .put("vendorname", vendors[i]).put("ownssid", "HomeWiFi").put("currentchannel", "1");
            // The event is posted sticky, so a subscriber that registers later would still receive
            // it. idle lets the resulting spinner change run.
            EventBus.getDefault().postSticky(new MessageEvent("mc05", "mc01", "mmcamf", fromProfile));
            idle();
            assertEquals(vendors[i], brands[i], ((Spinner) activity.findViewById(R.id.spn_modem_brand)).getSelectedItem());
        }
    }
}
