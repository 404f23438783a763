package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Layout params of a child of a constraint layout, with the flag that says whether the child's
 * baseline is used by a constraint.
 */
public class WidgetLayoutParams extends ConstraintLayout.LayoutParams {
    public boolean needsBaseline;

    public WidgetLayoutParams(int width, int height) {
        super(width, height);
    }
}
