/*
 * Click handler that flips the checked state of one SwitchCompat when the view it is attached to
 * is clicked. The stored type picks a branch, and every branch toggles the same switch.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.automation.AutomationRuleActivity;
import com.fennerex.offline.custom.CustomCommandActivity;
import com.fennerex.offline.widget.WidgetSettingsActivity;

import java.util.List;

public final class SwitchClickListener implements View.OnClickListener {
    public final SwitchCompat switchView;
    public final int type;

    /**
     * The clicked view need not be the switch itself; the switch to toggle is fixed at
     * construction.
     */
    public SwitchClickListener(SwitchCompat switchView, int type) {
        this.type = type;
        this.switchView = switchView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        SwitchCompat switchView = this.switchView;
        switch (type) {
            case 0:
                List list = AutomationRuleActivity.delayOptions;
                switchView.toggle();
                return;
            case 1:
                switchView.toggle();
                return;
            default:
                switchView.toggle();
                return;
        }
    }
}
