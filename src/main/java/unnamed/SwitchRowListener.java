package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Click listener of a settings row that carries a switch. Kind 0: a tap on the row (outside the
 * switch) runs the row's action; the switch keeps its own toggle listener.
 */
public final class SwitchRowListener implements View.OnClickListener {
    public final GuardTask action;
    public final int kind;
    public final SwitchCompat toggle;

    public SwitchRowListener(GuardTask action, int kind, SwitchCompat toggle) {
        this.action = action;
        this.kind = kind;
        this.toggle = toggle;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
