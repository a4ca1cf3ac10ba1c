// Stand-in for the device framework's Uri: the uri's text.
package android.net;

/**
 * Compares by identity here; Android's Uri equals any Uri with the same text.
 */
public class Uri {
    private final String text;

    private Uri(String text) {
        this.text = text;
    }

    public static Uri parse(String text) {
        return new Uri(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
