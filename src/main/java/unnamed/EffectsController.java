package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Runs the enter and exit effects of the fragments shown in one container. One controller is kept
 * per container (as a view tag); forceCompleteAll finishes at once every effect still pending, so
 * the views are left in their final state.
 */
public final class EffectsController {
    public final ViewGroup container;
    public final ArrayList pending = new ArrayList();

    public EffectsController(ViewGroup container) {
        this.container = container;
    }

    /** The container's controller, created and attached to it on first use. */
    public static EffectsController getOrCreate(ViewGroup container, Object factory) {
        int tag = androidx.fragment.R.id.special_effects_controller_view_tag;
        Object existing = container.getTag(tag);
        if (existing instanceof EffectsController) {
            return (EffectsController) existing;
        }
        EffectsController controller = new EffectsController(container);
        container.setTag(tag, controller);
        return controller;
    }

    public void forceCompleteAll() {
        ArrayList toComplete = new ArrayList(this.pending);
        this.pending.clear();
        for (Object completion : toComplete) {
            ((Runnable) completion).run();
        }
    }
}
