/*
 * Before each draw of the wrapped CoordinatorLayout, every child is reported as possibly moved so
 * its dependent views can react. Returning true lets the frame go ahead without being cancelled.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout layout;

    public CoordinatorPreDrawListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onPreDraw() {
        // The pre-draw pass tells each child's dependents that it may have moved.
        for (int i = 0; i < this.layout.getChildCount(); i++) {
            this.layout.dispatchDependentViewsChanged(this.layout.getChildAt(i));
        }
        return true;
    }
}
