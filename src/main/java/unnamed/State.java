package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The state of a list during a layout pass (the library's RecyclerView.State).
 */
public class State extends RecyclerView.State {
}
