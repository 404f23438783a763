/*
 * Mutable long holder that prints its decimal value; the int constructor ignores its argument,
 * leaving 0.
 */
package unnamed;

import java.io.Serializable;

public final class MutableLong implements Serializable {
    public long value;

    public MutableLong() {
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

    public MutableLong(int i) {
    }
}
