/*
 * Replaces a run of text with one glyph drawn from a font held in a binary table, scaled to the
 * line height of the surrounding text. getSize reads the paint's font metrics, derives a scale
 * from slot 14 of the table and stores the scaled width from slot 12. draw uses that stored width
 * to paint any background, then draws the entry's codepoint with the table's typeface. draw
 * therefore relies on getSize having run first; before that, width is -1.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class RasterSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final CodepointEntry rasterizer;
    /**
     * Reused across draw calls, so a new paint is not allocated each time another style span
     * overlaps this one.
     */
    public TextPaint textPaint;
    public short width;
    public float scale;

    public RasterSpan(CodepointEntry rasterizer) {
        ArgChecks.checkNotNull(rasterizer, "rasterizer cannot be null");
        width = -1;
        scale = 1.0F;
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = null;
        if (text instanceof Spanned) {
            CharacterStyle[] arrayOfCharacterStyles = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // Only styles other than this span need merging. When this span is the only span, the
            // original paint is used directly.
            if (arrayOfCharacterStyles.length != 0 && (arrayOfCharacterStyles.length != 1 || arrayOfCharacterStyles[0] != this)) {
                // apply the other spans' styles to a reusable copy of the paint
                textPaint = this.textPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    this.textPaint = textPaint;
                }
                textPaint.set(paint);
                for (CharacterStyle characterStyle : arrayOfCharacterStyles) {
                    characterStyle.updateDrawState(textPaint);
                }
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }

        // A background color set by a span is painted across the span's stored width and the full
        // line height. The paint's color and style are restored afterwards, so later text is
        // unaffected.
        if (textPaint != null && textPaint.bgColor != 0) {
            float f2 = x + this.width;
            int i = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, f2, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(i);
        }

        GlyphManager.get();
        Paint drawPaint = textPaint != null ? textPaint : paint;
        CodepointEntry rasterizer = this.rasterizer;
        // The font draws each entry from the single codepoint that is its id.
        GlyphSource source = new GlyphSource(rasterizer.table.typeface, Character.toChars(rasterizer.getId()));
        Typeface typeface = (Typeface) source.typeface;
        Typeface oldTypeface = drawPaint.getTypeface();
        // The typeface is swapped only for this draw and then restored, because the paint is
        // shared with the surrounding text.
        drawPaint.setTypeface(typeface);
        canvas.drawText((char[]) source.chars, 0, source.chars.length, x, y, drawPaint);
        drawPaint.setTypeface(oldTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt fontMetrics = this.fontMetrics;
        paint.getFontMetricsInt(fontMetrics);
        // Example: ascent -28 and descent 8 give 36. With 72 in slot 14 the scale is 0.5, and 80
        // in slot 12 then gives a width of 40.
        float neededHeight = Math.abs(fontMetrics.descent - fontMetrics.ascent) * 1.0F;
        FontTable table = this.rasterizer.getTable();
        int heightOffset = table.slotOffset(14);
        this.scale = neededHeight / (heightOffset != 0 ? ((ByteBuffer) table.buffer).getShort(heightOffset + table.base) : (short) 0);
        FontTable checkTable = this.rasterizer.getTable();
        int checkOffset = checkTable.slotOffset(14);
        if (checkOffset != 0) {
            ((ByteBuffer) checkTable.buffer).getShort(checkOffset + checkTable.base);
        }
        FontTable widthTable = this.rasterizer.getTable();
        int widthOffset = widthTable.slotOffset(12);
        // The cast truncates the product toward zero, so fractional widths are dropped.
        this.width = (short) (int) ((widthOffset != 0 ? ((ByteBuffer) widthTable.buffer).getShort(widthOffset + widthTable.base) : (short) 0) * this.scale);
        // Copying the paint's metrics into fm keeps the line height the same as for plain text.
        if (fm != null) {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }
        return this.width;
    }
}
