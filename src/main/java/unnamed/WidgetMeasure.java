package unnamed;

/**
 * One measure request and its result, reused for every widget: the requested behaviour and size
 * on each axis, and the measured size and baseline.
 */
public final class WidgetMeasure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
}
