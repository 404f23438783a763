package unnamed;

/**
 * Iterator over the elements of a channel. hasNext suspends until an element arrives or the
 * channel is closed (a Boolean, or COROUTINE_SUSPENDED); next then gives that element.
 */
public interface ReceiveIterator {
    Object hasNext(Continuation continuation);

    Object next();
}
