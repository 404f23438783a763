/*
 * Callback on the diagnostics screen: kind 0 starts a block poll and queues a kind 1 callback
 * through withConnection, and any other kind starts DiagRunnable with kind 2 on a new thread.
 */
package unnamed;

import kotlin.Unit;
import com.fennerex.offline.diag.EcuDiagActivity;

public final class EcuBlockCallback implements Supplier {
    public final int kind;
    public final EcuDiagActivity activity;

    public EcuBlockCallback(EcuDiagActivity ecuDiagActivity, int i) {
        this.kind = i;
        this.activity = ecuDiagActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        EcuDiagActivity activity = this.activity;
        switch (kind) {
            case 0:
                // start one block poll at a time
                if (!activity.scanning) {
                    activity.scanning = true;
                    activity.statusMessage = "Опрос блоков…";
                    activity.rebuildBody();
                    // The scanning flag is set before this call, so a second kind 0 call made in
                    // the meantime does nothing.
                    activity.withConnection(new EcuBlockCallback(activity, 1));
                }
                return unit;
            default:
                new Thread(new DiagRunnable(activity, 2)).start();
                return unit;
        }
    }
}
