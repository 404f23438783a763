package unnamed;

import android.widget.Toast;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.automation.AutomationRuleActivity;
import com.fennerex.offline.phone.QuickDialActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback of a dialog, picked by kind. 0: the menu of one automation action (items "Поднять выше"
 * and "Убрать", index is the action's position). 2: the second-app menu of the split screen
 * (item 0 leaves the choice to the screen, item n is options[n - 1]; index is the first app in
 * options). 3: the phone number field of a quick-dial slot (contact is null for a new slot).
 */
public final class PhoneNumberEditAction implements Invokable {
    public final int kind;
    public final FontScaleActivity activity;
    public final List items;
    public final int index;
    public final Contact contact;
    public final QuickDialActivity quickDial;

    public PhoneNumberEditAction(FontScaleActivity activity, List items, int index, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
        this.index = index;
        this.contact = null;
        this.quickDial = null;
    }

    public PhoneNumberEditAction(int slot, Contact contact, QuickDialActivity activity) {
        this.kind = 3;
        this.activity = null;
        this.items = null;
        this.index = slot;
        this.contact = contact;
        this.quickDial = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                AutomationRuleActivity activity = (AutomationRuleActivity) this.activity;
                AutomationRule rule = activity.rule;
                if (rule == null) {
                    Checks.throwUninitialized("rule");
                    throw null;
                }
                int position = this.index;
                ArrayList actions = new ArrayList(rule.actions);
                // The item list is the one shown, so "move up" is looked up by text, not position.
                if ("Поднять выше".equals(this.items.get(((Integer) value).intValue()))) {
                    actions.add(position - 1, actions.remove(position));
                } else {
                    actions.remove(position);
                }
                // 94 keeps name, enabled, trigger, condition and cooldown; only the actions change.
                activity.updateRule(AutomationRule.copy$default(rule, null, false, null, null, actions, 0, 94));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.activity;
                List options = this.items;
                int chosen = ((Integer) value).intValue();
                String first = (String) ((AppEntry) options.get(this.index)).first;
                // Item 0 is "choose on the screen after splitting": no second package.
                String second = chosen == 0 ? null : (String) ((AppEntry) options.get(chosen - 1)).first;
                activity.runSplitScreen(first, second, false);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                QuickDialActivity activity = this.quickDial;
                String number = PhoneNumbers.normalize((String) value);
                if (number == null) {
                    Toast.makeText(activity, "Слишком короткий номер", 0).show();
                    return kotlin.Unit.INSTANCE;
                }
                Contact contact = this.contact;
                // Label and caption of an existing slot are kept; a new slot starts without them.
                NameFormatter.applyName(activity, this.index, number,
                        contact != null ? contact.labelKey : null, contact != null ? contact.name : null);
                activity.renderEntries();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
