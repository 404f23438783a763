package unnamed;

/**
 * Base of the app's own coroutine dispatchers (event loops, the default dispatcher).
 */
public abstract class DispatcherBase extends Dispatcher {
}
