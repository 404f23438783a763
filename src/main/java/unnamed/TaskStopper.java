/*
 * A SocketTaskBase whose execute does nothing, so running it has no effect.
 */
package unnamed;

public final class TaskStopper extends SocketTaskBase {
    @Override
    public final void execute() {}
}
