/*
 * Draws fast-scroll thumbs and tracks as a RecyclerView item decoration: vertical along the right
 * edge (left in RTL) and horizontal along the bottom. The constructor attaches the decoration and
 * a scroll listener to the list. onDraw resyncs the cached list size and paints only while
 * animationState is non-zero, placing thumbs from the center and length fields. setState switches
 * the pressed look and schedules hideRunnable, while show() runs showHideAnimator toward 1; the
 * animator's listeners and hideRunnable receive this object.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class FastScroller extends RecyclerItemDecoration {
    /**
     * Applied to the vertical thumb while state is 2; EMPTY_STATE_SET clears it again.
     */
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};

    public static final int[] EMPTY_STATE_SET = new int[0];

    public final int verticalThumbWidth;

    public final int verticalTrackWidth;

    public final int horizontalThumbHeight;

    public final int horizontalTrackHeight;

    public final StateListDrawable verticalThumbDrawable;

    public final Drawable verticalTrackDrawable;

    public final StateListDrawable horizontalThumbDrawable;

    public final Drawable horizontalTrackDrawable;

    public final int margin;

    public final int scrollbarMinimumRange;

    /**
     * Last seen list size. A change makes onDraw record the new size, call setState(0) and skip
     * that frame.
     */
    public int recyclerViewWidth;

    public int recyclerViewHeight;

    public int verticalThumbCenterY;

    public float touchOffsetY;

    public int horizontalThumbCenterX;

    public float touchOffsetX;

    public boolean verticalVisible;

    public boolean horizontalVisible;

    /**
     * setState reads this before overwriting it. Entering 2 sets the pressed look, and leaving 2
     * or entering 1 posts hideRunnable.
     */
    public int state;

    public int dragState;

    /**
     * Two-element ranges; interpolateScrollOffset divides by end minus start.
     */
    public final int[] verticalRange;

    public final int[] horizontalRange;

    public final ValueAnimator showHideAnimator;

    /**
     * 0 means nothing is drawn. show() moves 0 or 3 to 1 and leaves other values alone.
     */
    public int animationState;

    public final DispatchRunnable hideRunnable;

    public int horizontalThumbWidth;

    public int verticalThumbHeight;

    public RecyclerView recyclerView;

    public FastScroller(
            RecyclerView rv, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable,
            Drawable horizontalTrackDrawable, int defaultWidth, int scrollbarMinimumRange, int margin
    ) {
        recyclerViewWidth = 0;
        recyclerViewHeight = 0;
        verticalVisible = false;
        horizontalVisible = false;
        state = 0;
        dragState = 0;
        verticalRange = new int[2];
        horizontalRange = new int[2];
        showHideAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animationState = 0;
        hideRunnable = new DispatchRunnable(9, this);
        FastScrollListener fastScrollListener = new FastScrollListener(this);
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.horizontalThumbDrawable = horizontalThumbDrawable;
        this.horizontalTrackDrawable = horizontalTrackDrawable;
        // Each size is max(defaultWidth, intrinsic width). With defaultWidth 8, a 12 px wide thumb
        // gives 12, and a drawable with no intrinsic size (-1) gives 8.
        this.verticalThumbWidth = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());
        this.scrollbarMinimumRange = scrollbarMinimumRange;
        this.margin = margin;
        verticalThumbDrawable.setAlpha(255);
        verticalTrackDrawable.setAlpha(255);
        showHideAnimator.addListener(new ScrollbarAnimatorListener(this));
        showHideAnimator.addUpdateListener(new AnimationUpdateListener(1, this));
        // recyclerView is still null here, so the removal block never runs from the constructor. A
        // non-null rv is attached, and a null rv leaves the scroller unattached.
        RecyclerView attachedRecyclerView = this.recyclerView;
        if (attachedRecyclerView != rv) {
            if (attachedRecyclerView != null) {
                // Detach order: remove the decoration, then the scroll listener and any pending
                // hide. removeItemDecoration checks that no layout or scroll is running, restores
                // willNotDraw when no decoration remains, marks the insets dirty and requests a
                // layout. This class handles no touches, so it is no touch listener of the list.
                attachedRecyclerView.removeItemDecoration(this);
                this.recyclerView.removeOnScrollListener(fastScrollListener);
                this.recyclerView.removeCallbacks(hideRunnable);
            }
            this.recyclerView = rv;
            // Registers as a decoration first, then as a scroll listener.
            rv.addItemDecoration(this);
            this.recyclerView.addOnScrollListener(fastScrollListener);
        }
    }

    /**
     * Returns (f2 − f) / (range length) × (i − i3) as an int, or 0 when the range is empty or i2
     * plus that value falls outside [0, i − i3). Example: range {0,100}, f 10, f2 30, i 1000, i3
     * 200, i2 100 give 0.2 × 800 = 160, and 260 < 800, so the result is 160.
     */
    public static int interpolateScrollOffset(float f, float f2, int[] iArr, int i, int i2, int i3) {
        int i4 = iArr[1] - iArr[0];
        if (i4 != 0) {
            int i5 = i - i3;
            float f3 = (f2 - f) / i4;
            int i6 = (int) ((i5 * f3));
            int i7 = i6 + i2;
            if (i7 < i5 && i7 >= 0) {
                return i6;
            }
        }
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView rv) {
        int i = recyclerViewWidth;
        View view = recyclerView;
        if (i != view.getWidth() || recyclerViewHeight != view.getHeight()) {
            recyclerViewWidth = view.getWidth();
            recyclerViewHeight = view.getHeight();
            setState(0);
            return;
        }
        // Skips painting while animationState is 0, though the size check above still runs.
        if (animationState != 0) {
            if (verticalVisible) {
                int i2 = recyclerViewWidth;
                int i3 = verticalThumbWidth;
                int i4 = i2 - i3;
                int i5 = verticalThumbCenterY;
                int i6 = verticalThumbHeight;
                int i7 = i5 - (i6 / 2);
                StateListDrawable stateListDrawable = verticalThumbDrawable;
                stateListDrawable.setBounds(0, 0, i3, i6);
                int i8 = verticalTrackWidth;
                Drawable drawable = verticalTrackDrawable;
                drawable.setBounds(0, 0, i8, recyclerViewHeight);
                WeakHashMap weakHashMap = StyleableUtils.viewMap;
                // Layout direction 1 is RTL. The track is drawn at x 0, and the thumb is mirrored
                // with scale(-1, 1) after shifting by the thumb width, so it still covers 0 to
                // that width. Each translate and scale is undone, restoring the canvas.
                if (view.getLayoutDirection() == 1) {
                    drawable.draw(canvas);
                    canvas.translate(i3, i7);
                    canvas.scale(-1.0f, 1.0f);
                    stateListDrawable.draw(canvas);
                    canvas.scale(-1.0f, 1.0f);
                    canvas.translate(-i3, -i7);
                } else {
                    // LTR: a width of 1080 and a thumb width of 24 place the track and thumb at x
                    // 1056. A center of 500 and a thumb height of 100 put the thumb top at 450.
                    canvas.translate(i4, 0.0f);
                    drawable.draw(canvas);
                    canvas.translate(0.0f, i7);
                    stateListDrawable.draw(canvas);
                    canvas.translate(-i4, -i7);
                }
            }
            // The thumb top sits horizontalThumbHeight above the bottom, and its left edge is
            // horizontalThumbCenterX minus half the thumb width.
            if (horizontalVisible) {
                int i9 = recyclerViewHeight;
                int i10 = horizontalThumbHeight;
                int i11 = i9 - i10;
                int i12 = horizontalThumbCenterX;
                int i13 = horizontalThumbWidth;
                int i14 = i12 - (i13 / 2);
                StateListDrawable stateListDrawable2 = horizontalThumbDrawable;
                stateListDrawable2.setBounds(0, 0, i13, i10);
                Drawable drawable2 = horizontalTrackDrawable;
                drawable2.setBounds(0, 0, recyclerViewWidth, horizontalTrackHeight);
                canvas.translate(0.0f, i11);
                drawable2.draw(canvas);
                canvas.translate(i14, 0.0f);
                stateListDrawable2.draw(canvas);
                canvas.translate(-i14, -i11);
            }
        }
    }

    /**
     * Tests the horizontal thumb's box. With height 1000, thumb height 20, center 300 and width
     * 100, it returns true for y ≥ 980 and 250 ≤ x ≤ 350.
     */
    public final boolean isPointOnVerticalThumb(float f, float f2) {
        if (f2 < recyclerViewHeight - horizontalThumbHeight) {
            return false;
        }
        int i = horizontalThumbCenterX;
        int i2 = horizontalThumbWidth;
        int i3 = i2 / 2;
        return f >= i - i3 && f <= i + i3;
    }

    /**
     * Tests the vertical thumb's box. In RTL, x must be at most half the thumb width; in LTR, x
     * must be within the thumb width of the right edge. y must be within half the thumb height of
     * verticalThumbCenterY.
     */
    public final boolean isPointOnHorizontalThumb(float f, float f2) {
        RecyclerView recyclerView2 = recyclerView;
        WeakHashMap weakHashMap = StyleableUtils.viewMap;
        boolean z = false;
        if (recyclerView2.getLayoutDirection() == 1) {
            if (f <= verticalThumbWidth / 2) {
                z = true;
            }
        } else if (f >= recyclerViewWidth - verticalThumbWidth) {
            z = true;
        }
        if (!z) {
            return false;
        }
        int i = verticalThumbCenterY;
        int i2 = verticalThumbHeight;
        int i3 = i2 / 2;
        return f2 >= i - i3 && f2 <= i + i3;
    }

    /**
     * Steps run in this order: entering 2 cancels any pending hide, and any non-zero state calls
     * show(). Leaving 2 reposts the hide at 1200 ms, and entering 1 from another state reposts it
     * at 1500 ms. removeCallbacks runs before each post, so only one hide is pending. state is
     * written last so the checks see the old value.
     */
    public final void setState(int i) {
        View view = recyclerView;
        DispatchRunnable dispatchRunnable = hideRunnable;
        StateListDrawable stateListDrawable = verticalThumbDrawable;
        if (i == 2 && state != 2) {
            stateListDrawable.setState(PRESSED_STATE_SET);
            view.removeCallbacks(dispatchRunnable);
        }
        if (i == 0) {
            view.invalidate();
        } else {
            show();
        }
        if (state == 2 && i != 2) {
            stateListDrawable.setState(EMPTY_STATE_SET);
            view.removeCallbacks(dispatchRunnable);
            view.postDelayed(dispatchRunnable, 1200L);
        } else if (i == 1) {
            view.removeCallbacks(dispatchRunnable);
            view.postDelayed(dispatchRunnable, 1500L);
        }
        state = i;
    }

    /**
     * Runs only from animationState 0 or 3, cancelling the animator first when it is 3. It
     * restarts from the current animated value, so a fade stopped at 0.4 resumes 0.4 → 1 over a
     * full 500 ms.
     */
    public final void show() {
        int i = animationState;
        ValueAnimator valueAnimator = showHideAnimator;
        if (i != 0) {
            if (i != 3) {
                return;
            } else {
                valueAnimator.cancel();
            }
        }
        animationState = 1;
        valueAnimator.setFloatValues(new float[]{(float) ((Float) valueAnimator.getAnimatedValue()).floatValue(), 1.0f});
        valueAnimator.setDuration(500L);
        valueAnimator.setStartDelay(0L);
        valueAnimator.start();
    }
}
