/*
 * Checks the main activity's first screen in its starting Thai language: two tabs with Thai
 * titles, no toolbar title, three drawer rows with their titles, and the version label.
 */
package th.co.peltebex.wifioptimizer;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {

    private MainFragmentActivity activity;

    @Before
    public void start() {
        WifiEnvironment.connect("HomeWiFi,00:19:c6:3a:51:e0,-42,2412", "Neighbour,00:13:49:10:20:30,-48,2412");
        // The activity is built directly rather than through AppScreen.start, so the default event
        // bus is not cleared here. The idle lets setup work posted to the main looper finish
        // before views are read.
        activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsBothTabsTheDrawerItemsAndTheVersion() {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Wi-Fi ของฉัน", tabs.getTabAt(0).getText().toString());
        assertEquals("ปรับแต่ง", tabs.getTabAt(1).getText().toString());
        assertNull(((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle());

        ListView navList = activity.findViewById(R.id.navList);
        assertEquals(3, navList.getAdapter().getCount());
        String[] titles = {"ภาษา : ไทย", "นโยบายความเป็นส่วนตัว", "โมเด็มรุ่นอื่น"};
        for (int i = 0; i < 3; i++) {
            // Each row is built from the adapter, so the check does not depend on which rows the
            // ListView has laid out.
            android.view.View row = navList.getAdapter().getView(i, null, navList);
            assertEquals(titles[i], text(row, R.id.title));
        }
        // The version text is searched from the window's decor view. It must read 1.0.0, the
        // installed version that the version check tests also see.
        assertEquals("1.0.0", text(activity.getWindow().getDecorView(), R.id.tvAppVersionDesc));
    }
}
