package unnamed;

/**
 * What one signal of a diagnostic read-out showed: ACTIVE (a fault), CALM (normal), UNAVAILABLE
 * (no value), RAW (a value shown as it is), SUSPECT (unusual, meaning not verified).
 */
public enum SignalState {
    ACTIVE,
    CALM,
    UNAVAILABLE,
    RAW,
    SUSPECT
}
