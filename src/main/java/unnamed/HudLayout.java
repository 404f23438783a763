package unnamed;

/**
 * Where the lane strip goes on the head-up display, relative to the turn arrow. Stored in
 * preferences by name; the ordinal picks the label: under the arrow, beside it, lanes only.
 */
public enum HudLayout {
    BELOW,
    BESIDE,
    LANES_ONLY
}
