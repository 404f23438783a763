package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintHelper;

/**
 * A ConstraintLayout helper whose subclasses read their own attributes in parseAttributes,
 * called once ConstraintHelper has read the referenced ids.
 */
public abstract class ConstraintHelperBase extends ConstraintHelper {
    public ConstraintHelperBase(Context context) {
        super(context);
    }

    public ConstraintHelperBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintHelperBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        parseAttributes(attrs);
    }

    /** Reads the subclass's attributes; attrs is null for a helper built in code. */
    public void parseAttributes(AttributeSet attrs) {
    }
}
