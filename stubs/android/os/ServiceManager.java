// Stand-in for the device framework's ServiceManager: the system services by name.
package android.os;

import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {
    private static final Map<String, IBinder> SERVICES = new HashMap<>();

    public static IBinder getService(String name) {
        return SERVICES.get(name);
    }

    /** A null service removes the name. */
    public static void addService(String name, IBinder service) {
        SERVICES.put(name, service);
    }
}
