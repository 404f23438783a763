package unnamed;

import java.util.List;

/**
 * Result of one evaluation of the automation rules: the rules that fired now, in rule order, and
 * the state to evaluate the next reading against.
 */
public final class AlertOutcome {
    public final List fired;
    public final StateSnapshot state;

    public AlertOutcome(List fired, StateSnapshot state) {
        this.fired = fired;
        this.state = state;
    }
}
