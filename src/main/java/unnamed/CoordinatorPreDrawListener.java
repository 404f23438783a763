package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout layout;

    public CoordinatorPreDrawListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    /**
     * Returning true lets the pending draw pass go ahead after the layout call.
     */
    @Override
    public final boolean onPreDraw() {
        this.layout.o(0);
        return true;
    }
}
