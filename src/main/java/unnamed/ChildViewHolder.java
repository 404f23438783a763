package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * A RecyclerView view holder with its state kept in flags, as RecyclerView numbers them:
 * 1 bound, 2 update, 4 invalid, 8 removed, 16 not recyclable, 256 temporarily detached.
 * owner is the RecyclerView it belongs to; shadowedHolder and shadowingHolder pair the old and
 * new holder of a change animation; nestedRecyclerView points to a RecyclerView inside the item.
 */
public abstract class ChildViewHolder extends RecyclerView.ViewHolder {
    public static final int FLAG_BOUND = 1;
    public static final int FLAG_INVALID = 4;
    public static final int FLAG_TMP_DETACHED = 256;

    public int flags;
    /** Adapter position, -1 when it has none. */
    public int position = -1;
    public RecyclerView owner;
    public ChildViewHolder shadowedHolder;
    public ChildViewHolder shadowingHolder;
    public WeakReference nestedRecyclerView;

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isInvalid() {
        return (this.flags & FLAG_INVALID) != 0;
    }

    public boolean isBound() {
        return (this.flags & FLAG_BOUND) != 0;
    }

    public boolean isTmpDetached() {
        return (this.flags & FLAG_TMP_DETACHED) != 0;
    }
}
