// Stand-in for the device framework's WifiManager: the current Wi-Fi connection, or none.
package android.net.wifi;

public class WifiManager {
    private WifiInfo connectionInfo;

    public WifiInfo getConnectionInfo() {
        return connectionInfo;
    }

    public void setConnectionInfo(WifiInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }
}
