package unnamed;

/**
 * Where the navigation map goes on the instrument cluster. key is the stored and spoken name
 * (mode is the same name, used in preference keys), label (also title) is shown in settings, layer is the
 * cluster projection layer ("_0" center, "_1" left; null for none), defaultProjectionArea the
 * margins of the map until the user sets them, densityOverride a fixed screen density for the
 * mode or null to derive it from the projection scale.
 */
public enum ClusterMapMode {
    CENTER("center", "между блоками", "_0", new AreaRect(440, 130, 440, 0), null),
    LEFT("left", "слева", "_1", new AreaRect(0, 130, 880, 0), null),
    FULL("full", "на всю приборку", null, new AreaRect(0, 0, 0, 0), null);

    public final String key;
    public final String mode;
    public final String label;
    public final String title;
    public final String layer;
    public final AreaRect defaultProjectionArea;
    public final Integer densityOverride;

    ClusterMapMode(String key, String label, String layer, AreaRect defaultProjectionArea, Integer densityOverride) {
        this.key = key;
        this.mode = key;
        this.label = label;
        this.title = label;
        this.layer = layer;
        this.defaultProjectionArea = defaultProjectionArea;
        this.densityOverride = densityOverride;
    }
}
