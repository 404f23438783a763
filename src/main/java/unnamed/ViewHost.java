package unnamed;

/**
 * The container that runs pending fragment view effects; it only identifies the caller of a
 * visibility update.
 */
public final class ViewHost {
}
