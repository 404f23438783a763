package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Waits for a view's first layout, then scrolls it fully into view once and stops listening.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
    }
}
