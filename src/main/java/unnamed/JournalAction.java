package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fennerex.offline.R;
import com.fennerex.offline.journal.JournalActivity;

/**
 * Journal screen rows. Action 0 asks for a charge to add by hand (kWh, AC or DC, optional cost);
 * action 1 recomputes the stored costs with the current prices in the background.
 */
public final class JournalAction implements Supplier {
    public final JournalActivity activity;
    public final int action;

    public JournalAction(JournalActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        JournalActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                LinearLayout content = new LinearLayout(activity);
                content.setOrientation(LinearLayout.VERTICAL);
                EditText kwhField = activity.createEditField("кВт·ч");
                content.addView(kwhField);
                RadioGroup typeGroup = new RadioGroup(activity);
                typeGroup.setOrientation(RadioGroup.HORIZONTAL);
                RadioButton ac = new RadioButton(activity);
                ac.setId(android.view.View.generateViewId());
                ac.setText("AC");
                RadioButton dc = new RadioButton(activity);
                dc.setId(R.id.typeDc);
                dc.setText("DC");
                typeGroup.addView(ac);
                typeGroup.addView(dc);
                typeGroup.check(ac.getId());
                content.addView(typeGroup);
                EditText costField = activity.createEditField("стоимость, ₽ (необязательно)");
                content.addView(costField);
                AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                dialog.title = "Зарядка вручную";
                dialog.contentView = content;
                dialog.positiveText = "Сохранить";
                dialog.positiveAction = new ActionTask(kwhField, activity, typeGroup, costField);
                dialog.show();
                break;
            }
            default:
                new Thread(new JournalTask(activity, 0)).start();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
