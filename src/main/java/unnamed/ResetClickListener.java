package unnamed;

import com.fennerex.offline.diag.EcuDiagActivity;

/**
 * Confirm button of "clear the block's codes?": the screen shows that it is busy and the clearing
 * runs on a background thread (EcuDiagTask kind 0), which reports back when done. Kind 0 is the
 * only kind.
 */
public final class ResetClickListener implements Supplier {
    public final EcuDiagActivity activity;
    public final UdsEcu ecu;
    public final int kind;

    public ResetClickListener(EcuDiagActivity activity, UdsEcu ecu, int kind) {
        this.activity = activity;
        this.ecu = ecu;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        EcuDiagActivity activity = this.activity;
        activity.scanning = true;
        activity.statusMessage = "Стираю коды блока…";
        activity.rebuildBody();
        new Thread(new EcuDiagTask(activity, this.ecu, 0)).start();
        return kotlin.Unit.INSTANCE;
    }
}
