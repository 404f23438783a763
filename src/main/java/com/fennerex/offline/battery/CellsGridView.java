/*
 * Draws a list of integer cell values as a grid of coloured rounded tiles, each with its 1-based
 * index and its value. setCells stores the data, reference and two highlights, then requests
 * layout and a redraw. onMeasure and onDraw share one geometry: columnCount sets the columns, a
 * fixed gap of 4 dp separates the tiles, and the tile height depends on whether tiles are narrower
 * than 70 dp. The fill colour moves from teal toward orange or blue as a value falls below or
 * rises above the reference.
 */
package com.fennerex.offline.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.fennerex.offline.R;

import java.util.List;

import unnamed.ColorResolver;
import unnamed.EmptyList;

public final class CellsGridView extends View {
    public final float density;
    public final Paint fillPaint;
    public final Paint indexPaint;
    public final Paint strokePaint;
    public final Paint valuePaint;
    /**
     * Starts as an empty list, so measuring before setCells gives one row of height and onDraw
     * draws nothing.
     */
    public List<Integer> cells = EmptyList.INSTANCE;
    public final RectF cellRect;
    /**
     * A null reference becomes 0, so any value of 30 or more is then drawn fully in the high
     * colour.
     */
    public double referenceValue;
    /**
     * -1 matches no tile index, so no outline is drawn until setCells supplies a position.
     */
    public int highlightIndex1 = -1;
    public int highlightIndex2 = -1;

    public final void setCells(List<Integer> list, Double d, Integer num, Integer num2) {
        this.cells = list;
        this.referenceValue = d != null ? d.doubleValue() : 0.0d;
        // Positions arrive 1-based and are stored 0-based; null becomes -1 and so highlights
        // nothing.
        this.highlightIndex1 = (num != null ? num.intValue() : 0) - 1;
        this.highlightIndex2 = (num2 != null ? num2.intValue() : 0) - 1;
        // Layout is requested because a new count can change the row count and so the measured
        // height.
        requestLayout();
        invalidate();
    }

    /**
     * Up to 100 tiles always use 10 columns; more tiles use one column per 78 dp of width, clamped
     * to 10..20, e.g. 2000 px at density 2 gives 12.
     */
    public final int columnCount(int i) {
        if (this.cells.size() <= 100) {
            return 10;
        }
        return Math.max(10, Math.min(20, (int) (((float) i) / (this.density * 78.0f))));
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(widthSpec);
        int cellCount = this.cells.size();
        // This is a ceiling division with a floor of one row, e.g. 96 tiles in 10 columns gives
        // (10 + 96 - 1) / 10 = 10 rows.
        int rows = Math.max(1, ((columnCount(size) + cellCount) - 1) / columnCount(size));
        float density = this.density;
        // Height is the gaps between rows plus the rows, e.g. 1080 px at density 2 with 10 rows:
        // tiles are 100.8 px wide, under 140, so 48 dp each, giving 8 × 9 + 96 × 10 = 1032 px.
        setMeasuredDimension(size, (int) ((4.0f * density * ((float) (rows - 1))) + ((((float) size) - (4.0f * density * ((float) (columnCount(size) - 1)))) / ((float) columnCount(size)) < 70.0f * density ? 48.0f : 40.0f) * density * ((float) rows)));
    }

