/*
 * Emulates animated window inset changes for a view. Each time insets are applied, they are
 * compared with lastInsets, the only state kept between calls. If any inset type changed, the
 * listener builds an animation over the changed types and reports prepare. It attaches a
 * ValueAnimator that drives the progress and hands it off to run before the next draw. The new
 * insets then become lastInsets and are passed on through dispatchApplyInsets.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class InsetsAnimationListener implements View.OnApplyWindowInsetsListener {
    public final InsetsCallback callback;
    public InsetsCompatBuilder lastInsets;

    public InsetsAnimationListener(View view, InsetsCallback callback2) {
        this.callback = callback2;
        InsetsCompatBuilder lastInsets2 = null;
        WeakHashMap viewMap = ViewRegistry.viewMap;
        InsetsCompatBuilder insets = ViewInsetsHelper.getRootInsets(view);
        if (insets != null) {
            // The builder class depends on the SDK level (30 and up, 29, or older). Each copies
            // the root insets into a new baseline instance.
            lastInsets2 = (Build.VERSION.SDK_INT >= 30 ? new ItemBinder(insets) : Build.VERSION.SDK_INT >= 29 ? new WindowInsetsBuilderImpl(insets) : new WindowInsetsCompatImpl(insets)).build();
        }
        this.lastInsets = lastInsets2;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Before the view is laid out, nothing is animated; the insets are only recorded as the
        // new baseline.
        if (v.isLaidOut()) {
            InsetsCompatBuilder previous = InsetsCompatBuilder.fromWindowInsets(v, insets);
            InsetsSnapshot newSnapshot2 = previous.snapshot;
            if (this.lastInsets == null) {
                WeakHashMap viewMap = ViewRegistry.viewMap;
                this.lastInsets = ViewInsetsHelper.getRootInsets(v);
            }
            // If no baseline can be found even from the root, the first insets become the baseline
            // without any animation.
            if (this.lastInsets == null) {
                this.lastInsets = previous;
                return WindowInsetsDispatcher.dispatchApplyInsets(v, insets);
            }
            InsetsCallback insetsCallback = WindowInsetsDispatcher.getCallback(v);
            // If the view's callback already holds equal insets, no animation is started.
            if (insetsCallback != null && Objects.equals((WindowInsets) insetsCallback.insets, insets)) {
                return WindowInsetsDispatcher.dispatchApplyInsets(v, insets);
            }
            // Collect the inset types whose values changed.
            int changedTypes = 0;
            // Checks the nine type bits 1, 2, 4 up to 256 and ORs together those whose insets
            // differ. For example, when only type 8 differs, changedTypes is 8.
            for (int type = 1; type <= 256; type <<= 1) {
                if (!newSnapshot2.getInsetsFor(type).equals(this.lastInsets.snapshot.getInsetsFor(type))) {
                    changedTypes |= type;
                }
            }
            if (changedTypes == 0) {
                return WindowInsetsDispatcher.dispatchApplyInsets(v, insets);
            }
            InsetsCompatBuilder lastInsetsCompatBuilder = this.lastInsets;
            Interpolator interpolator;
            // When type 8 changed, a larger new bottom value picks FAST_OUT_SLOW_IN and an equal
            // or smaller one picks ANIMATION_HELPER. Changes without type 8 use DECELERATE.
            if ((changedTypes & 8) != 0) {
                if (newSnapshot2.getInsetsFor(8).bottom > lastInsetsCompatBuilder.snapshot.getInsetsFor(8).bottom) {
                    interpolator = WindowInsetsDispatcher.FAST_OUT_SLOW_IN;
                } else {
                    interpolator = WindowInsetsDispatcher.ANIMATION_HELPER;
                }
            } else {
                interpolator = WindowInsetsDispatcher.DECELERATE;
            }
            // The duration is fixed at 160 ms. Progress starts at 0 and the animator runs from 0
            // to 1 over the animation's own duration.
            InsetsAnimation animation2 = new InsetsAnimation(changedTypes, interpolator, 160L);
            animation2.interpolated.setProgress(0.0f);
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animation2.interpolated.getDuration());
            EdgeInsets startInsets = newSnapshot2.getInsetsFor(changedTypes);
            EdgeInsets endInsets = lastInsetsCompatBuilder.snapshot.getInsetsFor(changedTypes);
            // Despite their names, startInsets are the new values and endInsets the previous ones.
            // The bounds take the per-side minimum and maximum, so a bottom that goes from 0 to
            // 300 gives a lower bound of 0 and an upper bound of 300.
            DayDecorator key = new DayDecorator(EdgeInsets.of(Math.min(startInsets.left, endInsets.left), Math.min(startInsets.top, endInsets.top), Math.min(startInsets.right, endInsets.right), Math.min(startInsets.bottom, endInsets.bottom)), 24, EdgeInsets.of(Math.max(startInsets.left, endInsets.left), Math.max(startInsets.top, endInsets.top), Math.max(startInsets.right, endInsets.right), Math.max(startInsets.bottom, endInsets.bottom)));
            WindowInsetsDispatcher.dispatchPrepare(v, insets, false);
            animator.addUpdateListener(new InsetsAnimationUpdater(animation2, previous, lastInsetsCompatBuilder, changedTypes, v));
            animator.addListener(new InsetsAnimationEndListener(animation2, v));
            // The animator is handed to InsetsAnimationStarter, which is run before the view's
            // next draw.
            ViewTransitions.runOnPreDraw(v, new InsetsAnimationStarter(v, animation2, key, animator));
            // The baseline is updated before returning, so the next call compares against these
            // insets.
            this.lastInsets = previous;
            return WindowInsetsDispatcher.dispatchApplyInsets(v, insets);
        }
        this.lastInsets = InsetsCompatBuilder.fromWindowInsets(v, insets);
        return WindowInsetsDispatcher.dispatchApplyInsets(v, insets);
    }
}
