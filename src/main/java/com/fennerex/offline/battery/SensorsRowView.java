/*
 * Draws one row of equal-width rounded tiles, one per entry in a list of integer temperatures,
 * with the 1-based position on the left of each tile and the value with a degree sign on the
 * right. setTemps stores the list, caches the mean of its non-null values, then asks for a new
 * layout and a redraw. onMeasure gives the view zero height while the list is empty and a fixed
 * 40dp otherwise. onDraw colours each tile by how far its value sits from the cached mean, and
 * shows a null entry as a grey tile with a dash.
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

import java.util.ArrayList;
import java.util.List;

import unnamed.ListOps;
import unnamed.SharedEmptyList;

public final class SensorsRowView extends View {
    public final float density;
    public final Paint fillPaint;
    public final Paint indexPaint;
    /**
     * Starts as the shared empty list, so until setTemps is called the view measures to zero
     * height and draws nothing.
     */
    public List<Integer> temps;
    public final Paint tempPaint;
    /**
     * Mean of the non-null entries, recomputed only in setTemps; it is 0 when no entry is known.
     */
    public double averageTemp;
    public final RectF rect;

    public SensorsRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.density = getResources().getDisplayMetrics().density;
        this.temps = SharedEmptyList.INSTANCE;
        this.fillPaint = new Paint(1);
        Paint index = new Paint(1);
        index.setColor(Color.argb(190, 255, 255, 255));
        index.setTextAlign(Paint.Align.LEFT);
        this.indexPaint = index;
        Paint temp = new Paint(1);
        temp.setColor(-1);
        temp.setTypeface(Typeface.DEFAULT_BOLD);
        temp.setTextAlign(Paint.Align.RIGHT);
        this.tempPaint = temp;
        this.rect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int color;
        if (this.temps.isEmpty()) {
            return;
        }
        float gap = this.density * 4.0f;
        int n = this.temps.size();
        // The n tiles and n-1 gaps fill the width exactly; for example, with a width of 300px,
        // density 2 (an 8px gap) and n=3, each tile is (300-16)/3 ≈ 94.67px.
        float tileW = (getWidth() - ((n - 1) * gap)) / n;
        float tileH = this.density * 40.0f;
        // Text sizes use scaledDensity, so they follow the user's font scale while tile geometry
        // follows plain density.
        this.indexPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 11.0f);
        this.tempPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 16.0f);
        for (int i = 0; i < n; i++) {
            float left = (tileW + gap) * i;
            float right = left + tileW;
            this.rect.set(left, 0.0f, right, tileH);
            Integer value = this.temps.get(i);
            if (value == null) {
                color = Color.parseColor("#9AA0A6");
            } else {
                // Blend from the base tint toward blue below the average or orange above it, full at 5 degrees off.
                double d = value.intValue() - this.averageTemp;
                int[] base = {22, 156, 134};
                int[] below = {28, 126, 214};
                int[] above = {232, 115, 12};
                // Worked example with an average of 30 and a value of 32: d=2 and k=0.4, giving
                // red (232-22)*0.4+22=106, green (115-156)*0.4+156=139 and blue
                // (12-134)*0.4+134=85. When d is exactly 0 the orange branch is chosen, but k=0
                // leaves the base colour.
                float k = (float) Math.min(1.0d, Math.abs(d) / 5.0d);
                int[] target;
                if (d < 0.0d) {
                    target = below;
                } else {
                    target = above;
                }
                int red = (int) ((target[0] - base[0]) * k + base[0]);
                int green = (int) ((target[1] - base[1]) * k + base[1]);
                color = Color.rgb(red, green, (int) ((target[2] - base[2]) * k + base[2]));
            }
            this.fillPaint.setColor(color);
            float radius = this.density * 6.0f;
            canvas.drawRoundRect(this.rect, radius, radius, this.fillPaint);
            // Both texts are inset by the corner radius, and a baseline at mid-height plus a third
            // of the text size roughly centres the glyphs vertically in the tile.
            canvas.drawText(String.valueOf(i + 1), left + radius, (tileH / 2.0f) + (this.indexPaint.getTextSize() / 3.0f), this.indexPaint);
            String str = "—";
            if (value != null) {
                str = value + "°";
            }
            canvas.drawText(str, right - radius, (tileH / 2.0f) + (this.tempPaint.getTextSize() / 3.0f), this.tempPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (this.temps.isEmpty()) {
            height = 0;
        } else {
            // Must stay equal to tileH in onDraw, or tiles would be clipped or leave empty space.
            height = (int) (this.density * 40.0f);
        }
        setMeasuredDimension(width, height);
    }

    public final void setTemps(List<Integer> list) {
        this.temps = list;
        // Null entries are left out of the mean, so missing readings do not pull it toward zero.
        ArrayList known = ListOps.filterNotNull(list);
        this.averageTemp = known.isEmpty() ? 0.0d : ListOps.average(known);
        // requestLayout is needed because the height switches between 0 and 40dp when the list
        // becomes empty or non-empty; invalidate repaints the tiles with their new colours.
        requestLayout();
        invalidate();
    }
}
