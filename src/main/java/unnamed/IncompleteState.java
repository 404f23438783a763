package unnamed;

/**
 * State of a job that has not completed: whether it is active and the list of its completion
 * handlers, if it has one.
 */
public interface IncompleteState {
    boolean isActive();

    NodeList getList();
}
