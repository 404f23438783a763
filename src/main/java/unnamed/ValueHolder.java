/*
 * Single mutable Object slot, empty by default or seeded with a ConfigSource.
 */
package unnamed;

/** Mutable one-slot holder. */
public final class ValueHolder {
    public Object value;

    public ValueHolder() {
    }

    public ValueHolder(ConfigSource value) {
        this.value = value;
    }
}
