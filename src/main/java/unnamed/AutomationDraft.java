package unnamed;

import java.util.List;

/**
 * A ready-made automation scenario: its name, what it does, the trigger, an optional condition
 * (null for none) and the voice commands it runs. Adding it saves it as a new AutomationRule.
 */
public final class AutomationDraft {
    public final String name;
    public final String description;
    public final RuleResult trigger;
    public final RuleResult condition;
    public final List actions;

    public AutomationDraft(String name, String description, RuleResult trigger, RuleResult condition, List actions) {
        this.name = name;
        this.description = description;
        this.trigger = trigger;
        this.condition = condition;
        this.actions = actions;
    }
}
