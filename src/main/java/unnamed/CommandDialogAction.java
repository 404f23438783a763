package unnamed;

import com.fennerex.offline.custom.CustomCommandActivity;

/**
 * Dialog button of the custom command editor. Kind 1 reopens the phrase editor at index (null
 * for a new phrase) with the phrase as typed, so the user can correct it.
 */
public final class CommandDialogAction implements Supplier {
    public final CustomCommandActivity activity;
    public final Integer index;
    public final String phrase;
    public final int kind;

    public CommandDialogAction(CustomCommandActivity activity, Integer index, String phrase, int kind) {
        this.activity = activity;
        this.index = index;
        this.phrase = phrase;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.activity.showPhraseDialog(this.index, this.phrase);
        return kotlin.Unit.INSTANCE;
    }
}
