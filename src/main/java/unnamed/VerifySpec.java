package unnamed;

import java.util.List;

/**
 * Read-back check after a vehicle write: after delayMs the feature is read again and should equal
 * expected. A rounded reading found in accepted means the car does not answer for this equipment.
 * Equality and hash cover every field.
 */
public final class VerifySpec {
    public final String feature;
    public final int expected;
    public final long delayMs;
    public final List accepted;

    public VerifySpec(String feature, int expected, long delayMs, List accepted) {
        this.feature = feature;
        this.expected = expected;
        this.delayMs = delayMs;
        this.accepted = accepted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerifySpec)) {
            return false;
        }
        VerifySpec other = (VerifySpec) obj;
        return expected == other.expected && delayMs == other.delayMs
                && java.util.Objects.equals(feature, other.feature) && java.util.Objects.equals(accepted, other.accepted);
    }

    @Override
    public int hashCode() {
        int h = feature == null ? 0 : feature.hashCode();
        h = h * 31 + expected;
        h = h * 31 + Long.hashCode(delayMs);
        return h * 31 + (accepted == null ? 0 : accepted.hashCode());
    }

    @Override
    public String toString() {
        return "VerifySpec(feature=" + feature + ", expected=" + expected + ", delayMs=" + delayMs + ", accepted=" + accepted + ")";
    }
}
