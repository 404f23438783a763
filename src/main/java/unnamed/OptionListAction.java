package unnamed;

import com.fennerex.offline.custom.CustomCommandActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Menu of one action step of a custom command. The tapped position is looked up in the same
 * option list the menu shows: "Поднять выше" swaps the step with the one above it, "Убрать" removes
 * it. The changed command is saved and the screen rebuilt; phrases and the enabled flag are kept.
 */
public final class OptionListAction implements Invokable {
    public final CustomCommandActivity activity;
    public final List options;
    public final int index;
    public final int kind;

    public OptionListAction(CustomCommandActivity activity, List options, int index, int kind) {
        this.activity = activity;
        this.options = options;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object position) {
        CustomCommandActivity activity = this.activity;
        CustomCommand current = activity.cmd;
        if (current == null) {
            Checks.throwUninitialized("cmd");
            throw null;
        }
        String option = (String) this.options.get(((Number) position).intValue());
        int index = this.index;
        ArrayList actions = new ArrayList(current.actions);
        if (option.equals("Поднять выше")) {
            Collections.swap(actions, index - 1, index);
        } else {
            actions.remove(index);
        }
        // Mask 10 keeps the phrases and the enabled flag.
        activity.cmd = CustomCommand.copy$default(current, null, actions, false, 10);
        Checks.saveCommand(activity, activity.cmd);
        activity.rebuild();
        return Unit.INSTANCE;
    }
}
