package th.co.peltebex.wifioptimizer.service;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import th.co.peltebex.wifioptimizer.RouterStandIn;
import th.co.peltebex.wifioptimizer.model.WifiModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WifiOptimizerServiceTest {

    /**
     * JUnit 4 makes a new test object for each test method, so each test gets its own service.
     */
    private final WifiOptimizerService service = new WifiOptimizerService();

    /** Networks per channel, channel 1 first; channels left out have none. */
    private static Map<String, Object> networks(int... perChannel) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < perChannel.length; i++) {
            // Keys are frequencies in MHz as text: index i is channel i + 1 at 2412 + 5i, so index
            // 10 gives "2462" for channel 11. Each list repeats one WifiModel object perChannel[i]
            // times.
            map.put(String.valueOf(2412 + 5 * i), Collections.nCopies(perChannel[i], new WifiModel()));
        }
        return map;
    }

    @Test
    public void bestChannelIsTheLeastLoadedWithinFourChannels() {
        // One network on ch 1 and one on ch 11: only ch 6 sees neither.
        assertEquals("6", service.getBestChannel(networks(1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1), 11));
    }

    @Test
    public void tieKeepsTheCurrentChannelElseTakesTheLowest() {
        // One network on ch 1: channels 6 to 13 see none.
        assertEquals("9", service.getBestChannel(networks(1), 9));
        // From channel 2 the ch 1 network is still seen, so the lowest free channel, 6, is chosen.
        assertEquals("6", service.getBestChannel(networks(1), 2));
        // With no networks every channel ties, and with -1 as the current channel the lowest, 1,
        // is expected.
        assertEquals("1", service.getBestChannel(networks(), -1));
    }

    @Test
    public void channelOfFrequency() {
        assertEquals(1, service.getWifiChannelByFrequency(2412));
        assertEquals(13, service.getWifiChannelByFrequency(2472));
        assertEquals(36, service.getWifiChannelByFrequency(5180));
        assertEquals(165, service.getWifiChannelByFrequency(5825));
        // 2484 MHz is 802.11 channel 14, yet -1 is expected for it.
        assertEquals(-1, service.getWifiChannelByFrequency(2484));
    }

    @Test
    public void vendorComesFromTheOuiDatabase() {
        // Clears earlier close-guard reports so the check below sees only those raised by these
        // two lookups.
        ShadowCloseGuard.reset();
        assertEquals("ZyXEL Communications Corporation", service.getVendorNameFromBSSID("00:13:49", RuntimeEnvironment.getApplication()));
        assertEquals("unknown", service.getVendorNameFromBSSID("12:34:56", RuntimeEnvironment.getApplication()));
        // A report naming Cursor would mean a database cursor from a lookup was never closed.
        assertFalse(ShadowCloseGuard.getErrors().toString().contains("Cursor"));
    }

    @Test
    public void minutesBetweenTimesAndUnreadableTimeCountsAsLongAgo() {
        // The second time is later by 2 min 30 s, so the result is 2.5: second minus first, in
        // minutes.
        assertEquals(2.5, service.compareDateTime("2026-12-17 10:00:00", "2026-12-17 10:02:30"), 0.0001);
        assertEquals(-60.0, service.compareDateTime("2026-12-17 11:00:00", "2026-12-17 10:00:00"), 0.0001);
        // A first time that cannot be read still yields more than 3 minutes.
        assertTrue(service.compareDateTime("yesterday", "2026-12-17 10:00:00") > 3);
    }

    @Test
    public void defaultGatewayIsADottedIpv4Address() {
        assertTrue(service.validateDefaultGateway("192.168.1.1"));
        assertFalse(service.validateDefaultGateway("192.168.1.256"));
        assertFalse(service.validateDefaultGateway("192.168.1"));
        assertFalse(service.validateDefaultGateway("router.home"));
    }

    private JSONObject dLink(String password, String path) throws Exception {
        return new JSONObject().put("users", new JSONArray().put(new JSONObject().put("username", "admin")
                .put("password", password).put("dfGateway", "127.0.0.1")))
                .put("optimize", new JSONObject().put("ws", new JSONObject().put("port", "8081").put("path", path)));
    }

    @Test
    public void webServiceAnswerBecomesAnOptimizeCode() throws Exception {
        assertNull(service.optimizeModemWithWebService(dLink("password", "/api/wifi/channel"), "6"));
        try (RouterStandIn router = RouterStandIn.start("DSL-2750U")) {
            assertEquals("oX03", service.optimizeModemWithWebService(dLink("wrong", "/api/wifi/channel"), "6"));
            // A POST to any other path gets a 404 answer.
            assertEquals("oX02", service.optimizeModemWithWebService(dLink("password", "/other"), "6"));
            assertEquals("oX01", service.optimizeModemWithWebService(dLink("password", "/api/wifi/channel"), "6"));
            assertEquals(6, router.channel());
            router.stopAnswering();
            assertEquals("oX04", service.optimizeModemWithWebService(dLink("password", "/api/wifi/channel"), "6"));
        }
    }
}
