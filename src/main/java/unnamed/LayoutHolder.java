package unnamed;

import android.view.ViewTreeObserver;

/**
 * A global layout listener and the view tree observer it was added to, so it can be removed
 * when the view detaches.
 */
public final class LayoutHolder {
    public ViewTreeObserver observer;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;

    public LayoutHolder(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.observer = observer;
        this.listener = listener;
    }
}
