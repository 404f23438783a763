/*
 * Base for handlers bound to a fixed set of keys; subclasses implement process for a set of
 * values.
 */
package unnamed;

import java.util.Set;

public abstract class KeySetHandler {
    public final String[] keys;

    public KeySetHandler(String[] keys) {
        this.keys = keys;
    }

    public abstract void process(Set values);
}
