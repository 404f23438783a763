/*
 * Prefetches RecyclerView items between frames. addPosition records a view's scroll delta and
 * posts this Runnable when no run is pending. run takes the latest drawing time among visible
 * registered views and calls prefetch with a deadline one frame interval later. prefetch turns
 * each visible view's registry entries into reused PrefetchTask objects, sorts them with the
 * shared comparator and fetches each position through prefetchPositionWithDeadline, descending
 * into a nested RecyclerView when a fetched holder has one.
 */
package unnamed;

import android.os.Trace;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class GapWorker implements Runnable {

    public static final SortComparator comparator = new SortComparator(4);
    public static final ThreadLocal threadLocal = new ThreadLocal<>();
    /**
     * PrefetchTask objects kept across runs, so prefetch allocates only when it needs more tasks
     * than the list already holds.
     */
    public ArrayList tasks;
    public ArrayList recyclerViews;
    /**
     * Non-zero while a run is posted; addPosition posts only when it is 0, and run resets it.
     */
    public long postTimeNs;
    /**
     * Added to the latest drawing time to form the deadline in run.
     */
    public long frameIntervalNs;

    public final void addPosition(RecyclerView view, int dx, int dy) {
        // Posting only while postTimeNs is 0 keeps a single pending run however many views scroll
        // in the frame.
        if (view.q && this.postTimeNs == 0L) {
            this.postTimeNs = view.getNanoTime();
            view.post((Runnable)this);
        }
        LayoutPrefetchRegistry registry = view.c0;
        // prefetch reads these deltas and uses |dx| + |dy| as the view's velocity.
        registry.dx = dx;
        registry.dy = dy;
    }

    /**
     * Returns null if a valid child is already attached at the position; otherwise fetches a
     * holder between view.P() and view.Q(false), the latter in finally so it runs even if the
     * fetch throws.
     */
    public static ChildViewHolder prefetchPositionWithDeadline(RecyclerView view, int position, long deadlineNs) {
        int childCount = view.e.getUnfilteredChildCount();

        for(int i = 0; i < childCount; ++i) {
            ChildViewHolder child = RecyclerView.I(view.e.getUnfilteredChildAt(i));
            if (child.position == position && !child.isInvalid()) {
                return null;
            }
        }
        RecyclerView.Recycler recycler = view.b;
        ChildViewHolder holder;

        try {
            view.P();
            holder = recycler.tryGetViewHolder(position, deadlineNs);
            if (holder != null) {
                // A bound, valid holder goes back through recycleView and any other into the pool;
                // either way it is returned so prefetch can look at its nested RecyclerView.
                if (holder.isBound() && !holder.isInvalid()) {
                    recycler.recycleView(holder.itemView);
                } else {
                    recycler.addToPool(holder, false);
                }
            }
        } finally {
            view.Q(false);
        }
        return holder;
    }

    @Override
    public final void run() {
        ArrayList views = this.recyclerViews;

        try {
            Trace.beginSection("RV Prefetch");
            if (views.isEmpty()) {
                return;
            }
            int viewCount = views.size();
            long latestDrawingTime = 0L;

            ArrayList<RecyclerView> typedViews = views;
            for(int i = 0; i < viewCount; ++i) {
                RecyclerView view = (RecyclerView) typedViews.get(i);
                // Window visibility 0 is View.VISIBLE; hidden views do not set the deadline.
                if (view.getWindowVisibility() == 0) {
                    long timeDrawing = view.getDrawingTime();
                    if (timeDrawing > latestDrawingTime)
                        latestDrawingTime = timeDrawing;
                }
            }

            // No visible view, or none with a drawing time yet, means no deadline, so nothing is
            // fetched; finally still clears postTimeNs.
            if (latestDrawingTime == 0L) {
                return;
            }

            // getDrawingTime is in milliseconds. Example: 16 ms with a 16,666,666 ns interval
            // gives a deadline of 32,666,666 ns.
            this.prefetch(TimeUnit.MILLISECONDS.toNanos(latestDrawingTime) + this.frameIntervalNs);
        } finally {
            // Runs on every exit, early returns included, so a later addPosition can post again.
            this.postTimeNs = 0L;
            Trace.endSection();
        }
    }

    public final void prefetch(long deadlineNs) {
        ArrayList tasks = this.tasks;
        ArrayList<RecyclerView> views = this.recyclerViews;
        int viewCount = views.size();
        int totalTaskCount = 0;

        // The first pass only counts entries, so the task list is grown at most once.
        for (int i = 0; i < viewCount; ++i) {
            RecyclerView view = views.get(i);
            if (view.getWindowVisibility() == 0) {
                LayoutPrefetchRegistry registry = view.c0;
                registry.collectPrefetchPositionsFromView(view, false);
                totalTaskCount += registry.count;
            }
        }

        tasks.ensureCapacity(totalTaskCount);
        int taskIndex = 0;
        for (int i = 0; i < viewCount; ++i) {
            RecyclerView view = views.get(i);
            if (view.getWindowVisibility() == 0) {
                LayoutPrefetchRegistry registry = view.c0;
                int viewVelocity = Math.abs(registry.dx) + Math.abs(registry.dy);
                // Entries are pairs, position at j and distance at j + 1, so j steps by 2 across
                // count pairs.
                for (int j = 0; j < registry.count * 2; j += 2) {
                    PrefetchTask task;
                    if (taskIndex >= tasks.size()) {
                        task = new PrefetchTask();
                        tasks.add(task);
                    } else {
                        task = (PrefetchTask)tasks.get(taskIndex);
                    }

                    int[] entries = registry.entries;
                    int distance = entries[j + 1];
                    // A position nearer than the view's per-step movement is urgent. Example: dx
                    // 30 and dy −10 give velocity 40; distance 25 is immediate, 60 is not.
                    task.immediate = distance <= viewVelocity;
                    task.viewDistance = viewVelocity;
                    task.pixelDistance = distance;
                    task.view = view;
                    task.position = entries[j];
                    ++taskIndex;
                }
            }
        }

        Collections.sort(tasks, comparator);

        for (int i = 0; i < tasks.size(); ++i) {
            PrefetchTask task = (PrefetchTask)tasks.get(i);
            // Each processed task is cleared at the end of this loop, so a task with no view holds
            // no work and ends the loop.
            if (task.view == null) {
                break;
            }

            long taskDeadlineNs;
            // Immediate tasks get no deadline (Long.MAX_VALUE); the others must finish by the
            // frame deadline.
            if (task.immediate) {
                taskDeadlineNs = Long.MAX_VALUE;
            } else {
                taskDeadlineNs = deadlineNs;
            }

            ChildViewHolder holder = prefetchPositionWithDeadline(task.view, task.position, taskDeadlineNs);
            if (holder != null && holder.nestedRecyclerView != null && holder.isBound() && !holder.isInvalid()) {
                RecyclerView nested = (RecyclerView)holder.nestedRecyclerView.get();
                if (nested != null) {
                    // Before prefetching inside a nested list with attached children, its
                    // animations are ended and its children, scrap and cached views are recycled.
                    if (nested.z && nested.e.getUnfilteredChildCount() != 0) {
                        RecyclerView.Recycler recycler = nested.b;
                        RecyclerView.ItemAnimator animator = nested.I;
                        if (animator != null) {
                            animator.endAnimations();
                        }
                        ItemLayout layout = nested.m;
                        if (layout != null) {
                            layout.removeAndRecycleAll(recycler);
                            nested.m.recycleScrap(recycler);
                        }

                        recycler.attachedScrap.clear();
                        recycler.recycleCachedViews();
                    }

                    LayoutPrefetchRegistry registry = nested.c0;
                    registry.collectPrefetchPositionsFromView(nested, true);
                    if (registry.count != 0) {
                        try {
                            Trace.beginSection("RV Nested Prefetch");
                            RecyclerState state = nested.d0;
                            ItemAdapter adapter = nested.l;
                            // The nested state gets the adapter's current item count, with
                            // pre-layout, change tracking and measuring turned off, before any
                            // fetch.
                            state.layoutStep = 1;
                            state.itemCount = adapter.getItemCount();
                            state.inPreLayout = false;
                            state.trackOldChangeHolders = false;
                            state.measuring = false;

                            for (int j = 0; j < registry.count * 2; j += 2) {
                                // Nested positions use the frame deadline even when the outer task
                                // was immediate.
                                prefetchPositionWithDeadline(nested, registry.entries[j], deadlineNs);
                            }
                        } finally {
                            Trace.endSection();
                        }
                    }
                }
            }

            // Reset so the pooled task drops its view reference and counts as empty on the next
            // pass.
            task.immediate = false;
            task.viewDistance = 0;
            task.pixelDistance = 0;
            task.view = null;
            task.position = 0;
        }

    }
}
