/*
 * Turns one callback value into an edit of the activity's rule, with the edit chosen by the kind
 * fixed at construction. Kinds 0 to 3 build a changed copy with copy$default and hand it to
 * updateRule. Any other kind writes the copy straight into activity.rule and saves it through
 * NavEngine.saveRule. invoke returns Unit in every branch.
 */
package unnamed;

import com.fennerex.offline.automation.AutomationRuleActivity;

public final class AutomationRuleCallback implements Invokable {

    public final int kind;

    public final AutomationRuleActivity activity;

    public AutomationRuleCallback(AutomationRuleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        kotlin.Unit unitkt = kotlin.Unit.INSTANCE;

        AutomationRuleActivity activity = this.activity;

        switch (kind) {
            case 0:
                String obj2 = (String) obj;
                // A blank name is ignored and the rule is left as it is; otherwise the name is
                // trimmed before it is stored.
                if (!StringUtils.isBlank(obj2)) {
                    activity.updateRule(AutomationRule.copy$default(activity.rule, StringUtils.trim(obj2).toString(), false, null, null, null, 0, 125));
                }
                break;
            case 1:
                int intValue = ((Number) obj).intValue();
                // The incoming number is an index into delayOptions, and the value at that index
                // is what gets stored. An index outside the list throws.
                activity.updateRule(AutomationRule.copy$default(activity.rule, null, false, null, null, null, ((Number) AutomationRuleActivity.delayOptions.get(intValue)).intValue(), 63));
                break;
            case 2: {
                RuleResult result = (RuleResult) obj;
                activity.updateRule(AutomationRule.copy$default(activity.rule, null, false, result, null, null, 0, 119));
                break;
            }
            case 3: {
                RuleResult result = (RuleResult) obj;
                activity.updateRule(AutomationRule.copy$default(activity.rule, null, false, null, result, null, 0, 111));
                break;
            }
            default:
                boolean enabled = ((Boolean) obj).booleanValue();
                
                // updateRule is not called here, so the new enabled flag is assigned and then
                // saved directly.
                activity.rule = AutomationRule.copy$default(activity.rule, null, enabled, null, null, null, 0, 123);
                NavEngine.saveRule(activity, activity.rule);
                break;
        }

        return unitkt;
    }
}
