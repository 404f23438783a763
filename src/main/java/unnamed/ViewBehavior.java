/*
 * Base behavior for a view inside a CoordinatorLayout. Its hooks default to doing nothing,
 * returning false, or returning an empty saved state, and subclasses override the ones they need.
 */
package unnamed;

import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewBehavior {
    public boolean acceptsFling(View view, int i, int i2) {
        return false;
    }

    public boolean acceptsNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2) {
        return false;
    }

    /**
     * Unlike the other defaults, this one changes its argument, adding i2 to iArr[0] and i3 to
     * iArr[1]. Callers must pass an array with at least two elements.
     */
    public void consumeScroll(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3, int[] iArr) {
        iArr[0] += i2;
        iArr[1] += i3;
    }

    public boolean handleLayout(CoordinatorLayout coordinatorLayout, View view, int i) {
        return false;
    }

    public boolean handlePreScroll(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3) {
        return false;
    }

    public boolean handleTouch(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    public void onDetachedFromLayout(CoordinatorLayout coordinatorLayout, View view) {
    }

    /**
     * Returns the platform's shared empty state rather than null, and the default restoreState
     * ignores whatever it receives.
     */
    public Parcelable saveState(View view) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean hasDependency(View view) {
        return false;
    }

    public boolean isDraggable(View view) {
        return false;
    }

    public boolean isTouchInside(View view, MotionEvent motionEvent) {
        return false;
    }

    public void onLayoutParamsAttached(CoordinatorLayout.LayoutParams params) {
    }

    public void onNestedScrollStarted(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2, int[] iArr, int i3) {
    }

    public void onNestedScrollStopped(View view, View view2, int i) {
    }

    public void onViewRemoved(View view) {
    }

    public void resetState() {
    }

    public void restoreState(View view, Parcelable parcelable) {
    }
}
