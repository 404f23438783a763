package unnamed;

import java.util.Objects;

/**
 * Tyre pressures of the four wheels as read from the car; null where a reading is missing.
 * Equality and hash cover all four.
 */
public final class TyreInfo {
    public final Double frontLeft;
    public final Double frontRight;
    public final Double rearLeft;
    public final Double rearRight;

    public TyreInfo(Double frontLeft, Double frontRight, Double rearLeft, Double rearRight) {
        this.frontLeft = frontLeft;
        this.frontRight = frontRight;
        this.rearLeft = rearLeft;
        this.rearRight = rearRight;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TyreInfo)) {
            return false;
        }
        TyreInfo other = (TyreInfo) obj;
        return Objects.equals(frontLeft, other.frontLeft) && Objects.equals(frontRight, other.frontRight)
                && Objects.equals(rearLeft, other.rearLeft) && Objects.equals(rearRight, other.rearRight);
    }

    @Override
    public int hashCode() {
        return Objects.hash(frontLeft, frontRight, rearLeft, rearRight);
    }

    @Override
    public String toString() {
        return "TyreInfo(frontLeft=" + frontLeft + ", frontRight=" + frontRight + ", rearLeft=" + rearLeft + ", rearRight=" + rearRight + ")";
    }
}
