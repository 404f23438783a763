/*
 * Value type holding the text of a refusal; equality and hash use only the reason string, and
 * toString prints Refused(reason=...).
 */
package unnamed;

public final class RefusedReason extends WordTableLoader {
    public final String reason;

    public RefusedReason(String str) {
        this.reason = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // reason must be non-null, because equals and hashCode call it directly.
        return (obj instanceof RefusedReason) && this.reason.equals(((RefusedReason) obj).reason);
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return Strings.wrap("Refused(reason=", this.reason, ")");
    }
}
