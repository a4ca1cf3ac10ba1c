// Stand-in for the device framework's RemoteException: a failed call to another process.
package android.os;

public class RemoteException extends Exception {
}
