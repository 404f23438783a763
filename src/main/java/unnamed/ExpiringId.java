/*
 * An immutable pair of a hex id string and an expiry time in milliseconds, compared by value.
 */
package unnamed;

public final class ExpiringId {
    public final long expiresAtMs;
    public final String idHex;

    public ExpiringId(String idHex, long expiresAtMs) {
        this.idHex = idHex;
        this.expiresAtMs = expiresAtMs;
    }

    /**
     * An expiry of exactly 0 marks an id that never expires.
     */
    public final boolean isNeverExpiring() {
        return this.expiresAtMs == 0;
    }

    /**
     * Both the id and the expiry must match, so the same id with two different expiries gives two
     * distinct values.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExpiringId) {
                ExpiringId expiringId = (ExpiringId) obj;
                if (this.idHex.equals(expiringId.idHex) && this.expiresAtMs == expiringId.expiresAtMs) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Mixes both fields in the same way equals compares them; idHex must be non-null or this
        // throws.
        return Long.hashCode(this.expiresAtMs) + (this.idHex.hashCode() * 31);
    }

    public final String toString() {
        return "Info(idHex=" + this.idHex + ", expiresAtMs=" + this.expiresAtMs + ')';
    }
}
