/*
 * Holds one diagnostic entry: symbol, system, title, explanation, severity, output role, a calm
 * set and a confirmed flag, with field-wise equals, hashCode and toString. The shorter constructor
 * derives role, calm and confirmed from a mask and fixed values, then delegates to the full
 * constructor.
 */
package unnamed;

import java.util.Set;

public final class DiagEntry {
    public final String symbol;
    public final String system;
    public final String title;
    public final String explain;
    public final Severity severity;
    public final OutputKind role;
    public final Set calm;
    public final boolean confirmed;

    public DiagEntry(String symbol, String system, String title, String explain, Severity severity, OutputKind outputKind, int mask) {
        // Only bit 32 of mask is read: when set the role becomes OutputKind.LAMP whatever
        // outputKind was, e.g. mask 32 gives LAMP and mask 0 keeps outputKind; calm always comes
        // from DiagnosticsReport.singletonSet(0) and confirmed is always true.
        this(symbol, system, title, explain, severity, (mask & 32) != 0 ? OutputKind.LAMP : outputKind, DiagnosticsReport.singletonSet(0), true);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiagEntry)) {
            return false;
        }
        DiagEntry diagEntry = (DiagEntry) other;
        // Strings and the calm set go through Checks.areEqual, while both enums are compared by
        // identity.
        return Checks.areEqual(this.symbol, diagEntry.symbol) && Checks.areEqual(this.system, diagEntry.system) && Checks.areEqual(this.title, diagEntry.title) && Checks.areEqual(this.explain, diagEntry.explain) && this.severity == diagEntry.severity && this.role == diagEntry.role && Checks.areEqual(this.calm, diagEntry.calm) && this.confirmed == diagEntry.confirmed;
    }

    public final int hashCode() {
        // Chains 31-multiplier steps over the fields in declaration order, using
        // ViewUtil.combineHashString for system, title and explain.
        return Boolean.hashCode(this.confirmed) + ((this.calm.hashCode() + ((this.role.hashCode() + ((this.severity.hashCode() + ViewUtil.combineHashString(ViewUtil.combineHashString(ViewUtil.combineHashString(this.symbol.hashCode() * 31, 31, this.system), 31, this.title), 31, this.explain)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder p = StringHelpers.newBuilder("DiagEntry(symbol=", this.symbol, ", system=", this.system, ", title=");
        StringHelpers.appendAll(p, this.title, ", explain=", this.explain, ", severity=");
        p.append(this.severity);
        p.append(", role=");
        p.append(this.role);
        p.append(", calm=");
        p.append(this.calm);
        p.append(", confirmed=");
        p.append(this.confirmed);
        p.append(")");
        return p.toString();
    }

    public DiagEntry(String symbol, String system, String title, String explain, Severity severity, OutputKind role, Set calm, boolean confirmed) {
        this.symbol = symbol;
        this.system = system;
        this.title = title;
        this.explain = explain;
        this.severity = severity;
        this.role = role;
        this.calm = calm;
        this.confirmed = confirmed;
    }
}
