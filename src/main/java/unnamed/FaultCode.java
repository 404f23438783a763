package unnamed;

/**
 * Outcome of reading one control unit's trouble codes. The order is relied on by the diagnostics
 * screen: codes found, no codes, no answer, no access, error.
 */
public enum FaultCode {
    FAULTS,
    NO_FAULTS,
    UNAVAILABLE,
    DENIED,
    ERROR
}
