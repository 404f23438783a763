package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView layout manager told about scroll state changes together with the list.
 */
public abstract class LayoutController extends RecyclerView.LayoutManager {
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        onScrollStateChanged(state);
    }
}
