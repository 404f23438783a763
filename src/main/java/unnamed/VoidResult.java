package unnamed;

import kotlin.Unit;

/**
 * The "no value" result callbacks return: Kotlin's Unit.
 */
public abstract class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
