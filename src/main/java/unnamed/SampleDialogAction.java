package unnamed;

import com.fennerex.offline.HelpActivity;

/**
 * Positive action of the help screen's "unknown words" dialog: kind 1 reopens the variant dialog
 * for the same command with the phrase as typed, so the user can correct it.
 */
public final class SampleDialogAction implements Supplier {
    public final HelpActivity activity;
    public final CommandEntry sample;
    public final String phrase;
    public final int kind;

    public SampleDialogAction(HelpActivity activity, CommandEntry sample, String phrase, int kind) {
        this.activity = activity;
        this.sample = sample;
        this.phrase = phrase;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.activity.showVariantDialog(this.sample, this.phrase);
        return kotlin.Unit.INSTANCE;
    }
}
