package unnamed;

/**
 * The receiver a TargetNotifier is bound to.
 */
public interface ActionTarget {
}
