// Stand-in for the device framework's BluetoothAdapter: the device's one adapter, on or off.
package android.bluetooth;

public final class BluetoothAdapter {
    private static final BluetoothAdapter DEFAULT_ADAPTER = new BluetoothAdapter();
    private boolean enabled;

    public static BluetoothAdapter getDefaultAdapter() {
        // Always the same adapter here; Android returns null on a device without Bluetooth.
        return DEFAULT_ADAPTER;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
