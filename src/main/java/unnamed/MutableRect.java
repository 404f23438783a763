package unnamed;

import android.os.Build;
import android.text.TextPaint;

import androidx.core.graphics.PaintCompat;
import androidx.emoji2.text.EmojiCompat;

/**
 * Tells whether the system font can draw an emoji, by asking the paint for a glyph of the
 * sequence. Emoji the system does not have are then drawn from the bundled font.
 */
public final class MutableRect implements EmojiCompat.GlyphChecker {
    /**
     * The size only has to be non-zero for the glyph lookup.
     */
    public static final int PAINT_TEXT_SIZE = 10;
    public static final ThreadLocal BUILDERS = new ThreadLocal();

    public final TextPaint textPaint;

    public MutableRect() {
        this.textPaint = new TextPaint();
        this.textPaint.setTextSize(PAINT_TEXT_SIZE);
    }

    @Override
    public final boolean hasGlyph(CharSequence text, int start, int end, int sdkAdded) {
        // Before API 23 an emoji newer than the platform cannot be in its font.
        if (Build.VERSION.SDK_INT < 23 && sdkAdded > Build.VERSION.SDK_INT) {
            return false;
        }
        StringBuilder builder = (StringBuilder) BUILDERS.get();
        if (builder == null) {
            builder = new StringBuilder();
            BUILDERS.set(builder);
        }
        builder.setLength(0);
        builder.append(text, start, end);
        return PaintCompat.hasGlyph(this.textPaint, builder.toString());
    }
}
