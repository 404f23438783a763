package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A spinner whose choices are shown in its own drop-down list (popup).
 */
public class SpinnerView extends Spinner {
    public SpinnerModel popup;

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final SpinnerModel getInternalPopup() {
        return this.popup;
    }
}
