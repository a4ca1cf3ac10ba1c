// Stand-in for the device framework's Message: the completion message a caller hands on.
package android.os;

public class Message {
}
