package unnamed;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

/**
 * Keeps the arrow icon of a drop-down text field in step with its list: the icon is checked
 * (arrow turned) while the list is open. lastShowing is the state seen at the previous check.
 */
public final class PopupMonitor {
    public final AutoCompleteTextView dropdown;
    public final Checkable endIcon;
    public boolean lastShowing;

    public PopupMonitor(AutoCompleteTextView dropdown, Checkable endIcon) {
        this.dropdown = dropdown;
        this.endIcon = endIcon;
    }

    public final void onPopupStateChanged(boolean showing) {
        if (showing != this.lastShowing || this.endIcon.isChecked() != showing) {
            this.endIcon.setChecked(showing);
        }
    }
}
