package unnamed;

/**
 * One signal of a diagnostic read-out: its definition, the value read (null when none) and what
 * that value means.
 */
public final class SignalReading {
    public final SignalDef def;
    public final Integer value;
    public final SignalState state;

    public SignalReading(SignalDef def, Integer value, SignalState state) {
        this.def = def;
        this.value = value;
        this.state = state;
    }
}
