/*
 * One click listener class serves several buttons of ConsumptionActivity, and the action number
 * picks the behaviour. Action 0 closes the screen. Action 1 flips the logging flag in the
 * "battery" preferences and redraws the screen. Action 2 opens a numeric dialog for the tank
 * volume. Any other number asks for confirmation before consumption statistics are reset. The
 * dialogs only collect input; saving and resetting happen in the tasks set as their positive
 * actions.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.fennerex.offline.R;
import com.fennerex.offline.energy.ConsumptionActivity;

public final class ConsumptionClickListener implements View.OnClickListener {
    public final int action;
    public final ConsumptionActivity activity;

    public ConsumptionClickListener(ConsumptionActivity consumptionActivity, int i) {
        this.action = i;
        this.activity = consumptionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ConsumptionActivity consumptionActivity = this.activity;
        switch (i) {
            case 0:
                consumptionActivity.finish();
                return;
            case 1:
                // The flag defaults to false when it was never saved, so the first press turns it
                // on. apply() writes asynchronously, while refreshViews runs at once.
                boolean z = !consumptionActivity.getSharedPreferences("battery", 0).getBoolean("log_enabled", false);
                consumptionActivity.getSharedPreferences("battery", 0).edit().putBoolean("log_enabled", z).apply();
                consumptionActivity.refreshViews();
                return;
            case 2:
                EditText editText = new EditText(consumptionActivity, null, 0, R.style.Byd_Field);
                // Input type 2 is InputType.TYPE_CLASS_NUMBER, which gives a digits-only keyboard.
                // Gravity 17 is Gravity.CENTER.
                editText.setInputType(2);
                editText.setGravity(17);
                // Converts 48 dp to pixels, for example 96 px at density 2.0.
                editText.setMinHeight((int) (editText.getResources().getDisplayMetrics().density * 48.0f));
                float f = consumptionActivity.getSharedPreferences("energy", 0).getFloat("tank_liters", 0.0f);
                // A stored positive value is prefilled, rounded to a whole number: 47.6 shows as
                // "48". With nothing stored, or zero, the default is 75 when
                // AdbPermissions.hasLargeTank() is true and 48 otherwise.
                editText.setText(String.valueOf(Math.round(f > 0.0f ? f : AdbPermissions.hasLargeTank() ? 75.0 : 48.0)));
                // Puts the cursor after the prefilled digits so typing appends to them.
                editText.setSelection(editText.getText().length());
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(consumptionActivity);
                alertDialogBuilder.title = "Объём бака, л";
                alertDialogBuilder.contentView = editText;
                // GuardTask gets the field and the activity, so the entered text is read only when
                // the positive button is pressed.
                GuardTask guardTask = new GuardTask(editText, 9, consumptionActivity);
                alertDialogBuilder.positiveText = "Сохранить";
                alertDialogBuilder.positiveAction = guardTask;
                alertDialogBuilder.build();
                return;
            default:
                // Reached for every action other than 0, 1 and 2. Only the positive action,
                // DispatchTask2 in mode 2, carries out the reset.
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(consumptionActivity);
                alertDialogBuilder2.title = "Сбросить статистику расхода?";
                alertDialogBuilder2.message = "Записанные показания удалятся, расход начнёт считаться заново с ближайшей поездки.";
                DispatchTask2 dispatchTask2 = new DispatchTask2(2, consumptionActivity);
                alertDialogBuilder2.positiveText = "Сбросить";
                alertDialogBuilder2.positiveAction = dispatchTask2;
                alertDialogBuilder2.build();
                return;
        }
    }
}
