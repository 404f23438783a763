package unnamed;

import kotlin.Unit;

/**
 * Something to do when a row or dialog button is confirmed. perform() and invoke() are the same
 * call under two names: an action overrides one of them, and the other runs it.
 */
public interface Action extends Supplier {
    default void perform() {
        invoke();
    }

    @Override
    default Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
