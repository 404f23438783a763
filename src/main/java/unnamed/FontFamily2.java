package unnamed;

public final class FontFamily2 extends DiagnosticsReport {
    /**
     * Two separate shared instances, each created once at class initialization.
     */
    public static final FontFamily2 primary = new FontFamily2();
    public static final FontFamily2 secondary = new FontFamily2();
}
