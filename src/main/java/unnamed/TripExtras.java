package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Lane fields sent to the head-up display with the navigation snapshot: tag5 is the lane
 * direction mask (0 or less is not sent), tag7 the lane picture and tag29 the lane codes as text.
 * A null picture or text is not sent. Equality and hash cover every field.
 */
public final class TripExtras {
    public final int tag5;
    public final byte[] tag7;
    public final String tag29;

    public TripExtras(int tag5, byte[] tag7, String tag29) {
        this.tag5 = tag5;
        this.tag7 = tag7;
        this.tag29 = tag29;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripExtras)) {
            return false;
        }
        TripExtras other = (TripExtras) obj;
        return tag5 == other.tag5 && Arrays.equals(tag7, other.tag7) && Objects.equals(tag29, other.tag29);
    }

    @Override
    public int hashCode() {
        return (tag5 * 31 + Arrays.hashCode(tag7)) * 31 + Objects.hashCode(tag29);
    }

    @Override
    public String toString() {
        return "TripExtras(tag5=" + tag5 + ", tag7=" + (tag7 == null ? "null" : tag7.length + " bytes") + ", tag29=" + tag29 + ")";
    }
}
