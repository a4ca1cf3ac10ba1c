// Stand-in for the device framework's IBinder: a service that ServiceManager hands out.
package android.os;

public interface IBinder {
}
