/*
 * Reacts to a switch being flipped for one custom command. It derives an updated CustomCommand
 * that holds the new checked state and passes it, with the owning activity, to
 * Checks.updateCommand.
 */
package unnamed;

import android.widget.CompoundButton;

import com.fennerex.offline.custom.CustomCommandsActivity;

public final class CommandToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Activity and command are fixed at construction, so each listener serves exactly one command.
     */
    public final CustomCommandsActivity activity;
    public final CustomCommand command;

    public CommandToggleListener(final CustomCommandsActivity activity, final CustomCommand command) {
        this.activity = activity;
        this.command = command;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        compoundButton.getClass();
        final CustomCommand updated = CustomCommand.copy$default(this.command, null, null, isChecked, 7);
        Checks.updateCommand(this.activity, updated);
    }
}
