/*
 * Mutable serializable box for one int whose toString is just the decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class IntHolder implements Serializable {

    public int value;

    @Override
    public final String toString() {
        int i = this.value;

        String valueOf = String.valueOf(i);

        return valueOf;
    }
}
