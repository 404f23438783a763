/*
 * A deferred action for the automation rule screen, built with an activity and a numeric `type`
 * that selects what `invoke` does. Type 0 deletes the current rule from the stored list and closes
 * the screen. Type 1 loads the command list and falls back to an empty list on any failure. Types
 * 2 to 6 open dialogs to edit the rule's name, trigger direction, optional condition, command
 * section and minimum interval. Any other type asks for deletion confirmation, and confirming runs
 * a new type-0 action. Most branches need `activity.rule` to be set first.
 */
package unnamed;

import kotlin.Unit;
import android.widget.Toast;

import com.fennerex.offline.automation.AutomationRuleActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AutomationRuleAction implements Supplier {
    public final int type;
    public final AutomationRuleActivity activity;

    public AutomationRuleAction(AutomationRuleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                {
                    AutomationRuleActivity activity = this.activity;
                    AutomationRule rule = activity.rule;
                    if (rule == null) {
                        // The rule must be initialized before this runs. The `throw null` after
                        // the helper call makes sure this branch cannot continue with a null rule.
                        Checks.throwUninitialized("rule");
                        throw null;
                    }
                    String id = rule.id;
                    // The rule list is read fresh from the `rules` string in the private
                    // `automation` preferences rather than from memory, so only the current rule's
                    // entry is dropped from what is actually stored.
                    Iterable rules = LicenseManager.parseRules(activity.getApplicationContext().getSharedPreferences("automation", 0)
                            .getString("rules", null));
                    ArrayList remaining = new ArrayList<>();
                    for (Object item : rules) {
                        // Rules are matched by `id`, so every stored rule with this id is removed
                        // and all others are kept in order.
                        if (!Checks.areEqual(((AutomationRule) item).id, id)) {
                            remaining.add(item);
                        }
                    }
                    NavEngine.saveRules(activity, remaining);
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AutomationRuleActivity activity = this.activity;
                    Object result;
                    try {
                        // Any `Throwable` from reading or parsing is turned into a `Failure`,
                        // which is then swapped for the shared empty list, so callers never
                        // receive an exception from this branch.
                        result = Categories.loadCommands(new CommandStore(activity).content);
                    } catch (Throwable e) {
                        result = new Failure(e);
                    }
                    EmptyList empty = EmptyList.INSTANCE;
                    return (List) (result instanceof Failure ? empty : result);
                }
            case 2:
                {
                    AutomationRuleActivity activity = this.activity;
                    AutomationRule rule = activity.rule;
                    if (rule == null) {
                        Checks.throwUninitialized("rule");
                        throw null;
                    }
                    // Opens a text-edit dialog prefilled with the current name; the callback of
                    // kind 0 receives the result.
                    activity.showEditDialog("Название правила", rule.name, 1, new AutomationRuleCallback(activity, 0));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    AutomationRuleActivity activity = this.activity;
                    List entries = Direction.entries;
                    AutomationRuleCallback callback = new AutomationRuleCallback(activity, 2);
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.title = "Когда";
                    ArrayList labels = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries));
                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        labels.add(((Direction) iterator.next()).label);
                    }
                    AutomationRule rule = activity.rule;
                    if (rule == null) {
                        Checks.throwUninitialized("rule");
                        throw null;
                    }
                    // The preselected item is the position of the rule's trigger direction in
                    // `Direction.entries`, so labels and indexes line up one-to-one with that
                    // list.
                    builder.setItems(labels, entries.indexOf(rule.trigger.direction),
                            new DispatchLambda(activity, entries, callback, 1, false));
                    builder.show();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    AutomationRuleActivity activity = this.activity;
                    List entries = Direction.entries;
                    // Only directions flagged `usableAsCondition` are offered as conditions.
                    ArrayList conditionList = new ArrayList<>();
                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (((Direction) next).usableAsCondition) {
                            conditionList.add(next);
                        }
                    }
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.title = "Дополнительное условие";
                    List singletonListOf = SharedHelpers.singletonListOf("Без условия");
                    ArrayList labels = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(conditionList));
                    int size = conditionList.size();
                    int i = 0;
                    while (i < size) {
                        Object next = conditionList.get(i);
                        i++;
                        labels.add(((Direction) next).label);
                    }
                    // A "no condition" label is placed at index 0, so every direction's dialog
                    // position is its index in `conditionList` plus one. For example, a condition
                    // on the second usable direction preselects item 2, and a null condition
                    // preselects item 0.
                    ArrayList condition = ListUtils.plus(singletonListOf, labels);
                    AutomationRule rule = activity.rule;
                    if (rule == null) {
                        Checks.throwUninitialized("rule");
                        throw null;
                    }
                    RuleResult ruleResult = rule.condition;
                    builder.setItems(condition, ruleResult != null ? conditionList.indexOf(ruleResult.direction) + 1 : 0,
                            new ItemClickHandler(activity, conditionList, 0));
                    builder.show();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    AutomationRuleActivity activity = this.activity;
                    List commands = (List) activity.ruleLazy.getValue();
                    if (commands.isEmpty()) {
                        // An empty command list, including the empty fallback after a load
                        // failure, shows a short toast instead of a dialog.
                        Toast.makeText(activity, "Список команд недоступен", 0).show();
                    } else {
                        Iterable categories = Categories.NAMES;
                        ArrayList grouped = new ArrayList<>();
                        // Keeps the category names from `Categories.NAMES`, in that order, that
                        // have at least one command. The `break` stops at the first match, so each
                        // name is added at most once.
                        for (Object category : categories) {
                            String keyName = (String) category;
                            if (commands.isEmpty()) {
                                continue;
                            }
                            Iterator iterator = commands.iterator();
                            while (iterator.hasNext()) {
                                if (Checks.areEqual(((CategoryItem) iterator.next()).category, keyName)) {
                                    grouped.add(category);
                                    break;
                                }
                            }
                        }
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        builder.title = "Раздел";
                        builder.setItems(grouped, -1, new DispatchLambda(commands, activity, grouped, 0));
                        builder.show();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    AutomationRuleActivity activity = this.activity;
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.title = "Не чаще, чем";
                    List delayOptions = AutomationRuleActivity.delayOptions;
                    ArrayList labels = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(delayOptions));
                    Iterator iterator = delayOptions.iterator();
                    while (iterator.hasNext()) {
                        // Each option is a number of minutes, turned into a readable label; the
                        // preselected item is the position of the rule's current cooldown in the
                        // same list.
                        int minutes = ((Number) iterator.next()).intValue();
                        labels.add(Checks.describeMinutes(minutes));
                    }
                    AutomationRule rule = activity.rule;
                    if (rule == null) {
                        Checks.throwUninitialized("rule");
                        throw null;
                    }
                    builder.setItems(labels, delayOptions.indexOf(rule.cooldownMin), new AutomationRuleCallback(activity, 1));
                    builder.show();
                    return Unit.INSTANCE;
                }
            default:
                {
                    AutomationRuleActivity activity = this.activity;
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    AutomationRule rule = activity.rule;
                    if (rule == null) {
                        Checks.throwUninitialized("rule");
                        throw null;
                    }
                    builder.title = Strings.concat("Удалить правило «", rule.name, "»?");
                    // The confirm button runs a type-0 action, so deletion happens only after the
                    // user confirms.
                    AutomationRuleAction deleteAction = new AutomationRuleAction(activity, 0);
                    builder.positiveText = "Удалить";
                    builder.positiveAction = deleteAction;
                    builder.show();
                    return Unit.INSTANCE;
                }
        }
    }
}
