package unnamed;

import android.view.View;

/**
 * Base of a text field's end icon behaviour: iconView is the icon view it animates.
 */
public abstract class EndIconBase {
    public View iconView;
}
