/*
 * Deferred call that opens the phrase dialog of the stored CustomCommandActivity with the stored
 * code and text, then returns Unit.INSTANCE. Both switch branches do the same thing, so kind never
 * changes the result.
 */
package unnamed;

import kotlin.Unit;
import com.fennerex.offline.custom.CustomCommandActivity;

public final class CommandRunnable implements Supplier {
    public final int kind;
    public final CustomCommandActivity activity;
    public final Integer code;
    public final String text;

    public CommandRunnable(CustomCommandActivity activity, Integer code, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.code = code;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            default: {
                final String phrase = this.text;
                final Integer phraseCode = this.code;
                final CustomCommandActivity host = this.activity;
                // Runs on whichever thread calls invoke; this class does no thread switching of
                // its own.
                host.showPhraseDialog(phraseCode, phrase);
                unit = Unit.INSTANCE;
                return unit;
            }
            case 0: {
                final String phrase = this.text;
                final Integer phraseCode = this.code;
                final CustomCommandActivity host = this.activity;
                host.showPhraseDialog(phraseCode, phrase);
                unit = Unit.INSTANCE;
                return unit;
            }
        }
    }
}
