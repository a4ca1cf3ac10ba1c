// Stand-in for the device framework's Settings: each device's system settings.
package android.provider;

import android.content.ContentResolver;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class Settings {
    public static final class System {
        private static final Map<ContentResolver, Map<String, Long>> VALUES = new WeakHashMap<>();

        public static long getLong(ContentResolver cr, String name, long def) {
            return VALUES.getOrDefault(cr, new HashMap<>()).getOrDefault(name, def);
        }

        public static boolean putLong(ContentResolver cr, String name, long value) {
            // Values are kept per resolver here; Android keeps them device-wide in the settings
            // provider.
            VALUES.computeIfAbsent(cr, key -> new HashMap<>()).put(name, value);
            return true;
        }
    }
}
