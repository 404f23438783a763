package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The views at the start of a text field: the prefix text (leadingView) and the start icon
 * (iconView), side by side.
 */
public class StartViewsLayout extends LinearLayout {
    public View leadingView;
    public View iconView;

    public StartViewsLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }
}
