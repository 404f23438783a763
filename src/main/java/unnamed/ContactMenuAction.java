/*
 * Deferred action on a quick-dial contact, chosen by mode. Mode 0 starts a new thread running a
 * TaskRunner built from the activity, code 28 and the contact. Every other mode opens a dialog
 * titled with the contact's display name; it lists six actions and hands the choice to a
 * QuickDialHandler with code 3.
 */
package unnamed;

import kotlin.Unit;
import com.fennerex.offline.phone.QuickDialActivity;

import java.util.List;

public final class ContactMenuAction implements Supplier {
    public final int mode;
    public final QuickDialActivity activity;
    public final Contact contact;

    public ContactMenuAction(int i, Contact contact, QuickDialActivity quickDialActivity) {
        this.mode = i;
        this.activity = quickDialActivity;
        this.contact = contact;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Contact contact = this.contact;
        QuickDialActivity quickDialActivity = this.activity;
        switch (i) {
            case 0:
                new Thread(new TaskRunner(quickDialActivity, 28, contact)).start();
                return unit;
            default:
                String str = contact.voiceName;
                // The third entry shows the custom voice name when one is set, formatted by
                // NameFormatter inside «». With voiceName null it shows the generic label instead.
                List items = ArrayUtils.listOf(new String[]{"Изменить номер", "Голосовое имя из списка", str == null ? "Своё имя для голоса" : Strings.concat("Своё имя: «", NameFormatter.format(str), "»"), "Подпись", "Пробный звонок", "Очистить"});
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(quickDialActivity);
                alertDialogBuilder.title = contact.getDisplayName();
                alertDialogBuilder.setItems(items, -1, new QuickDialHandler(3, contact, quickDialActivity));
                alertDialogBuilder.build();
                return unit;
        }
    }
}
