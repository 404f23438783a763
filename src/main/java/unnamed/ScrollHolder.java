package unnamed;

import android.view.ViewTreeObserver;

/**
 * Holds a global-layout listener and the tree observer it was added to, so the listener can be
 * removed again when the anchor view leaves its window.
 */
public class ScrollHolder {
    public ViewTreeObserver observer;
    public ViewTreeObserver.OnGlobalLayoutListener listener;
}
