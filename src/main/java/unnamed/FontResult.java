package unnamed;

import android.graphics.Typeface;

/**
 * Outcome of fetching a font from a provider: the typeface with result 0, or no typeface and a
 * failure code (-1 provider package not found, -2 or -3 fetch failed, a positive code from the
 * provider's font list).
 */
public final class FontResult {
    public final Typeface typeface;
    public final int result;

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    public FontResult(int result) {
        this.typeface = null;
        this.result = result;
    }
}
