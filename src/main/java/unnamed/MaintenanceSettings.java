/*
 * Holds an immutable set of reminder limits with value equality, so instances compare and hash by
 * their four fields. copy builds a changed instance field by field from a bit mask.
 */
package unnamed;

/** Reminder interval settings: distance, hours and months, and whether to remind. */
public final class MaintenanceSettings {

    public final int intervalKm;
    public final int intervalHours;
    public final int intervalMonths;
    public final boolean remind;

    public MaintenanceSettings(int intervalKm, int intervalHours, int intervalMonths, boolean remind) {
        this.intervalKm = intervalKm;
        this.intervalHours = intervalHours;
        this.intervalMonths = intervalMonths;
        this.remind = remind;
    }

    /** Copies the settings; each value whose bit is set in mask is taken from the source instead. */
    public static MaintenanceSettings copy(MaintenanceSettings settings, int intervalKm, int intervalHours, int intervalMonths, boolean remind, int mask) {
        // Bits 1, 2, 4 and 8 stand for km, hours, months and remind. Mask 5 keeps intervalKm and
        // intervalMonths from settings and takes hours and remind from the arguments; mask 0 takes
        // every value from the arguments.
        int km = (mask & 1) != 0 ? settings.intervalKm : intervalKm;
        int hours = (mask & 2) != 0 ? settings.intervalHours : intervalHours;
        int months = (mask & 4) != 0 ? settings.intervalMonths : intervalMonths;
        boolean shouldRemind = (mask & 8) != 0 ? settings.remind : remind;
        return new MaintenanceSettings(km, hours, months, shouldRemind);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MaintenanceSettings)) {
            return false;
        }
        MaintenanceSettings settings = (MaintenanceSettings)other;
        // The class is final, so the instanceof test above is an exact type check and equality
        // stays symmetric.
        if (intervalKm != settings.intervalKm) {
            return false;
        }
        if (intervalHours != settings.intervalHours) {
            return false;
        }
        if (intervalMonths != settings.intervalMonths) {
            return false;
        }
        if (remind != settings.remind) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the same four fields that equals compares, in declaration order with remind's hash
        // added last, so equal settings hash equally.
        int hash = Integer.hashCode(intervalKm);
        hash = ViewUtil.combineHashInt(intervalHours, hash * 31, 31);
        hash = ViewUtil.combineHashInt(intervalMonths, hash, 31);
        return Boolean.hashCode(remind) + hash;
    }

    @Override
    public final String toString() {
        return Strings.concatWithInts("Settings(intervalKm=", intervalKm, intervalHours, ", intervalHours=", ", intervalMonths=").append(intervalMonths).append(", remind=").append(remind).append(")").toString();
    }
}
