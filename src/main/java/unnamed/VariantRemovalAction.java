/*
 * Removes one user-added phrase from a custom command, after asking for confirmation. The instance
 * built with the activity first (kind 0) shows a dialog. Its confirm action is a kind 1 instance
 * with the same command, name and activity, which filters out the phrase, saves or deletes the
 * command, and reloads the activity.
 */
package unnamed;

import com.fennerex.offline.HelpActivity;

import java.util.ArrayList;

/**
 * Удаление своего варианта фразы пользовательской команды.
 */
public final class VariantRemovalAction implements Supplier {
    /**
     * 0 asks for confirmation; any other value performs the removal.
     */
    public final int kind;
    public final HelpActivity activity;
    public final CustomCommand variants;
    public final String variantName;

    public VariantRemovalAction(CustomCommand customCommand, String name, HelpActivity helpActivity) {
        this.kind = 1;
        this.variants = customCommand;
        this.variantName = name;
        this.activity = helpActivity;
    }

    public VariantRemovalAction(HelpActivity helpActivity, CustomCommand customCommand, String name) {
        this.kind = 0;
        this.activity = helpActivity;
        this.variants = customCommand;
        this.variantName = name;
    }

    @Override // unnamed.Supplier
    public Object invoke() {
        switch (this.kind) {
            case 0:
                HelpActivity helpActivity = this.activity;
                CustomCommand customCommand = this.variants;
                String name = this.variantName;
                ConfirmDialog dialog = new ConfirmDialog(helpActivity);
                dialog.message = Strings.concat("Убрать свой вариант «", name, "»?");
                // The same three values go to the other constructor, whose argument order selects
                // the removal kind.
                VariantRemovalAction removal = new VariantRemovalAction(customCommand, name, helpActivity);
                dialog.confirmText = "Убрать";
                dialog.onConfirm = removal;
                dialog.show();
                return VoidResult.INSTANCE;
            default:
                CustomCommand customCommand2 = this.variants;
                String name2 = this.variantName;
                HelpActivity helpActivity2 = this.activity;
                Iterable phrases = customCommand2.phrases;
                ArrayList arrayList = new ArrayList();
                // Every phrase equal to the name is dropped, so duplicates of it go too.
                for (Object obj : phrases) {
                    if (!Checks.areEqual((String) obj, name2)) {
                        arrayList.add(obj);
                    }
                }
                // With no phrases left, the command is deleted by its id; otherwise a copy with
                // the filtered phrases is saved. For example, ["a","b"] minus "a" saves ["b"],
                // while ["a"] minus "a" deletes the command.
                CustomCommand customCommandCopy = arrayList.isEmpty() ? null : CustomCommand.copy$default(customCommand2, arrayList, null, false, 13);
                if (customCommandCopy == null) {
                    Checks.deleteCustomCommand(helpActivity2, customCommand2.id);
                } else {
                    Checks.saveCustomCommand(helpActivity2, customCommandCopy);
                }
                // Reloads so the activity shows the changed phrases.
                helpActivity2.reload();
                return VoidResult.INSTANCE;
        }
    }
}
