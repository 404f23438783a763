package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.fennerex.offline.battery.CellsActivity;

/**
 * Clicks of the cells screen. Kind 0 is the back arrow. Kind 1 is the probe row: it reads the raw
 * GB/T frames through the vehicle service on a background thread and shows the text in a dialog;
 * a second tap while a read runs is ignored.
 */
public final class CellsClickListener implements View.OnClickListener {
    public final CellsActivity activity;
    public final int kind;

    public CellsClickListener(CellsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CellsActivity activity = this.activity;
        if (this.kind == 0) {
            activity.finish();
            return;
        }
        if (activity.polling) {
            return;
        }
        activity.polling = true;
        TextView out = new TextView(activity);
        out.setTypeface(Typeface.MONOSPACE);
        out.setTextIsSelectable(true);
        out.setText("Читаю кадры машины…");
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.title = "Кадры GB/T";
        dialog.contentView = out;
        dialog.negativeText = "Закрыть";
        dialog.build();
        new Thread(new TaskRunner(activity, 7, out)).start();
    }
}
