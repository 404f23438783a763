/*
 * Immutable snapshot of engine readings: speed, two temperatures and a running flag. The numeric
 * readings are boxed and may be null, so a missing reading is kept as null. Equality, hashing and
 * the text form all use the same four fields, so equal snapshots hash alike and can serve as map
 * keys or be deduplicated.
 */
package unnamed;

public final class EngineSnapshot {
    public final Integer rpm;

    public final Double coolantTempC;

    public final Double intakeTempC;

    public final boolean running;

    public EngineSnapshot(Integer rpm, Double coolantTemp, Double intakeTemp, boolean running) {
        this.rpm = rpm;
        this.coolantTempC = coolantTemp;
        this.intakeTempC = intakeTemp;
        this.running = running;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof EngineSnapshot))
            return false;
        EngineSnapshot eng = (EngineSnapshot)other;
        if (!Checks.areEqual(this.rpm, eng.rpm))
            return false;
        if (!Checks.areEqual(this.coolantTempC, eng.coolantTempC))
            return false;
        if (!Checks.areEqual(this.intakeTempC, eng.intakeTempC))
            return false;
        if (this.running != eng.running)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the fields in declaration order, with a null reading
        // contributing 0.
        int res = 0;
        int b = (this.rpm == null) ? 0 : this.rpm.hashCode();
        res = 31 * res + b;
        b = (this.coolantTempC == null) ? 0 : this.coolantTempC.hashCode();
        res = 31 * res + b;
        b = (this.intakeTempC == null) ? 0 : this.intakeTempC.hashCode();
        res = 31 * res + b;
        b = Boolean.hashCode(this.running);
        return 31 * res + b;
    }

    @Override
    public String toString() {
        return "EngineSnapshot(rpm=" + this.rpm + ", coolantTempC=" + this.coolantTempC + ", intakeTempC=" + this.intakeTempC + ", running=" + this.running + ')';
    }
}
