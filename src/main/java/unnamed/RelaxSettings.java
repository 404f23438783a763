/*
 * Immutable value holding six settings: four any-speed flags and two km/h limits. equals and
 * hashCode use all six fields. copy builds a changed instance and selects each field either from
 * the source or from the given argument.
 */
package unnamed;

public final class RelaxSettings {
    public final boolean closeAnySpeed;
    public final boolean windowsAnySpeed;
    public final int windowsLimitKmh;
    public final boolean parkedAnySpeed;
    public final int sunroofLimitKmh;
    public final boolean sunroofAnySpeed;

    public RelaxSettings(boolean closeAnySpeed, boolean windowsAnySpeed, int windowsLimitKmh, boolean parkedAnySpeed, int sunroofLimitKmh, boolean sunroofAnySpeed) {
        this.closeAnySpeed = closeAnySpeed;
        this.windowsAnySpeed = windowsAnySpeed;
        this.windowsLimitKmh = windowsLimitKmh;
        this.parkedAnySpeed = parkedAnySpeed;
        this.sunroofLimitKmh = sunroofLimitKmh;
        this.sunroofAnySpeed = sunroofAnySpeed;
    }

    // Each set bit in mask keeps the corresponding value of the source instance.
    public static RelaxSettings copy(RelaxSettings relaxSettings, boolean closeAnySpeed, boolean windowsAnySpeed, int windowsLimitKmh, boolean parkedAnySpeed, int sunroofLimitKmh, boolean sunroofAnySpeed, int mask) {
        // The mask bits map to fields in order: 1 closeAnySpeed, 2 windowsAnySpeed, 4
        // windowsLimitKmh, 8 parkedAnySpeed, 16 sunroofLimitKmh, 32 sunroofAnySpeed. A mask of 62
        // therefore keeps every field except closeAnySpeed, which comes from the argument.
        boolean newCloseAnySpeed = (mask & 1) != 0 ? relaxSettings.closeAnySpeed : closeAnySpeed;
        boolean newWindowsAnySpeed = (mask & 2) != 0 ? relaxSettings.windowsAnySpeed : windowsAnySpeed;
        int newWindowsLimitKmh = (mask & 4) != 0 ? relaxSettings.windowsLimitKmh : windowsLimitKmh;
        boolean newParkedAnySpeed = (mask & 8) != 0 ? relaxSettings.parkedAnySpeed : parkedAnySpeed;
        int newSunroofLimitKmh = (mask & 16) != 0 ? relaxSettings.sunroofLimitKmh : sunroofLimitKmh;
        boolean newSunroofAnySpeed = (mask & 32) != 0 ? relaxSettings.sunroofAnySpeed : sunroofAnySpeed;
        // This throws NullPointerException for a null source even when mask is 0 and no source
        // field was read.
        relaxSettings.getClass();
        return new RelaxSettings(newCloseAnySpeed, newWindowsAnySpeed, newWindowsLimitKmh, newParkedAnySpeed, newSunroofLimitKmh, newSunroofAnySpeed);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelaxSettings)) {
            return false;
        }
        RelaxSettings relaxSettings = (RelaxSettings) obj;
        if (this.closeAnySpeed != relaxSettings.closeAnySpeed) {
            return false;
        }
        if (this.windowsAnySpeed != relaxSettings.windowsAnySpeed) {
            return false;
        }
        if (this.windowsLimitKmh != relaxSettings.windowsLimitKmh) {
            return false;
        }
        if (this.parkedAnySpeed != relaxSettings.parkedAnySpeed) {
            return false;
        }
        if (this.sunroofLimitKmh != relaxSettings.sunroofLimitKmh) {
            return false;
        }
        return this.sunroofAnySpeed == relaxSettings.sunroofAnySpeed;
    }

    @Override
    public final int hashCode() {
        // Booleans map to 1231 and 1237, as in Boolean.hashCode. Fields are folded with multiplier
        // 31 in declaration order, and sunroofAnySpeed's value is added last.
        int combineHashBoolean = Format.combineHashBoolean((this.closeAnySpeed ? 1231 : 1237) * 31, 31, this.windowsAnySpeed);
        int iCombineHashInt = ViewUtil.combineHashInt(this.windowsLimitKmh, combineHashBoolean, 31);
        return (this.sunroofAnySpeed ? 1231 : 1237) + ViewUtil.combineHashInt(this.sunroofLimitKmh, Format.combineHashBoolean(iCombineHashInt, 31, this.parkedAnySpeed), 31);
    }

    @Override
    public final String toString() {
        boolean closeAnySpeed = this.closeAnySpeed;
        boolean windowsAnySpeed = this.windowsAnySpeed;
        int windowsLimitKmh = this.windowsLimitKmh;
        boolean parkedAnySpeed = this.parkedAnySpeed;
        int sunroofLimitKmh = this.sunroofLimitKmh;
        boolean sunroofAnySpeed = this.sunroofAnySpeed;
        // The text begins with "Relax(", not with the class name.
        StringBuilder sb = new StringBuilder("Relax(closeAnySpeed=");
        sb.append(closeAnySpeed);
        sb.append(", windowsAnySpeed=");
        sb.append(windowsAnySpeed);
        sb.append(", windowsLimitKmh=");
        sb.append(windowsLimitKmh);
        sb.append(", parkedAnySpeed=");
        sb.append(parkedAnySpeed);
        sb.append(", sunroofLimitKmh=");
        sb.append(sunroofLimitKmh);
        sb.append(", sunroofAnySpeed=");
        sb.append(sunroofAnySpeed);
        sb.append(")");
        return sb.toString();
    }
}
