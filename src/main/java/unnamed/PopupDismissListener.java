/*
 * When the dropdown popup is dismissed, marks the host as dismissed, records the time in epoch
 * milliseconds and sets the host's popup state to hidden.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class PopupDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownHost host;

    public PopupDismissListener(DropdownHost dropdownHost) {
        this.host = dropdownHost;
    }

    @Override // android.widget.AutoCompleteTextView.OnDismissListener
    public final void onDismiss() {
        DropdownHost dropdownHost = this.host;
        dropdownHost.dismissed = true;
        dropdownHost.dismissedAt = System.currentTimeMillis();
        dropdownHost.setPopupVisible(false);
    }
}
