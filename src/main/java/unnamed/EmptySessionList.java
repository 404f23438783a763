package unnamed;

/**
 * An immutable empty list, used for the phrase and action lists of a newly created command.
 */
public final class EmptySessionList extends EmptyList {
    public static final EmptySessionList INSTANCE = new EmptySessionList();
}
