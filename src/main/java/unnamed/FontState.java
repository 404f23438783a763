package unnamed;

import android.graphics.Typeface;

/**
 * Font of a text appearance while it loads: the style to apply, the typeface once known, and
 * whether loading has settled (successfully or not).
 */
public final class FontState {
    public final int textStyle;
    public Typeface typeface;
    public boolean fontResolved;

    public FontState(int textStyle) {
        this.textStyle = textStyle;
    }
}
