package unnamed;

/**
 * One keyline of a carousel's keyline state, drawn by the debug decoration as a line; the
 * decoration draws every keyline the same way, so it reads nothing from it.
 */
public final class KeylineEntry {
}
