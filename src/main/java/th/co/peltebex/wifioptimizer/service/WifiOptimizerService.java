/*
 * Collects the Wi-Fi logic the screens share. It reads the connected network, maps a frequency to
 * a channel, picks the least crowded 2.4 GHz channel from scan results, names a router vendor,
 * measures time between saved timestamps, checks a gateway address and picks a router image.
 * optimizeModemWithWebService posts login details and a channel to the router's HTTP service and
 * turns the status code into a result code. The instance methods keep no state, so they can be
 * called in any order. The two timestamp methods share one pattern, so text written by one can be
 * read by the other.
 */
package th.co.peltebex.wifioptimizer.service;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.constant.WifiOptimizerConstant;
import th.co.peltebex.wifioptimizer.database.RouterBrandDatabase;
import th.co.peltebex.wifioptimizer.model.WifiModel;

/**
 * Wi-Fi rules shared by the pages: the own connection, channel numbers, the best channel, vendor
 * names, times, the router's address and images, and the router web-service call.
 */
public class WifiOptimizerService {

    private static final String TAG = WifiOptimizerService.class.getName();
    /**
     * Used both to format and to parse, always with Locale.US, so strings written by
     * parseCurrentTimeToString parse back in compareDateTime whatever the device language.
     */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** A channel's load counts the networks on the channels this close to it, both sides. */
    private static final int CHANNEL_OVERLAP = 4;

