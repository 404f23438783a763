package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A text field and the icon view that belongs to it (for example a clear-text button); the icon
 * is hidden from accessibility while touch exploration is on if the field takes no input.
 */
public final class EditorHolder {
    public TextView textView;
    public View view;
}
