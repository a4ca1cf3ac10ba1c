// Stand-in for the device framework's Context: one device's services, settings and broadcasts.
package android.content;

import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class Context {
    public static final String WIFI_SERVICE = "wifi";
    public static final String TELEPHONY_SERVICE = "phone";

    private final WifiManager wifiManager = new WifiManager();
    private final TelephonyManager telephonyManager = new TelephonyManager();
    private final ContentResolver contentResolver = new ContentResolver();
    public final List<Intent> broadcasts = new ArrayList<>();

    public Object getSystemService(String name) {
        return WIFI_SERVICE.equals(name) ? wifiManager : TELEPHONY_SERVICE.equals(name) ? telephonyManager : null;
    }

    public ContentResolver getContentResolver() {
        return contentResolver;
    }

    public void sendBroadcast(Intent intent) {
        // Only records the intent; Android delivers it to matching receivers.
        broadcasts.add(intent);
    }
}
