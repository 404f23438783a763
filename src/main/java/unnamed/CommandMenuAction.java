/*
 * Builds and shows a dialog for one entry of the activity's custom command, picked by index.
 * Variant 0 targets a phrase and any other variant targets an action. The item callbacks receive
 * the activity and index, so they act on the same entry.
 */
package unnamed;

import kotlin.Unit;
import com.fennerex.offline.custom.CustomCommandActivity;

import java.util.Locale;

public final class CommandMenuAction implements Supplier {
    public final int variant;
    public final CustomCommandActivity activity;
    public final int index;

    public CommandMenuAction(CustomCommandActivity activity, int index, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.index = index;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        CustomCommandActivity activity = this.activity;
        // Variant 0 offers Edit and Remove for a phrase; every other value falls through to the
        // action menu.
        switch (variant) {
            case 0: {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                CustomCommand command = activity.cmd;
                // A null cmd ends the call with an exception before any dialog is built.
                if (command == null) {
                    Checks.throwUninitialized("cmd");
                    throw null;
                }
                builder.title = "«" + command.phrases.get(index) + "»";
                builder.setItems(CollectionUtils.listOf(new String[]{"Изменить", "Убрать"}), -1,
                        new IndexedActivityAction(activity, index, 2));
                builder.show();
                return unit;
            }
            default: {
                ArrayListBuilder options = SharedHelpers.newGrowableList();
                // Move up is offered only past the first entry: index 0 yields just [Remove],
                // while index 2 yields [Move up, Remove].
                if (index > 0) {
                    options.add("Поднять выше");
                }
                options.add("Убрать");
                ArrayListBuilder builtOptions = SharedHelpers.build(options);
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                CustomCommand command = activity.cmd;
                if (command == null) {
                    Checks.throwUninitialized("cmd");
                    throw null;
                }
                String title = (String) command.actions.get(index);
                // The length check avoids charAt(0) on an empty title, and Locale.ROOT keeps the
                // upper-casing independent of the device locale, so "замена" becomes "Замена".
                if (title.length() > 0) {
                    // первая буква заголовка заглавная
                    String first = String.valueOf(title.charAt(0));
                    String upper = first.toUpperCase(Locale.ROOT);
                    title = upper + title.substring(1);
                }
                builder.title = title;
                // The callback receives the same built list, whose positions shift by one when
                // Move up is present.
                builder.setItems(builtOptions, -1, new OptionListAction(activity, builtOptions, index, 1));
                builder.show();
                return unit;
            }
        }
    }
}
