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
                RecyclerView.Recycler viewRecycler = recyclerView.b;
                // a0 and b0 bracket the child changes. b0 receives true when nothing was removed.
                recyclerView.a0();
                ChildHelperWrapper childHelperWrapper = recyclerView.e;
                BucketHelper bucketHelper = (BucketHelper) childHelperWrapper.bucket;
                ChildHelperHolder childHelperHolder2 = (ChildHelperHolder) childHelperWrapper.callback;
                int indexOfChild = childHelperHolder2.recyclerView.indexOfChild(view);
                // A view that is no longer a child still goes through removeView.
                if (indexOfChild == -1) {
                    childHelperWrapper.removeView(view);
                } else if (bucketHelper.isHidden(indexOfChild)) {
                    bucketHelper.removeBucket(indexOfChild);
                    childHelperWrapper.removeView(view);
                    childHelperHolder2.removeAt(indexOfChild);
                } else {
                    removed = false;
                }
                if (removed) {
                    ChildViewHolder removedHolder = RecyclerView.I(view);
                    viewRecycler.unscrapView(removedHolder);
                    viewRecycler.recycleViewHolder(removedHolder);
                }
                recyclerView.b0(!removed);
                // A temporarily detached view that was not removed is dropped from the detached
                // set without animation.
                if (!removed && childViewHolder.isTmpDetached()) {
                    recyclerView.removeDetachedView(view, false);
                }
            }
        }
    }

    public abstract boolean animateChange(ChildViewHolder childViewHolder, ChildViewHolder childViewHolder2, ViewBoundsSnapshot viewBoundsSnapshot, ViewBoundsSnapshot viewBoundsSnapshot2);

    public abstract void animateRemove(ChildViewHolder childViewHolder);

    public abstract boolean isRunning();

    public abstract void runPendingAnimations();
}
