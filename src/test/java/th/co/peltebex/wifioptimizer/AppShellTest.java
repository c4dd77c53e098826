/*
 * Drives the main activity's shell: the toolbar menu icon, the three navigation drawer items, the
 * back button and event-bus messages. Each test connects to one Wi-Fi network and then starts the
 * activity through AppScreen.start. That call clears the default event bus first, so each test
 * gets its own bus. Drawer items are chosen through chooseDrawerItem, which clicks the item and
 * then drains the main looper, so the resulting fragment change has run before any assertion.
 */
package th.co.peltebex.wifioptimizer;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.webkit.WebView;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import th.co.peltebex.wifioptimizer.fragment.OtherModemManualFragment;
import th.co.peltebex.wifioptimizer.fragment.PrivacyPolicyFragment;
import th.co.peltebex.wifioptimizer.model.MessageEvent;
import th.co.peltebex.wifioptimizer.model.NavItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static th.co.peltebex.wifioptimizer.AppScreen.idle;
import static th.co.peltebex.wifioptimizer.AppScreen.start;
import static th.co.peltebex.wifioptimizer.AppScreen.text;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    private ActivityController<MainFragmentActivity> controller;

    @Before
    public void startApp() {
        WifiEnvironment.connect("HomeWiFi,00:19:c6:3a:51:e0,-42,2412");
        controller = start();
    }

    /**
     * performItemClick needs a row view, so one is built from the adapter with getView. The idle
     * afterwards runs the queued fragment transaction before callers look for its views.
     */
    private void chooseDrawerItem(int position) {
        ListView navList = controller.get().findViewById(R.id.navList);
        navList.performItemClick(navList.getAdapter().getView(position, null, navList), position, 0);
        idle();
    }

    @Test
    public void menuIconOpensTheDrawer() {
        Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
        // The navigation icon has no id to find it by, so every ImageButton child of the toolbar
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = controller.get().findViewById(R.id.drawerLayout);
        // The drawer opens through a scroll animation. Fifty frames of 20 ms advance one second of
        // main-looper time, and computeScroll steps the drawer's settling on each frame, so
        // isDrawerOpen sees the finished state.
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(controller.get().findViewById(R.id.drawerPane)));
    }

    @Test
    public void languageSwitchesBetweenThaiAndEnglishEveryTime() {
        // The app starts in Thai and each choice of drawer item 0 toggles the language, so the
        // first tab reads English, then Thai, then English. Three toggles therefore end in
        // English.
        String[] tabTitles = {"My Wi-Fi", "Wi-Fi ของฉัน", "My Wi-Fi"};
        for (String title : tabTitles) {
            chooseDrawerItem(0);
            TabLayout tabs = controller.get().findViewById(R.id.tabs);
            assertEquals(title, tabs.getTabAt(0).getText().toString());
        }
        ListView navList = controller.get().findViewById(R.id.navList);
        // After an odd number of toggles, the drawer's own language row must also show the English
        // label.
        assertEquals("Language : EN", ((NavItem) navList.getAdapter().getItem(0)).mTitle);
    }

    @Test
    public void privacyPolicyOpensAndCloses() {
        chooseDrawerItem(1);
        // The policy fragment is placed in the container with the drawer layout's id, so it is
        // looked up by that id.
        PrivacyPolicyFragment policy = (PrivacyPolicyFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.drawerLayout);
        assertEquals(controller.get().getString(R.string.privacy_policy_text), text(controller.get(), R.id.tv_privacy_policy));
        // In this first half, the close button removes the policy view, and a back press
        // afterwards reaches the activity's exit prompt.
        policy.getView().findViewById(R.id.bt_close_privacy_policy).performClick();
        idle();
        assertNull(controller.get().findViewById(R.id.tv_privacy_policy));
        controller.get().onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());

        // In this second half, back pops the open policy instead of prompting. The reset makes the
        // null check below mean that no toast appeared from this point on.
        ShadowToast.reset();
        chooseDrawerItem(1);
        controller.get().onBackPressed();
        idle();
        assertNull(controller.get().findViewById(R.id.tv_privacy_policy));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manualPageLoadsTheManualAndCloses() {
        chooseDrawerItem(2);
        OtherModemManualFragment manual = (OtherModemManualFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.drawerLayout);
        WebView page = manual.getView().findViewById(R.id.other_modem_manual_webview);
        // The loaded address is read from the WebView shadow, which records the last URL the
        // fragment asked it to load.
        assertEquals("http://www3.provider.example/cm/support_content/7610", shadowOf(page).getLastLoadedUrl());
        manual.getView().findViewById(R.id.button2).performClick();
        idle();
        assertNull(controller.get().findViewById(R.id.other_modem_manual_webview));
    }

    @Test
    public void backTwiceWithinTwoSecondsGoesHome() {
        MainFragmentActivity activity = controller.get();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Two seconds of looper time let the first press's window run out, so the next press
        // prompts again rather than leaving. Only a second press inside the new window starts the
        // home-category intent.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void returnToMainMessageFromAnotherThreadKeepsTheAppRunning() throws Exception {
        // The event is posted from a plain thread that is joined before idle, so anything the post
        // queues on the main looper is drained by idle. The pager still being on tab 0 shows the
        // message left the app on its first page.
        Thread sender = new Thread(() -> EventBus.getDefault().post(new MessageEvent("mc02", "mc04", "mmcamf", null)));
        sender.start();
        sender.join();
        idle();
        assertEquals(0, ((ViewPager) controller.get().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void changingTabsLogsTheSelectContentEvent() {
        // Clearing the log first means the count covers only this tab change. Exactly one
        // FirebaseAnalytics entry starting with "event select_content" must result.
        ShadowLog.clear();
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.startsWith("event select_content")).count());
    }
}
