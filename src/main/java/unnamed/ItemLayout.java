package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView layout manager with the recycling call the prefetcher uses.
 */
public abstract class ItemLayout extends RecyclerView.LayoutManager {
    /** Removes every child and hands it to the recycler. */
    public final void removeAndRecycleAll(RecyclerView.Recycler recycler) {
        removeAndRecycleAllViews(recycler);
    }
}
