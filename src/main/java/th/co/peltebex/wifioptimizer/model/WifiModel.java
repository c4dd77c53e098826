package th.co.peltebex.wifioptimizer.model;

import org.parceler.Parcel;

/**
 * One Wi-Fi network: its name, access point address, signal level in dBm and frequency in MHz.
 */
@Parcel
public class WifiModel {
    String ssid;
    String bssid;
    int rssi;
    int frequency;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
}
