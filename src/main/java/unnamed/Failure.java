/*
 * Serializable wrapper around a Throwable that must not be null; Failures are equal and hash alike
 * exactly when their causes are equal.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable cause;

    public Failure(Throwable cause) {
        cause.getClass();
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof Failure) && Checks.areEqual(this.cause, ((Failure) other).cause);
    }

    @Override
    public final int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.cause + ")";
    }
}
