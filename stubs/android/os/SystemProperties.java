// Stand-in for the device framework's SystemProperties: the device's properties by key.
package android.os;

import java.util.HashMap;
import java.util.Map;

public final class SystemProperties {
    private static final Map<String, String> PROPERTIES = new HashMap<>();

    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String def) {
        String value = PROPERTIES.get(key);
        return value == null ? def : value;
    }

    public static int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key, ""));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A null value removes the key. */
    public static void set(String key, String value) {
        // ro. keys can be reset here; Android keeps a ro. property's first value.
        PROPERTIES.put(key, value);
    }
}
