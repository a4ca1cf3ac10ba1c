// Stand-in for the device framework's ContentValues: one row's column values.
package android.content;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only String and Integer values; Android's class also takes Long, Boolean and more.
 */
public class ContentValues {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, Integer value) {
        values.put(key, value);
    }

    public void putAll(ContentValues other) {
        values.putAll(other.values);
    }

    public Object get(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
