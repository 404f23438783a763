/*
 * Requests insets for a view on its first attach to a window, unregistering itself first so each
 * registration fires once; detach is ignored.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class OneShotAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap weakHashMap = StyleableUtils.viewMap;
        InsetsRequester.requestInsets(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
