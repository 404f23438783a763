package unnamed;

import dadb.MessageQueue;

import java.util.function.Function;

public final class MessageMapper implements Function {

    @Override
    public final Object apply(Object input) {
        // An input that is not an Integer throws ClassCastException.
        return MessageQueue.a((Integer) input);
    }
}
