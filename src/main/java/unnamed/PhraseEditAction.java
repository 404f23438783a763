package unnamed;

import com.fennerex.offline.custom.CustomCommandActivity;

/**
 * "Изменить" button of the phrase error dialog: opens the phrase editor again with the rejected
 * text (index is the phrase being edited, null for a new one). Kind 0 is the only kind.
 */
public final class PhraseEditAction implements Supplier {
    public final CustomCommandActivity activity;
    public final Integer index;
    public final String phrase;
    public final int kind;

    public PhraseEditAction(CustomCommandActivity activity, Integer index, String phrase, int kind) {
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
