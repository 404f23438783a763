/*
 * Pairs a list with a CommandEntry callback; a null callback throws at construction, while a null
 * list is accepted.
 */
package unnamed;

import java.util.List;

public final class ItemsWithCallback {
    public final CommandEntry callback;
    public final List items;

    public ItemsWithCallback(List items, CommandEntry callback) {
        callback.getClass();
        this.items = items;
        this.callback = callback;
    }
}
