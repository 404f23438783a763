/*
 * Makes a Dialog act as its own lifecycle owner, saved-state owner and back-press owner, so that
 * views and components inside it can use androidx-style lifecycle features. Every setContentView
 * and addContentView call first tags the window's decor view with this dialog. Views can then look
 * up these owners through the view tree. Back presses go to an androidx OnBackPressedDispatcher,
 * which on API 33 and up is also linked to the platform dispatcher. The lifecycle registry is
 * created lazily. It receives ON_CREATE in onCreate, ON_RESUME in onStart and ON_DESTROY in
 * onStop, and is then dropped so that a later showing builds a new one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import com.fennerex.offline.R;

public class ThemedDialog extends Dialog implements EventOwner, ActionSource {
    /**
     * Can be created by getLifecycle, onCreate, onStart or onStop, whichever runs first. It is set
     * back to null in onStop.
     */
    public HostLifecycle lifecycleRegistry;
    public final SavedStateController savedStateController = new SavedStateController(this);
    /**
     * The runnable is the dispatcher's fallback, used when no registered callback handles a back
     * press.
     */
    public final androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher = new androidx.activity.OnBackPressedDispatcher(new DispatchRunnable2(10, this));

    public ThemedDialog(Context context, int i) {
        super(context, i);
    }

    public static void callSuperOnBackPressed(ThemedDialog dialog) {
        dialog.superOnBackPressed();
    }

    @Override
    public final StateRegistry getActionDescriptor() {
        return (StateRegistry) this.savedStateController.registry;
    }

    @Override // android.app.Dialog
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // The owners are installed before the content is attached, so views in that content can
        // already find them on the decor view.
        installViewTreeOwners();
        super.addContentView(view, layoutParams);
    }

    /**
     * Uses three fixed tag keys, one for the lifecycle owner, one for the back-pressed-dispatcher
     * owner and one for the saved-state-registry owner. The same decor view receives all three
     * tags.
     */
    public final void installViewTreeOwners() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        Window window2 = getWindow();
        View decorView2 = window2.getDecorView();
        decorView2.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, this);
        Window window3 = getWindow();
        View decorView3 = window3.getDecorView();
        decorView3.setTag(R.id.view_tree_saved_state_registry_owner, this);
    }

    @Override
    public final LifecycleListener getLifecycle() {
        // Lazy creation keeps the same registry for the rest of one showing, until onStop clears
        // it.
        HostLifecycle registry = this.lifecycleRegistry;
        if (registry != null) {
            return registry;
        }
        HostLifecycle registry2 = new HostLifecycle(this);
        this.lifecycleRegistry = registry2;
        return registry2;
    }

    @Override // android.app.Dialog
    public final void onBackPressed() {
        this.onBackPressedDispatcher.onBackPressed();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On API 33 and up, the platform's OnBackInvokedDispatcher is linked so that system back
        // gestures reach the same androidx dispatcher as onBackPressed.
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = getOnBackInvokedDispatcher();
            androidx.activity.OnBackPressedDispatcher dispatcher = this.onBackPressedDispatcher;
            dispatcher.setOnBackInvokedDispatcher(onBackInvokedDispatcher);
        }
        // The saved bundle is restored before ON_CREATE is passed on, while the registry is still
        // new.
        this.savedStateController.performRestore(bundle);
        HostLifecycle registry = this.lifecycleRegistry;
        if (registry == null) {
            registry = new HostLifecycle(this);
            this.lifecycleRegistry = registry;
        }
        registry.e(androidx.lifecycle.Lifecycle.Event.ON_CREATE);
    }

    @Override // android.app.Dialog
    public final Bundle onSaveInstanceState() {
        Bundle onSaveInstanceState = super.onSaveInstanceState();
        // The bundle Dialog builds is filled with this controller's saved state before it is
        // returned.
        this.savedStateController.performSave(onSaveInstanceState);
        return onSaveInstanceState;
    }

    @Override // android.app.Dialog
    public final void onStart() {
        super.onStart();
        HostLifecycle registry = this.lifecycleRegistry;
        if (registry == null) {
            registry = new HostLifecycle(this);
            this.lifecycleRegistry = registry;
        }
        // The event sent here is ON_RESUME, not ON_START. These three methods pass only ON_CREATE,
        // ON_RESUME and ON_DESTROY.
        registry.e(androidx.lifecycle.Lifecycle.Event.ON_RESUME);
    }

    @Override // android.app.Dialog
    public void onStop() {
        HostLifecycle registry = this.lifecycleRegistry;
        if (registry == null) {
            registry = new HostLifecycle(this);
            this.lifecycleRegistry = registry;
        }
        registry.e(androidx.lifecycle.Lifecycle.Event.ON_DESTROY);
        // With the field cleared, the next getLifecycle or onStart creates a fresh registry
        // instead of reusing the destroyed one.
        this.lifecycleRegistry = null;
        super.onStop();
    }

    @Override // android.app.Dialog
    public void setContentView(View view) {
        // Each setContentView overload installs the owners first, for the same reason as
        // addContentView.
        installViewTreeOwners();
        super.setContentView(view);
    }

    @Override // android.app.Dialog
    public void setContentView(int i) {
        installViewTreeOwners();
        super.setContentView(i);
    }

    @Override // android.app.Dialog
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        installViewTreeOwners();
        super.setContentView(view, layoutParams);
    }

    // Lets the static helper reach Dialog's own back handling.
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
