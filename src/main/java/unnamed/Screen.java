package unnamed;

/**
 * Immutable value holder for one screen of data. All boxed fields and road may be null, but
 * maneuverText must be non-null because equals and hashCode dereference it.
 */
public final class Screen {
    public final int icon;
    public final Integer distanceM;
    public final String road;
    public final Integer speedLimit;
    public final Integer remainDistM;
    public final Integer remainSec;
    public final String maneuverText;

    public Screen(int icon, Integer distanceM, String road, Integer speedLimit,
        Integer remainDistM, Integer remainSec, String maneuverText) {
        this.icon = icon;
        this.distanceM = distanceM;
        this.road = road;
        this.speedLimit = speedLimit;
        this.remainDistM = remainDistM;
        this.remainSec = remainSec;
        this.maneuverText = maneuverText;
    }

    public String toString() {
        return "Screen(icon=" + this.icon + ", distanceM=" + this.distanceM + ", road=" +
            this.road + ", speedLimit=" + this.speedLimit + ", remainDistM=" + this.remainDistM +
            ", remainSec=" + this.remainSec + ", maneuverText=" + this.maneuverText + ")";
    }

    /**
     * Must stay consistent with equals: every field equals compares is hashed here, and a null
     * field contributes 0.
     */
    public int hashCode() {
        byte noHash = 0;
        int iconHash = Integer.hashCode(this.icon);
        Integer boxed = this.distanceM;
        int distanceHash;
        if (boxed == null) {
            distanceHash = 0;
        } else {
            distanceHash = boxed.hashCode();
        }

        String roadValue = this.road;
        int roadHash;
        if (roadValue == null) {
            roadHash = 0;
        } else {
            roadHash = roadValue.hashCode();
        }

        boxed = this.speedLimit;
        int speedHash;
        if (boxed == null) {
            speedHash = 0;
        } else {
            speedHash = boxed.hashCode();
        }

        boxed = this.remainDistM;
        int remainDistHash;
        if (boxed == null) {
            remainDistHash = 0;
        } else {
            remainDistHash = boxed.hashCode();
        }

        Integer remainSecValue = this.remainSec;
        int remainSecHash;
        if (remainSecValue == null) {
            remainSecHash = noHash;
        } else {
            remainSecHash = remainSecValue.hashCode();
        }

        // Standard 31-multiplier fold in field order: icon, distanceM, road, speedLimit,
        // remainDistM, remainSec, maneuverText. Reordering changes every hash value.
        return ((remainDistHash + ((speedHash + ((roadHash + (distanceHash + iconHash * 31) * 31) * 31) * 31) * 31)) * 31 +
            remainSecHash) * 31 + this.maneuverText.hashCode();
    }

    /**
     * The nullable fields go through Checks.equal, while maneuverText is compared directly. Keep
     * the field set identical to hashCode.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Screen)) {
            return false;
        } else {
            Screen screen = (Screen) other;
            if (this.icon != screen.icon) {
                return false;
            } else if (!Checks.equal(this.distanceM, screen.distanceM)) {
                return false;
            } else if (!Checks.equal(this.road, screen.road)) {
                return false;
            } else if (!Checks.equal(this.speedLimit, screen.speedLimit)) {
                return false;
            } else if (!Checks.equal(this.remainDistM, screen.remainDistM)) {
                return false;
            } else if (!Checks.equal(this.remainSec, screen.remainSec)) {
                return false;
            } else {
                return this.maneuverText.equals(screen.maneuverText);
            }
        }
    }
}
