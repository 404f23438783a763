/*
 * Collects RecyclerView positions to prefetch, each paired with a pixel distance, in one flat int
 * array. collectPrefetchPositionsFromView clears the array and has the layout manager report
 * positions through addPosition. It then raises the manager's recorded maximum when this pass
 * collected more. dx and dy hold scroll deltas for the non-initial pass, so they must be set
 * before that call.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class LayoutPrefetchRegistry {
    public int dx;
    public int dy;
    /**
     * Pair i is stored as position at 2i and distance at 2i+1; count is the number of pairs, not
     * of ints.
     */
    public int[] entries;
    public int count = 0;

    public final void addPosition(int position, int distance) {
        if (position < 0) {
            Diagnostics.reportError("Layout positions must be non-negative");
            return;
        }
        if (distance < 0) {
            Diagnostics.reportError("Pixel distance must be non-negative");
            return;
        }
        // The first call makes room for 2 pairs, and a full array doubles. With count 2, index 4 ≥
        // length 4, so a new array of 2 × 4 = 8 ints is made.
        int index = this.count * 2;
        int[] old = this.entries;
        if (old == null) {
            int[] created = new int[4];
            this.entries = created;
            Arrays.fill(created, -1);
        } else if (index >= old.length) {
            int[] grown = new int[this.count * 4];
            this.entries = grown;
            System.arraycopy(old, 0, grown, 0, old.length);
        }
        int[] current = this.entries;
        current[index] = position;
        current[index + 1] = distance;
        this.count++;
    }

    public final void collectPrefetchPositionsFromView(RecyclerView recyclerView, boolean initial) {
        // Resets count and marks every slot -1 so pairs from an earlier pass are not taken as
        // current.
        this.count = 0;
        int[] current = this.entries;
        if (current != null) {
            Arrays.fill(current, -1);
        }
        LayoutManagerBase layoutManager = recyclerView.m;
        if (recyclerView.l != null && layoutManager != null && layoutManager.prefetchEnabled) {
            if (initial) {
                if (!recyclerView.d.f()) {
                    layoutManager.collectInitialPositions(recyclerView.l.a(), this);
                }
            } else if (!recyclerView.K()) {
                layoutManager.collectAdjacentPositions(this.dx, this.dy, recyclerView.d0, this);
            }
            int collected = this.count;
            // Only a larger count updates the manager; it also records whether that pass was
            // initial before calling recyclerView.b.k().
            if (collected > layoutManager.maxPrefetchCount) {
                layoutManager.maxPrefetchCount = collected;
                layoutManager.maxPrefetchInitial = initial;
                recyclerView.b.k();
            }
        }
    }
}
