package unnamed;

import android.view.View;

/**
 * Base of a text field's end icon behaviour: d is the icon view it animates.
 */
public abstract class zd {
    public View d;
}
