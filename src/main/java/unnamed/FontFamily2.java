package unnamed;

public final class FontFamily2 extends DiagnosticsReport {
    /**
     * Two separate shared instances, each created once at class initialization.
     */
    public static final FontFamily2 primary = new FontFamily2();
    public static final FontFamily2 secondary = new FontFamily2();
    // The same two instances under the names the snapshot upload compares with: SERIF is an
    // accepted upload, SANS one left for later.
    public static final FontFamily2 SERIF = primary;
    public static final FontFamily2 SANS = secondary;
}
