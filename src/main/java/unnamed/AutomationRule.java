/*
 * Immutable rule value holding an id, name, enabled flag, trigger, optional condition, action list
 * and cooldown. copy$default derives a new rule from an existing one, with a bitmask choosing
 * which fields come from the old rule and which from the arguments. equals, hashCode and toString
 * all cover the same seven fields in constructor order. Only condition is null-checked in
 * hashCode; id, trigger and actions are dereferenced directly there.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AutomationRule {
    public final String id;
    public final String name;
    public final boolean enabled;
    public final RuleResult trigger;
    public final RuleResult condition;
    public final List<String> actions;
    public final int cooldownMin;

    public AutomationRule(String id, String name, boolean enabled, RuleResult trigger, RuleResult condition, List<String> actions, int cooldownMin) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.trigger = trigger;
        this.condition = condition;
        // The caller's list is stored by reference, so later changes to that list show up in this
        // rule and in its equals and hashCode.
        this.actions = actions;
        this.cooldownMin = cooldownMin;
    }

    // Each set bit of i2 takes that value from automationRule instead of the argument; the id is always kept
    public static AutomationRule copy$default(AutomationRule automationRule, String str2, boolean z, RuleResult ruleResult, RuleResult ruleResult2, ArrayList list, int i, int i2) {
        List listActions = list;
        String str3 = str2;
        String str = automationRule.id;
        // Bit 1 is never tested, and bits 2 to 64 map in turn to name, enabled, trigger,
        // condition, actions and cooldownMin. For example, i2 = 68 (4 | 64) keeps the old enabled
        // and cooldownMin and takes the name, trigger, condition and actions from the arguments.
        if ((i2 & 2) != 0) {
            str3 = automationRule.name;
        }
        if ((i2 & 4) != 0) {
            z = automationRule.enabled;
        }
        if ((i2 & 8) != 0) {
            ruleResult = automationRule.trigger;
        }
        if ((i2 & 16) != 0) {
            ruleResult2 = automationRule.condition;
        }
        if ((i2 & 32) != 0) {
            listActions = automationRule.actions;
        }
        int i3 = (i2 & 64) != 0 ? automationRule.cooldownMin : i;
        return new AutomationRule(str, str3, z, ruleResult, ruleResult2, listActions, i3);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutomationRule)) {
            return false;
        }
        AutomationRule automationRule = (AutomationRule) obj;
        // The boolean and int fields are compared with ==, and the reference fields go through
        // Checks.areEqual in the same order as the constructor.
        return Checks.areEqual(this.id, automationRule.id) && Checks.areEqual(this.name, automationRule.name) && this.enabled == automationRule.enabled && Checks.areEqual(this.trigger, automationRule.trigger) && Checks.areEqual(this.condition, automationRule.condition) && Checks.areEqual(this.actions, automationRule.actions) && this.cooldownMin == automationRule.cooldownMin;
    }

    public int hashCode() {
        // The hash is built as a chain: each step multiplies the running value by 31 and adds the
        // next field. The order is id, name, enabled, trigger, condition, actions and then
        // cooldownMin, so two rules that are equal get the same result.
        int iHashCode = HashSupport.mixBoolean(HashUtil.mixString(this.id.hashCode() * 31, 31, this.name), 31, this.enabled);
        int iHashCode2 = (this.trigger.hashCode() + iHashCode) * 31;
        // A missing condition adds 0, so rules without a condition can still be hashed.
        int iHashCode3 = (iHashCode2 + (this.condition == null ? 0 : this.condition.hashCode())) * 31;
        int iHashCode4 = (this.actions.hashCode() + iHashCode3) * 31;
        return Integer.hashCode(this.cooldownMin) + iHashCode4;
    }

    public String toString() {
        String str = this.id;
        String str2 = this.name;
        boolean z = this.enabled;
        RuleResult ruleResult = this.trigger;
        RuleResult ruleResult2 = this.condition;
        List<String> list = this.actions;
        StringBuilder sb = new StringBuilder();
        sb.append("AutomationRule(id=");
        sb.append(str);
        sb.append(", name=");
        sb.append(str2);
        sb.append(", enabled=");
        sb.append(z);
        sb.append(", trigger=");
        sb.append(ruleResult);
        sb.append(", condition=");
        sb.append(ruleResult2);
        sb.append(", actions=");
        sb.append(list);
        sb.append(", cooldownMin=");
        sb.append(this.cooldownMin);
        sb.append(")");
        return sb.toString();
    }
}
