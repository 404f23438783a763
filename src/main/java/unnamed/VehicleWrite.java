/*
 * A value holder of seven fields with field-by-field equals, hashCode and toString. Nullable
 * fields are compared with null-safe equality, so two holders are equal only when every field
 * matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class VehicleWrite {
    public final int system;

    public final Integer event;

    public final String sym;

    public final int state;

    public final Long waitMs;

    public final String requires;

    /**
     * Stores the passed list itself without copying, so later changes to that list show up in
     * equals, hashCode and toString.
     */
    public final List requiresIn;

    /**
     * Parameter names differ from the fields: label goes to sym, arg to state, time to waitMs,
     * type to requires and list to requiresIn.
     */
    public VehicleWrite(int system, Integer event, String label, int arg, Long time, String type, ArrayList list) {
        this.system = system;
        this.event = event;
        this.sym = label;
        this.state = arg;
        this.waitMs = time;
        this.requires = type;
        this.requiresIn = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VehicleWrite)) return false;
        VehicleWrite other$this = (VehicleWrite) other;
        if (this.system != other$this.system) return false;
        if (!Checks.areEqual(this.event, other$this.event)) return false;
        if (!Checks.areEqual(this.sym, other$this.sym)) return false;
        if (this.state != other$this.state) return false;
        if (!Checks.areEqual(this.waitMs, other$this.waitMs)) return false;
        if (!Checks.areEqual(this.requires, other$this.requires)) return false;
        if (!Checks.areEqual(this.requiresIn, other$this.requiresIn)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with the multiplier 31, counting null as 0.
        // With system 1 and every other field null or 0, the result is 31^6 = 887,503,681; larger
        // values wrap on int overflow.
        return (((((((((((Integer.hashCode(this.system) * 31) + (this.event == null ? 0 : this.event.hashCode())) * 31) + (this.sym == null ? 0 : this.sym.hashCode())) * 31) + Integer.hashCode(this.state)) * 31) + (this.waitMs == null ? 0 : this.waitMs.hashCode())) * 31) + (this.requires == null ? 0 : this.requires.hashCode())) * 31) + (this.requiresIn != null ? this.requiresIn.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints every field in declaration order, with null fields shown as null.
        sb.append("VehicleWrite(system=");
        sb.append(this.system);
        sb.append(", event=");
        sb.append(this.event);
        sb.append(", sym=");
        sb.append(this.sym);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", waitMs=");
        sb.append(this.waitMs);
        sb.append(", requires=");
        sb.append(this.requires);
        sb.append(", requiresIn=");
        sb.append(this.requiresIn);
        sb.append(')');
        return sb.toString();
    }
}
