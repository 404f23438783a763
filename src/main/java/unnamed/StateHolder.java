package unnamed;

/**
 * Mutable single-field holder; state stays null until assigned.
 */
final public class StateHolder {
    public SessionState state;
}
