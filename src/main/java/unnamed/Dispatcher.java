package unnamed;

/**
 * A coroutine dispatcher: the context element that decides which thread a coroutine's steps run
 * on (see CoroutineDispatcher2).
 */
public abstract class Dispatcher extends CoroutineDispatcher2 {
}
