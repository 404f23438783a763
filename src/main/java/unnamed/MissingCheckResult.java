/*
 * Value holder for a map of missing items whose equality, hash and text all come from that map, so
 * two results with equal maps are interchangeable.
 */
package unnamed;

import java.util.Map;

public final class MissingCheckResult {
    public final Map missing;

    public MissingCheckResult(Map missing) {
        this.missing = missing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MissingCheckResult) {
                MissingCheckResult other = (MissingCheckResult) obj;
                if (missing.equals(other.missing)) return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return missing.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Check(missing=...) using the map's own toString.
        return "Check(missing=" + missing + ")";
    }
}
