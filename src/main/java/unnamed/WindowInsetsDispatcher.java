package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.fennerex.offline.R;

import java.util.List;

/**
 * Static helpers that walk a view tree and deliver inset animation events to the InsetsCallback
 * stored in each view's tag.
 */
public final class WindowInsetsDispatcher extends InterpolatedProgress {
    /**
     * With control points (0, 1.1) and (0, 1), the curve rises slightly above 1 near the end
     * before settling. For example, at t = 0.8 it gives about 1.0016.
     */
    public static final PathInterpolator FAST_OUT_SLOW_IN = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);

    public static final AnimationHelper ANIMATION_HELPER = new AnimationHelper();
    public static final DecelerateInterpolator DECELERATE = new DecelerateInterpolator();

    /**
     * Stops at the first view carrying a callback. That view's descendants are not visited.
     */
    public static void resetTranslation(View view) {
        InsetsCallback callback = getCallback(view);
        if (callback != null) {
            ((View) callback.view).setTranslationY(0.0f);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                resetTranslation(viewGroup.getChildAt(i));
            }
        }
    }

    // Records the on-screen position of the first callback view found on each branch.
    public static void dispatchPrepare(View view, WindowInsets windowInsets, boolean positioned) {
        // Unlike the other walks, this one continues below a callback view. Once positioned is
        // true, deeper callbacks on that branch receive the insets but keep their old startY.
        InsetsCallback callback = getCallback(view);
        if (callback != null) {
            callback.insets = windowInsets;
            if (!positioned) {
                View target = (View) callback.view;
                int[] location = (int[]) callback.location;
                target.getLocationOnScreen(location);
                callback.startY = location[1];
                positioned = true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchPrepare(viewGroup.getChildAt(i), windowInsets, positioned);
            }
        }
    }

    public static void dispatchProgress(View view,
                                        InsetsCompatBuilder windowInsetsDispatcher,
                                        List list) {
        InsetsCallback callback = getCallback(view);
        if (callback != null) {
            callback.onProgress(windowInsetsDispatcher, list);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchProgress(viewGroup.getChildAt(i), windowInsetsDispatcher, list);
            }
        }
    }

    /**
     * translationY is startY minus the current screen Y. For example, 1200 before and 900 now
     * gives 300, which draws the view where it was before.
     */
    public static void dispatchStart(View view, DayDecorator dayViewDecorator) {
        InsetsCallback callback = getCallback(view);
        if (callback != null) {
            View target = (View) callback.view;
            int[] location = (int[]) callback.location;
            target.getLocationOnScreen(location);
            int screenY = location[1];
            callback.translationY = callback.startY - screenY;
            target.setTranslationY(callback.translationY);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchStart(viewGroup.getChildAt(i), dayViewDecorator);
            }
        }
    }

    public static WindowInsets dispatchApplyInsets(View view, WindowInsets windowInsets) {
        // When an apply-insets listener tag is set, the insets are returned unchanged and the
        // view's own onApplyWindowInsets is not called.
        return view.getTag(R.id.tag_on_apply_window_listener) != null ? windowInsets : view.onApplyWindowInsets(windowInsets);
    }

    public static InsetsCallback getCallback(View view) {
        // Returns null when the tag is missing or is not an InsetsAnimationListener.
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        if (tag instanceof InsetsAnimationListener) {
            return ((InsetsAnimationListener) tag).callback;
        }
        return null;
    }

    public WindowInsetsDispatcher(int type, Interpolator interpolator, long duration) {
        super(type, interpolator, duration);
    }
}
