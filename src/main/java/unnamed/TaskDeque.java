package unnamed;

import java.util.ArrayDeque;

/**
 * First-in first-out queue of tasks waiting for an event loop; a plain ArrayDeque under this name.
 */
public final class TaskDeque extends ArrayDeque {
}
