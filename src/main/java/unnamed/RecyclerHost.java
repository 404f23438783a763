package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list whose item views get per-item accessibility delegates.
 */
public final class RecyclerHost {
    public final RecyclerView recyclerView;

    public RecyclerHost(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
