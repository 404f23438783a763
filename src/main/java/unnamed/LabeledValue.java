package unnamed;

/**
 * Report entry pairing a label with a value that may be null.
 */
public final class LabeledValue extends DiagnosticsReport {
    public final Long value;
    public final String label;
    // value again, under the name the snapshot upload reads: the server's requested wait in ms.
    public final Long timestamp;

    public LabeledValue(String label, Long value) {
        this.value = value;
        this.label = label;
        this.timestamp = value;
    }
}
