package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of a list. checkNotInLayoutOrScroll throws IllegalStateException with the
 * message while the list is computing a layout or scrolling.
 */
public abstract class RecyclerLayout extends RecyclerView.LayoutManager {
    public final void checkNotInLayoutOrScroll(String message) {
        assertNotInLayoutOrScroll(message);
    }
}
