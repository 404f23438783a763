package unnamed;

import java.util.ArrayList;

/**
 * Actions queued to run later on the main thread (DispatchRunnable kind 10 runs them). An action
 * queued while they run waits for the next round of the same call.
 */
public final class PendingActionQueue {
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();
    /** Set once the owner's state is saved; actions then need allowStateLoss. */
    public boolean stateSaved;
    public boolean executing;

    /**
     * Runs the queued actions until none is left. Returns whether any ran. After the state was
     * saved, without allowStateLoss, it throws instead.
     */
    public boolean execPendingActions(boolean allowStateLoss) {
        if (executing) {
            throw new IllegalStateException("Pending actions are already executing");
        }
        if (!allowStateLoss && stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        boolean didSomething = false;
        executing = true;
        try {
            while (true) {
                ArrayList<Runnable> batch;
                synchronized (pendingActions) {
                    if (pendingActions.isEmpty()) {
                        break;
                    }
                    batch = new ArrayList<>(pendingActions);
                    pendingActions.clear();
                }
                for (Runnable action : batch) {
                    action.run();
                }
                didSomething = true;
            }
        } finally {
            executing = false;
        }
        return didSomething;
    }
}
