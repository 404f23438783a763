/*
 * Immutable value holding one energy reading: a timestamp plus nineteen other fields, most of them
 * boxed and nullable so that an absent value stays distinct from zero. equals, hashCode and
 * toString each cover all twenty fields in the same order. Adding a field means editing the
 * constructor and all three methods together; leaving it out of equals or hashCode breaks the rule
 * that equal samples hash alike.
 */
package unnamed;

public final class EnergySample {
    public final long timeMs;
    public final Double odoKm;
    public final Double remainKwh;
    public final Double elecTotalKwh;
    public final Double fuelTotalL;
    public final Double fuelPercent;
    /**
     * Unlike engineOn and acOn this is a primitive, so it is never null and a missing reading has
     * to be passed as true or false.
     */
    public final boolean charging;
    public final Double speedKmh;
    public final Integer gunState;
    public final Double socPercent;
    public final Double socFine;
    public final Double hvVolt;
    public final Double hvAmp;
    public final Double cellMinMv;
    public final Double cellMaxMv;
    public final Double tempMinC;
    public final Double tempMaxC;
    public final Double sessionKwh;
    /**
     * A boxed Boolean, so null is a third state beside true and false; acOn below works the same
     * way.
     */
    public final Boolean engineOn;
    public final Boolean acOn;

