package unnamed;

import android.net.Uri;

/**
 * One font returned by a font provider: where to read it, its index in a collection, weight,
 * italic flag, and the provider's result code for it (0 when it can be used).
 */
public final class FontInfo {
    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
