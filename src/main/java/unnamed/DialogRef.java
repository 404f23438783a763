package unnamed;

import java.lang.ref.WeakReference;

/**
 * Reaches a dialog through a weak reference, so that holding it does not keep the dialog alive.
 */
public final class DialogRef {
    public WeakReference dialog;
}
