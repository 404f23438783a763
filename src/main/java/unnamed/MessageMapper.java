package unnamed;

import java.util.function.Function;

public final class MessageMapper implements Function {

    @Override
    public final Object apply(Object input) {
        // An input that is not an Integer throws ClassCastException. Each command gets a new,
        // empty message queue, as MessageQueue itself creates one.
        ((Integer) input).getClass();
        return new java.util.concurrent.ConcurrentLinkedQueue();
    }
}
