package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base for item animators. It holds the host, the pending list and the per-kind durations.
 */
public abstract class ViewHolderAnimator {
    public ChildHelperHolder host;
    public ArrayList pendingAnimations;
    public long addDuration;
    public long removeDuration;
    public long moveDuration;
    public long changeDuration;

    public static void dispatchRecycled(ChildViewHolder childViewHolder) {
        int i = childViewHolder.flags;
        // Holders that are invalid or have flag 4 are not passed to the owner.
        if (childViewHolder.isInvalid() || (i & 4) != 0) {
            return;
        }
        RecyclerView recyclerView = childViewHolder.owner;
        if (recyclerView != null) {
            recyclerView.F(childViewHolder);
        }
    }

    // Releases the holder and, if its view is still a hidden child, removes and recycles it
    public final void endAnimation(ChildViewHolder childViewHolder) {
        ChildHelperHolder childHelperHolder = this.host;
        if (childHelperHolder != null) {
            RecyclerView recyclerView = childHelperHolder.recyclerView;
            boolean removed = true;
            // The holder is made recyclable before removal so the recycler can take it back.
            childViewHolder.setIsRecyclable(true);
            View view = childViewHolder.itemView;
            // The shadowed link is cleared only when no holder shadows this one. The shadowing
            // link is always cleared.
            if (childViewHolder.shadowedHolder != null && childViewHolder.shadowingHolder == null) {
                childViewHolder.shadowedHolder = null;
            }
            childViewHolder.shadowingHolder = null;
            // Holders with flag 16 skip the removal entirely.
            if ((childViewHolder.flags & 16) == 0) {
                // RecyclerView removes a still-hidden view and recycles its holder, or drops a
                // temporarily detached one, itself (removeAnimatingView, internal) once its item
                // animator reports the animation finished; dispatchAnimationFinished is that
                // report.
                RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                if (itemAnimator != null) {
                    itemAnimator.dispatchAnimationFinished(childViewHolder);
                }
            }
        }
    }

    public abstract boolean animateChange(ChildViewHolder childViewHolder, ChildViewHolder childViewHolder2, ViewBoundsSnapshot viewBoundsSnapshot, ViewBoundsSnapshot viewBoundsSnapshot2);

    public abstract void animateRemove(ChildViewHolder childViewHolder);

    public abstract boolean isRunning();

    public abstract void runPendingAnimations();
}
