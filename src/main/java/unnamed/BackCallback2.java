package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * Kind 0 expects a BackAction, 1 a Supplier, and any other kind a Runnable. A target of the wrong
 * type throws ClassCastException on back.
 */
public final class BackCallback2 implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackCallback2(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    public final void onBackInvoked() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((BackAction) obj).onBack();
                return;
            case 1:
                ((Supplier) obj).invoke();
                return;
            default:
                ((Runnable) obj).run();
                return;
        }
    }
}
