package unnamed;

/**
 * A widget that lays out a group of other widgets: the referenced widgets are widgets[0 ..
 * widgetCount - 1].
 */
public abstract class WidgetGroup extends ConstraintWidget {
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount;

    /** Takes in the widgets the group refers to before they are laid out. */
    public abstract void captureWidgets();
}
