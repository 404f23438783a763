/*
 * Supplier whose invoke does one of five things for UpdateActivity, picked by kind: create a
 * ShizukuVehicleClient, report whether the activity is destroyed, start an update check on a
 * background thread, toggle the auto-update preference, or open a dialog for editing the update
 * server address. Kinds 2 to 4 return Unit.
 */
package unnamed;

import kotlin.Unit;
import android.widget.EditText;

import com.fennerex.offline.R;
import com.fennerex.offline.update.UpdateActivity;

public final class UpdateActionSupplier implements Supplier {
    public final int kind;
    public final UpdateActivity activity;

    public UpdateActionSupplier(UpdateActivity updateActivity, int i) {
        this.kind = i;
        this.activity = updateActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UpdateActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Kind 0 builds a new client tagged vehicle_tester on each call.
                return new ShizukuVehicleClient(activity, "vehicle_tester");
            case 1:
                // The download asks this whether to stop: it stops once the screen is gone.
                return activity.destroyed;
            case 2:
                // checkInProgress is set before the "update-check" thread starts, so repeated
                // calls while it is true start no second thread. A Russian status message is
                // posted first.
                if (!activity.checkInProgress) {
                    activity.checkInProgress = true;
                    activity.postMessage("\u041f\u0440\u043e\u0432\u0435\u0440\u044f\u044e \u0441\u0435\u0440\u0432\u0435\u0440\u2026");
                    new Thread(new DispatchRunnable2(23, activity), "update-check").start();
                }
                return Unit.INSTANCE;
            case 3:
                {
                    // Reads the auto flag from the "update" preferences (default false), writes
                    // its negation with apply, which saves to disk asynchronously, then rebuilds
                    // the screen so it shows the new value.
                    boolean auto = !activity.getApplicationContext().getSharedPreferences("update", 0).getBoolean("auto", false);
                    activity.getApplicationContext().getSharedPreferences("update", 0).edit().putBoolean("auto", auto).apply();
                    activity.populateContent();
                    return Unit.INSTANCE;
                }
            default:
                {
                    String url = null;
                    EditText text = new EditText(activity, null, 0, R.style.Byd_Field);
                    // Input type 17 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_URI, and gravity
                    // 16 is CENTER_VERTICAL. The minimum height is 48 dp in pixels, for example 96
                    // px at density 2.
                    text.setInputType(17);
                    text.setHint("https://\u2026");
                    text.setMinHeight((int) (48.0F * text.getResources().getDisplayMetrics().density));
                    text.setGravity(16);
                    // A saved url that is null or blank falls back to the default address.
                    String saved = activity.getApplicationContext().getSharedPreferences("update", 0).getString("url", null);
                    if (saved != null) {
                        if (!TextUtil.isBlank(saved)) {
                            url = saved;
                        }
                        if (url == null) {
                            url = "https://updates.example/voice-update";
                        }
                    } else {
                        url = "https://updates.example/voice-update";
                    }
                    text.setText(url);
                    // Places the cursor after the prefilled text.
                    text.setSelection(text.getText().length());
                    DialogBuilder dialog = new DialogBuilder(activity);
                    dialog.title = "\u0410\u0434\u0440\u0435\u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u0430 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0439";
                    dialog.view = text;
                    // Only the positive button is given an action: a GuardTask holding the
                    // EditText and the activity.
                    GuardTask saveAction = new GuardTask(text, 24, activity);
                    dialog.positiveText = "\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c";
                    dialog.positiveAction = saveAction;
                    dialog.negativeText = "\u041e\u0442\u043c\u0435\u043d\u0430";
                    dialog.show();
                    return Unit.INSTANCE;
                }
        }
    }
}
