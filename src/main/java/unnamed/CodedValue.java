package unnamed;

/**
 * An int code with a value: for the cluster, the instrument signal value (code) and the signal's
 * name (payload); for a font lookup, the status (code, 0 is OK) and the found fonts
 * (payload).
 */
public final class CodedValue {
    public final int code;
    public final Object payload;

    public CodedValue(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }
}
