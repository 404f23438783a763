package unnamed;

import com.fennerex.offline.phone.QuickDialActivity;

import kotlin.Unit;

/**
 * "Change" button of the dialog that refuses a voice name: kind 0 opens the voice name editor
 * again for the same contact, filled with what the user typed, so it can be corrected.
 */
public final class OverwriteNameAction implements Supplier {
    public final QuickDialActivity activity;
    public final Contact contact;
    public final String name;
    public final int kind;

    public OverwriteNameAction(QuickDialActivity activity, Contact contact, String name, int kind) {
        this.activity = activity;
        this.contact = contact;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.activity.editVoiceName(this.contact, this.name);
        return Unit.INSTANCE;
    }
}
