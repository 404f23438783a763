/*
 * Immutable value object holding one charge's results: a curve list, optional numeric readings and
 * a confidence label. equals and hashCode both cover every field in declaration order, so two
 * instances built from equal values compare equal and hash alike. toString prints each field by
 * name inside ChargeDetails(...).
 */
package unnamed;

import java.util.ArrayList;

public final class ChargeDetails {
    /**
     * Raw ArrayList compared with its own equals and hashed with its own hashCode, so element
     * order counts and the list must not be null, unlike every field below.
     */
    public final ArrayList curve;

    /**
     * Boxed so a missing reading can be null; hashCode counts a null as 0, and the same holds for
     * each Double field below.
     */
    public final Double maxKw;

    public final Double avgKw;

    public final Double energyKwh;

    public final Double machineKwh;

    public final Double socFrom;

    public final Double socTo;

    public final Double endCellMinMv;

    public final Double endCellMaxMv;

    public final Double tempMinC;

    public final Double tempMaxC;

    public final Double capacityKwh;

    /**
     * Stored as given; it is the only field added to the hash without a further multiply by 31.
     */
    public final String capacityConfidence;

    public ChargeDetails(final ArrayList curve, final Double maxKw, final Double avgKw, final Double energyKwh,
            final Double machineKwh, final Double socFrom, final Double socTo, final Double endCellMinMv,
            final Double endCellMaxMv, final Double tempMinC, final Double tempMaxC, final Double capacityKwh,
            final String capacityConfidence) {
        this.curve = curve;
        this.maxKw = maxKw;
        this.avgKw = avgKw;
        this.energyKwh = energyKwh;
        this.machineKwh = machineKwh;
        this.socFrom = socFrom;
        this.socTo = socTo;
        this.endCellMinMv = endCellMinMv;
        this.endCellMaxMv = endCellMaxMv;
        this.tempMinC = tempMinC;
        this.tempMaxC = tempMaxC;
        this.capacityKwh = capacityKwh;
        this.capacityConfidence = capacityConfidence;
        return;
    }

    @Override
    public final boolean equals(final Object object) {
        // Identity gives true at once; any object that is not a ChargeDetails, null included,
        // gives false.
        if (this != object) {
            if (object instanceof ChargeDetails) {
                final ChargeDetails other = (ChargeDetails) object;
                // Fields are compared one at a time and the chain stops at the first mismatch;
                // curve is compared directly and first, the nullable fields through
                // Checks.areEqual.
                if (curve.equals(other.curve)
                        && Checks.areEqual(maxKw, other.maxKw)
                        && Checks.areEqual(avgKw, other.avgKw)
                        && Checks.areEqual(energyKwh, other.energyKwh)
                        && Checks.areEqual(machineKwh, other.machineKwh)
                        && Checks.areEqual(socFrom, other.socFrom)
                        && Checks.areEqual(socTo, other.socTo)
                        && Checks.areEqual(endCellMinMv, other.endCellMinMv)
                        && Checks.areEqual(endCellMaxMv, other.endCellMaxMv)
                        && Checks.areEqual(tempMinC, other.tempMinC)
                        && Checks.areEqual(tempMaxC, other.tempMaxC)
                        && Checks.areEqual(capacityKwh, other.capacityKwh)
                        && Checks.areEqual(capacityConfidence, other.capacityConfidence)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash: the running value is multiplied by 31 after each field
        // except the last. With an empty curve (List.hashCode gives 1) and every other field null,
        // the result is 31 to the 12th power, wrapped silently to an int.
        final int i = curve.hashCode() * 31;
        final Double maxKw = this.maxKw;
        final int i2 = (i
                + (maxKw == null ? 0 : maxKw.hashCode())) * 31;
        final Double avgKw = this.avgKw;
        int i3 = (i2
                + (avgKw == null ? 0 : avgKw.hashCode())) * 31;
        final Double energyKwh = this.energyKwh;
        int i4 = (i3
                + (energyKwh == null ? 0 : energyKwh.hashCode())) * 31;
        final Double machineKwh = this.machineKwh;
        int i5 = (i4
                + (machineKwh == null ? 0 : machineKwh.hashCode())) * 31;
        final Double socFrom = this.socFrom;
        int i6 = (i5
                + (socFrom == null ? 0 : socFrom.hashCode())) * 31;
        final Double socTo = this.socTo;
        final int i7 = (i6
                + (socTo == null ? 0 : socTo.hashCode())) * 31;
        final Double endCellMinMv = this.endCellMinMv;
        final int i8 = (i7
                + (endCellMinMv == null ? 0 : endCellMinMv.hashCode())) * 31;
        final Double endCellMaxMv = this.endCellMaxMv;
        final int i9 = (i8
                + (endCellMaxMv == null ? 0 : endCellMaxMv.hashCode())) * 31;
        final Double tempMinC = this.tempMinC;
        final int i10 = (i9
                + (tempMinC == null ? 0 : tempMinC.hashCode())) * 31;
        final Double tempMaxC = this.tempMaxC;
        final int i11 = (i10
                + (tempMaxC == null ? 0 : tempMaxC.hashCode())) * 31;
        final Double capacityKwh = this.capacityKwh;
        final int hashCode2 = (i11
                + (capacityKwh == null ? 0 : capacityKwh.hashCode())) * 31;
        final String capacityConfidence = this.capacityConfidence;
        return hashCode2
                + (capacityConfidence != null ? capacityConfidence.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // StringBuilder.append(Object) writes a null field as the word null and the curve through
        // the list's own toString, giving text like ChargeDetails(curve=[], maxKw=null, ...).
        final StringBuilder stringbuilder = new StringBuilder("ChargeDetails(curve=");
        stringbuilder.append(curve);
        stringbuilder.append(", maxKw=");
        stringbuilder.append(maxKw);
        stringbuilder.append(", avgKw=");
        stringbuilder.append(avgKw);
        stringbuilder.append(", energyKwh=");
        stringbuilder.append(energyKwh);
        stringbuilder.append(", machineKwh=");
        stringbuilder.append(machineKwh);
        stringbuilder.append(", socFrom=");
        stringbuilder.append(socFrom);
        stringbuilder.append(", socTo=");
        stringbuilder.append(socTo);
        stringbuilder.append(", endCellMinMv=");
        stringbuilder.append(endCellMinMv);
        stringbuilder.append(", endCellMaxMv=");
        stringbuilder.append(endCellMaxMv);
        stringbuilder.append(", tempMinC=");
        stringbuilder.append(tempMinC);
        stringbuilder.append(", tempMaxC=");
        stringbuilder.append(tempMaxC);
        stringbuilder.append(", capacityKwh=");
        stringbuilder.append(capacityKwh);
        stringbuilder.append(", capacityConfidence=");
        // The last field and the closing parenthesis go through Strings.appendAndBuild, whose
        // result is returned as the finished text.
        return Strings.appendAndBuild(stringbuilder, capacityConfidence, ")");
    }
}
