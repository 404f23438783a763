package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One batch of item animations queued by DispatchRunnable kind 14, started when the removals are
 * done: kind 0 a list of moves, 1 a list of changes, 2 a list of additions. Running it starts each
 * entry, then empties the list and drops it from the animator's list of waiting batches.
 */
public final class AnimationBatchRunnable implements Runnable {
    public final SlideItemAnimator animator;
    public final ArrayList batch;
    public final int kind;

    public AnimationBatchRunnable(SlideItemAnimator animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                for (Object entry : batch) {
                    animator.animateMoveImpl((SlideItemAnimator.MoveEntry) entry);
                }
                batch.clear();
                animator.moveLists.remove(batch);
                return;
            case 1:
                for (Object entry : batch) {
                    animator.animateChangeImpl((SlideItemAnimator.ChangeEntry) entry);
                }
                batch.clear();
                animator.changeLists.remove(batch);
                return;
            default:
                for (Object holder : batch) {
                    animator.animateAddImpl((RecyclerView.ViewHolder) holder);
                }
                batch.clear();
                animator.additionLists.remove(batch);
        }
    }
}
