package unnamed;

import android.view.View;
import android.view.WindowId;

import androidx.transition.Transition;

/**
 * What a running transition animator belongs to: its transition, the target view, that view's
 * window and the values the animator was created from.
 */
public final class RunningAnimatorInfo {
    public final View view;
    public final Transition transition;
    public final WindowId windowId;
    public final ViewValues values;

    public RunningAnimatorInfo(View view, Transition transition, WindowId windowId, ViewValues values) {
        this.view = view;
        this.transition = transition;
        this.windowId = windowId;
        this.values = values;
    }
}
