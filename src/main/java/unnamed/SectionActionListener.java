package unnamed;

import com.fennerex.offline.automation.AutomationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions of the automation screen's section rows. Kind 0 offers the ready-made scenarios and
 * adds the one picked as a new rule; kind 1 clears the log of fired rules. Both redraw the
 * screen.
 */
public final class SectionActionListener implements Supplier {
    public final AutomationActivity activity;
    public final int kind;

    public SectionActionListener(AutomationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        final AutomationActivity activity = this.activity;
        if (this.kind == 0) {
            final List scenarios = VoiceShortcuts.scenarios;
            ArrayList labels = new ArrayList(scenarios.size());
            for (Object scenario : scenarios) {
                labels.add(((AutomationDraft) scenario).name);
            }
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.title = "Добавить из готовых";
            builder.setItems(labels, -1, new Invokable() {
                @Override
                public Object invoke(Object position) {
                    // GuardTask kind 3 saves the draft as a new enabled rule and reloads the list.
                    new GuardTask(scenarios.get(((Integer) position).intValue()), 3, activity).invoke();
                    return kotlin.Unit.INSTANCE;
                }
            });
            builder.build();
        } else {
            activity.getApplicationContext().getSharedPreferences("automation", 0).edit()
                    .remove("log")
                    .apply();
            activity.reloadRules();
        }
        return kotlin.Unit.INSTANCE;
    }
}
