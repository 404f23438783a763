package unnamed;

import android.content.Intent;
import android.view.View;

import com.fennerex.offline.custom.CustomCommandActivity;
import com.fennerex.offline.custom.CustomCommandsActivity;

/**
 * Row click of the custom command list. Kind 3 opens the command in the editor, which finds it
 * by the "custom_id" extra.
 */
public final class CommandOpenListener implements View.OnClickListener {
    public final CustomCommandsActivity activity;
    public final int kind;
    public final CustomCommand command;

    public CommandOpenListener(CustomCommandsActivity activity, int kind, CustomCommand command) {
        this.activity = activity;
        this.kind = kind;
        this.command = command;
    }

    @Override
    public final void onClick(View view) {
        CustomCommandsActivity activity = this.activity;
        activity.startActivity(new Intent(activity, CustomCommandActivity.class).putExtra("custom_id", this.command.id));
    }
}
