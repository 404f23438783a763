package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator that fades removed and added items and slides moved and changed ones. Requests
 * are queued in the pending lists; runPendingAnimations hands them to DispatchRunnable kind 14,
 * which starts removals at once and the other kinds as batches (AnimationBatchRunnable) once the
 * removals are done. Running animations are kept in the *Animations lists so they can be ended.
 */
public class SlideItemAnimator extends SimpleItemAnimator {
    /** A queued move: the holder and its old and new position. */
    public static final class MoveEntry {
        public final RecyclerView.ViewHolder owner;
        public final int fromX;
        public final int fromY;
        public final int toX;
        public final int toY;

        public MoveEntry(RecyclerView.ViewHolder owner, int fromX, int fromY, int toX, int toY) {
            this.owner = owner;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /** A queued change: the old holder fades and slides out, the new one in. */
    public static final class ChangeEntry {
        public RecyclerView.ViewHolder oldHolder;
        public RecyclerView.ViewHolder newHolder;
        public final int fromX;
        public final int fromY;
        public final int toX;
        public final int toY;

        public ChangeEntry(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    public final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<MoveEntry> pendingMoves = new ArrayList<>();
    public final ArrayList<ChangeEntry> pendingChanges = new ArrayList<>();

    public final ArrayList<ArrayList<RecyclerView.ViewHolder>> additionLists = new ArrayList<>();
    public final ArrayList<ArrayList<MoveEntry>> moveLists = new ArrayList<>();
    public final ArrayList<ArrayList<ChangeEntry>> changeLists = new ArrayList<>();

    public final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    /** The RecyclerView whose pending animations kind 14 starts. */
    public final RecyclerView recyclerView;

    public SlideItemAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void runPendingAnimations() {
        new DispatchRunnable(14, recyclerView).run();
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        resetAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        resetAnimation(holder);
        holder.itemView.setAlpha(0.0f);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The view is already laid out at the new position; it is shifted back to where it was
        // and then animated to zero translation.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        resetAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        pendingMoves.add(new MoveEntry(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            // The same holder changed in place: only its position is animated.
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        float alpha = oldHolder.itemView.getAlpha();
        resetAnimation(oldHolder);
        int deltaX = (int) (toX - fromX - translationX);
        int deltaY = (int) (toY - fromY - translationY);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        oldHolder.itemView.setAlpha(alpha);
        if (newHolder != null) {
            resetAnimation(newHolder);
            newHolder.itemView.setTranslationX(-deltaX);
            newHolder.itemView.setTranslationY(-deltaY);
            newHolder.itemView.setAlpha(0.0f);
        }
        pendingChanges.add(new ChangeEntry(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    /** Slides a queued move's view back to zero translation. */
    public void animateMoveImpl(MoveEntry entry) {
        final RecyclerView.ViewHolder holder = entry.owner;
        final View view = holder.itemView;
        final int deltaX = entry.toX - entry.fromX;
        final int deltaY = entry.toY - entry.fromY;
        if (deltaX != 0) {
            view.animate().translationX(0.0f);
        }
        if (deltaY != 0) {
            view.animate().translationY(0.0f);
        }
        final ViewPropertyAnimator animation = view.animate();
        moveAnimations.add(holder);
        animation.setDuration(getMoveDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchMoveStarting(holder);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (deltaX != 0) {
                    view.setTranslationX(0.0f);
                }
                if (deltaY != 0) {
                    view.setTranslationY(0.0f);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animation.setListener(null);
                dispatchMoveFinished(holder);
                moveAnimations.remove(holder);
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    /** Fades the old holder out towards the new position and the new holder in. */
    public void animateChangeImpl(final ChangeEntry entry) {
        final RecyclerView.ViewHolder holder = entry.oldHolder;
        final View view = holder == null ? null : holder.itemView;
        final RecyclerView.ViewHolder newHolder = entry.newHolder;
        final View newView = newHolder != null ? newHolder.itemView : null;
        if (view != null) {
            final ViewPropertyAnimator oldViewAnim = view.animate().setDuration(getChangeDuration());
            changeAnimations.add(holder);
            oldViewAnim.translationX(entry.toX - entry.fromX);
            oldViewAnim.translationY(entry.toY - entry.fromY);
            oldViewAnim.alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    dispatchChangeStarting(holder, true);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    oldViewAnim.setListener(null);
                    view.setAlpha(1.0f);
                    view.setTranslationX(0.0f);
                    view.setTranslationY(0.0f);
                    dispatchChangeFinished(holder, true);
                    changeAnimations.remove(holder);
                    dispatchFinishedWhenDone();
                }
            }).start();
        }
        if (newView != null) {
            final ViewPropertyAnimator newViewAnimation = newView.animate();
            changeAnimations.add(newHolder);
            newViewAnimation.translationX(0.0f).translationY(0.0f).setDuration(getChangeDuration())
                    .alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            dispatchChangeStarting(newHolder, false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            newViewAnimation.setListener(null);
                            newView.setAlpha(1.0f);
                            newView.setTranslationX(0.0f);
                            newView.setTranslationY(0.0f);
                            dispatchChangeFinished(newHolder, false);
                            changeAnimations.remove(newHolder);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
    }

    /** Fades an added view in. */
    public void animateAddImpl(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        addAnimations.add(holder);
        animation.alpha(1.0f).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                view.setAlpha(1.0f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animation.setListener(null);
                dispatchAddFinished(holder);
                addAnimations.remove(holder);
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    /** Tells the listeners that everything has finished once nothing is pending or running. */
    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    private void resetAnimation(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        endAnimation(holder);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        View view = item.itemView;
        // Cancelling runs the listeners, which dispatch the finish and clean the running lists.
        view.animate().cancel();
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).owner == item) {
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchMoveFinished(item);
                pendingMoves.remove(i);
            }
        }
        endChangeAnimation(pendingChanges, item);
        if (pendingRemovals.remove(item)) {
            view.setAlpha(1.0f);
            dispatchRemoveFinished(item);
        }
        if (pendingAdditions.remove(item)) {
            view.setAlpha(1.0f);
            dispatchAddFinished(item);
        }
        for (int i = changeLists.size() - 1; i >= 0; i--) {
            ArrayList<ChangeEntry> changes = changeLists.get(i);
            endChangeAnimation(changes, item);
            if (changes.isEmpty()) {
                changeLists.remove(i);
            }
        }
        for (int i = moveLists.size() - 1; i >= 0; i--) {
            ArrayList<MoveEntry> moves = moveLists.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                if (moves.get(j).owner == item) {
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    dispatchMoveFinished(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        moveLists.remove(i);
                    }
                    break;
                }
            }
        }
        for (int i = additionLists.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionLists.get(i);
            if (additions.remove(item)) {
                view.setAlpha(1.0f);
                dispatchAddFinished(item);
                if (additions.isEmpty()) {
                    additionLists.remove(i);
                }
            }
        }
        dispatchFinishedWhenDone();
    }

    private void endChangeAnimation(List<ChangeEntry> infoList, RecyclerView.ViewHolder item) {
        for (int i = infoList.size() - 1; i >= 0; i--) {
            ChangeEntry entry = infoList.get(i);
            if (endChangeAnimationIfNecessary(entry, item)) {
                if (entry.oldHolder == null && entry.newHolder == null) {
                    infoList.remove(entry);
                }
            }
        }
    }

    private boolean endChangeAnimationIfNecessary(ChangeEntry entry, RecyclerView.ViewHolder item) {
        boolean oldItem = false;
        if (item == null) {
            // An entry's missing holder is no item to finish.
            return false;
        } else if (entry.newHolder == item) {
            entry.newHolder = null;
        } else if (entry.oldHolder == item) {
            entry.oldHolder = null;
            oldItem = true;
        } else {
            return false;
        }
        item.itemView.setAlpha(1.0f);
        item.itemView.setTranslationX(0.0f);
        item.itemView.setTranslationY(0.0f);
        dispatchChangeFinished(item, oldItem);
        return true;
    }

    @Override
    public boolean isRunning() {
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty() || !moveAnimations.isEmpty() || !removeAnimations.isEmpty()
                || !addAnimations.isEmpty() || !changeAnimations.isEmpty() || !moveLists.isEmpty()
                || !additionLists.isEmpty() || !changeLists.isEmpty();
    }

    @Override
    public void endAnimations() {
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveEntry entry = pendingMoves.get(i);
            View view = entry.owner.itemView;
            view.setTranslationY(0.0f);
            view.setTranslationX(0.0f);
            dispatchMoveFinished(entry.owner);
            pendingMoves.remove(i);
        }
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            dispatchRemoveFinished(pendingRemovals.get(i));
            pendingRemovals.remove(i);
        }
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingAdditions.get(i);
            item.itemView.setAlpha(1.0f);
            dispatchAddFinished(item);
            pendingAdditions.remove(i);
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeEntry entry = pendingChanges.get(i);
            if (entry.oldHolder != null) {
                endChangeAnimationIfNecessary(entry, entry.oldHolder);
            }
            if (entry.newHolder != null) {
                endChangeAnimationIfNecessary(entry, entry.newHolder);
            }
        }
        pendingChanges.clear();
        if (!isRunning()) {
            return;
        }
        // Batches waiting for their turn are finished without animating.
        for (int i = moveLists.size() - 1; i >= 0; i--) {
            ArrayList<MoveEntry> moves = moveLists.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveEntry entry = moves.get(j);
                View view = entry.owner.itemView;
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchMoveFinished(entry.owner);
                moves.remove(j);
            }
            moveLists.remove(moves);
        }
        for (int i = additionLists.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionLists.get(i);
            for (int j = additions.size() - 1; j >= 0; j--) {
                RecyclerView.ViewHolder item = additions.get(j);
                item.itemView.setAlpha(1.0f);
                dispatchAddFinished(item);
                additions.remove(j);
            }
            additionLists.remove(additions);
        }
        for (int i = changeLists.size() - 1; i >= 0; i--) {
            ArrayList<ChangeEntry> changes = changeLists.get(i);
            endChangeAnimation(changes, null);
            for (int j = changes.size() - 1; j >= 0; j--) {
                ChangeEntry entry = changes.get(j);
                if (entry.oldHolder != null) {
                    endChangeAnimationIfNecessary(entry, entry.oldHolder);
                }
                if (entry.newHolder != null) {
                    endChangeAnimationIfNecessary(entry, entry.newHolder);
                }
            }
            changes.clear();
            changeLists.remove(changes);
        }
        cancelAll(removeAnimations);
        cancelAll(moveAnimations);
        cancelAll(addAnimations);
        cancelAll(changeAnimations);
        dispatchAnimationsFinished();
    }

    private static void cancelAll(List<RecyclerView.ViewHolder> holders) {
        for (int i = holders.size() - 1; i >= 0; i--) {
            holders.get(i).itemView.animate().cancel();
        }
    }
}