    /**
     * Returns null only when the manager is null. Otherwise it copies the current connection,
     * stripping the double quotes the platform puts around a UTF-8 SSID so the name compares as
     * plain text.
     */
    public WifiModel getOwnWifiByWifiManager(WifiManager wifiManager) {
        WifiModel tmpWifiModel = null;
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            tmpWifiModel = new WifiModel();
            tmpWifiModel.setBssid(info.getBSSID());
            tmpWifiModel.setRssi(info.getRssi());
            tmpWifiModel.setSsid(info.getSSID().replace("\"", ""));
            tmpWifiModel.setFrequency(info.getFrequency());
        }
        return tmpWifiModel;
    }

    /** Channel of a centre frequency in MHz; -1 for a frequency that is not listed. */
    public int getWifiChannelByFrequency(int frequency) {
        // Each case pairs a frequency constant with a channel constant; every other value falls
        // through to -1, which getBestChannel never matches as a current channel.
        switch (frequency) {
            case WifiOptimizerConstant.WIFI_2_4_CH_1_F: return WifiOptimizerConstant.WIFI_2_4_F_2412_CH;
            case WifiOptimizerConstant.WIFI_2_4_CH_2_F: return WifiOptimizerConstant.WIFI_2_4_F_2417_CH;
            case WifiOptimizerConstant.WIFI_2_4_CH_3_F: return WifiOptimizerConstant.WIFI_2_4_F_2422_CH;
            case WifiOptimizerConstant.WIFI_2_4_CH_4_F: return WifiOptimizerConstant.WIFI_2_4_F_2427_CH;
            case WifiOptimizerConstant.WIFI_2_4_CH_5_F: return WifiOptimizerConstant.WIFI_2_4_F_2432_CH;
            case WifiOptimizerConstant.WIFI_2_4_CH_6_F: return WifiOptimizerConstant.WIFI_2_4_F_2437_CH;
            case WifiOptimizerConstant.WIFI_2_4_CH_7_F: return WifiOptimizerConstant.WIFI_2_4_F_2442_CH;
            case WifiOptimizerConstant.WIFI_2_4_CH_8_F: return WifiOptimizerConstant.WIFI_2_4_F_2447_CH;
            case WifiOptimizerConstant.WIFI_2_4_CH_9_F: return WifiOptimizerConstant.WIFI_2_4_F_2452_CH;
            case WifiOptimizerConstant.WIFI_2_4_CH_10_F: return WifiOptimizerConstant.WIFI_2_4_F_2457_CH;
            case WifiOptimizerConstant.WIFI_2_4_CH_11_F: return WifiOptimizerConstant.WIFI_2_4_F_2462_CH;
            case WifiOptimizerConstant.WIFI_2_4_CH_12_F: return WifiOptimizerConstant.WIFI_2_4_F_2467_CH;
            case WifiOptimizerConstant.WIFI_2_4_CH_13_F: return WifiOptimizerConstant.WIFI_2_4_F_2472_CH;
            case WifiOptimizerConstant.WIFI_5_CH_36_F: return WifiOptimizerConstant.WIFI_5_F_5180_CH;
            case WifiOptimizerConstant.WIFI_5_CH_40_F: return WifiOptimizerConstant.WIFI_5_F_5200_CH;
            case WifiOptimizerConstant.WIFI_5_CH_44_F: return WifiOptimizerConstant.WIFI_5_F_5220_CH;
            case WifiOptimizerConstant.WIFI_5_CH_48_F: return WifiOptimizerConstant.WIFI_5_F_5240_CH;
            case WifiOptimizerConstant.WIFI_5_CH_52_F: return WifiOptimizerConstant.WIFI_5_F_5260_CH;
            case WifiOptimizerConstant.WIFI_5_CH_56_F: return WifiOptimizerConstant.WIFI_5_F_5280_CH;
            case WifiOptimizerConstant.WIFI_5_CH_60_F: return WifiOptimizerConstant.WIFI_5_F_5300_CH;
            case WifiOptimizerConstant.WIFI_5_CH_64_F: return WifiOptimizerConstant.WIFI_5_F_5320_CH;
            case WifiOptimizerConstant.WIFI_5_CH_100_F: return WifiOptimizerConstant.WIFI_5_F_5500_CH;
            case WifiOptimizerConstant.WIFI_5_CH_104_F: return WifiOptimizerConstant.WIFI_5_F_5520_CH;
            case WifiOptimizerConstant.WIFI_5_CH_108_F: return WifiOptimizerConstant.WIFI_5_F_5540_CH;
            case WifiOptimizerConstant.WIFI_5_CH_112_F: return WifiOptimizerConstant.WIFI_5_F_5560_CH;
            case WifiOptimizerConstant.WIFI_5_CH_116_F: return WifiOptimizerConstant.WIFI_5_F_5580_CH;
            case WifiOptimizerConstant.WIFI_5_CH_120_F: return WifiOptimizerConstant.WIFI_5_F_5600_CH;
            case WifiOptimizerConstant.WIFI_5_CH_124_F: return WifiOptimizerConstant.WIFI_5_F_5620_CH;
            case WifiOptimizerConstant.WIFI_5_CH_128_F: return WifiOptimizerConstant.WIFI_5_F_5640_CH;
            case WifiOptimizerConstant.WIFI_5_CH_132_F: return WifiOptimizerConstant.WIFI_5_F_5660_CH;
            case WifiOptimizerConstant.WIFI_5_CH_136_F: return WifiOptimizerConstant.WIFI_5_F_5680_CH;
            case WifiOptimizerConstant.WIFI_5_CH_140_F: return WifiOptimizerConstant.WIFI_5_F_5700_CH;
            case WifiOptimizerConstant.WIFI_5_CH_149_F: return WifiOptimizerConstant.WIFI_5_F_5745_CH;
            case WifiOptimizerConstant.WIFI_5_CH_153_F: return WifiOptimizerConstant.WIFI_5_F_5765_CH;
            case WifiOptimizerConstant.WIFI_5_CH_157_F: return WifiOptimizerConstant.WIFI_5_F_5785_CH;
            case WifiOptimizerConstant.WIFI_5_CH_161_F: return WifiOptimizerConstant.WIFI_5_F_5805_CH;
            case WifiOptimizerConstant.WIFI_5_CH_165_F: return WifiOptimizerConstant.WIFI_5_F_5825_CH;
            default: return -1;
        }
    }

    /**
     * The map holds the networks of each 2.4 GHz channel under its centre frequency ("2412" is
     * channel 1, "2472" channel 13). The least loaded channel wins; on a tie the current channel
     * if it is among the best, else the lowest. Returns the channel as a decimal string.
     */
    public String getBestChannel(Map mapResultAllDetectedWifi, int currentChannel) {
        // Fourteen slots let the channel number index the array directly; slot 0 stays unused.
        int[] networks = new int[14];
        for (int channel = 1; channel <= 13; channel++) {
            // The key is the centre frequency as a string, so channel 6 gives 2407 + 30 = 2437; a
            // missing key counts as no networks.
            Object wifiList = mapResultAllDetectedWifi.get(String.valueOf(2407 + 5 * channel));
            networks[channel] = (wifiList == null) ? 0 : ((List) wifiList).size();
        }
        int bestChannel = 0;
        // Starts above any real load, so channel 1 replaces the starting 0 and 0 is not returned.
        int bestLoad = Integer.MAX_VALUE;
        for (int channel = 1; channel <= 13; channel++) {
            int load = 0;
            // Sums the channels up to four away on each side, clipped to 1-13. Channel 1 covers
            // 1-5, channel 6 covers 2-10 and channel 13 covers 9-13, so edge channels count fewer
            // neighbours.
            for (int other = Math.max(1, channel - CHANNEL_OVERLAP); other <= Math.min(13, channel + CHANNEL_OVERLAP); other++) {
                load += networks[other];
            }
            // Only a strictly lower load replaces the best, so ties keep the lowest channel unless
            // the current channel is among them. With no networks at all and current channel 11,
            // channel 1 is taken first, 11 ties and replaces it, and 12 and 13 do not.
            if (load < bestLoad || (load == bestLoad && channel == currentChannel)) {
                bestLoad = load;
                bestChannel = channel;
            }
        }
        Log.v(TAG, "getBestChannel : channel " + bestChannel + " with load " + bestLoad);
        return String.valueOf(bestChannel);
    }

    /** Vendor of an "AA:BB:CC" prefix from the OUI database, "unknown" when it is not there. */
    public String getVendorNameFromBSSID(String vendorId, Context context) {
        // Delegates to the database instance returned for this context.
        return RouterBrandDatabase.getInstance(context).getRouterNameFromBSSID(vendorId);
    }

    public String parseCurrentTimeToString(Date date) {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).format(date);
    }

    /** Minutes from the first time to the second; an unreadable time counts as long ago. */
    public double compareDateTime(String fromTime, String toTime) {
        // A null time is treated like an unreadable one and gives Double.MAX_VALUE.
        if (fromTime == null || toTime == null) {
            return Double.MAX_VALUE;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US);
        try {
            // Milliseconds divided by 60000.0 keep fractions: times 90 seconds apart give 1.5, and
            // a toTime earlier than fromTime gives a negative value.
            return (format.parse(toTime).getTime() - format.parse(fromTime).getTime()) / 60000.0;
        } catch (ParseException e) {
            Log.e(TAG, "compareDateTime : unreadable time " + e.getMessage());
            return Double.MAX_VALUE;
        }
    }

    public boolean checkWifiIsConnected(WifiManager wifiManager) {
        // Wi-Fi must be on and associated with a network, since getNetworkId is -1 when it is not.
        // There is no null check here, so the caller must pass a manager.
        return wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getNetworkId() != -1;
    }

    public static boolean isEmulator() {
        // Any single match among these build properties is enough to report an emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /** A dotted IPv4 address, each of its four parts 0-255. */
    public boolean validateDefaultGateway(String defaultGateway) {
        // The pattern must match the whole string, four dot-separated groups of one to three
        // digits, so the parseInt below cannot fail. "1.2.3" and "1.2.3.4.5" are rejected here.
        if (defaultGateway == null || !defaultGateway.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return false;
        }
        for (String part : defaultGateway.split("\\.")) {
            // Only the range is left to check: a part of 256 or more rejects the input, while
            // leading zeros such as 010 still pass.
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    public int getModemImageByModemName(String modemName) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (modemName == null) {
            return R.drawable.modem_generic;
        }
        switch (modemName) {
            case "ZXHN-H108N": return R.drawable.modem_zte;
            case "P-660HN": return R.drawable.modem_zyxel;
            case "BiPAC-8800": return R.drawable.modem_billion;
            case "DSL-2750U": return R.drawable.modem_dlink;
            case "HG100R": return R.drawable.modem_humax;
            case "HG8245": return R.drawable.modem_huawei;
            default: return R.drawable.modem_generic;
        }
    }

    /**
     * Posts the first user's login and the channel to the router's web service. Returns an
     * OPTIMIZE_ code of WifiOptimizerConstant, or null when the router cannot be reached or
     * answers with another status.
     */
    public String optimizeModemWithWebService(JSONObject router, String channel) throws IOException, JSONException {
        // Only the first user is used; an empty users array or a missing key throws JSONException
        // to the caller.
        JSONObject user = router.getJSONArray("users").getJSONObject(0);
        JSONObject ws = router.getJSONObject("optimize").getJSONObject("ws");
        // Built from the user's gateway plus the service's port and path joined directly, so the
        // path must begin with a slash to form a valid URL.
        String url = "http://" + user.getString("dfGateway") + ":" + ws.getString("port") + ws.getString("path");
        // Builds a new client on each call, with ten-second limits for connecting and for reading.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // Sends the username, password and channel as a form-encoded POST body.
        Request request = new Request.Builder()
                .url(url)
                .post(new FormBody.Builder()
                        .add("username", user.getString("username"))
                        .add("password", user.getString("password"))
                        .add("channel", channel)
                        .build())
                .build();
        // try-with-resources closes the response as soon as its status code has been read.
        try (Response response = client.newCall(request).execute()) {
            Log.v(TAG, "optimizeModemWithWebService : " + url + " answered " + response.code());
            switch (response.code()) {
                case 200: return WifiOptimizerConstant.OPTIMIZE_SUCCESS;
                // 401 and 403 both map to OPTIMIZE_FAIL_WRONG_PARAM; any status other than the
                // four listed returns null.
                case 401:
                case 403: return WifiOptimizerConstant.OPTIMIZE_FAIL_WRONG_PARAM;
                case 404: return WifiOptimizerConstant.OPTIMIZE_FAIL_WRONG_MODEM;
                default: return null;
            }
        } catch (SocketTimeoutException e) {
            // A connect or read that runs past its ten-second limit ends up here.
            return WifiOptimizerConstant.OPTIMIZE_FAIL_TIME_OUT;
        } catch (ConnectException | UnknownHostException | NoRouteToHostException e) {
            // These three exceptions give null; any other IOException is not caught and reaches
            // the caller.
            Log.e(TAG, "optimizeModemWithWebService : " + url + " unreachable " + e.getMessage());
            return null;
        }
    }
}
