package unnamed;

/**
 * The root widget of a constraint layout: it holds the measurer that sizes child views and
 * whether the layout runs right to left.
 */
public class WidgetContainer extends ConstraintWidget {
    public ConstraintMeasurer measurer;
    public boolean rtl;
}
