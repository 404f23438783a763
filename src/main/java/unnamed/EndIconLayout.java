package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The end part of a text field: the end icon (endIconView) and the suffix text (null when the
 * field has no suffix). The icon is shown or hidden through setEndIconVisible; setShown is the
 * same step as the icon animations call it.
 */
public class EndIconLayout extends LinearLayout {
    public View endIconView;
    public CharSequence suffixText;

    public EndIconLayout(Context context) {
        super(context);
    }

    public boolean isEndIconVisible() {
        View icon = this.endIconView;
        return icon != null && icon.getVisibility() == View.VISIBLE;
    }

    public void setEndIconVisible(boolean visible) {
        View icon = this.endIconView;
        if (icon != null) {
            icon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setShown(boolean shown) {
        setEndIconVisible(shown);
    }
}
