package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fennerex.offline.R;
import com.fennerex.offline.battery.BatteryActivity;
import com.fennerex.offline.battery.CellsActivity;

/**
 * Clicks of the battery screen. Kind 0 is the back arrow, kind 1 opens the cells screen, and
 * kind 2 asks for the rated battery capacity in kWh (GuardTask kind 6 checks and stores it).
 */
public final class BatteryClickListener implements View.OnClickListener {
    public final BatteryActivity activity;
    public final int kind;

    public BatteryClickListener(BatteryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        BatteryActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(activity, CellsActivity.class));
                return;
            default: {
                EditText editText = new EditText(activity, null, 0, R.style.Byd_Field);
                // TYPE_CLASS_NUMBER with the decimal flag, centred; the field is at least 48dp
                // high.
                editText.setInputType(8194);
                editText.setGravity(17);
                editText.setMinHeight((int) (editText.getResources().getDisplayMetrics().density * 48.0f));
                // A stored capacity is shown with one decimal and a comma, e.g. "82,5"; none
                // leaves the field empty.
                float stored = activity.getApplicationContext().getSharedPreferences("journal", 0).getFloat("battery_kwh", 0.0f);
                if (stored > 0.0f) {
                    editText.setText(BatteryActivity.formatDecimal(new java.util.Locale("ru"), stored, 1));
                    editText.setSelection(editText.getText().length());
                }
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.title = "Паспортная ёмкость батареи, кВт·ч";
                builder.contentView = editText;
                builder.positiveText = "Сохранить";
                builder.positiveAction = new GuardTask(editText, 6, activity);
                builder.build();
                return;
            }
        }
    }
}
