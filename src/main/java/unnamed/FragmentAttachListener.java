/*
 * When the watched view is attached to a window, calls k() on the held transaction, then makes the
 * effects controller of the parent of that transaction's fragment view complete all its pending
 * effects. The controller is fetched or created with the host manager's controller factory.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class FragmentAttachListener implements View.OnAttachStateChangeListener {
    public final InflaterFactory host;
    public final androidx.fragment.app.a transaction;

    public FragmentAttachListener(InflaterFactory host, androidx.fragment.app.a transaction) {
        this.host = host;
        this.transaction = transaction;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        androidx.fragment.app.a aVar = this.transaction;
        HostFragment fragment = aVar.c;
        aVar.k();
        // The fragment view's parent must be a ViewGroup here, or the cast throws.
        EffectsController.getOrCreate((ViewGroup) fragment.view.getParent(), this.host.manager.controllerFactory()).forceCompleteAll();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
