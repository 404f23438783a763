package unnamed;

import com.fennerex.offline.custom.CustomCommandActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * List pick of the custom command editor. Kind 6 gets the index of the picked voice command in
 * commands and adds its first phrase as a new action of the edited command, then stores the
 * command and redraws the editor.
 */
public final class CommandLambda implements Invokable {
    public final CustomCommandActivity activity;
    public final int kind;
    public final List commands;

    public CommandLambda(CustomCommandActivity activity, int kind, List commands) {
        this.activity = activity;
        this.kind = kind;
        this.commands = commands;
    }

    @Override
    public final Object invoke(Object position) {
        CustomCommandActivity activity = this.activity;
        Object picked = this.commands.get(((Integer) position).intValue());
        List phrases = picked instanceof CommandEntry ? ((CommandEntry) picked).phrases : ((CustomCommand) picked).phrases;
        CustomCommand current = activity.cmd;
        if (current == null) {
            Checks.throwUninitialized("cmd");
            throw null;
        }
        ArrayList actions = new ArrayList(current.actions);
        actions.add(CollectionUtils.first(phrases));
        CustomCommand updated = new CustomCommand(current.id, current.phrases, actions, current.enabled);
        activity.cmd = updated;
        CustomCommandStore.saveCommand(activity, updated);
        activity.rebuild();
        return kotlin.Unit.INSTANCE;
    }
}
