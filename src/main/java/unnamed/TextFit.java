/*
 * An immutable value object that records how a piece of text was fitted into a rectangle. It
 * stores the source string, the target Rect, the resulting text, a one-line flag, the font size,
 * paragraph settings, and dialog and centring flags. The int-flag constructor decodes paragraph
 * settings from bits, and copyWith re-targets an existing fit. equals and hashCode compare all
 * nine fields.
 */
package unnamed;

import android.graphics.Rect;

@SuppressWarnings("RedundantIfStatement")
public final class TextFit {
    public final String original;
    public final Rect rect;
    public final String text;

    public final boolean oneLine;

    public final float size;

    /**
     * When paragraph is false, paragraphHeight is not zeroed automatically; only bit 0x40 of the
     * convenience constructor's info value does that.
     */
    public final boolean paragraph;
    public final int paragraphHeight;

    public final boolean inDialog;
    public final boolean centerText;

    /**
     * Convenience constructor: bit 0x20 of {@code info} clears {@code paragraph},
     * bit 0x40 resets {@code paragraphHeight} to 0; inDialog and centerText start false.
     */
    public TextFit(String original, Rect rect, String text, boolean oneLine, float size, int paragraphHeight, int info) {
        // For example, info 0x60 gives paragraph false and paragraphHeight 0, while info 0 gives
        // paragraph true and keeps the height that was passed in.
        this(original, rect, text, oneLine, size, (info & 0x20) == 0, (info & 0x40) != 0 ? 0 : paragraphHeight, false, false);
    }

    /**
     * Copies every field from fit except rect, inDialog and centerText, which take the given
     * values.
     */
    public static TextFit copyWith(TextFit fit, Rect rect, boolean inDialog, boolean centerText) {
        String original = fit.original;
        String text = fit.text;

        boolean oneLine = fit.oneLine;

        float size = fit.size;

        boolean paragraph = fit.paragraph;

        int paragraphHeight = fit.paragraphHeight;

        return new TextFit(original, rect, text, oneLine, size, paragraph, paragraphHeight, inDialog, centerText);
    }

    public TextFit(String original, Rect rect, String text, boolean oneLine, float size, boolean paragraph, int paragraphHeight, boolean inDialog, boolean centerText) {
        this.original = original;
        this.rect = rect;
        this.text = text;
        this.oneLine = oneLine;
        this.size = size;
        this.paragraph = paragraph;
        this.paragraphHeight = paragraphHeight;
        this.inDialog = inDialog;
        this.centerText = centerText;
    }

    public String getOriginal() {
        return original;
    }

    public String getText() {
        return text;
    }

    public int getParagraphHeight() {
        return paragraphHeight;
    }

    public boolean isInDialog() {
        return inDialog;
    }

    public boolean isCenterText() {
        return centerText;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // The exact class is compared; the class is final, so this equals a plain type check.
        if (obj == null || obj.getClass() != this.getClass()) return false;
        var that = (TextFit) obj;
        if (!(Checks.areEqual(this.original, that.original))) return false;
        if (!(Checks.areEqual(this.rect, that.rect))) return false;
        if (!(Checks.areEqual(this.text, that.text))) return false;
        if (this.oneLine != that.oneLine) return false;
        // Float.compare treats NaN as equal to NaN and keeps 0.0 distinct from -0.0, in line with
        // Float.hashCode below.
        if (!(Float.compare(this.size, that.size) == 0)) return false;
        if (this.paragraph != that.paragraph) return false;
        if (this.paragraphHeight != that.paragraphHeight) return false;
        if (this.inDialog != that.inDialog) return false;
        if (this.centerText != that.centerText) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Calling hashCode on original, rect and text directly means all three must be non-null
        // here, or a NullPointerException is thrown. Each field is folded in with the multiplier
        // 31.
        int result = original.hashCode();
        result = 31 * result + rect.hashCode();
        result = 31 * result + text.hashCode();
        result = 31 * result + Boolean.hashCode(oneLine);
        result = 31 * result + Float.hashCode(size);
        result = 31 * result + Boolean.hashCode(paragraph);
        result = 31 * result + Integer.hashCode(paragraphHeight);
        result = 31 * result + Boolean.hashCode(inDialog);
        result = 31 * result + Boolean.hashCode(centerText);
        return result;
    }

    @Override
    public String toString() {
        // The text starts with "Fit(" and lists all nine fields in declaration order.
        return "Fit(" +
                "original=" + original + ", " +
                "rect=" + rect + ", " +
                "text=" + text + ", " +
                "oneLine=" + oneLine + ", " +
                "size=" + size + ", " +
                "paragraph=" + paragraph + ", " +
                "paragraphHeight=" + paragraphHeight + ", " +
                "inDialog=" + inDialog + ", " +
                "centerText=" + centerText + ')';
    }
}