    public EnergySample(long timeMs, Double odoKm, Double remainKwh, Double elecTotalKwh, Double fuelTotalL, Double fuelPercent, boolean charging, Double speedKmh, Integer gunState, Double socPercent, Double socFine, Double hvVolt, Double hvAmp, Double cellMinMv, Double cellMaxMv, Double tempMinC, Double tempMaxC, Double sessionKwh, Boolean engineOn, Boolean acOn) {
        this.timeMs = timeMs;
        this.odoKm = odoKm;
        this.remainKwh = remainKwh;
        this.elecTotalKwh = elecTotalKwh;
        this.fuelTotalL = fuelTotalL;
        this.fuelPercent = fuelPercent;
        this.charging = charging;
        this.speedKmh = speedKmh;
        this.gunState = gunState;
        this.socPercent = socPercent;
        this.socFine = socFine;
        this.hvVolt = hvVolt;
        this.hvAmp = hvAmp;
        this.cellMinMv = cellMinMv;
        this.cellMaxMv = cellMaxMv;
        this.tempMinC = tempMinC;
        this.tempMaxC = tempMaxC;
        this.sessionKwh = sessionKwh;
        this.engineOn = engineOn;
        this.acOn = acOn;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut: an object always equals itself without any field being compared.
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof EnergySample)) return false;
        EnergySample o = (EnergySample) other;
        // Primitive fields are compared directly; the boxed ones go through Checks.areEqual.
        if (this.timeMs != o.timeMs) return false;
        if (!Checks.areEqual(this.odoKm, o.odoKm)) return false;
        if (!Checks.areEqual(this.remainKwh, o.remainKwh)) return false;
        if (!Checks.areEqual(this.elecTotalKwh, o.elecTotalKwh)) return false;
        if (!Checks.areEqual(this.fuelTotalL, o.fuelTotalL)) return false;
        if (!Checks.areEqual(this.fuelPercent, o.fuelPercent)) return false;
        if (this.charging != o.charging) return false;
        if (!Checks.areEqual(this.speedKmh, o.speedKmh)) return false;
        if (!Checks.areEqual(this.gunState, o.gunState)) return false;
        if (!Checks.areEqual(this.socPercent, o.socPercent)) return false;
        if (!Checks.areEqual(this.socFine, o.socFine)) return false;
        if (!Checks.areEqual(this.hvVolt, o.hvVolt)) return false;
        if (!Checks.areEqual(this.hvAmp, o.hvAmp)) return false;
        if (!Checks.areEqual(this.cellMinMv, o.cellMinMv)) return false;
        if (!Checks.areEqual(this.cellMaxMv, o.cellMaxMv)) return false;
        if (!Checks.areEqual(this.tempMinC, o.tempMinC)) return false;
        if (!Checks.areEqual(this.tempMaxC, o.tempMaxC)) return false;
        if (!Checks.areEqual(this.sessionKwh, o.sessionKwh)) return false;
        if (!Checks.areEqual(this.engineOn, o.engineOn)) return false;
        if (!Checks.areEqual(this.acOn, o.acOn)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones. For example, timeMs 1000 gives
        // 1000, and if odoKm is null the next line yields 1000 * 31 = 31000.
        int r = Long.hashCode(this.timeMs);
        // Null maps to 0, so a null field and 0.0 (whose Double hash is 0) add the same amount.
        // equals still tells them apart; only the hash collides.
        r = r * 31 + (this.odoKm == null ? 0 : this.odoKm.hashCode());
        r = r * 31 + (this.remainKwh == null ? 0 : this.remainKwh.hashCode());
        r = r * 31 + (this.elecTotalKwh == null ? 0 : this.elecTotalKwh.hashCode());
        r = r * 31 + (this.fuelTotalL == null ? 0 : this.fuelTotalL.hashCode());
        r = r * 31 + (this.fuelPercent == null ? 0 : this.fuelPercent.hashCode());
        // helper already multiplies by 31 after adding the boolean's hash
        r = HashCodes.mixBoolean(r * 31, 31, this.charging);
        // Unlike every other field, speedKmh gets no * 31 on this line, so its spacing from
        // charging rests on what mixBoolean returns.
        r = r + (this.speedKmh == null ? 0 : this.speedKmh.hashCode());
        r = r * 31 + (this.gunState == null ? 0 : this.gunState.hashCode());
        r = r * 31 + (this.socPercent == null ? 0 : this.socPercent.hashCode());
        r = r * 31 + (this.socFine == null ? 0 : this.socFine.hashCode());
        r = r * 31 + (this.hvVolt == null ? 0 : this.hvVolt.hashCode());
        r = r * 31 + (this.hvAmp == null ? 0 : this.hvAmp.hashCode());
        r = r * 31 + (this.cellMinMv == null ? 0 : this.cellMinMv.hashCode());
        r = r * 31 + (this.cellMaxMv == null ? 0 : this.cellMaxMv.hashCode());
        r = r * 31 + (this.tempMinC == null ? 0 : this.tempMinC.hashCode());
        r = r * 31 + (this.tempMaxC == null ? 0 : this.tempMaxC.hashCode());
        r = r * 31 + (this.sessionKwh == null ? 0 : this.sessionKwh.hashCode());
        r = r * 31 + (this.engineOn == null ? 0 : this.engineOn.hashCode());
        // int arithmetic wraps on overflow, which is normal for hash values and does not affect
        // equality.
        r = r * 31 + (this.acOn == null ? 0 : this.acOn.hashCode());
        return r;
    }

    @Override
    public final String toString() {
        // timeMs is boxed to Long here only for concatenation; it prints the same as the
        // primitive.
        Long t = this.timeMs;
        Double o = this.odoKm;
        Double re = this.remainKwh;
        Double el = this.elecTotalKwh;
        Double fu = this.fuelTotalL;
        Double fp = this.fuelPercent;
        boolean ch = this.charging;
        Double sp = this.speedKmh;
        Integer gu = this.gunState;
        Double so = this.socPercent;
        Double sf = this.socFine;
        Double hv = this.hvVolt;
        Double ha = this.hvAmp;
        Double cn = this.cellMinMv;
        Double cx = this.cellMaxMv;
        Double te = this.tempMinC;
        Double tx = this.tempMaxC;
        Double kw = this.sessionKwh;
        Boolean eo = this.engineOn;
        Boolean ac = this.acOn;
        // Concatenation prints a null field as null and a Double through Double.toString. So a
        // sample with timeMs 5 and odoKm 12.0 starts EnergySample(timeMs=5, odoKm=12.0, ...
        return "EnergySample(timeMs=" + t + ", odoKm=" + o + ", remainKwh=" + re + ", elecTotalKwh=" + el + ", fuelTotalL=" + fu + ", fuelPercent=" + fp + ", charging=" + ch + ", speedKmh=" + sp + ", gunState=" + gu + ", socPercent=" + so + ", socFine=" + sf + ", hvVolt=" + hv + ", hvAmp=" + ha + ", cellMinMv=" + cn + ", cellMaxMv=" + cx + ", tempMinC=" + te + ", tempMaxC=" + tx + ", sessionKwh=" + kw + ", engineOn=" + eo + ", acOn=" + ac + ")";
    }
}
