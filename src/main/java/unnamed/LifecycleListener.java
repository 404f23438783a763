/*
 * Abstract callbacks invoked with the ObservedTarget on attach and on detach.
 */
package unnamed;

public abstract class LifecycleListener {
    public abstract void onAttach(ObservedTarget target);

    public abstract void onDetach(ObservedTarget target);
}
