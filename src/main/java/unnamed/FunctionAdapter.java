package unnamed;

/**
 * Formats a vehicle signal for a report line (kind 5, the only one created): the signal's short
 * name (the part after "INSTRUMENT_") and the value that reader returns for the full key.
 */
public final class FunctionAdapter implements Invokable {
    public final int kind;
    public final Invokable reader;

    public FunctionAdapter(int kind, Invokable reader) {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public Object invoke(Object key) {
        String signal = (String) key;
        int at = signal.indexOf("INSTRUMENT_");
        String name = at >= 0 ? signal.substring(at + "INSTRUMENT_".length()) : signal;
        return name + " = " + this.reader.invoke(signal);
    }
}
