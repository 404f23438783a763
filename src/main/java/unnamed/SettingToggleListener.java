/*
 * Forwards a compound button's new checked state to a stored callback, acting as the button's
 * change listener.
 */
package unnamed;

import android.widget.CompoundButton;

import com.fennerex.offline.automation.AutomationActivity;
import com.fennerex.offline.widget.WidgetSettingsActivity;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Invokable callback;
    public final int variant;

    public SettingToggleListener(Invokable invokable, int variant) {
        this.variant = variant;
        this.callback = invokable;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every variant value takes the same path: the getClass call throws NullPointerException
        // for a null button before the callback runs, then the checked state is passed to invoke.
        switch (this.variant) {
            case 0:
                buttonView.getClass();
                this.callback.invoke(isChecked);
                return;
            default:
                buttonView.getClass();
                this.callback.invoke(isChecked);
                return;
        }
    }
}
