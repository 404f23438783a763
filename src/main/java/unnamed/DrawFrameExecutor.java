/*
 * Executor that runs a submitted runnable during the next draw of the activity's decor view.
 * execute stores the runnable and then either invalidates the view or posts a DispatchRunnable2
 * for the next animation frame. onDraw runs the runnable and clears it. The listener then detaches
 * itself by posting its own run: either after a run once the draw reporter shows reported, or on a
 * draw with nothing pending after the deadline.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class DrawFrameExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public Runnable pending;
    public final FullyDrawnHost activity;
    public final long deadline;
    public boolean posted;

    public DrawFrameExecutor(FullyDrawnHost activity) {
        this.activity = activity;
        // The deadline is 10000 ms after creation on the uptime clock, which does not advance
        // during deep sleep.
        this.deadline = SystemClock.uptimeMillis() + 10000L;
        this.posted = false;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.pending = runnable;
        final View decorView = this.activity.getWindow().getDecorView();

        if (this.posted) {
            // invalidate must be called on the main thread; other threads use postInvalidate
            // instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            decorView.postOnAnimation(new DispatchRunnable2(9, this));
        }
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pending;
        if (runnable != null) {
            runnable.run();
            this.pending = null;
            final DrawReportState state = this.activity.drawReporter;
            boolean reported;
            synchronized (state.lock) {
                reported = state.reported;
            }
            // Removal is posted rather than done here, because ViewTreeObserver does not allow an
            // OnDrawListener to be removed while onDraw is being dispatched.
            if (reported) {
                this.posted = false;
                this.activity.getWindow().getDecorView().post(this);
            }
        } else if (SystemClock.uptimeMillis() > this.deadline) {
            this.posted = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
