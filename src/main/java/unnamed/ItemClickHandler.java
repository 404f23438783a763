package unnamed;

import com.fennerex.offline.automation.AutomationRuleActivity;

import java.util.List;

/**
 * Pick from the "extra condition" list of a rule (kind 0). Position 0 is "no condition" and
 * clears it; position n picks conditions[n - 1] and asks for its threshold, prefilled with the
 * current value when the rule's condition is that same direction.
 */
public final class ItemClickHandler implements Invokable {
    public final AutomationRuleActivity activity;
    public final List conditions;
    public final int kind;

    public ItemClickHandler(AutomationRuleActivity activity, List conditions, int kind) {
        this.activity = activity;
        this.conditions = conditions;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        AutomationRuleActivity activity = this.activity;
        int position = ((Number) arg).intValue();
        AutomationRule rule = activity.rule;
        if (rule == null) {
            Checks.throwUninitialized("rule");
            throw null;
        }
        switch (this.kind) {
            case 0:
            default:
                if (position == 0) {
                    // Mask 111 keeps every field but the condition, which becomes null.
                    activity.updateRule(AutomationRule.copy$default(rule, null, false, null, null, null, 0, 111));
                } else {
                    Direction direction = (Direction) conditions.get(position - 1);
                    RuleResult current = rule.condition;
                    Double currentValue = current != null && current.direction == direction ? Double.valueOf(current.value) : null;
                    activity.addThresholdRow(direction, currentValue, new AutomationRuleCallback(activity, 3));
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
