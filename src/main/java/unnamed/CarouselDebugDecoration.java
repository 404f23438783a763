/*
 * Draws debug lines over a RecyclerView whose layout manager must be a CarouselLayoutManager, one
 * line per entry in its keyline list. Stroke width comes from a dimension resource on each draw.
 * Each line spans the carousel's size minus the padding across its scroll direction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.fennerex.offline.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends RecyclerItemDecoration {
    public final Paint linePaint;
    public final List keylines;

    /**
     * The paint starts at width 5 and colour -65281. onDrawOver replaces the width on every draw.
     */
    public CarouselDebugDecoration() {
        Paint paint = new Paint();
        this.linePaint = paint;
        this.keylines = Collections.unmodifiableList(new ArrayList());
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        // Read from resources on each draw, so a configuration change is picked up without
        // recreating the decoration.
        float dimension = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint paint = this.linePaint;
        paint.setStrokeWidth(dimension);
        for (KeylineEntry keyline : (List<KeylineEntry>) this.keylines) {
            // Used as a null check: a null entry throws NullPointerException here.
            keyline.getClass();
            ThreadLocal threadLocal = ColorMath.threadBuffer;
            float f = 1.0f - 0.0f;
            // Each channel blends -16776961 with weight 0 and -65281 with weight 1. Alpha, for
            // example, is 255*0 + 255*1 = 255, so the result equals -65281 channel by channel.
            paint.setColor(Color.argb((int) ((Color.alpha(-16776961) * 0.0f) + (Color.alpha(-65281) * f)), (int) ((Color.red(-16776961) * 0.0f) + (Color.red(-65281) * f)), (int) ((Color.green(-16776961) * 0.0f) + (Color.green(-65281) * f)), (int) ((Color.blue(-16776961) * 0.0f) + (Color.blue(-65281) * f))));
            // The line is at x=0 when the carousel is horizontal, else at y=0. Padding applies top/bottom when
            // orientation is not 0, and left/right when it is 0.
            // The carousel's own orientation helper is not public; its bounds are the layout
            // manager's size less the padding across the scroll direction.
            CarouselLayoutManager carousel = (CarouselLayoutManager) recyclerView.getLayoutManager();
            if (carousel.isHorizontal()) {
                int top = carousel.getOrientation() == 0 ? 0 : carousel.getPaddingTop();
                // With orientation 1, height 600 and bottom padding 30, the line ends at y = 570.
                int bottom = carousel.getOrientation() == 0 ? carousel.getHeight() : carousel.getHeight() - carousel.getPaddingBottom();
                canvas.drawLine(0.0f, top, 0.0f, bottom, paint);
            } else {
                int left = carousel.getOrientation() == 0 ? carousel.getPaddingLeft() : 0;
                // With orientation 0, width 400 and right padding 16, the line ends at x = 384.
                int right = carousel.getOrientation() == 0 ? carousel.getWidth() - carousel.getPaddingRight() : carousel.getWidth();
                canvas.drawLine(left, 0.0f, right, 0.0f, paint);
            }
        }
    }
}
