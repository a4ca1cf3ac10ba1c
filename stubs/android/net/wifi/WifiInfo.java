// Stand-in for the device framework's WifiInfo: a connection's signal.
package android.net.wifi;

public class WifiInfo {
    private final int rssi;

    public WifiInfo(int rssi) {
        this.rssi = rssi;
    }

    public int getRssi() {
        return rssi;
    }
}
