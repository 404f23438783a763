package unnamed;

import com.fennerex.offline.automation.AutomationRuleActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Picks a command for an automation rule. Kind 1 (the only kind created) gets the index of the
 * tapped row of the section's command list and appends that command's phrase to the rule's
 * actions.
 */
public final class ActionLambda implements Invokable {
    public final AutomationRuleActivity activity;
    /** The CategoryItems shown, in row order. */
    public final List items;
    public final int kind;

    public ActionLambda(AutomationRuleActivity activity, List items, int kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        AutomationRuleActivity activity = this.activity;
        AutomationRule rule = activity.rule;
        if (rule == null) {
            Checks.throwUninitialized("rule");
            throw null;
        }
        CategoryItem picked = (CategoryItem) this.items.get(((Integer) value).intValue());
        ArrayList actions = new ArrayList(rule.actions);
        actions.add(picked.name);
        // 94 keeps name, enabled, trigger, condition and cooldown; only the actions change.
        activity.updateRule(AutomationRule.copy$default(rule, null, false, null, null, actions, 0, 94));
        return Unit.INSTANCE;
    }
}
