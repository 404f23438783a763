package unnamed;

import android.graphics.Typeface;

/**
 * Where rasterized glyphs come from: the font they are drawn with and the shared char array that
 * holds each glyph's codepoint in two chars (glyph n at 2n).
 */
public final class GlyphSource {
    public final Typeface typeface;
    public final char[] chars;

    public GlyphSource(Typeface typeface, char[] chars) {
        this.typeface = typeface;
        this.chars = chars;
    }
}
