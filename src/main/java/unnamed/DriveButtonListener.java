/*
 * Click handler that DriveActivity builds with an integer tag, so one class serves several
 * buttons: the tag picks which activity opens or whether the current screen closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fennerex.offline.diag.DiagnosticsActivity;
import com.fennerex.offline.drive.DriveActivity;
import com.fennerex.offline.drive.EngineServiceActivity;

/* ============================================================
   Обработчик кнопок DriveActivity.
   0       -> открываем DiagnosticsActivity
   1       -> закрываем экран
   прочее  -> открываем EngineServiceActivity
   ============================================================ */
public final class DriveButtonListener implements View.OnClickListener {
    public final int action;
    public final DriveActivity activity;

    /**
     * The tag is fixed at construction, so a button needs a new listener to change what it does.
     */
    public DriveButtonListener(DriveActivity outer, int tag) {
        action = tag; activity = outer;
    }

    @Override public final void onClick(View v) {
        int tag = action; DriveActivity me = activity;
        switch (tag) {
            case 0:
                me.startActivity(new Intent(me, DiagnosticsActivity.class));
                return;
            case 1: me.finish(); return;
            // Any tag other than 0 or 1, negatives included, lands here.
            default:
                me.startActivity(new Intent(me, EngineServiceActivity.class));
                return;
        }
    }
}
