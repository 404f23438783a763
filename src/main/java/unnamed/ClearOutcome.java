/*
 * Immutable value record of one clear attempt on a UdsEcu: a success flag, the counts before and
 * after, and a message, with equality, hashing and text over all five fields.
 */
package unnamed;

public final class ClearOutcome {
    public final UdsEcu ecu;
    public final boolean ok;
    public final int before;
    public final int after;
    public final String message;

    public ClearOutcome(UdsEcu ecu, boolean ok, int before, int after, String message) {
        // A null ecu fails here with NullPointerException. message is not checked, but equals and
        // hashCode call methods on it, so it must not be null.
        ecu.getClass();
        this.ecu = ecu;
        this.ok = ok;
        this.before = before;
        this.after = after;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClearOutcome)) {
            return false;
        }
        ClearOutcome clearOutcome = (ClearOutcome) obj;
        if (Checks.areEqual(this.ecu, clearOutcome.ecu) && this.ok == clearOutcome.ok && this.before == clearOutcome.before && this.after == clearOutcome.after && this.message.equals(clearOutcome.message)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the ecu hash, ok, before and after through the 31-multiplier helpers, then adds
        // the message hash. It uses the same fields as equals, so equal outcomes hash equally.
        return this.message.hashCode() + ViewUtil.combineHashInt(this.after, ViewUtil.combineHashInt(this.before, Format.hashBoolean(this.ecu.hashCode() * 31, 31, this.ok), 31), 31);
    }

    @Override
    public final String toString() {
        return Strings.finish(new StringBuilder("ClearOutcome(ecu=").append(this.ecu).append(", ok=").append(this.ok).append(", before=").append(this.before).append(", after=").append(this.after).append(", message="), this.message, ")");
    }
}
