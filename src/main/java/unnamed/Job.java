/*
 * Contract for a cancellable unit of work: start it, cancel it with an exception, report whether
 * it is active, attach children, and register completion handlers that return a DisposableHandle.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface Job extends ContextElement {
    void cancel(CancellationException exception);

    ChildLink attachChild(AttachableChild child);

    DisposableHandle invokeOnCompletion(Invokable handler);

    DisposableHandle invokeOnCompletionWith(boolean firstFlag, boolean secondFlag, Predicate handler);

    boolean isActive();

    CancellationException getCancellationException();

    boolean start();
}
