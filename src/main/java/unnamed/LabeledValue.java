package unnamed;

/**
 * Report entry pairing a label with a value that may be null.
 */
public final class LabeledValue extends DiagnosticsReport {
    public final Long value;
    public final String label;

    public LabeledValue(String label, Long value) {
        this.value = value;
        this.label = label;
    }
}
