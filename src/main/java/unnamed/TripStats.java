package unnamed;

import java.util.Objects;

/**
 * Extra route fields sent to the head-up display next to the navigation snapshot, each under its
 * own field tag. A null field is not sent. Equality and hash cover every field.
 */
public final class TripStats {
    /** Remaining route distance (m) and time (s), as numbers. */
    public final Integer tag3;
    public final Integer tag4;
    /** Arrival time and remaining time, as text. */
    public final String tag25;
    public final String tag26;
    /** Speed camera ahead: its type and its distance (m). */
    public final Integer tag17;
    public final Integer tag18;
    /** Arrival notice text. */
    public final String tag27;

    /**
     * The demo values of the field experiment. Each set bit of mask leaves one field empty, in the
     * order tag3, tag4, tag25, tag26, tag17, tag18, tag27 (bits 1 to 64).
     */
    public TripStats(int mask) {
        this.tag3 = (mask & 1) != 0 ? null : Integer.valueOf(12300);
        this.tag4 = (mask & 2) != 0 ? null : Integer.valueOf(900);
        this.tag25 = (mask & 4) != 0 ? null : "21:56";
        this.tag26 = (mask & 8) != 0 ? null : "15 мин";
        this.tag17 = (mask & 16) != 0 ? null : Integer.valueOf(1);
        this.tag18 = (mask & 32) != 0 ? null : Integer.valueOf(350);
        this.tag27 = (mask & 64) != 0 ? null : "Вы прибыли";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripStats)) {
            return false;
        }
        TripStats other = (TripStats) obj;
        return Objects.equals(tag3, other.tag3) && Objects.equals(tag4, other.tag4)
                && Objects.equals(tag25, other.tag25) && Objects.equals(tag26, other.tag26)
                && Objects.equals(tag17, other.tag17) && Objects.equals(tag18, other.tag18)
                && Objects.equals(tag27, other.tag27);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag3, tag4, tag25, tag26, tag17, tag18, tag27);
    }

    @Override
    public String toString() {
        return "TripStats(tag3=" + tag3 + ", tag4=" + tag4 + ", tag25=" + tag25 + ", tag26=" + tag26
                + ", tag17=" + tag17 + ", tag18=" + tag18 + ", tag27=" + tag27 + ")";
    }
}
