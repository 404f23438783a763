package unnamed;

import kotlin.Unit;

/**
 * The "no result" value that actions return: kotlin's Unit itself.
 */
public final class Done {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private Done() {
    }
}
