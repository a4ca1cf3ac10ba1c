// Stand-in for the device framework's Intent: an action with long extras.
package android.content;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries only long extras; Android's Intent takes many other extra types.
 */
public class Intent {
    private final String action;
    private final Map<String, Long> extras = new HashMap<>();

    public Intent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public Intent putExtra(String name, long value) {
        extras.put(name, value);
        return this;
    }

    public long getLongExtra(String name, long defaultValue) {
        Long value = extras.get(name);
        return value == null ? defaultValue : value;
    }
}
