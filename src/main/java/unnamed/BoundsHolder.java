package unnamed;

import android.view.View;

/**
 * Bounds of a view being animated, set in two halves (top-left and bottom-right). The view is
 * laid out with the new bounds only once both halves have been set equally often; the counters
 * count the calls of each half since the last layout.
 */
public final class BoundsHolder {
    public final View target;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int startUpdates;
    public int endUpdates;

    public BoundsHolder(View target) {
        this.target = target;
    }
}
