/*
 * Builds the click action for one index on a host activity, and which action depends on kind. For
 * kind 0 it opens a list dialog of commands for one entry of the host's automation rule, titled
 * with that entry's text. Item clicks go to a PhoneNumberEditAction that receives the same item
 * list and index. Any other kind switches the main screen to the stored page. invoke returns
 * Unit.INSTANCE in both cases.
 */
package unnamed;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.automation.AutomationRuleActivity;

import java.util.List;
import java.util.Locale;

public final class ActionMenuTask implements Supplier {
    /**
     * With 0, the host must be an AutomationRuleActivity and position indexes its rule's actions.
     * With any other value, the host must be a MainActivity and position is a page; a mismatched
     * host fails the cast.
     */
    public final int kind;

    public final FontScaleActivity host;

    public final int position;

    public ActionMenuTask(FontScaleActivity activity, int position, int kind) {
        this.kind = kind;
        this.host = activity;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit;
        unit = kotlin.Unit.INSTANCE;
        int selectedPage = this.position;
        FontScaleActivity fontScaleActivity = this.host;
        switch (kind) {
            case 0:
                AutomationRuleActivity activity = (AutomationRuleActivity) fontScaleActivity;
                List delayOptions = AutomationRuleActivity.delayOptions;
                ArrayListBuilder actionMenuDialogBuilder = SharedHelpers.newRingBuffer();

                // The move-up item appears only for entries after the first, so at position 0 the
                // list holds just the remove item, and at position 2 it holds two.
                if (selectedPage > 0) {
                    actionMenuDialogBuilder.add("Поднять выше");
                }

                actionMenuDialogBuilder.add("Убрать");
                ArrayListBuilder actionMenuItems = SharedHelpers.acquireOrEmpty(actionMenuDialogBuilder);
                AlertDialogBuilder actionMenuAlertDialog = new AlertDialogBuilder(activity);
                AutomationRule actionMenuRule = activity.rule;

                // The rule must be loaded before this runs; otherwise this path throws rather than
                // showing a dialog.
                if (actionMenuRule == null) {
                    Checks.throwUninitialized("rule");

                    throw null;
                }

                String selectedAction = (String) actionMenuRule.actions.get(selectedPage);
                String actionTitleText;

                // Only the first character is uppercased, with Locale.ROOT so the device language
                // has no effect: "turn on lights" becomes "Turn on lights", and an empty entry is
                // used as is.
                if (selectedAction.length() > 0) {
                    String firstCharactersText = String.valueOf(selectedAction.charAt(0));
                    firstCharactersText.getClass();

                    String firstCharacterUppercase = firstCharactersText.toUpperCase(Locale.ROOT);
                    firstCharacterUppercase.getClass();

                    actionTitleText = firstCharacterUppercase + selectedAction.substring(1);
                } else {
                    actionTitleText = selectedAction;
                }

                actionMenuAlertDialog.title = actionTitleText;
                actionMenuAlertDialog.setItems(actionMenuItems, -1, new PhoneNumberEditAction(activity, actionMenuItems, selectedPage, 0));
                actionMenuAlertDialog.build();
                break;
            default:
                MainActivity mainActivity = (MainActivity) fontScaleActivity;
                int DEFAULT_PAGE = MainActivity.DEFAULT_PAGE;
                mainActivity.selectPage(selectedPage);
                break;
        }

        return unit;
    }
}
