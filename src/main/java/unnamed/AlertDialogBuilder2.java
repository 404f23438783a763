package unnamed;

/**
 * An int code with a value: for the cluster, the instrument signal value (code) and the signal's
 * name (payload); for a font lookup, the status (themeResId, 0 is OK) and the found fonts
 * (target). Each part is readable under both names.
 */
public final class AlertDialogBuilder2 {
    public final int code;
    public final int themeResId;
    public final Object payload;
    public final Object target;

    public AlertDialogBuilder2(int code, Object payload) {
        this.code = code;
        this.themeResId = code;
        this.payload = payload;
        this.target = payload;
    }
}
