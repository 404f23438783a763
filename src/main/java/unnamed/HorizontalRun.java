package unnamed;

/**
 * Marks the horizontal run of a widget, as opposed to its vertical one.
 */
public interface HorizontalRun {
}
