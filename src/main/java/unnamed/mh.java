package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * A set of constraints: the library's ConstraintSet, with b copying the constraints of a laid-out
 * ConstraintLayout.
 */
public class mh extends ConstraintSet {
    public final void b(ConstraintLayout layout) {
        clone(layout);
    }
}
