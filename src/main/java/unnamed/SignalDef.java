package unnamed;

import java.util.Set;

/**
 * A known signal as the diagnostic read-out sees it, taken from its catalogue entry: the key it is
 * read under, how its value is judged, the values that count as normal, and whether the meaning
 * of its values has been verified on the car.
 */
public final class SignalDef {
    public final DiagEntry entry;
    public final String key;
    public final OutputKind kind;
    public final Set normalValues;
    public final boolean verified;

    public SignalDef(DiagEntry entry) {
        this.entry = entry;
        this.key = entry.symbol;
        this.kind = entry.role;
        this.normalValues = entry.calm;
        this.verified = entry.confirmed;
    }
}
