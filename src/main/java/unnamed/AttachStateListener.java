/*
 * Dispatches View attach and detach callbacks by an integer mode, with target holding the object
 * that mode works on. Mode 0 and any mode other than 1 and 2 treat target as a holder of a global
 * layout listener. On detach, they unregister that listener and then this listener, so the cleanup
 * runs once. Mode 1 treats target as a text input delegate and adds or removes a touch exploration
 * listener on its accessibility manager. Mode 2 treats target as a View and requests window insets
 * on attach.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Selects the branch in both callbacks; the cast applied to target depends on it, so a mode
     * paired with the wrong target type fails with ClassCastException when a callback runs.
     */
    public final int mode;
    public final Object target;

   public AttachStateListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.mode) {
            case 0:
                onLayoutAttached(view);
                break;
            case 1:
                registerTouchExploration(view);
                break;
            case 2:
                requestInsetsOnAttach(view);
                break;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.mode) {
            case 0:
                LayoutHolder layoutHolder = (LayoutHolder) this.target;
                if (layoutHolder.observer != null) {
                    // A ViewTreeObserver that is no longer alive throws when listeners are removed
                    // from it, so the view's current observer is fetched and used instead.
                    if (!layoutHolder.observer.isAlive()) {
                        layoutHolder.observer = view.getViewTreeObserver();
                    }
                    layoutHolder.observer.removeGlobalOnLayoutListener(layoutHolder.listener);
                }

                // Unregistering here means a later reattach of the view does not run this detach
                // cleanup a second time.
                view.removeOnAttachStateChangeListener(this);
                break;
            case 1:
                WorkDatabaseFactory factory = ((TextInputDelegate) this.target).factory;
                // Removal is attempted only under the same non-null conditions that
                // registerTouchExploration requires before registering.
                if (factory != null) {
                    AccessibilityManager accessibilityManager = ((TextInputDelegate) this.target).accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationListener(factory));
                    }
                }
                break;
            case 2:
                break;
            default:
                // Any mode other than 0, 1 and 2 lands here and treats target as a ScrollHolder,
                // with the same dead-observer handling and self-removal as mode 0.
                ScrollHolder scrollHolder = (ScrollHolder) this.target;
                if (scrollHolder.observer != null) {
                    if (!scrollHolder.observer.isAlive()) {
                        scrollHolder.observer = view.getViewTreeObserver();
                    }
                    scrollHolder.observer.removeGlobalOnLayoutListener(scrollHolder.listener);
                }

                view.removeOnAttachStateChangeListener(this);
        }
    }

    private final void onLayoutAttached(View view) {
    }

    private final void registerTouchExploration(View view) {
        TextInputDelegate delegate = (TextInputDelegate) this.target;
        AccessibilityManager accessibilityManager = ((TextInputDelegate) this.target).accessibilityManager;
        if (delegate.factory != null && accessibilityManager != null) {
            WeakHashMap viewMap = DbConfigKt.viewMap;
            // Registration happens only while the delegate itself is attached, so a detached
            // delegate gets no listener on this attach.
            if (delegate.isAttachedToWindow()) {
                accessibilityManager.addTouchExplorationStateChangeListener(
                        new TouchExplorationListener(delegate.factory));
            }
        }
    }

    private final void requestInsetsOnAttach(View view) {
        View targetView = (View) this.target;
        // Removed from the target view before insets are requested, so a later attach of that view does
        // not repeat it.
        targetView.removeOnAttachStateChangeListener(this);
        WeakHashMap viewMap = DbConfigKt.viewMap;
        ViewCompat.requestApplyInsets(targetView);
    }
}
