/*
 * Immutable record of two ints (from, to), two flags (light, colored), a long at and an int gen,
 * compared by value across all six fields. A changed sample is always a new instance, built either
 * by the constructor or by copy, where a bit mask chooses, field by field, between the source's
 * value and the argument.
 */
package unnamed;

public final class BgSample {
    public final int from;
    public final int to;
    public final boolean light;
    public final boolean colored;
    public final long at;
    public final int gen;

    public BgSample(int from, int to, boolean light, boolean colored, long at, int gen) {
        this.from = from;
        this.to = to;
        this.light = light;
        this.colored = colored;
        this.at = at;
        this.gen = gen;
    }

    // Fields whose bit is set in mask keep the source's value; light and colored are always kept.
    public static BgSample copy(BgSample source, int from, int to, long at, int gen, int mask) {
        // Bit 1 keeps from, bit 2 keeps to, bit 0x10 keeps at and bit 0x20 keeps gen. For example,
        // mask 0x21 yields source.from and source.gen, with to and at taken from the arguments.
        int newFrom = (mask & 1) != 0 ? source.from : from;
        int newTo = (mask & 2) != 0 ? source.to : to;
        boolean light = source.light;
        boolean colored = source.colored;
        long newAt = (mask & 0x10) != 0 ? source.at : at;
        int newGen = (mask & 0x20) != 0 ? source.gen : gen;
        return new BgSample(newFrom, newTo, light, colored, newAt, newGen);
    }

    public final long getAt() {
        return this.at;
    }

    public final boolean isColored() {
        return this.colored;
    }

    public final int getGen() {
        return this.gen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BgSample)) {
            return false;
        }
        BgSample bgSample = (BgSample) obj;
        // Both flags take part, so two samples that differ only in colored, or only in gen, are
        // unequal.
        return this.from == bgSample.from && this.to == bgSample.to && this.light == bgSample.light && this.colored == bgSample.colored && this.at == bgSample.at && this.gen == bgSample.gen;
    }

    @Override
    public final int hashCode() {
        // Folds from, to, light, colored and at through the helper combiners with multiplier 31,
        // then adds gen's hash, so it reads the same six fields as equals.
        return Integer.hashCode(this.gen) + ViewUtil.combineHashLong(Format.combineHashBoolean(Format.combineHashBoolean(ViewUtil.combineHashInt(this.to, Integer.hashCode(this.from) * 31, 31), 31, this.light), 31, this.colored), 31, this.at);
    }

    @Override
    public final String toString() {
        return Strings.builderWithTwoInts("BgSample(from=", this.from, this.to, ", to=", ", light=").append(this.light)
                .append(", colored=").append(this.colored).append(", at=").append(this.at)
                .append(", gen=").append(this.gen).append(")").toString();
    }
}
