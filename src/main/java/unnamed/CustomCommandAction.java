/*
 * A Supplier whose invoke branches on an int code to run one of several actions for a custom
 * command activity. Every branch reads state from the activity it was built with, such as cmd and
 * deferredAction. The delete prompt builds a second instance with code 0 as its positive action,
 * so confirming the prompt runs the delete branch.
 */
package unnamed;

import kotlin.Unit;
import android.widget.Toast;

import com.fennerex.offline.custom.CustomCommandActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One Supplier reused for several activity callbacks, chosen by the action code. 0 deletes the
 * current command (Checks.runCommand removes it from the store) and closes the activity, 1 loads
 * the catalog, 2 opens an empty phrase dialog, 3 picks a command by category, and any other value
 * asks to confirm deletion.
 */
public final class CustomCommandAction implements Supplier {
    /**
     * Fixed at construction; any value outside 0 to 3 falls to the delete prompt.
     */
    public final int action;
    public final CustomCommandActivity activity;

    public CustomCommandAction(CustomCommandActivity customCommandActivity, int action) {
        this.action = action;
        this.activity = customCommandActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                CustomCommandActivity customCommandActivity = this.activity;
                CustomCommand customCommand = customCommandActivity.cmd;
                // cmd must be set before code 0 runs; if it is null, an uninitialized-property
                // exception is thrown and nothing is deleted.
                if (customCommand == null) {
                    Checks.throwUninitializedPropertyAccessException("cmd");
                    throw null;
                }
                Checks.runCommand(customCommandActivity, customCommand.id);
                // Finishing comes after runCommand, so the activity closes only once the command
                // has been handled.
                this.activity.finish();
                return Unit.INSTANCE;
            case 1:
                // Any Throwable from building the catalog is captured as a Failure and not
                // propagated.
                Object loaded;
                try {
                    loaded = new CommandCatalog(this.activity).entries;
                } catch (Throwable e) {
                    loaded = new Failure(e);
                }
                // A failed load returns EmptyList.INSTANCE, so callers always get a List and never
                // an exception.
                return (List) (loaded instanceof Failure ? EmptyList.INSTANCE : loaded);
            case 2:
                this.activity.showPhraseDialog(null, "");
                return Unit.INSTANCE;
            case 3:
                final CustomCommandActivity host = this.activity;
                // The deferred value is read as a list of CommandEntry, and each element is cast
                // to that type.
                List list = (List) host.deferredAction.getValue();
                final ArrayList available = new ArrayList();
                for (Object entry : list) {
                    CommandEntry commandEntry = (CommandEntry) entry;
                    // Keeps an entry only if its action type is not "unimplemented" and it has at
                    // least one phrase.
                    if (!Checks.areEqual(commandEntry.action.type, "unimplemented") && !commandEntry.phrases.isEmpty()) {
                        available.add(entry);
                    }
                }
                if (available.isEmpty()) {
                    // Toast duration 0 is Toast.LENGTH_SHORT, and no dialog opens when nothing is
                    // left.
                    Toast.makeText(host, "Список команд недоступен", 0).show();
                } else {
                    // LinkedHashMap keeps categories in first-seen order: entries with categories
                    // [A], null, [B], [A] give keys A, the fallback, then B, with both A entries
                    // in one bucket.
                    LinkedHashMap byCategory = new LinkedHashMap();
                    for (Object item : available) {
                        List categories = ((CommandEntry) item).categories;
                        Object bucket;
                        // Only the first category counts; a null or empty list gives null, which
                        // falls into the fallback bucket.
                        String category = categories != null ? (String) CollectionsKt.firstOrNull(categories) : null;
                        if (category == null) {
                            category = "Прочее";
                        }
                        if ((bucket = byCategory.get(category)) == null) {
                            bucket = new ArrayList();
                            byCategory.put(category, bucket);
                        }
                        ((List) bucket).add(item);
                    }
                    // Key order matches the map, so a list position points to the same category in
                    // byCategory.
                    final List catList = CollectionsKt.toList(byCategory.keySet());
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(host);
                    alertDialogBuilder.title = "Раздел";
                    // The item handler receives both the map and the key list, with code 4.
                    alertDialogBuilder.setItems(catList, -1, new DispatchLambda(byCategory, catList, host, 4, false));
                    alertDialogBuilder.build();
                }
                return Unit.INSTANCE;
            default:
                AlertDialogBuilder deleteDialog = new AlertDialogBuilder(this.activity);
                CustomCommand commandToDelete = this.activity.cmd;
                if (commandToDelete == null) {
                    Checks.throwUninitializedPropertyAccessException("cmd");
                    throw null;
                }
                // The title embeds the command's display phrase, which is why cmd is checked here
                // as well.
                deleteDialog.title = Strings.concat("Удалить команду ", commandToDelete.displayPhrase(), "?");
                // Confirming runs code 0, which deletes the command and closes the activity.
                CustomCommandAction confirmAction = new CustomCommandAction(this.activity, 0);
                deleteDialog.positiveText = "Удалить";
                deleteDialog.positiveAction = confirmAction;
                deleteDialog.build();
                return Unit.INSTANCE;
        }
    }
}
