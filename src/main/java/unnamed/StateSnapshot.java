/*
 * Immutable value holding the previous navigation state, the plug state, and two maps, with
 * equality, hashing and text form computed from all four fields. prev and plugged may be null;
 * armed and lastFired are hashed directly, so they must be non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class StateSnapshot {
    public final NavState prev;
    public final Boolean plugged;
    public final Map armed;
    public final Map lastFired;

    public StateSnapshot(NavState prev, Boolean plugged, Map armed, Map lastFired) {
        this.prev = prev;
        this.plugged = plugged;
        this.armed = armed;
        this.lastFired = lastFired;
    }

    /**
     * Uses the usual 31-multiplier combination ((prev*31 + plugged)*31 + armed)*31 + lastFired,
     * with a null prev or plugged counting as 0. For example, with both null the result is
     * armed.hashCode()*31 + lastFired.hashCode().
     */
    @Override
    public final int hashCode() {
        int result;
        NavState prev = this.prev;
        if (prev == null) {
            result = 0 * 31;
        } else {
            result = prev.hashCode() * 31;
        }
        Boolean plugged = this.plugged;
        if (plugged == null) {
            result += 0;
            result *= 31;
        } else {
            result += plugged.hashCode();
            result *= 31;
        }
        int result2 = result + this.armed.hashCode();
        result = result2 * 31;
        result += this.lastFired.hashCode();
        return result;
    }

    /**
     * Compares all four fields with a null-safe equality check, stopping at the first difference;
     * this matches hashCode, so equal snapshots always hash the same.
     */
    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof StateSnapshot)) return false;
        StateSnapshot other = (StateSnapshot) that;

        boolean prevEq = Intrinsics.areEqual(this.prev, other.prev);
        if (!prevEq) return false;

        boolean pluggedEq = Intrinsics.areEqual(this.plugged, other.plugged);
        if (!pluggedEq) return false;

        boolean armedEq = Intrinsics.areEqual(this.armed, other.armed);
        if (!armedEq) return false;

        boolean lastFiredEq = Intrinsics.areEqual(this.lastFired, other.lastFired);
        if (!lastFiredEq) return false;

        return true;
    }

    @Override
    public final String toString() {
        return "State(prev=" + this.prev + ", plugged=" + this.plugged + ", armed=" + this.armed + ", lastFired=" + this.lastFired + ')';
    }
}
