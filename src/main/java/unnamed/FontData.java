package unnamed;

import android.graphics.Typeface;

/**
 * Shared data holder with two uses:
 * <ul>
 * <li>the emoji metadata of a font: its Typeface, and in buffer the metadata list read from the
 * font file (a FontBuffer positioned on the list's root table);</li>
 * <li>the object cache of the constraint solver, whose values array holds the solver variables
 * by index.</li>
 * </ul>
 */
public final class FontData {
    public final Typeface typeface;
    public final Object buffer;
    public Object values;

    public FontData(Typeface typeface, Object metadataList) {
        this.typeface = typeface;
        this.buffer = metadataList;
    }
}
