package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView side of the child helper: removes children of recyclerView by index.
 */
public final class ChildHelperHolder {
    public final RecyclerView recyclerView;

    public ChildHelperHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Removes the child at index, ending its running animation first. */
    public final void removeAt(int index) {
        View child = this.recyclerView.getChildAt(index);
        if (child != null) {
            child.clearAnimation();
        }
        this.recyclerView.removeViewAt(index);
    }
}
