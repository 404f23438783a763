/*
 * Click listener for CustomCommandsActivity: mode 0 closes the screen, and any other mode stores a
 * blank custom command and opens its editor.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fennerex.offline.custom.CustomCommandActivity;
import com.fennerex.offline.custom.CustomCommandsActivity;

import java.util.UUID;

public final class CustomCommandClickListener implements View.OnClickListener {
    public final int mode;
    public final CustomCommandsActivity activity;

    public CustomCommandClickListener(CustomCommandsActivity customCommandsActivity, int i) {
        this.mode = i;
        this.activity = customCommandsActivity;
    }

    @Override
    public final void onClick(View view) {
        CustomCommandsActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.finish();
                return;
            default:
                String uuid = UUID.randomUUID().toString();
                // The id is the first 8 hex characters of a random UUID string; for example,
                // 1f3a9c0b-... gives 1f3a9c0b.
                String id = uuid.substring(0, 8);
                EmptySessionList emptyList = EmptySessionList.INSTANCE;
                // The command is saved with both lists empty before the editor starts, and the
                // editor gets the same id as the custom_id extra.
                Checks.saveCommand(activity, new CustomCommand(id, emptyList, emptyList, true));
                activity.startActivity(new Intent(activity, CustomCommandActivity.class).putExtra("custom_id", id));
                return;
        }
    }
}
