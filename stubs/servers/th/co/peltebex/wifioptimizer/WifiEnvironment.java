/*
 * Stand-in for the phone's Wi-Fi radio (a device that is not here): fills Robolectric's
 * WifiManager, ConnectivityManager and LocationManager with a connection and the networks
 * around it, as an environment file such as stubs/wifi-env.properties describes them.
 */
package th.co.peltebex.wifioptimizer;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.robolectric.Shadows.shadowOf;

public final class WifiEnvironment {

    private WifiEnvironment() {
    }

    /** Loads "connected" (ssid,bssid,rssi,frequency) and "neighbour.N" lines of the same form. */
    public static void load(String path) throws IOException {
        Properties env = new Properties();
        try (Reader reader = new FileReader(path)) {
            env.load(reader);
        }
        List<String> neighbours = new ArrayList<>();
        for (int i = 1; env.containsKey("neighbour." + i); i++) {
            neighbours.add(env.getProperty("neighbour." + i));
        }
        connect(env.getProperty("connected"), neighbours.toArray(new String[0]));
    }

    /**
     * Joins the phone to the network "ssid,bssid,rssi,frequency" with location granted and on;
     * the scan results hold that network and the given neighbours.
     */
    public static void connect(String connected, String... neighbours) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        String[] own = connected.split(",");
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(own[0]);
        shadowOf(info).setBSSID(own[1]);
        shadowOf(info).setRssi(Integer.parseInt(own[2]));
        shadowOf(info).setFrequency(Integer.parseInt(own[3]));
        shadowOf(info).setNetworkId(1);
        shadowOf(wifiManager).setConnectionInfo(info);
        List<ScanResult> scanResults = new ArrayList<>();
        scanResults.add(scanResult(own));
        for (String neighbour : neighbours) {
            scanResults.add(scanResult(neighbour.split(",")));
        }
        shadowOf(wifiManager).setScanResults(scanResults);
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static ScanResult scanResult(String[] fields) {
        return ShadowScanResult.newInstance(fields[0], fields[1], "[WPA2-PSK-CCMP][ESS]",
                Integer.parseInt(fields[2]), Integer.parseInt(fields[3]));
    }
}
