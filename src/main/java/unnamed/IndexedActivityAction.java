package unnamed;

import com.fennerex.offline.custom.CustomCommandActivity;

import java.util.ArrayList;

/**
 * Menu callback on the custom command screen; the argument is the tapped position. Kind 2 is the
 * menu of the phrase at index: position 0 edits the phrase, any other removes it.
 */
public final class IndexedActivityAction implements Invokable {
    public final CustomCommandActivity activity;
    public final int index;
    public final int kind;

    public IndexedActivityAction(CustomCommandActivity activity, int index, int kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        CustomCommandActivity activity = this.activity;
        int position = ((Number) arg).intValue();
        switch (this.kind) {
            case 2: {
                CustomCommand current = activity.cmd;
                if (current == null) {
                    Checks.throwUninitialized("cmd");
                    throw null;
                }
                if (position == 0) {
                    activity.showPhraseDialog(Integer.valueOf(index), (String) current.phrases.get(index));
                } else {
                    // The phrase is dropped from a copy; actions and the enabled flag are kept.
                    ArrayList phrases = new ArrayList(current.phrases);
                    phrases.remove(index);
                    activity.cmd = CustomCommand.copy$default(current, phrases, null, false, 12);
                    Checks.saveCommand(activity, activity.cmd);
                    activity.rebuild();
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
