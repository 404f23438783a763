package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Base of the app's activities: the library's ComponentActivity (lifecycle, saved state, back
 * handling, result registry) plus the state the app's own helpers keep per activity:
 * <ul>
 * <li>stateController.registry: the registry that saved-state providers register with;</li>
 * <li>registryHolder.registry: the result registry handed to hosted content (set by the owner);</li>
 * <li>lifecycle: the lifecycle handed to hosted content (set by the owner);</li>
 * <li>drawReporter: whether the activity has reported itself fully drawn;</li>
 * <li>reporter: told on configuration changes and new intents that the saved state is no longer
 * current;</li>
 * <li>getSessionState: the store of objects that survive configuration changes.</li>
 * </ul>
 */
public abstract class FullyDrawnHost extends ComponentActivity {
    /** Holds one registry object. */
    public static final class RegistryHolder {
        public Object registry;
    }

    /** Tracks whether the activity's state has been saved since it last changed. */
    public static final class StateReporter {
        public volatile boolean stateSaved;

        /** The state changed after a save: new state may be recorded again. */
        public void report() {
            this.stateSaved = false;
        }
    }

    public final RegistryHolder stateController = new RegistryHolder();
    public final RegistryHolder registryHolder = new RegistryHolder();
    public final DrawReportState drawReporter = new DrawReportState();
    public final StateReporter reporter = new StateReporter();
    public HostLifecycle lifecycle;
    private SessionState sessionState;

    public FullyDrawnHost() {
        this.stateController.registry = new StateProviderRegistry();
    }

    public final void addContextListener(OnContextAvailableListener listener) {
        addOnContextAvailableListener(listener);
    }

    /** The store of retained objects, created on first use. */
    public SessionState getSessionState() {
        SessionState state = this.sessionState;
        if (state == null) {
            state = new SessionState();
            this.sessionState = state;
        }
        return state;
    }

    /** The own registry is restored before the context listeners, which take their parts from it, run. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((SavedStateRegistry) this.stateController.registry).performRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ((SavedStateRegistry) this.stateController.registry).performSave(outState);
        this.reporter.stateSaved = true;
    }

    @Override
    public void reportFullyDrawn() {
        synchronized (this.drawReporter.lock) {
            this.drawReporter.reported = true;
        }
        super.reportFullyDrawn();
    }
}
