package unnamed;

/**
 * The HUD demonstrations of the navigation settings screen: a training route, lane stripes, and
 * extra fields. The ordinal picks the demonstration that runs.
 */
public enum SettingsTab {
    ROUTE,
    LANES,
    EXTRAS
}