    public CellsGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.density = getResources().getDisplayMetrics().density;
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, used for every paint here.
        this.fillPaint = new Paint(1);
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ColorResolver.getColor(context, R.color.byd_text_primary));
        this.strokePaint = paint;
        Paint paint2 = new Paint(1);
        // Indices are drawn in white at alpha 190, so they look dimmer than the values.
        paint2.setColor(Color.argb(190, 255, 255, 255));
        paint2.setTextAlign(Paint.Align.LEFT);
        this.indexPaint = paint2;
        Paint paint3 = new Paint(1);
        // -1 is opaque white as an ARGB int.
        paint3.setColor(-1);
        paint3.setTypeface(Typeface.DEFAULT_BOLD);
        paint3.setTextAlign(Paint.Align.RIGHT);
        this.valuePaint = paint3;
        this.cellRect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // With no tiles nothing is drawn, though onMeasure still reserved one row.
        if (!this.cells.isEmpty()) {
            float density = this.density;
            float gap = 4.0f * density;
            int columns = columnCount(getWidth());
            int width = getWidth();
            // The same formula as onMeasure, so the drawn tiles fill exactly the measured height.
            float cellWidth = (((float) width) - (4.0f * density * ((float) (columnCount(width) - 1)))) / ((float) columnCount(width));
            // Narrow tiles get the taller 48 dp height to fit the index above the value; wider
            // ones use 40 dp with both on one line.
            float cellHeight = ((((float) getWidth()) - (4.0f * density * ((float) (columnCount(getWidth()) - 1)))) / ((float) columnCount(getWidth())) < 70.0f * density ? 48.0f : 40.0f) * density;
            // Narrow cells put the index on top and the value centered below it
            boolean compact = (((float) getWidth()) - (4.0f * density * ((float) (columnCount(getWidth()) - 1)))) / ((float) columnCount(getWidth())) < 70.0f * density;
            this.indexPaint.setTextSize((compact ? 10.0f : 11.0f) * getResources().getDisplayMetrics().scaledDensity);
            this.valuePaint.setTextSize((compact ? 15.0f : 17.0f) * getResources().getDisplayMetrics().scaledDensity);
            this.valuePaint.setTextAlign(compact ? Paint.Align.CENTER : Paint.Align.RIGHT);
            if (compact) {
                // The font shrinks one pixel at a time until a four-digit sample fits the tile
                // minus 6 dp, but not below 10 sp.
                while (this.valuePaint.measureText("3333") > cellWidth - (density * 6.0f) && this.valuePaint.getTextSize() > getResources().getDisplayMetrics().scaledDensity * 10.0f) {
                    Paint paint = this.valuePaint;
                    paint.setTextSize(paint.getTextSize() - 1.0f);
                }
            }
            // The outline width is set per draw because density may not be final when the
            // constructor runs.
            this.strokePaint.setStrokeWidth(3.0f * density);
            int size = this.cells.size();
            for (int i = 0; i < size; i++) {
                // Tiles fill rows left to right, so index i sits at column i % columns and row i /
                // columns.
                int column = i % columns;
                int row = i / columns;
                float left = ((float) column) * (cellWidth + gap);
                float top = ((float) row) * (cellHeight + gap);
                float right = left + cellWidth;
                float bottom = top + cellHeight;
                this.cellRect.set(left, top, right, bottom);
                Integer num = this.cells.get(i);
                int parseColor;
                // A null value gets a fixed grey fill and a dash instead of a number.
                if (num == null) {
                    parseColor = Color.parseColor("#9AA0A6");
                } else {
                    // Blend from teal toward orange below the reference value or toward blue above it
                    double delta = num.intValue() - this.referenceValue;
                    int[] base = {22, 156, 134};
                    int[] low = {232, 115, 12};
                    int[] high = {28, 126, 214};
                    // The blend amount is the distance over 30, clamped to 1, e.g. 3990 against
                    // 4005 gives 15 / 30 = 0.5.
                    float amount = (float) Math.min(1.0d, Math.abs(delta) / 30.0d);
                    int[] target = delta < 0.0d ? low : high;
                    // Each channel is interpolated linearly and truncated; at 0.5 toward orange
                    // the colour is (127, 135, 73).
                    int red = (int) ((target[0] - base[0]) * amount + base[0]);
                    int green = (int) ((target[1] - base[1]) * amount + base[1]);
                    int blue = (int) ((target[2] - base[2]) * amount + base[2]);
                    parseColor = Color.rgb(red, green, blue);
                }
                this.fillPaint.setColor(parseColor);
                float corner = density * 6.0f;
                canvas.drawRoundRect(this.cellRect, corner, corner, this.fillPaint);
                // The outline is drawn over the fill with the same corners, so a highlighted tile
                // gets a border of the primary text colour.
                if (i == this.highlightIndex1 || i == this.highlightIndex2) {
                    canvas.drawRoundRect(this.cellRect, corner, corner, this.strokePaint);
                }
                String str = "—";
                if (num != null) {
                    str = String.valueOf(num.intValue());
                }
                // In narrow tiles the index sits at the top left and the value is centred near the
                // bottom.
                if (compact) {
                    canvas.drawText(String.valueOf(i + 1), (5.0f * density) + left, this.indexPaint.getTextSize() + ((4.0f * density) + top), this.indexPaint);
                    // The baseline is 7 dp above the bottom edge, leaving space under the centred
                    // digits.
                    canvas.drawText(str, (cellWidth / 2.0f) + left, bottom - (7.0f * density), this.valuePaint);
                } else {
                    float middle = (cellHeight / 2.0f) + top;
                    // Adding a third of the text size to the middle puts the baseline so the
                    // digits look vertically centred.
                    float textSize = (this.valuePaint.getTextSize() / 3.0f) + middle;
                    canvas.drawText(String.valueOf(i + 1), left + corner, (this.indexPaint.getTextSize() / 3.0f) + middle, this.indexPaint);
                    canvas.drawText(str, right - corner, textSize, this.valuePaint);
                }
            }
        }
    }
}
