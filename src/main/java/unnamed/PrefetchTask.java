package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One item a list should build ahead of time: the list and adapter position, the list's scroll
 * speed and the item's distance in pixels, and whether it is needed immediately (within the
 * current scroll step). Instances are reused between passes; view null marks an unused one.
 */
public final class PrefetchTask {
    public boolean immediate;
    public int viewDistance;
    public int pixelDistance;
    public RecyclerView view;
    public int position;
}
